package com.fenvevo.merchant.reader.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.tracking.ReaderMonitoringTracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import logging.AppLog;

public abstract class BaseBtSmartScanner implements BtSmartScanner,
        Handler.Callback, BtSmartScanner.ScanStopListener {

    public BluetoothAdapter mBluetoothAdapter;
    public List<UUID> mServicesUuids;

    public String mPreviousAddress;

    public Callback mCallback;

    private BluetoothReceiver mBluetoothReceiver;

    private HandlerThread mHandlerThread;

    private Handler mTimeoutHandler;

    private Handler mHandler;

    private ScanStopListener mScanStopListener;

    private boolean mIsScanning;

    private boolean mIsAborted;

    @Inject
    public Analytics mAnalyticsTracker;

    @Inject
    public CrashTracker mCrashTracker;

    /**
     * Number of scan attempts made so far.
     * It is increased whenever one scan is finished.
     * After 5 scans iterations the result is returned.
     */
    private int mScanCount;

    private static final int SCAN_PERIOD = 3000;

    /**
     * Discovered devices. Discards all devices with RSSI < -85.
     */
    private final Set<ScannedCardReaderDevice> mDevices = new HashSet<>();

    private static final int MAX_SCAN_ATTEMPTS = 5;

    /**
     * Minimum RSSI for a device to be accepted
     */
    private static final int RSSI_THRESHOLD = -85;

    /**
     * {@link Message}: starts the scan
     */
    private static final int MSG_START = 1;

    /**
     * {@link Message}: handles new results found by Le Scanner
     */
    private static final int MSG_NEW_RESULT = 2;

    /**
     * {@link Message} to stop
     */
    private static final int MSG_STOP = 3;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public BaseBtSmartScanner(List<UUID> mServicesUuids, String mPreviousAddress) {
        this.mServicesUuids = mServicesUuids;
        this.mPreviousAddress = mPreviousAddress;
        final BluetoothManager bluetoothManager = (BluetoothManager)
                ReaderModuleCoreState.Instance().getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        ReaderModuleCoreState.Instance().inject(this);
    }

    public abstract void start();

    public abstract void stop();

    /**
     * Ensure running in the main thread.
     * Throw error otherwise.
     */
    private void ensureMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from main thread");
        }
    }

    /**
     * Handles the new result found by the scanner by either
     * <ul>
     *     <li>
     *         Discarding the result if its RSSI is smaller than {@link #RSSI_THRESHOLD}
     *     </li>
     *     <li>
     *         Adding it to the list of devices if it was not found before
     *     </li>
     * </ul>
     */
    private void handleNewResult(ScannedCardReaderDevice scannedCardReaderDevice) {
        if (scannedCardReaderDevice.getName() == null || scannedCardReaderDevice.getAddress() == null) {
            AppLog.info("Device information incomplete");
            return;
        }
        if (scannedCardReaderDevice.getRssi() < RSSI_THRESHOLD) {
            // discarded by RSSI
        } else {
            if (mDevices.add(scannedCardReaderDevice)) {
                // newly found device
            } else {
                // discarded on being duplicate
            }
        }
    }

    /**
     * Abort the scan and return the results found so far.
     * Note: Meant to be used only for internal purposes.
     */
    public void abortScan() {
        AppLog.debug("Aborting the scanning and returning any result found so far");
        mIsAborted = true;
        stopScan(this);
    }

    /**
     * Process message received by one of the threads in
     * {@link BaseBtSmartScanner}.
     *
     * @param msg received {@link Message} with what set depending on type of
     *            information sent. What parameter set to:
     *            {@link #MSG_START}, {@link #MSG_NEW_RESULT}, {@link #MSG_STOP}
     */
    @Override
    public boolean handleMessage(Message msg) {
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
     * Process event when Bluetooth Smart device found.
     *
     * @param bluetoothDevice Bluetooth device found. Should not be null.
     * @param rssi            Signal strength of device found.
     */
    public void onNewResult(BluetoothDevice bluetoothDevice, int rssi, UUID serviceUUID) {
        if (mIsScanning) {
            final ScannedCardReaderDevice scannedCardReaderDevice = new ScannedCardReaderDevice(
                    bluetoothDevice.getName(), bluetoothDevice.getAddress(), serviceUUID, rssi
            );

            mHandler.obtainMessage(MSG_NEW_RESULT, scannedCardReaderDevice).sendToTarget();
        }
    }

    @Override
    public void onScanStopped() {
        if (mCallback == null) {
            return;
        }
        AppLog.debug("onScanStopped()");
        mScanCount++;
        if (mIsAborted || !mDevices.isEmpty() || mScanCount == MAX_SCAN_ATTEMPTS) {
            // we did it or aborted the scan
            if (mScanCount == MAX_SCAN_ATTEMPTS) {
                ReaderMonitoringTracking.trackMaxScanAttemptsReached(mAnalyticsTracker, mScanCount, mDevices.size(), mIsAborted);
            }
            ArrayList<ScannedCardReaderDevice> toSend = new ArrayList<ScannedCardReaderDevice>(mDevices);
            Collections.sort(toSend);
            mCallback.onScanResult(toSend);
            mCallback = null;
            mScanCount = 0;
            mDevices.clear();
        } else {
            startScan(mCallback);
        }
    }

    public void registerBluetoothReceiver() {
        mBluetoothReceiver = new BluetoothReceiver();
        final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        ReaderModuleCoreState.Instance().getContext().registerReceiver(mBluetoothReceiver, filter);
    }

    /**
     * Starts BT Smart scan and ask for callback.
     *
     * @param callback Callback that delivers results.
     */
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
        installTimeout();
        registerBluetoothReceiver();
        mHandler.obtainMessage(MSG_START, callback).sendToTarget();
    }

    /**
     * Stops BT Smart scan and ask for callback.
     *
     * @param scanStopListener Stop scan listener. It gets notified
     *                         when scan is stopped properly.
     */
    @Override
    public synchronized void stopScan(ScanStopListener scanStopListener) {
        ensureMainThread();
        if (!mIsScanning) {
            AppLog.debug("Scanning already stopped");
            scanStopListener.onScanStopped();
            return;
        }
        AppLog.debug("Stopping bluetooth scanning");
        mIsScanning = false;
        mScanStopListener = scanStopListener;
        unregisterBluetoothReceiver();
        if (mHandlerThread != null && mHandlerThread.isAlive()) {
            mHandler.obtainMessage(MSG_STOP).sendToTarget();
        } else {
            // the scanner thread is no longer alive
            AppLog.debug("BT-Scanner randomly died");
            scanStopListener.onScanStopped();
        }
    }

    private synchronized void handleStop() {
        AppLog.debug("handleStop()");
        // remove all callbacks, make sure no new scan results appear
        mTimeoutHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);

        mHandler = null;
        mTimeoutHandler = null;

        stop();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mScanStopListener.onScanStopped();
                mScanStopListener = null;
            }
        });

        mHandlerThread.quit();
        mHandlerThread = null;
    }

    public void unregisterBluetoothReceiver() {
        ReaderModuleCoreState.Instance().getContext().unregisterReceiver(mBluetoothReceiver);
        mBluetoothReceiver = null;
    }

    /**
     * Install the timeout that stops the scan after {@link #SCAN_PERIOD} milliseconds
     * if it is still running.
     */
    private void installTimeout() {
        mTimeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsScanning) {
                    AppLog.debug("Bluetooth scan timeout");
                    stopScan(BaseBtSmartScanner.this);
                }
            }
        }, SCAN_PERIOD);
    }

    private String translateMessage(int what) {
        switch (what) {
            case MSG_START:
                return "MSG_START";

            case MSG_NEW_RESULT:
                return "MSG_NEW_RESULT";

            case MSG_STOP:
                return "MSG_STOP";

            default:
                throw new IllegalStateException("unknown message: " + what);
        }
    }

    public class BluetoothReceiver extends BroadcastReceiver {

        private BluetoothReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                    // Only in case bluetooth was closed while we are scanning
                    AppLog.debug("Bluetooth was turned off while scanning");
                    abortScan();
                }
            }
        }
    }

}
