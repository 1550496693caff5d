/*
 * Handles OK in the change-of-path dialog: checks the lowercased path with replaceExisting true,
 * so WebSetupTask tries to change the existing account before registering a new one.
 */
package app.booking;

import android.content.DialogInterface;

/**
 * utility listener for confirm url change
 *
 */
class ConfirmUrlChangeListener implements DialogInterface.OnClickListener {
    final BookingSettingsFragment fragment;

    ConfirmUrlChangeListener(BookingSettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new BookingSettingsFragment.UsernameCheckTask(fragment.userNameInput.getText().toString().toLowerCase(), true, fragment).execute();
        fragment.dismissProgress();
    }
}
