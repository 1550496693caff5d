package com.fenvevo.merchant.reader.tracking;

import android.os.Bundle;

import com.fenvevo.analyticskit.Analytics;

/** Analytics events about the app's connection health. */
public final class AppMonitoringTracking {
    private AppMonitoringTracking() {
    }

    public static void trackCertificateExceptionCaught(Analytics analytics, String exceptionName) {
        Bundle parameters = new Bundle();
        parameters.putString("exception", exceptionName);
        analytics.trackEvent("certificate_exception_caught", parameters);
    }

    public static void trackLocationServicesMalfunction(Analytics analytics, String malfunction) {
        Bundle parameters = new Bundle();
        parameters.putString("location_services_malfunction", malfunction);
        analytics.trackEvent("app_monitoring", parameters);
    }
}
