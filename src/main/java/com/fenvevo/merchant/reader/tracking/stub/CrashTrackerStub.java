/*
 * Implements CrashTracker with methods that do nothing, so user identifiers and logged exceptions
 * are dropped rather than reported.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import com.fenvevo.base.analytics.reporting.CrashTracker;

import javax.inject.Inject;

public class CrashTrackerStub implements CrashTracker {
    @Inject
    public CrashTrackerStub() {
        // stub
    }

    @Override
    public void setUserIdentifier(String userId) {
        // stub
    }

    @Override
    public void logException(Throwable throwable) {
        // stub
    }
}
