/*
 * Filters legacy LE scan callbacks by parsing service UUIDs from the raw advertising record and
 * passing matching devices to onNewResult with their first UUID, or null when none were
 * advertised. With a previous address set, only that device passes, whatever it advertises.
 * Without one, a device passes when every advertised UUID is among the wanted services.
 */
package com.fenvevo.merchant.reader.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import com.fenvevo.merchant.reader.util.BluetoothUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LenovoA3500BtScanner extends LegacyBtScanner {

    public LenovoA3500BtScanner(List<UUID> servicesUuids, String address) {
        super(servicesUuids, address);
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] record) {
        // The set removes duplicate UUIDs from the record, so the list built from it has no set
        // order and "first UUID" can be any of them.
        Set<UUID> serviceUUIDsSet = new HashSet<UUID>(BluetoothUtils.parseUUIDs(record));
        List<UUID> serviceUUIDs    = new ArrayList<UUID>(serviceUUIDsSet);
        UUID mainUUID          = null;

        if (mPreviousAddress != null) {
            if (!mPreviousAddress.equals(device.getAddress())) {
                return;
            }

            if (serviceUUIDs.isEmpty()) {
                onNewResult(device, rssi, mainUUID);
            } else {
                onNewResult(device, rssi, serviceUUIDs.get(0));
            }
        } else {
            // containsAll is true for an empty list, so a device advertising no UUIDs also passes
            // here and is reported with a null UUID.
            if (mServicesUuids.containsAll(serviceUUIDs)) {
                if (serviceUUIDs.isEmpty()) {
                    onNewResult(device, rssi, mainUUID);
                } else {
                    onNewResult(device, rssi, serviceUUIDs.get(0));
                }
            }
        }
    }

}
