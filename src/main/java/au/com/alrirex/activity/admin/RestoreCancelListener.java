/*
 * Cancel handler for the restore warning dialog; clicking it starts nothing, so no restore runs.
 */
package au.com.alrirex.activity.admin;

import android.content.DialogInterface;

class RestoreCancelListener implements DialogInterface.OnClickListener {
    final RestoreConfirmListener confirm;

    RestoreCancelListener(RestoreConfirmListener confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
