/*
 * Confirming the change-log dialog clicks the Create button again, so onCreateClick reruns from
 * the start; cancelling does nothing.
 */
package app.booking;

import android.widget.Button;

import app.ui.ChangeLogDialog;

/**
 * callback for changelog
 *
 */
class ClickButtonCallback implements ChangeLogDialog.ConfirmDialogCallback {
    final BookingSettingsFragment fragment;
    final Button button;

    ClickButtonCallback(BookingSettingsFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onConfirm() {
        button.performClick();
    }

    @Override
    public void onCancel() {
    }
}
