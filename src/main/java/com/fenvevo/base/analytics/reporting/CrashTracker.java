package com.fenvevo.base.analytics.reporting;

public interface CrashTracker {
    void logException(Throwable throwable);
}
