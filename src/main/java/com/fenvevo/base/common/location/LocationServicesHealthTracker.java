/*
 * Detects bursts of location services checks and reports them to analytics. The first
 * reportCheckingLocationServices call opens a 30-second window by posting a delayed message on the
 * main looper. Calls made while that message is pending raise a counter, and when the window
 * closes the callback sends an app_monitoring event if the counter has reached 30.
 */
package com.fenvevo.base.common.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvevo.analyticskit.Analytics;

import javax.inject.Inject;
import javax.inject.Singleton;

import logging.AppLog;

@Singleton
public class LocationServicesHealthTracker {

    private static final int AVAILABILITY_CHECK_MESSAGE = 42;
    private static final int AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS = 30000;
    private static final int AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD = 30;
    private static final String EVENT_APP_MONITORING = "app_monitoring";
    private static final String PARAM_LOCATION_SERVICES_MALFUNCTION = "location_services_malfunction";
    private final Analytics mAnalyticsTracker;
    /**
     * Main-looper handler, so both the window callback and the hasMessages test work against the
     * main thread's queue.
     */
    private final Handler mAvailabilityCheckingInvocationsHandler = new Handler(Looper.getMainLooper());
    private int mAvailabilityInvocationsCounter = 0;

    @Inject
    public LocationServicesHealthTracker(
            Analytics analyticsTracker
    ) {
        mAnalyticsTracker = analyticsTracker;
    }

    /*
     * Runs AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS after the first check and reports a
     * malfunction if mAvailabilityInvocationsCounter reached AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD.
     */
    private final Runnable mAvailabilityCheckCounterCallback = new Runnable() {
        @Override
        public void run() {
            if (mAvailabilityInvocationsCounter >= AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD) {
                AppLog.error(String.format("Availability check malfunction threshold reached (actual invocations: %s). Reporting failure", mAvailabilityInvocationsCounter));
                trackLocationServicesMalfunction("Availability check malfunction threshold reached");
            }
        }
    };

    /**
     * Example: 31 calls within 30 s leave the counter at 30, because the first call resets it to
     * 0, so the threshold is reached; 30 calls leave 29 and are not reported. The first call after
     * a window closes starts a new one.
     */
    public void reportCheckingLocationServices() {
        if (mAvailabilityCheckingInvocationsHandler.hasMessages(AVAILABILITY_CHECK_MESSAGE)) {
            mAvailabilityInvocationsCounter++;
        } else {
            mAvailabilityInvocationsCounter = 0;
            // The message carries both the callback and the what code, so hasMessages can find it
            // while it is pending.
            Message msg = Message.obtain(mAvailabilityCheckingInvocationsHandler, mAvailabilityCheckCounterCallback);
            msg.what = AVAILABILITY_CHECK_MESSAGE;
            mAvailabilityCheckingInvocationsHandler.sendMessageDelayed(msg, AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS);
        }
    }

    private void trackLocationServicesMalfunction(String malfunction) {
        Bundle params = new Bundle();
        params.putString(PARAM_LOCATION_SERVICES_MALFUNCTION, malfunction);
        mAnalyticsTracker.trackEvent(EVENT_APP_MONITORING, params);
    }

}
