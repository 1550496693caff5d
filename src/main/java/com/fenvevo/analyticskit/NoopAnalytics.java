/*
 * Implements Analytics with every call discarded, so code can send events, properties and screens
 * without any backend. No state is kept between calls.
 */
package com.fenvevo.analyticskit;

import android.os.Bundle;

public class NoopAnalytics implements Analytics {

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public boolean isEnabled() {
        // This stays false even after setEnabled(true), because that call stores nothing.
        return false;
    }

    @Override
    public void setUserProperties(Bundle properties) {
    }

    @Override
    public void setUserProperty(String key, String value) {
    }

    @Override
    public void setSuperProperties(Bundle properties) {
    }

    @Override
    public void trackEvent(String name, Bundle attributes) {
    }

    @Override
    public void setUserID(String userID) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void setCurrentScreen(String screenName) {
    }
}
