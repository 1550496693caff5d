/*
 * Handles Cancel in the change-of-path dialog: puts the stored account name back into the field,
 * dropping the typed path, so no check or change is sent.
 */
package app.booking;

import android.content.DialogInterface;

import app.util.AppPreferences;

/**
 * utility listener for confirm url change
 *
 */
class ResetUrlListener implements DialogInterface.OnClickListener {
    final BookingSettingsFragment fragment;

    ResetUrlListener(BookingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.userNameInput.setText(AppPreferences.getOnlineBookingAccountName());
    }
}
