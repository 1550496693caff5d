/*
 * Runs Bluetooth LE scans for card readers in rounds of 3 seconds and reports the devices
 * collected to a callback as one sorted list. startScan, on the main thread, starts a worker
 * HandlerThread, a main-thread timeout and a Bluetooth state receiver, then posts MSG_START. Each
 * scan result becomes a MSG_NEW_RESULT message, and the worker filters it into the shared mDevices
 * set. stopScan posts MSG_STOP; the worker stops the LE scan, drops its handlers and posts the
 * listener's onScanStopped back to the main thread. When the class is its own stop listener, it
 * starts another round until a device is found, the scan is aborted or five rounds have run.
 */
package com.fenvevo.merchant.reader.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.tracking.ReaderMonitoringTracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import logging.AppLog;

@SuppressLint("MissingPermission")
public class SumUpBtSmartScanner implements BtSmartScanner, Handler.Callback, BtSmartScanner.ScanStopListener {
    /**
     * Length of one scan round in milliseconds; installTimeout stops the round once this delay has
     * passed.
     */
    private static final int SCAN_PERIOD = 3000;

    /**
     * Message codes handled on the worker thread by handleMessage; translateMessage turns them
     * into names for the log and throws on any other value.
     */
    private static final int MSG_START = 1;
    private static final int MSG_NEW_RESULT = 2;
    private static final int MSG_STOP = 3;

    /**
     * onScanStopped compares the round counter with this value using ==, so a fifth empty round
     * reports an empty list instead of starting a sixth.
     */
    private static final int MAX_SCAN_ATTEMPTS = 5;

    // Filter any devices with signal smaller than -85 dBm.
    private static final int RSSI_THRESHOLD = -85;

    /**
     * Collects devices across all rounds until they are reported; as a HashSet, it does not add a
     * device equal to one it already holds, and equality is whatever ScannedCardReaderDevice
     * defines.
     */
    private final Set<ScannedCardReaderDevice> mDevices = new HashSet<>();

    @Inject
    public BluetoothStateChangeHelper mBluetoothStateChangeHelper;
    @Inject
    public ReaderObservabilityAdapterApi mObservabilityAdapter;
    @Inject
    public Analytics mAnalyticsTracker;

    private BluetoothLeScanner mLeScanner;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private boolean mIsScanning;
    private ScanStopListener mScanStopListener;
    private BluetoothReceiver mBluetoothReceiver;
    @Nullable
    public Callback mCallback;
    private Handler mTimeoutHandler;
    private ScanCallback mScanCallback;
    private BluetoothHelper mBluetoothHelper;

    @Nullable
    public BluetoothAdapter mBluetoothAdapter;

    /**
     * Set after the first registration failure triggers a Bluetooth toggle; nothing in this class
     * clears it, so this scanner tries that recovery at most once.
     */
    private boolean mIsBluetoothToggled;

    /**
     * Number of rounds finished since the last report; it is reset to 0 when results are
     * delivered.
     */
    private int mScanCount;
    @NonNull
    public List<UUID> mServicesUuids;

    /**
     * When non-null, start() filters the scan on this device address alone and ignores
     * mServicesUuids.
     */
    @Nullable
    public String mPreviousAddress;

    /**
     * Set by abortScan and cleared by every startScan; while set, onScanStopped reports what it
     * has instead of starting another round.
     */
    private boolean mIsAborted;

    public SumUpBtSmartScanner(@NonNull BluetoothHelper bluetoothHelper, @NonNull List<UUID> servicesUuids, @Nullable String previousAddress) {
        mServicesUuids = servicesUuids;
        mPreviousAddress = previousAddress;
        final BluetoothManager btManager = (BluetoothManager) ReaderModuleCoreState.Instance().getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = btManager.getAdapter();

        // Fills the @Inject fields; it has to run before a scan starts, because stop(), the
        // registration-failure recovery and onScanStopped use them.
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        mBluetoothHelper = bluetoothHelper;
    }

    private void ensureMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from main thread");
        }
    }

    /**
     * Runs on the worker thread for MSG_STOP. It cancels the timeout and pending messages first,
     * so no result or timeout runs after the scan is stopped. It calls the listener on the main
     * thread because onScanStopped may call startScan, which throws when it is called off the main
     * thread. It quits the thread last.
     */
    private synchronized void handleStop() {
        AppLog.debug("handleStop()");
        mTimeoutHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mTimeoutHandler = null;
        stop();

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                mScanStopListener.onScanStopped();
                mScanStopListener = null;
            }
        });

        mHandlerThread.quit();
        mHandlerThread = null;
    }

    private String translateMessage(int message) {
        switch (message) {
            case MSG_START:
                return "MSG_START";

            case MSG_NEW_RESULT:
                return "MSG_NEW_RESULT";

            case MSG_STOP:
                return "MSG_STOP";

            default:
                throw new IllegalStateException("unknown message: " + message);
        }
    }

    /**
     * The flag is set before stopScan so that onScanStopped delivers the devices found so far
     * instead of starting a new round.
     */
    public void abortScan() {
        AppLog.debug("Aborting the scanning and returning any result found so far");
        mIsAborted = true;
        stopScan(this);
    }

    @Override
    public boolean handleMessage(final Message msg) {
        AppLog.debug("handleMessage: " + translateMessage(msg.what));
        switch (msg.what) {
            case MSG_START:
                start();
                return true;

            case MSG_NEW_RESULT:
                handleNewResult((ScannedCardReaderDevice) msg.obj);
                return true;

            case MSG_STOP:
                handleStop();
                return true;

            default:
                return false;
        }
    }

    /**
     * Runs on the worker thread. Worked cases: on API 31 or higher, a device with no name gets the
     * fixed placeholder name and is kept. A device with no address is dropped. A device at -90 dBm
     * is dropped, and one at -85 dBm is kept because the threshold is inclusive.
     */
    public void handleNewResult(ScannedCardReaderDevice newOne) {
        if (newOne.getName() == null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            newOne.setName("SumUp ###");
            AppLog.info("Handling device name null for Android OS > 30, setting up device name: " + newOne.getName()
                    + ", current Android OS:" + Build.VERSION.SDK_INT
                    + ", and UUID: " + newOne.getServiceUUID());
        }
        if (newOne.getName() == null || newOne.getAddress() == null) {
            AppLog.info("Device information incomplete, device name: " + newOne.getName()
                    + ", device address: " + newOne.getAddress()
                    + ", current Android OS:" + Build.VERSION.SDK_INT
                    + ", and UUID: " + newOne.getServiceUUID());
            return;
        }
        if (newOne.getRssi() >= RSSI_THRESHOLD) {
            mDevices.add(newOne);
        }
    }

    /**
     * Called from the scan callback; it does not add the device directly but hands it to the
     * worker as MSG_NEW_RESULT. Results that arrive after stopScan has cleared mIsScanning are
     * dropped.
     */
    public void onNewResult(BluetoothDevice bluetoothDevice, int rssi, UUID serviceUUID) {
        if (mIsScanning) {
            final ScannedCardReaderDevice newOne = new ScannedCardReaderDevice(bluetoothDevice.getName(),
                    bluetoothDevice.getAddress(), serviceUUID, rssi);
            mHandler.obtainMessage(MSG_NEW_RESULT, newOne).sendToTarget();
        }
    }

    /**
     * Worked trace: rounds 1 to 4 find nothing, so each one calls startScan again. Round 5 makes
     * mScanCount 5, records the max-attempts event and reports an empty list. If round 2 finds a
     * reader, it reports at once with mScanCount 2. With no pending callback, the method does
     * nothing.
     */
    @Override
    public void onScanStopped() {
        if (mCallback != null) {
            AppLog.debug("onScanStopped()");
            mScanCount++;
            if (!mIsAborted && mDevices.isEmpty() && mScanCount != MAX_SCAN_ATTEMPTS) {
                startScan(mCallback);
            } else {
                if (mScanCount == MAX_SCAN_ATTEMPTS) {
                    ReaderMonitoringTracking.trackMaxScanAttemptsReached(mAnalyticsTracker,
                            mScanCount,
                            mDevices.size(),
                            mIsAborted);
                }
                // Copies the set so it can be sorted in the order defined by
                // ScannedCardReaderDevice before it is reported.
                final List<ScannedCardReaderDevice> list = new ArrayList<>(mDevices);
                Collections.sort(list);
                mCallback.onScanResult(list);
                // Clearing the callback, the counter and the set returns the scanner to its idle
                // state, so the next startScan begins again from round one with nothing collected.
                mCallback = null;
                mScanCount = 0;
                mDevices.clear();
            }
        }
    }

    /**
     * Registered by each startScan and unregistered by stopScan; if Bluetooth turns off during a
     * round, the scan is aborted and the devices found so far are reported.
     */
    public class BluetoothReceiver extends BroadcastReceiver {
        private BluetoothReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing state extra gives ERROR, which falls through to the default case and
                // is ignored.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    // Bluetooth turned off while scanning.
                    case BluetoothAdapter.STATE_TURNING_OFF:
                    case BluetoothAdapter.STATE_OFF:
                        AppLog.debug("Bluetooth was turned off while scanning");
                        abortScan();
                        break;

                    default:
                }
            }
        }
    }

    public void registerBluetoothReceiver() {
        mBluetoothReceiver = new BluetoothReceiver();
        final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        ReaderModuleCoreState.Instance().getContext().registerReceiver(mBluetoothReceiver, filter);
    }

    public void start() {
        AppLog.debug("start()");
        // With no adapter, or with the adapter off, no LE scan starts, but the timeout installed
        // by startScan still ends the round and leads to a retry or a report.
        if (!isAdapterOn()) {
            AppLog.debug("Adapter is off when trying to start scanning. Skipping. Adapter is null=" + (mBluetoothAdapter == null));
            if (mBluetoothAdapter != null) {
                AppLog.debug("Adapter state=" + mBluetoothAdapter.getState());
            }
            return;
        }
        mLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        List<ScanFilter> filters = new ArrayList<>();

        // An address filter replaces the service filters. Otherwise each UUID gets its own filter,
        // and Android passes on a result that matches any one of them.
        if (mPreviousAddress != null) {
            filters.add(new ScanFilter.Builder().setDeviceAddress(mPreviousAddress).build());
        } else {
            for (UUID item : mServicesUuids) {
                filters.add(new ScanFilter.Builder()
                        .setServiceUuid(new ParcelUuid(item))
                        .build());
            }
        }
        mScanCallback = new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    // Results that advertise no service UUIDs are skipped; only the first
                    // advertised UUID is recorded for a device.
                    if (result.getScanRecord().getServiceUuids() == null) {
                        continue;
                    }
                    onNewResult(result.getDevice(), result.getRssi(), result.getScanRecord().getServiceUuids().get(0).getUuid());
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                AppLog.debug("onScanFailed() " + errorCode);
                // The first registration failure stops the scan, toggles Bluetooth and then starts
                // again with the same callback. A repeat of that failure, or any other error code,
                // aborts the scan and reports what was found.
                if (SCAN_FAILED_APPLICATION_REGISTRATION_FAILED == errorCode && !mIsBluetoothToggled) {
                    AppLog.debug("SCAN_FAILED_APPLICATION_REGISTRATION_FAILED - BT stack is broken");
                    stopScan(new ScanStopListener() {
                        @Override
                        public void onScanStopped() {
                            AppLog.debug("Toggling the bluetooth and trying to recover");
                            mIsBluetoothToggled = true;
                            mBluetoothStateChangeHelper.toggleBluetooth(mBluetoothHelper, new BluetoothStateChangeHelper.Callback() {
                                @Override
                                public void onComplete() {
                                    startScan(mCallback);
                                }
                            });
                        }
                    });
                } else {
                    AppLog.debug("Scan failed for unknown reason");
                    abortScan();
                }
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (result.getScanRecord().getServiceUuids() == null) {
                    return;
                }
                onNewResult(result.getDevice(), result.getRssi(), result.getScanRecord().getServiceUuids().get(0).getUuid());
            }
        };
        mLeScanner.startScan(filters, settings, mScanCallback);
    }

    @Override
    public synchronized void startScan(Callback callback) {
        ensureMainThread();
        if (mIsScanning) {
            AppLog.warn("Scanning already in progress");
            return;
        }
        AppLog.debug("Starting bluetooth scanning");
        mIsScanning = true;
        mCallback = callback;

        mHandlerThread = new HandlerThread("BT-Scanner");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper(), this);
        mTimeoutHandler = new Handler();
        mIsAborted = false;
        // The scanning flag, the handlers and the receiver are all set up before MSG_START is
        // posted, so start() and the first results find them in place.
        installTimeout();
        registerBluetoothReceiver();

        mHandler.obtainMessage(MSG_START, callback).sendToTarget();
    }

    /**
     * Called on the worker thread by handleStop. A null mLeScanner while the adapter is on means
     * start() skipped scanning because the adapter was off at that time, so that case is only
     * logged and recorded.
     */
    public void stop() {
        AppLog.debug("stop()");
        if (!isAdapterOn()) {
            AppLog.warn("Adapter was turned off while scanning. Skipping.");
            return;
        }
        if (mLeScanner == null) {
            AppLog.debug("Trying to stop scan but adapter was turned off when trying to start scanning. " +
                    "Nothing to stop. Returning.");
            mObservabilityAdapter.logException("BtAdapterOnAndScannerNullStopScan");
            return;
        }
        mLeScanner.stopScan(mScanCallback);
        mScanCallback = null;
    }

    @Override
    public synchronized void stopScan(ScanStopListener listener) {
        ensureMainThread();
        if (!mIsScanning) {
            AppLog.debug("Scanning already stopped");
            listener.onScanStopped();
            return;
        }

        AppLog.debug("Stopping bluetooth scanning");

        mIsScanning = false;
        mScanStopListener = listener;
        unregisterBluetoothReceiver();
        // If the worker thread is missing or dead, no MSG_STOP can be handled, so the listener is
        // called directly and the LE scan is not stopped here.
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            AppLog.debug("BT-Scanner randomly died");
            listener.onScanStopped();
        } else {
            mHandler.obtainMessage(MSG_STOP).sendToTarget();
        }
    }

    public void unregisterBluetoothReceiver() {
        ReaderModuleCoreState.Instance().getContext().unregisterReceiver(mBluetoothReceiver);
        mBluetoothReceiver = null;
    }

    /**
     * Posted on the main-thread timeout handler; handleStop removes it, so it fires only when a
     * round runs its full period, and it then makes this class the stop listener.
     */
    private void installTimeout() {
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                if (mIsScanning) {
                    AppLog.debug("Bluetooth scan timeout");
                    stopScan(SumUpBtSmartScanner.this);
                }
            }
        };
        mTimeoutHandler.postDelayed(r, SCAN_PERIOD);
    }

    /**
     * A missing adapter counts as off, so start() and stop() both skip their scanner calls.
     */
    private boolean isAdapterOn() {
        return mBluetoothAdapter != null && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }
}
