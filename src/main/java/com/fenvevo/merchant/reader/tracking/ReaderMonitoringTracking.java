package com.fenvevo.merchant.reader.tracking;

import android.os.Bundle;

import com.fenvevo.analyticskit.Analytics;

/** Analytics events about the card reader's connection health. */
public final class ReaderMonitoringTracking {
    private ReaderMonitoringTracking() {
    }

    public static void trackMaxScanAttemptsReached(Analytics analytics, int scanCount, int devicesFound, boolean aborted) {
        Bundle parameters = new Bundle();
        parameters.putInt("scan_count", scanCount);
        parameters.putInt("devices_found", devicesFound);
        parameters.putBoolean("aborted", aborted);
        analytics.trackEvent("reader_max_scan_attempts_reached", parameters);
    }
}
