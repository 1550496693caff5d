/*
 * Extension functions that gate the PrinterConnection path of ToolbarActivity behind the Bluetooth
 * scan and connect permissions.
 */
package app.base

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val BLUETOOTH_PERMISSIONS = arrayOf(
    Manifest.permission.BLUETOOTH_SCAN,
    Manifest.permission.BLUETOOTH_CONNECT
)
private val BLUETOOTH_PERMISSIONS_ALT = arrayOf(
    Manifest.permission.BLUETOOTH_SCAN,
    Manifest.permission.BLUETOOTH_CONNECT
)

fun ToolbarActivity.checkBluetoothPermission() {
    val permissions = BLUETOOTH_PERMISSIONS
    // When PermissionUtils.hasSelfPermissions returns true the connection opens now; otherwise Android is asked for the
    // permissions with code 12 and onPermissionResult handles the answer.
    if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
        openConnection()
    } else {
        ActivityCompat.requestPermissions(this, permissions, 12)
    }
}

fun ToolbarActivity.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Code 12 matches the request in checkBluetoothPermission; code 13 shows the
        // permission-needed toast when PermissionUtils.verifyPermissions returns false.
        12 -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            openConnection()
        }

        13 -> if (!PermissionUtils.verifyPermissions(*grantResults)) {
            showPermissionNeeded()
        }
    }
}
