package com.fenvevo.merchant.reader.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import com.fenvevo.merchant.reader.util.BluetoothUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import logging.AppLog;

/**
 * Class handling Bluetooth Smart scanning for legacy devices (i.e API level 18).
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LegacyBtScanner extends BaseBtSmartScanner implements BluetoothAdapter.LeScanCallback {

    public LegacyBtScanner(List<UUID> serviceUUIDs, String addressToExcept) {
        super(serviceUUIDs, addressToExcept);
    }

    /**
     * Process event when Bluetooth Smart device found.
     *
     * @param bluetoothDevice Bluetooth device found. Should not be null.
     * @param rssi            Signal strength of device found.
     */
    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {

        // remove duplicated UUID
        final List<UUID> filteredUUIDs = new ArrayList<UUID>(new HashSet<UUID>(
                BluetoothUtils.parseUUIDs(scanRecord)));

        // check parsed service UUIDs
        if (filteredUUIDs.size() > 0) {

            // check that only one specific address is allowed
            if (mPreviousAddress != null) {
                // check that its the same device which was previously connected
                if (mPreviousAddress.equals(bluetoothDevice.getAddress())) {
                    onNewResult(bluetoothDevice, rssi, filteredUUIDs.get(0));
                }
                return;
            }

            // check that a subset of allowed service UUIDs are broadcasted by the scanned device
            if (mServicesUuids.containsAll(filteredUUIDs)) {
                final UUID serviceUUID = filteredUUIDs.get(0);
                onNewResult(bluetoothDevice, rssi, serviceUUID);
            }

        }

    }

    @Override
    public void start() {
        if (mBluetoothAdapter == null) {
            AppLog.warn(
                    "Device supports Bluetooth, but no adapter is available. Handling like scan is started.");
            return;
        }

        mBluetoothAdapter.startLeScan(this);
    }

    @Override
    public void stop() {
        if (mBluetoothAdapter == null) {
            AppLog.warn(
                    "Device supports Bluetooth, but no adapter is available. Handling like scan is stopped.");
            return;
        }

        mBluetoothAdapter.stopLeScan(this);
    }
}
