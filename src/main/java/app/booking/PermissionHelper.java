/*
 * Requests the notification permission for the booking screen and sends the outcome back to the
 * fragment. requestPermissionsIfNeeded reports a permission that is already held as granted. When
 * the platform asks for a rationale, it shows the fragment's rationale dialog; otherwise it
 * requests directly with code 10. handlePermissionResult checks that same code before calling
 * onPermissionGranted or onPermissionDenied.
 */
package app.booking;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Customised class to help permissions checking in booking
 *
 */
final class PermissionHelper {
    private static final String[] NOTIFICATION_PERMISSIONS = {
            Manifest.permission.POST_NOTIFICATIONS
    };

    static void handlePermissionResult(BookingSettingsFragment fragment, int requestCode, int[] grantResults) {
        // This code must match the 10 used by both requestPermissions calls, or results are
        // ignored.
        if (requestCode == 10) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.onPermissionGranted();
            } else {
                fragment.onPermissionDenied();
            }
        }
    }

    static void requestPermissionsIfNeeded(BookingSettingsFragment fragment) {
        FragmentActivity lifecycle = fragment.requireActivity();

        if (PermissionUtils.hasSelfPermissions(lifecycle, NOTIFICATION_PERMISSIONS)) {
            // permission already granted
            fragment.onPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, NOTIFICATION_PERMISSIONS)) {
            fragment.showPermissionRationale(new PermissionRationaleCallback(fragment));// show rationale dialog if the app needs to show rationale
        } else {
            fragment.requestPermissions(NOTIFICATION_PERMISSIONS, 10); // Request permission directly
        }
    }

    /**
     * Handed to the rationale dialog. It holds the fragment weakly, so a dialog that outlives the
     * fragment does nothing. proceed requests the permission with code 10; cancel reports denial.
     */
    private static final class PermissionRationaleCallback implements PermissionRequest {
        private final WeakReference<BookingSettingsFragment> fragmentRef;

        @Override
        public void proceed() {
            BookingSettingsFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.requestPermissions(NOTIFICATION_PERMISSIONS, 10);
        }

        @Override
        public void cancel() {
            BookingSettingsFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.onPermissionDenied();
        }

        private PermissionRationaleCallback(BookingSettingsFragment fragment) {
            this.fragmentRef = new WeakReference<BookingSettingsFragment>(fragment);
        }
    }
}
