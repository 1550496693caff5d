/*
 * Provider that builds LocationServicesHealthTracker from an Analytics provider; get makes a new
 * tracker on each call, while create and newInstance build the factory or a tracker directly.
 */
package com.fenvevo.base.common.location;

import com.fenvevo.analyticskit.Analytics;

import javax.inject.Provider;

public final class LocationServicesHealthTracker_Factory implements Provider<LocationServicesHealthTracker> {
    private final Provider<Analytics> analyticsProvider;

    public LocationServicesHealthTracker_Factory(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public LocationServicesHealthTracker get() {
        return newInstance(analyticsProvider.get());
    }

    public static LocationServicesHealthTracker_Factory create(Provider<Analytics> analyticsProvider) {
        return new LocationServicesHealthTracker_Factory(analyticsProvider);
    }

    public static LocationServicesHealthTracker newInstance(Analytics analyticsTracker) {
        return new LocationServicesHealthTracker(analyticsTracker);
    }
}
