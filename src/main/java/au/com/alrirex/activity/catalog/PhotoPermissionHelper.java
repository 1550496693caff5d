/*
 * Checks photo permissions for CatalogPhotoImageFragment and calls back into it. When a permission
 * is already held, the fragment's picker opens directly; otherwise a request is made with code 1
 * or 2. handlePermissionResult maps that code back to opening the picker or showing the denial
 * message. Other request codes are ignored.
 */
package au.com.alrirex.activity.catalog;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class PhotoPermissionHelper {

    /**
     * The "camera" request actually asks for READ_MEDIA_IMAGES, the API 33+ permission for reading
     * images.
     */
    private static final String[] cameraPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
    private static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    // request code 1 : camera permission, 2 : storage permission
    static void handlePermissionResult(CatalogPhotoImageFragment f, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // verifyPermissions requires every requested permission in grantResults to be
                // granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    f.openCamera();
                } else {
                    f.showCameraDenied();
                }
                break;
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    f.openGallery();
                } else {
                    f.showStorageDenied();
                }
                break;
        }
    }

    static void requestCameraPermission(CatalogPhotoImageFragment f) {
        FragmentActivity activity = f.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            f.openCamera();
        } else {
            // The request is made from the fragment so the result returns to its
            // onRequestPermissionsResult.
            f.requestPermissions(cameraPermissions, 1);
        }
    }

    static void requestStoragePermission(CatalogPhotoImageFragment f) {
        FragmentActivity activity = f.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            f.openGallery();
        } else {
            f.requestPermissions(storagePermissions, 2);
        }
    }
}
