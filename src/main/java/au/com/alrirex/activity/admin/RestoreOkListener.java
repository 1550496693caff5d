/*
 * Starts the restore once the warning is accepted: it reads the activity's chooser index at click
 * time, takes that backup from the confirm listener's list and runs the activity's inner
 * RestoreTask with a File holding only the backup's name.
 */
package au.com.alrirex.activity.admin;

import android.content.DialogInterface;

import com.dropbox.core.v2.files.FileMetadata;

import app.util.DebugLog;

import java.io.File;

class RestoreOkListener implements DialogInterface.OnClickListener {
    final RestoreConfirmListener confirm;

    RestoreOkListener(RestoreConfirmListener confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.logDebug(confirm.activity.logTag, Integer.toString(confirm.activity.selectedBackupIndex));
        confirm.activity.new RestoreTask(confirm.activity).execute(new File(((FileMetadata) confirm.backups.get(confirm.activity.selectedBackupIndex)).getName()));
    }
}
