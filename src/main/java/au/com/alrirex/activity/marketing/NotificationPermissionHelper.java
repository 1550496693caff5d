/*
 * Runs the notification permission flow for ReminderSendFragment: requestNotificationPermission
 * checks the current grant and then does one of three things: it reports success straight away,
 * lets the fragment show a rationale, or asks the system. onPermissionResult maps the system's
 * answer back to the fragment. Request code 17 links the request to its result, and both the
 * direct request and the rationale callback's proceed use it. The rationale callback holds the
 * fragment only weakly, so proceed or cancel does nothing once the fragment has been collected.
 */
package au.com.alrirex.activity.marketing;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NotificationPermissionHelper {
    private static final String[] notificationPermissions = new String[] {"android.permission.POST_NOTIFICATIONS"};

    static void onPermissionResult(final ReminderSendFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // Only code 17 is handled; results for any other request code are ignored.
            case 17: {
                // If request is cancelled, the result arrays are empty.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.onPermissionGranted();
                } else {
                    fragment.showPermissionNeededToast();
                }
                return;
            }
        }
    }

    static void requestNotificationPermission(final ReminderSendFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, notificationPermissions)) {
            fragment.onPermissionGranted();
        } else {
            // no permission granted. Show Rationale?
            if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, notificationPermissions)) {
                // The callback is handed to the fragment, which chooses between calling proceed
                // and cancel.
                fragment.showPermissionRationale(new NotificationPermissionCallback(fragment));
            } else {
                fragment.requestPermissions(notificationPermissions, 17);
            }
        }
    }

    private static final class NotificationPermissionCallback implements PermissionRequest {
        private final WeakReference<ReminderSendFragment> fragmentRef;

        @Override
        public void proceed() {
            ReminderSendFragment fragment = fragmentRef.get();

            if (fragment == null) return;

            fragment.requestPermissions(notificationPermissions, 17);
        }

        @Override
        public void cancel() {
            ReminderSendFragment fragment = fragmentRef.get();

            if (fragment == null) return;

            fragment.showPermissionNeededToast();
        }

        private NotificationPermissionCallback(ReminderSendFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
    }
}
