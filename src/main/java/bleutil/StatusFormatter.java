package bleutil;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import logging.AppLog;

/**
 * Names Bluetooth connection, bond and GATT status values for logs and cycle events.
 */
public final class StatusFormatter {

    private StatusFormatter() {
    }

    public static String format(int connectionState) {
        switch (connectionState) {
            case BluetoothProfile.STATE_CONNECTED: return "connected";
            case BluetoothProfile.STATE_CONNECTING: return "connecting";
            case BluetoothProfile.STATE_DISCONNECTING: return "disconnecting";
            case BluetoothProfile.STATE_DISCONNECTED: return "disconnected";
            default: return "state_" + connectionState;
        }
    }

    public static String formatStatus(int status) {
        return status == BluetoothGatt.GATT_SUCCESS ? "GATT_SUCCESS" : "GATT_ERROR(" + status + ")";
    }

    public static void logConnectionState(int connectionState) {
        AppLog.debug("Connection state: " + format(connectionState));
    }

    public static void logBondState(int bondState) {
        String name;
        switch (bondState) {
            case BluetoothDevice.BOND_BONDED: name = "bonded"; break;
            case BluetoothDevice.BOND_BONDING: name = "bonding"; break;
            case BluetoothDevice.BOND_NONE: name = "none"; break;
            default: name = "bond_" + bondState;
        }
        AppLog.debug("Bond state: " + name);
    }
}
