/*
 * Declares crash reporting: set a user identifier and record a caught exception.
 */
package com.fenvevo.base.analytics.reporting;

public interface CrashTracker {
    void setUserIdentifier(String userId);

    void logException(Throwable throwable);
}
