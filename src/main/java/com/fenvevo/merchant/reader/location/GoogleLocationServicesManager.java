/*
 * Supplies device location and a location-settings check through the Google Play services fused
 * location and settings clients, and uses the platform LocationManager only to look for enabled
 * system providers. Updates start through requestLocationUpdates or startLocationScanning. They
 * stop after the first result reaches the shared LocationCallback, or when endLocationScanning is
 * called, and mIsUpdating keeps each start and stop paired. The newest fix is kept in
 * mLatestLocation: the callback and updateLatestLocation write it, and getLatestLocation and
 * hasRecentLocation read it. areLocationServicesEnabled answers through its listener and records
 * whether a resolution has already been attempted.
 */
package com.fenvevo.merchant.reader.location;

import a6.e_2;
import a6.f_2;
import a6.i_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.common.api.j_2;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;

import ib.c_2;

import java.util.Objects;

import javax.inject.Inject;

import kb.a_2;

/**
* A {@link LocationManager} implementation using the Google location services
*/
@SuppressLint("MissingPermission")
public class GoogleLocationServicesManager implements LocationManager {

    /**
     * Serves as both the update interval in buildRequest and the age limit in hasRecentLocation: 2
     * * 60 * 1000 = 120000 ms.
     */
    private static final long LOCATION_SCAN_INTERVAL = 2 * 60 * 1000;

    private SettingsClient mSettingsClient;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback mLocationCallback;
    /**
     * Null until the result callback or the getLastLocation callback in updateLatestLocation
     * stores a fix.
     */
    private Location mLatestLocation;
    private android.location.LocationManager mSystemLocationManager;
    /**
     * True from requestLocationUpdates until stopLocationUpdates runs, so repeated starts register
     * the callback only once, and a stop without a start makes no removal call.
     */
    private boolean mIsUpdating;
    /**
     * Set just before a resolution is attempted in areLocationServicesEnabled, and cleared only
     * when a later failure on Android Q finds an enabled system provider.
     */
    private boolean mHasTriedResolvingLocationServicesFailure;

    @Inject
    public c_2 mRemoteConfiguration;

    @Inject
    public LocationServicesHealthTracker mLocationServicesHealthTracker;

    @Inject
    public GoogleLocationServicesManager(SettingsClient settingsClient,
                                         FusedLocationProviderClient fusedLocationProviderClient,
                                         android.location.LocationManager locationManager) {
        ReaderModuleCoreState.Instance().inject(this);
        mSettingsClient = settingsClient;
        mFusedLocationProviderClient = fusedLocationProviderClient;
        mSystemLocationManager = locationManager;
        setLocationCallback();
    }

    /**
     * LocationRequest builder, to avoid repetition of code
     * @return a LocationRequest
     */
    private LocationRequest buildRequest() {
        // The same request is used for updates and for the settings check, so the check covers the
        // same priority and interval that updates use.
        LocationRequest locationRequest = new LocationRequest();
        // low power priority
        locationRequest.setPriority(104);
        locationRequest.setInterval(LOCATION_SCAN_INTERVAL);
        return locationRequest;
    }

    /**
     * To be called to stop updating current location
     */
    private void stopLocationUpdates() {
        if (mIsUpdating) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            mIsUpdating = false;
        }
    }

    /**
     * Try to update the mLatestLocation field with the system last known location
     * (if location availability allows it to work)
     * @return last known location or null
     */
    private Location updateLatestLocation() {
        // getLastLocation is queried only when the onSuccess callback handed to g sees
        // isLocationAvailable return true, and a null last location leaves mLatestLocation as it
        // was.
        i_2 locationAvailabilityTask = mFusedLocationProviderClient.getLocationAvailability();
        locationAvailabilityTask.g(new f_2<LocationAvailability>() {
            @Override
            public void onSuccess(LocationAvailability locationAvailability) {
                if (locationAvailability.isLocationAvailable()) {
                    mFusedLocationProviderClient.getLastLocation().g(new f_2<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                mLatestLocation = location;
                            }
                        }
                    });
                }
            }
        });
        // Returns the field as it stands at this point; the callbacks write mLatestLocation only
        // when they run, so a caller can still get null here.
        return mLatestLocation;
    }

    @Override
    public void areLocationServicesEnabled(final LocationStatusListener listener,
                                           final Activity activity) {

        // The health tracker counts this check only when boolForIdentifier returns true for this
        // key, and the counting happens before the settings check starts.
        if (mRemoteConfiguration.boolForIdentifier("location_services_malfunction_reporting_enabled")) {
            mLocationServicesHealthTracker.reportCheckingLocationServices();
        }

        // Begin by checking if the device has the necessary location settings.
        LocationSettingsRequest locationSettingsRequest =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(buildRequest())
                        .build();
        i_2<LocationSettingsResponse> checkLocationSettingsTask = mSettingsClient
                .checkLocationSettings(locationSettingsRequest);
        checkLocationSettingsTask.g(new f_2<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                LocationSettingsStates locationSettingsStates = locationSettingsResponse
                        .getLocationSettingsStates();
                // A successful check reports isLocationUsable with false as the second argument
                // and never looks at the system providers.
                listener.onStatus(locationSettingsStates.isLocationUsable(), false);
            }
        });

        checkLocationSettingsTask.d(new e_2() {
            @Override
            public void onFailure(Exception e) {
                String logMessage = e.getMessage();
                // A resolution is attempted only when the activity is non-null and the exception
                // is a j_2; any other failure gets onStatus(false, true).
                if (activity != null && (e instanceof j_2)) {
                    // Example: a first failure sets the flag and calls d. A second failure with
                    // SDK_INT equal to Q and, say, the gps provider enabled clears the flag and
                    // reports (true, false) without calling d. If no system provider is enabled,
                    // the code falls through and calls d again.
                    boolean mightBeMalfunction = mHasTriedResolvingLocationServicesFailure
                                                 && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
                    if (mightBeMalfunction) {
                        // Google Location Services has failed and it requires a resolution
                        // for the listened location services; we have already shown a dialog to resolve
                        // the issue. This case is only handled on Android Q devices.
                        // If any other location services are enabled, it's safe to assume that
                        // the user has enabled location services
                        boolean areAnyLocationServicesEnabled = !SystemLocationServicesUtils
                                .getEnabledProviders(mSystemLocationManager).isEmpty();
                        if (areAnyLocationServicesEnabled) {
                            mHasTriedResolvingLocationServicesFailure = false;
                            listener.onStatus(true, false);
                            return;
                        }
                    }

                    boolean couldNotShowDialog = false;
                    try {
                        // The flag is set before d is called, so it stays true even when d throws
                        // SendIntentException.
                        mHasTriedResolvingLocationServicesFailure = true;
                        j_2 resolvableApiException = (j_2) e;
                        resolvableApiException.d(activity, AndroidLocationManager.LOCATION_RESOLUTION_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException sendEx) {
                        logMessage = "Could not show dialog " + sendEx.getMessage();
                        a_2.c(logMessage);
                        couldNotShowDialog = true;
                    } finally {
                        // Each path sends exactly one status: (false, false) when d returns
                        // normally, or (false, true) just after the try block when d throws
                        // SendIntentException. Because this sits in finally, (false, false) is
                        // also sent if d throws any other exception, which then propagates.
                        if (!couldNotShowDialog) {
                            listener.onStatus(false, false);
                        }
                    }
                    if (couldNotShowDialog) {
                        listener.onStatus(false, true);
                    }
                }
                else {
                    listener.onStatus(false, true);
                }
            }
        });
    }

    @Override
    public Location getLatestLocation() {
        // we don't expect too much from this location
        // if not available at this time, try updating it (asynchronously) and
        // hopefully the next retrieval will be successful
        Objects.toString(mLatestLocation);
        // A non-null field is returned whatever its age; only a null field triggers
        // updateLatestLocation.
        return mLatestLocation == null ? updateLatestLocation() : mLatestLocation;
    }

    @Override
    public void requestLocationUpdates() {
        // The flag is set before the request call, so a second call while updates are running
        // returns at once and mLocationCallback is registered only once.
        if (mIsUpdating) {
            // location updates already taking place
            return;
        }
        mIsUpdating = true;
        LocationRequest locationRequest = this.buildRequest();
        mFusedLocationProviderClient.requestLocationUpdates(locationRequest,
                mLocationCallback,
                null /* Looper */);
    }

    @Override
    public void startLocationScanning(boolean shouldRefreshLocation) {
        if (shouldRefreshLocation) {
            requestLocationUpdates();
            return;
        }
        // Without a forced refresh, updates start only when there is no fix or the fix is at least
        // 120000 ms old.
        if (hasRecentLocation()) {
            return;
        }
        requestLocationUpdates();
    }

    @Override
    public void endLocationScanning() {
        // Stops at once; when no updates are running, mIsUpdating makes this do nothing.
        stopLocationUpdates();
    }

    @Override
    public boolean hasRecentLocation() {
        // Age is wall-clock time minus the fix time: a fix 90000 ms old gives true, and one 150000
        // ms old gives false.
        return mLatestLocation == null ? false : System.currentTimeMillis() - mLatestLocation.getTime() < LOCATION_SCAN_INTERVAL;
    }

    /**
     * Initialize location callback
     */
    private void setLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // Stores the result's last location and then removes updates, so each
                // requestLocationUpdates ends after its first non-null result.
                mLatestLocation = locationResult.getLastLocation();
                Objects.toString(mLatestLocation);
                // use only one location update
                stopLocationUpdates();
            }
        };
    }

    public LocationCallback getLocationCallback() {
        return mLocationCallback;
    }
}
