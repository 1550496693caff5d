/*
 * Counts calls to reportCheckingLocationServices in 30-second windows on the main looper, and
 * records a location services malfunction when one window gets too many calls. The first call made
 * while no window is pending opens one by posting a tagged, delayed message, and that message's
 * callback checks the counter when the window ends. Later calls inside the window only increment
 * the counter.
 */
package com.fenvevo.merchant.reader.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.tracking.AppMonitoringTracking;

import javax.inject.Inject;

import logging.AppLog;

public class LocationServicesHealthTracker {
    private final static int AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS = 30 * 1000;
    private final static int AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD = 30;
    private final static int AVAILABILITY_CHECK_MESSAGE = 42;

    private final Analytics mAnalyticsTracker;

    private final Handler mAvailabilityCheckingInvocationsHandler = new Handler(Looper.getMainLooper());
    private int mAvailabilityInvocationsCounter = 0;
    private final Runnable mAvailabilityCheckCounterCallback = new Runnable() {
        @Override
        public void run() {
            if (mAvailabilityInvocationsCounter >= AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD) {
                AppLog.error("Availability check malfunction threshold reached (actual invocations: "
                             + mAvailabilityInvocationsCounter + "). Reporting failure");
                AppMonitoringTracking.trackLocationServicesMalfunction(mAnalyticsTracker,
                        "Availability check malfunction threshold reached");
            }
        }
    };

    @Inject
    public LocationServicesHealthTracker(Analytics analyticsTracker) {
        mAnalyticsTracker = analyticsTracker;
    }

    public void reportCheckingLocationServices() {
        if (mAvailabilityCheckingInvocationsHandler.hasMessages(AVAILABILITY_CHECK_MESSAGE)) {
            mAvailabilityInvocationsCounter++;
        } else {
            mAvailabilityInvocationsCounter = 0;
            // The opening call sets the counter to 0, so the threshold of 30 is reached after 30
            // more calls within the window, 31 calls in all. The counter is not cleared when the
            // window closes, only at the next opening call. hasMessages finds the pending window
            // through the what tag set below.
            Message message = Message.obtain(mAvailabilityCheckingInvocationsHandler, mAvailabilityCheckCounterCallback);
            message.what = AVAILABILITY_CHECK_MESSAGE;
            mAvailabilityCheckingInvocationsHandler.sendMessageDelayed(message, AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS);
        }
    }
}
