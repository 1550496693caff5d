/*
 * Implements the Analytics interface with methods that do nothing, so code that needs a tracker
 * can be given one that records nothing; the only value it returns is from isEnabled.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import android.os.Bundle;

import com.fenvevo.analyticskit.Analytics;

import javax.inject.Inject;

public class AnalyticsTrackerStub implements Analytics {
    @Inject
    public AnalyticsTrackerStub() {
        // stub
    }

    @Override
    public void setUserProperties(Bundle properties) {
        // stub
    }

    @Override
    public void setUserProperty(String key, String value) {
        // stub
    }

    @Override
    public void setUserID(String userId) {
        // stub
    }

    @Override
    public void trackEvent(String name, Bundle params) {
        // stub
    }

    @Override
    public void setCurrentScreen(String screenName) {
        // stub
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // stub
    }

    /**
     * Reports tracking as off regardless of any earlier setEnabled call, since that call stores
     * nothing.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void flush() {
        // stub
    }

    @Override
    public void setSuperProperties(Bundle properties) {
        // stub
    }
}
