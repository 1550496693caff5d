/*
 * CrashTracker that discards everything: the user identifier and logged exceptions are ignored,
 * and nothing is stored or thrown.
 */
package com.fenvevo.base.analytics.reporting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

public class CrashTrackerStub implements CrashTracker {

    @Inject
    public CrashTrackerStub() {
    }

    @Override
    public void setUserIdentifier(@Nullable String userId) {

    }

    @Override
    public void logException(@NonNull Throwable throwable) {

    }
}
