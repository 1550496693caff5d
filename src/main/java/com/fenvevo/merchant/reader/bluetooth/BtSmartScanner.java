package com.fenvevo.merchant.reader.bluetooth;

import java.util.List;

/**
 * Scans for Bluetooth Smart card readers (BtSmartScannerFactory makes one for the services asked for).
 */
public interface BtSmartScanner {

    void startScan(Callback callback);

    void stopScan(ScanStopListener scanStopListener);

    /** Gets the readers found, strongest signal first. */
    interface Callback {
        void onScanResult(List<ScannedCardReaderDevice> devices);
    }

    /** Told once the scan has stopped. */
    interface ScanStopListener {
        void onScanStopped();
    }
}
