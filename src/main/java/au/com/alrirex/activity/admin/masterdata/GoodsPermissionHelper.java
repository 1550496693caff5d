/*
 * Each request method checks through PermissionDispatcher's PermissionUtils whether the fragment's
 * activity already holds the permission, and if so calls the fragment's launcher right away.
 * Otherwise it asks for the permission with its own request code: 7 for camera, 8 for media
 * images, 9 for storage. The fragment passes the result back into handlePermissionResult, which
 * uses the same codes to choose between launching and showing a rationale.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

// Runtime permission checks for the camera and photo picking of GoodsMasterEditFragment.
final class GoodsPermissionHelper {

    /**
     * One permission per array; each array matches one request code below.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    private static final String[] MEDIA_PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES};
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    static void requestCameraPermission(GoodsMasterEditFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();

        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            fragment.launchCamera();
        } else {
            // Asked through the fragment so the result reaches the fragment's
            // onRequestPermissionsResult, which forwards it here.
            fragment.requestPermissions(CAMERA_PERMISSIONS, 7);
        }
    }

    static void requestMediaPermission(GoodsMasterEditFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();

        if (PermissionUtils.hasSelfPermissions(activity, MEDIA_PERMISSIONS)) {
            fragment.launchGalleryPicker();
        } else {
            fragment.requestPermissions(MEDIA_PERMISSIONS, 8);
        }
    }

    static void requestStoragePermission(GoodsMasterEditFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();

        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            fragment.launchFilePicker();
        } else {
            fragment.requestPermissions(STORAGE_PERMISSIONS, 9);
        }
    }

    // Dispatches the permission request result to the matching fragment action.
    static void handlePermissionResult(GoodsMasterEditFragment fragment, int requestCode, int[] grantResults) {
        // verifyPermissions needs every entry to be granted; a denial shows the matching
        // rationale, and an unknown request code does nothing.
        switch (requestCode) {
            case 8:
                if (PermissionUtils.verifyPermissions(grantResults)) fragment.launchGalleryPicker();
                else fragment.showPhotoRationale();
                break;
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) fragment.launchCamera();
                else fragment.showCameraRationale();
                break;
            case 9:
                if (PermissionUtils.verifyPermissions(grantResults)) fragment.launchFilePicker();
                else fragment.showFileRationale();
                break;
        }
    }
}
