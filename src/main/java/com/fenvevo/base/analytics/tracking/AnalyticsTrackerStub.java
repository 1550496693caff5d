/*
 * Analytics implementation that drops all input: screens, user identity, properties and events are
 * accepted and ignored, and flush has nothing to send.
 */
package com.fenvevo.base.analytics.tracking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevo.analyticskit.Analytics;

import javax.inject.Inject;

public class AnalyticsTrackerStub implements Analytics {

    @Inject
    public AnalyticsTrackerStub() {
    }

    /**
     * Reports false even after setEnabled(true), because the flag is never stored.
     */
    public boolean isEnabled() {
        return false;
    }

    public void setEnabled(boolean enabled) {

    }

    public void setCurrentScreen(@NonNull String screenName) {

    }

    @Override
    public void setUserID(@Nullable String userId) {

    }

    @Override
    public void setUserProperty(String name, String value) {

    }

    public void setUserProperties(Bundle properties) {

    }

    @Override
    public void setSuperProperties(Bundle properties) {

    }

    @Override
    public void trackEvent(String name, Bundle parameters) {

    }

    public void flush() {

    }
}
