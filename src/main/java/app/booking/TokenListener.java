/*
 * Receives the messaging token requested by subscribeToTopic and starts SaveTokenTask. That task
 * reads the fragment, username and status from this listener, so they are kept here as
 * package-visible fields.
 */
package app.booking;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * save token after token creation for online booking
 *
 */
class TokenListener implements OnSuccessListener<String> {
    final BookingSettingsFragment fragment;
    final String username;
    final String status;

    TokenListener(BookingSettingsFragment fragment, String username, String status) {
        this.fragment = fragment;
        this.username = username;
        this.status = status;
    }

    @Override
    public void onSuccess(String token) {
        new SaveTokenTask(this, token).execute();
    }
}
