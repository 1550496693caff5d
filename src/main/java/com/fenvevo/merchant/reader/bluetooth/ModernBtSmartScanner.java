/*
 * Runs Bluetooth LE scanning through the Lollipop BluetoothLeScanner API. start builds low-latency
 * scan filters, either for the previous device address or one per wanted service UUID, and
 * registers a callback that forwards each result's first advertised service UUID to onNewResult.
 * On a registration failure it stops, toggles Bluetooth once through the state-change helper and
 * then restarts the scan; other failures abort. stop unregisters the same callback object, so it
 * only has something to stop after start ran with the adapter on.
 */
package com.fenvevo.merchant.reader.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.ParcelUuid;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import logging.AppLog;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ModernBtSmartScanner extends BaseBtSmartScanner {

    /**
     * Scanner and callback are kept between start and stop because stopScan must be given the same
     * callback instance that startScan registered.
     */
    private BluetoothLeScanner mLeScanner;
    private ScanCallback       mScanCallback;

    /**
     * Set to true before the first toggle and never cleared in this class, so the toggle-and-retry
     * recovery runs at most once per instance.
     */
    private boolean mIsBluetoothToggled;

    private BluetoothHelper mBluetoothHelper;

    @Inject public BluetoothStateChangeHelper mBluetoothStateChangeHelper;

    @Inject
    public ModernBtSmartScanner(BluetoothHelper bluetoothHelper, List<UUID> servicesUuids, String address) {
        super(servicesUuids, address);
        // Requests field injection from the module's core state during construction, in addition
        // to whatever the factory's member injector does afterwards.
        ReaderModuleCoreState.Instance().inject(this);
        mBluetoothHelper = bluetoothHelper;
    }

    @Override public void start() {
        AppLog.log("start()");

        if (isAdapterOn()) {
            mLeScanner = mBluetoothAdapter.getBluetoothLeScanner();

            ScanSettings scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();

            List<ScanFilter> scanFilters = new ArrayList<ScanFilter>();

            // A known previous address takes precedence, and the service UUID list is then not
            // used for filtering.
            if (mPreviousAddress != null) {
                ScanFilter scanFilter = new ScanFilter.Builder()
                    .setDeviceAddress(mPreviousAddress)
                    .build();

                scanFilters.add(scanFilter);
            } else {
                // Android reports a result that matches any one filter in the list, so a device
                // advertising one of the wanted services is enough.
                for (UUID uuid : mServicesUuids) {
                    ScanFilter scanFilter = new ScanFilter.Builder()
                            .setServiceUuid(new ParcelUuid(uuid))
                            .build();

                    scanFilters.add(scanFilter);
                }
            }

            mScanCallback = new ScanCallback() {
                @Override public void onScanResult(int callbackType, ScanResult result) {
                    // Results without advertised service UUIDs are dropped, even when they match
                    // the address filter, and only the first UUID in the list is reported.
                    if (result.getScanRecord().getServiceUuids() == null) {
                        return;
                    }

                    onNewResult(result.getDevice(), result.getRssi(), result
                            .getScanRecord().getServiceUuids().get(0).getUuid());
                }

                @Override public void onBatchScanResults(List<ScanResult> results) {
                    for (ScanResult result : results) {
                        if (result.getScanRecord().getServiceUuids() == null) {
                            continue;
                        }

                        onNewResult(result.getDevice(), result.getRssi(), result
                                .getScanRecord().getServiceUuids().get(0).getUuid());
                    }
                }

                @Override public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                    AppLog.log("onScanFailed() " + errorCode);

                    // Recovery applies only to a registration failure that has not been retried
                    // yet; a second registration failure, or any other code, aborts the scan.
                    if (errorCode == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED && !mIsBluetoothToggled) {
                        AppLog.log("SCAN_FAILED_APPLICATION_REGISTRATION_FAILED - BT stack is broken");

                        // The scan is stopped before toggling, and the restart waits for the
                        // toggle's completion callback, reusing the listener held in mCallback.
                        stopScan(new BtSmartScanner.ScanStopListener() {
                            @Override
                            public void onScanStopped() {
                                AppLog.log("Toggling the bluetooth and trying to recover");
                                mIsBluetoothToggled = true;

                                mBluetoothStateChangeHelper.toggleBluetooth(mBluetoothHelper , new BluetoothStateChangeHelper.Callback() {
                                    @Override
                                    public void onComplete() {
                                        startScan(mCallback);
                                    }
                                });
                            }
                        });
                    } else {
                        AppLog.log("Scan failed for unknown reason");
                        abortScan();
                    }
                }
            };

            mLeScanner.startScan(scanFilters, scanSettings, mScanCallback);
        } else {
            // With the adapter off, nothing is registered and no callback is called, so mLeScanner
            // can stay null for a later stop.
            AppLog.log("Adapter is off when trying to start scanning. Skipping." +
                    " Adapter is null=" + (mBluetoothAdapter == null));

            if (mBluetoothAdapter != null) {
                AppLog.log("Adapter state=" + mBluetoothAdapter.getState());
            }
        }
    }

    @Override public void stop() {
        AppLog.log("stop()");

        if (isAdapterOn()) {
            // Adapter is on but no scanner exists, meaning start ran while the adapter was off; a
            // synthetic exception is sent to the crash tracker so this case can be counted.
            if (mLeScanner == null) {
                AppLog.log("Trying to stop scan but adapter was turned off when trying to start scanning. Nothing to stop. Returning.");
                mCrashTracker.logException(new NullPointerException("BtAdapterOnAndScannerNullStopScan"));
                return;
            }

            mLeScanner.stopScan(mScanCallback);
            // Cleared so the next start creates a new callback.
            mScanCallback = null;
        } else {
            AppLog.warn("Adapter was turned off while scanning. Skipping.");
        }
    }

    /**
     * Reports on only for STATE_ON; turning-on and turning-off states count as off.
     */
    private boolean isAdapterOn() {
        return mBluetoothAdapter != null && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }
}
