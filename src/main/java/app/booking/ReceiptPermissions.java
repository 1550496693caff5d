/*
 * Groups the runtime-permission steps for the printer setting screen. Each request method either
 * runs the fragment's next step at once, when the PermissionUtils.hasSelfPermissions check passes, or asks for the permissions
 * under its own request code. handlePermissionResult, fed from the fragment's
 * onRequestPermissionsResult, maps that code back to the same next step. Listing paired devices
 * asks for the two Bluetooth permissions, while Epson discovery also asks for fine location.
 */
package app.booking;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class ReceiptPermissions {
    /**
     * These codes are the only link between a request and its result handling, so each must stay
     * distinct among the codes this fragment uses.
     */
    static final int REQUEST_BLUETOOTH_FOR_SCAN = 14;
    static final int REQUEST_DISCOVERY_PERMISSION = 15;
    static final int REQUEST_BLUETOOTH_DENIED = 16;

    private static final String[] bluetoothPermissions = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
    };

    private static final String[] discoveryPermissions = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private static final String[] locationDiscoveryPermissions = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    static void requestBluetoothScan(ReceiptSettingFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), bluetoothPermissions)) {
            fragment.listBondedPrinters();
        } else {
            fragment.requestPermissions(bluetoothPermissions, REQUEST_BLUETOOTH_FOR_SCAN);
        }
    }

    static void requestDiscovery(ReceiptSettingFragment fragment) {
        String[] permissions = discoveryPermissions;
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), permissions)) {
            fragment.startDiscovery();
        } else {
            fragment.requestPermissions(permissions, REQUEST_DISCOVERY_PERMISSION);
        }
    }

    static void handlePermissionResult(ReceiptSettingFragment fragment,
                                       int requestCode,
                                       int[] grantResults) {
        // Unknown codes reach default and are ignored. For a known code the action runs only when
        // PermissionUtils.verifyPermissions returns true for the grant results; otherwise nothing happens.
        switch (requestCode) {
            case REQUEST_BLUETOOTH_FOR_SCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.listBondedPrinters();
                }
                break;
            case REQUEST_DISCOVERY_PERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startDiscovery();
                }
                break;
            case REQUEST_BLUETOOTH_DENIED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.showPermissionDeniedToast();
                }
                break;
            default:
                break;
        }
    }
}
