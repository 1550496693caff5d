package com.fenvevo.merchant.reader.bluetooth;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.util.BluetoothUtils;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class BtSmartScannerFactory {

    @Inject
    public BluetoothHelper mBluetoothHelper;

    @Inject
    public BtSmartScannerFactory() {
        ReaderModuleCoreState.Instance().inject(this);
    }

    /**
     * Create new scanner with list of specific service UUIDs.
     *
     * @param serviceUUIDs    list of service UUIDs that will be scanned
     * @param addressToExcept Address of the previously used device.
     *                        Pass null if you want result all of devices that matches
     *                        service UUIDs.
     * @return instance of scanner.
     */
    public BtSmartScanner create(List<UUID> serviceUUIDs, String addressToExcept) {
        if (BluetoothUtils.isBTBroken()) {
            return new LenovoA3500BtScanner(serviceUUIDs, addressToExcept);
        } else {
            return new ModernBtSmartScanner(mBluetoothHelper, serviceUUIDs, addressToExcept);
        }
    }
}
