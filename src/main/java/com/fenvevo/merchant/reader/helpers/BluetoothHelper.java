package com.fenvevo.merchant.reader.helpers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Inject;

/** Access to the phone's Bluetooth for the reader module. */
public class BluetoothHelper {
    private final Context mContext;
    private final ConfigProvider mConfigProvider;

    @Inject
    public BluetoothHelper(Context context, ConfigProvider configProvider) {
        mContext = context;
        mConfigProvider = configProvider;
    }

    public boolean isBluetoothEnabled() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
