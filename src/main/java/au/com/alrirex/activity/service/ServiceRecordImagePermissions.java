/*
 * Checks and requests camera, media-image or storage-read permission for
 * ServiceRecordImageFragment, then calls the fragment back. If the permission is already held, the
 * matching launch method runs at once. Otherwise requestPermissions is called with a request code,
 * the fragment forwards the result to handlePermissionResult, and that method either launches or
 * shows the fragment's permission-needed message.
 */
package au.com.alrirex.activity.service;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class ServiceRecordImagePermissions {

    /**
     * Each code links one request to its branch in handlePermissionResult, so the codes must stay
     * distinct.
     */
    private static final int REQUEST_CAMERA = 22;
    private static final int REQUEST_MEDIA = 20;
    private static final int REQUEST_STORAGE = 21;

    private static final String[] MEDIA_PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES};
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * Launches when PermissionUtils confirms the grant and shows the matching explanation
     * otherwise; codes that belong to other requests are ignored.
     */
    static void handlePermissionResult(
            ServiceRecordImageFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.launchCamera();
                } else {
                    fragment.showCameraOptions();
                }
                break;
            case REQUEST_MEDIA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.launchGalleryPicker();
                } else {
                    fragment.showPhotoOptions();
                }
                break;
            case REQUEST_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.launchFilePicker();
                } else {
                    fragment.showFileOptions();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used from API 33 onward.
     */
    static void requestMediaPermission(ServiceRecordImageFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), MEDIA_PERMISSIONS)) {
            fragment.launchGalleryPicker();
        } else {
            fragment.requestPermissions(MEDIA_PERMISSIONS, REQUEST_MEDIA);
        }
    }

    /**
     * Used below API 33.
     */
    static void requestStoragePermission(ServiceRecordImageFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), STORAGE_PERMISSIONS)) {
            fragment.launchFilePicker();
        } else {
            fragment.requestPermissions(STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }

    static void requestCameraPermission(ServiceRecordImageFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), CAMERA_PERMISSIONS)) {
            fragment.launchCamera();
        } else {
            fragment.requestPermissions(CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }
    }
}
