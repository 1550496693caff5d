/*
 * Builds GoogleLocationServicesManager instances for injection. It holds one Provider for each
 * constructor argument, and on each get it resolves all four and passes them to the constructor.
 * The static create and newInstance methods build the factory itself and a manager directly.
 */
package com.fenvevo.base.common.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

import javax.inject.Provider;

public final class GoogleLocationServicesManager_Factory implements Provider<GoogleLocationServicesManager> {
    private final Provider<SettingsClient> settingsClientProvider;
    private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;
    private final Provider<android.location.LocationManager> locationManagerProvider;
    private final Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

    public GoogleLocationServicesManager_Factory(
            Provider<SettingsClient> settingsClientProvider,
            Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
            Provider<android.location.LocationManager> locationManagerProvider,
            Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider
    ) {
        this.settingsClientProvider = settingsClientProvider;
        this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.locationServicesHealthTrackerProvider = locationServicesHealthTrackerProvider;
    }

    @Override
    public GoogleLocationServicesManager get() {
        // Each call resolves the providers again and returns a new manager, whose constructor only
        // stores the values and creates its location callback; separate instances share no
        // location state.
        return newInstance(settingsClientProvider.get(), fusedLocationProviderClientProvider.get(), locationManagerProvider.get(), locationServicesHealthTrackerProvider.get());
    }

    /**
     * Wraps the providers without resolving them; nothing is built until get is called.
     */
    public static GoogleLocationServicesManager_Factory create(
            Provider<SettingsClient> settingsClientProvider,
            Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
            Provider<android.location.LocationManager> locationManagerProvider,
            Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider
    ) {
        return new GoogleLocationServicesManager_Factory(settingsClientProvider, fusedLocationProviderClientProvider, locationManagerProvider, locationServicesHealthTrackerProvider);
    }

    /**
     * Skips the providers and calls the constructor directly with ready values, in the same
     * argument order that get uses.
     */
    public static GoogleLocationServicesManager newInstance(
            SettingsClient settingsClient,
            FusedLocationProviderClient fusedProviderClient,
            android.location.LocationManager locationManager,
            LocationServicesHealthTracker locationServicesHealthTracker
    ) {
        return new GoogleLocationServicesManager(settingsClient, fusedProviderClient, locationManager, locationServicesHealthTracker);
    }
}
