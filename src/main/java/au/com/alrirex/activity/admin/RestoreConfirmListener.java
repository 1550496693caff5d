/*
 * Handles the Restore button of the backup chooser by asking again: it opens a cancelable warning
 * dialog whose OK starts the restore through RestoreOkListener and whose Cancel starts none. It
 * holds the activity and the same backup list the chooser showed, so the activity's chooser index
 * still matches a position in it.
 */
package au.com.alrirex.activity.admin;

import android.app.Dialog;
import android.content.DialogInterface;

import au.com.alrirex.R;

import app.ui.AppAlertDialogBuilder;

import java.util.List;

class RestoreConfirmListener implements DialogInterface.OnClickListener {
    final BackupRestoreActivity activity;
    final List backups;

    RestoreConfirmListener(BackupRestoreActivity activity, List backups) {
        this.activity = activity;
        this.backups = backups;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppAlertDialogBuilder builder = new AppAlertDialogBuilder(activity);
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.msg_restore_warning);
        builder.setPositiveButton(R.string.ok, new RestoreOkListener(this));
        builder.setNegativeButton(R.string.cancel, new RestoreCancelListener(this));
        builder.setCancelable(true);
        Dialog restoreDialog = builder.create();
        restoreDialog.show();
    }

}
