package au.com.alrirex.activity.admin;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import permission.PermissionCallback;

/** Asks for the notification permission that the backup-completed notice needs. */
final class NotificationPermissionHelper {
    private static final String[] notificationPermissions = new String[] {"android.permission.POST_NOTIFICATIONS"};
    private static final int REQUEST_CODE = 18;

    static void requestNotificationPermission(final BackupRestoreActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, notificationPermissions[0]) == PackageManager.PERMISSION_GRANTED) return;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, notificationPermissions[0])) {
            activity.requestNotificationWithCallback(new PermissionCallback() {
                @Override
                public void accept() {
                    ActivityCompat.requestPermissions(activity, notificationPermissions, REQUEST_CODE);
                }

                @Override
                public void cancel() {
                    activity.showPermissionToast();
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, notificationPermissions, REQUEST_CODE);
        }
    }

    static void onNotificationPermissionResult(BackupRestoreActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) activity.showPermissionToast();
    }
}
