/*
 * Requests camera, storage or media-image permission for ExpenseEditActivity and routes each
 * outcome back to the matching granted or denied callback. Each request method calls the granted
 * callback at once when PermissionUtils.hasSelfPermissions returns true for its permission array; otherwise it asks the
 * system, passing a request code. onPermissionResult then maps codes 4, 5 and 6 back to camera,
 * media and storage.
 */
package au.com.alrirex.activity.account;

import android.Manifest;

import androidx.core.app.ActivityCompat;

/**
 * Permission request and result handling for ExpenseEditActivity.
 */
final class ExpenseEditPermissionHelper {

	private static final String[] CAMERA_PERMISSIONS = new String[] { Manifest.permission.CAMERA };
	private static final String[] STORAGE_PERMISSIONS = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE };
	private static final String[] MEDIA_PERMISSIONS = new String[] { Manifest.permission.READ_MEDIA_IMAGES };

	static void requestCameraPermission(ExpenseEditActivity activity) {
		if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
			activity.onCameraPermissionGranted();
		} else {
			// The code passed here must equal the case label that handles it below; changing one
			// without the other drops the result.
			ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 4);
		}
	}

	static void requestStoragePermission(ExpenseEditActivity activity) {
		if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
			activity.onStoragePermissionGranted();
		} else {
			ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 6);
		}
	}

	static void requestMediaPermission(ExpenseEditActivity activity) {
		if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, MEDIA_PERMISSIONS)) {
			activity.onMediaPermissionGranted();
		} else {
			ActivityCompat.requestPermissions(activity, MEDIA_PERMISSIONS, 5);
		}
	}

	static void onPermissionResult(ExpenseEditActivity activity, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 4:
				if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
					activity.onCameraPermissionGranted();
				} else {
					activity.onCameraPermissionDenied();
				}
				break;
			case 5:
				if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
					activity.onMediaPermissionGranted();
				} else {
					activity.onMediaPermissionDenied();
				}
				break;
			case 6:
				if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
					activity.onStoragePermissionGranted();
				} else {
					activity.onStoragePermissionDenied();
				}
				break;
			// Results for any other request code are ignored here.
			default:
				break;
		}
	}
}
