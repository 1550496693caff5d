/*
 * Declares the contract for checking and requesting the app's runtime permissions from an Activity
 * or Fragment, plus access to PermissionSettings. Most members are abstract. The default bodies
 * forward the extraInfoRequestCode overloads of requestBluetoothPermissions to the two-argument
 * versions, dropping the extra code. The two set...Denied methods do nothing unless an
 * implementation overrides them.
 */
package com.fenvevo.base.common.permission

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

public interface PermissionUtils {

    public val permissionSettings: PermissionSettings
    public fun hasBluetoothPermissions(context: Context): Boolean
    public fun hasLocationPermissions(context: Context): Boolean
    public fun hasCameraPermission(context: Context): Boolean
    public fun hasContactsPermission(context: Context): Boolean
    public fun hasWriteExternalStoragePermission(context: Context): Boolean
    public fun hasNotificationPermissions(context: Context): Boolean
    public fun requestBluetoothPermissions(activity: Activity, requestCode: Int)
    /**
     * The default ignores extraInfoRequestCode, so an implementation must override this overload
     * for that code to have any effect.
     */
    public fun requestBluetoothPermissions(activity: Activity, requestCode: Int, extraInfoRequestCode: Int) {
        requestBluetoothPermissions(activity, requestCode)
    }
    public fun requestLocationPermissions(activity: Activity, requestIdLocation: Int, requestIdBt: Int)
    public fun requestLocationPermissions(activity: Activity, requestIdLocation: Int, requestIdBt: Int, showRationale: Boolean)
    public fun requestLocationPermissions(fragment: Fragment, requestIdLocation: Int, requestIdBt: Int)
    public fun requestCameraPermission(activity: Activity, requestCode: Int)
    public fun requestCameraPermission(activity: Activity, requestCode: Int, extraInfoRequestCode: Int)
    public fun requestCameraPermission(fragment: Fragment, requestCode: Int, extraInfoRequestCode: Int)
    public fun requestContactsPermission(activity: Activity, requestCode: Int, extraInfoRequestCode: Int)
    public fun requestContactsPermission(fragment: Fragment, requestCode: Int, extraInfoRequestCode: Int)
    public fun requestWriteExternalStoragePermission(activity: Activity, requestCode: Int)
    public fun requestWriteExternalStoragePermission(fragment: Fragment, requestCode: Int)

    /**
     * Takes three resource ids instead of a request code; how they are used is left to the
     * implementation.
     */
    public fun requestPostNotificationPermissions(activity: Activity, selectedProductResId: Int, depositResId: Int, statusResId: Int)

    public fun setCanAskPermission(activity: Activity, permissionType: String)

    public fun requestBluetoothPermissions(fragment: Fragment, requestCode: Int)

    /**
     * Same forwarding as the Activity overload: extraInfoRequestCode is dropped unless overridden.
     */
    public fun requestBluetoothPermissions(fragment: Fragment, requestCode: Int, extraInfoRequestCode: Int) {
        requestBluetoothPermissions(fragment, requestCode)
    }

    public fun setBluetoothPermissionDenied() {
        // No-op by default
    }

    public fun setNotificationPermissionDenied() {
        // No-op by default
    }

    public companion object {
        /**
         * A negative value such as -1, passed to startActivityForResult, asks for no result to be
         * delivered.
         */
        public const val NO_REQUEST_CODE: Int = -1

        public const val REQUEST_CODE_PUSH_NOTIFICATION_PERMISSION: Int = 22
    }
}
