/*
 * Supplies location through Google Play services: a SettingsClient check decides whether location
 * is usable, and the fused provider client delivers fixes. startLocationScanning asks for
 * low-power updates every two minutes, unless location is optional and a fix younger than two
 * minutes is already held. The update callback stores the fix it receives and stops updates at
 * once. mLatestLocation and mIsUpdating are the state these paths share. Each settings check is
 * also counted by LocationServicesHealthTracker, and a resolvable settings failure may open the
 * system resolution dialog on the given activity.
 */
package com.fenvevo.base.common.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import logging.AppLog;

/**
 * The missing-permission lint check is suppressed for every method here, and none of them checks
 * location permission before calling the fused or settings clients.
 */
@SuppressLint("MissingPermission")
public class GoogleLocationServicesManager implements LocationManager {

    // Wait two minutes between location updates
    private static final long LOCATION_SCAN_INTERVAL = TimeUnit.MINUTES.toMillis(2);

    private SettingsClient mSettingsClient;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * System manager used only to see whether any system provider is enabled in the Android 10
     * branch of the settings failure path.
     */
    private android.location.LocationManager mSystemLocationManager;

    /**
     * Single callback instance created in the constructor; the same object is passed both to
     * request and to remove updates, so the client can match it and unregister it.
     */
    private LocationCallback mLocationCallback;
    /**
     * Most recent fix, written by the update callback and by the last-location lookup; it is null
     * until one of them delivers a fix.
     */
    private Location mLatestLocation;
    private LocationServicesHealthTracker mLocationServicesHealthTracker;

    /**
     * True between a request and its stop; it keeps a second request from registering the callback
     * twice and makes stopping a no-op when nothing runs.
     */
    private boolean mIsUpdating;
    /**
     * Set just before a resolution dialog is launched and cleared only by the Android 10 branch,
     * so that branch can fire only on a check that follows a resolution attempt.
     */
    private boolean mHasTriedResolvingLocationServicesFailure;

    @Inject
    public GoogleLocationServicesManager(
            SettingsClient settingsClient,
            FusedLocationProviderClient fusedProviderClient,
            android.location.LocationManager locationManager,
            LocationServicesHealthTracker locationServicesHealthTracker
    ) {
        mSettingsClient = settingsClient;
        mFusedLocationProviderClient = fusedProviderClient;
        mSystemLocationManager = locationManager;
        mLocationServicesHealthTracker = locationServicesHealthTracker;
        setLocationCallback();
    }

    /**
     * Builds a fresh request on each call; the settings check and the live updates both use it, so
     * they describe the same low-power, two-minute request.
     */
    private LocationRequest buildRequest() {
        LocationRequest request = new LocationRequest();
        // Low power priority, trading accuracy for battery usage
        request.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        request.setInterval(LOCATION_SCAN_INTERVAL);
        return request;
    }

    @Override
    public void areLocationServicesEnabled(LocationStatusListener locationStatusListener, Activity activity) {
        AppLog.info("Checking if Google location services are enabled");
        // Counted before the asynchronous check starts, so a burst of calls is reported even if
        // the tasks never complete.
        mLocationServicesHealthTracker.reportCheckingLocationServices();
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(buildRequest())
                .build();
        Task<LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(settingsRequest);
        AppLog.info("Preparing location settings task");
        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                AppLog.info("Google location settings returned successfully");
                // Usable means the current settings can satisfy the built request; the second flag
                // is false on this path.
                locationStatusListener.onStatus(locationSettingsResponse.getLocationSettingsStates().isLocationUsable(), false);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                AppLog.debug("onFailure() " + e.getMessage());
                // Only a resolvable failure with an activity can show the system dialog; every
                // other failure goes straight to the false, true status at the end.
                if (activity != null && e instanceof ResolvableApiException) {
                    // Example: on API 29, a check made after a dialog was already shown, with gps
                    // enabled, reports usable and clears the flag, so a later failure tries the
                    // dialog again.
                    if (mHasTriedResolvingLocationServicesFailure && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && !SystemLocationServicesUtils.getEnabledProviders(mSystemLocationManager).isEmpty()) {
                        // On Android 10, after a resolution attempt, rely on the enabled system providers
                        AppLog.info("Location permissions are granted and services are enabled. Continuing regardless Google Location Services failures");
                        mHasTriedResolvingLocationServicesFailure = false;
                        locationStatusListener.onStatus(true, false);
                        return;
                    }
                    // Stays true unless launching the resolution intent throws; a failed launch
                    // falls through to the false, true status, the same as an unresolvable error.
                    boolean isDialogShown = true;
                    try {
                        try {
                            AppLog.debug("show dialog");
                            mHasTriedResolvingLocationServicesFailure = true;
                            ((ResolvableApiException) e).startResolutionForResult(activity, AndroidLocationManager.LOCATION_RESOLUTION_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e1) {
                            AppLog.error("Could not show dialog " + e1.getMessage());
                            isDialogShown = false;
                        }
                    } catch (Throwable t) {
                        locationStatusListener.onStatus(false, false);
                        throw t;
                    }
                    // While the dialog is up, location counts as unusable; the dialog's outcome
                    // reaches the activity under LOCATION_RESOLUTION_REQUEST_CODE.
                    if (isDialogShown) {
                        locationStatusListener.onStatus(false, false);
                        return;
                    }
                } else {
                    AppLog.debug("Show custom dialog");
                }
                locationStatusListener.onStatus(false, true);
            }
        });
    }

    @Override
    public void startLocationScanning(boolean isLocationMandatory) {
        AppLog.debug("startLocationScanning() called with: isMandatory = [" + isLocationMandatory + "]");
        // Mandatory location always requests updates, which does nothing if they already run;
        // optional location is skipped while the held fix is younger than two minutes.
        if (isLocationMandatory) {
            requestLocationUpdates();
        } else {
            if (hasRecentLocation()) {
                AppLog.info("No need to update location");
            } else {
                requestLocationUpdates();
            }
        }
    }

    @Override
    public void endLocationScanning() {
        AppLog.debug("endLocationScanning()");
        // Stops at once, with no grace delay; it does nothing if the callback has already stopped
        // the updates.
        stopLocationUpdates();
    }

    @Override
    public boolean hasRecentLocation() {
        AppLog.debug("hasRecentLocation() called");
        // Example: a fix 90 s old gives 90000 < 120000, so it is recent; one 130 s old is not. A
        // fix timed after the current clock also counts as recent.
        return mLatestLocation != null
                && System.currentTimeMillis() - mLatestLocation.getTime() < LOCATION_SCAN_INTERVAL;
    }

    @Override
    public Location getLatestLocation() {
        AppLog.debug("getLatestLocation() called with mLatestLocation = " + mLatestLocation);
        // With no fix held, this starts the asynchronous lookup and returns whatever the field
        // holds at that moment.
        return mLatestLocation == null ? updateLatestLocation() : mLatestLocation;
    }

    @Override
    public void getLastKnownLocation(LocationAvailableListener listener) {
        // This token never reports cancellation, so the current-location request runs until it
        // completes.
        CancellationToken locationCancel = new CancellationToken() {
            @Override
            public boolean isCancellationRequested() {
                return false;
            }

            @Override
            public CancellationToken onCanceledRequested(OnTokenCanceledListener onCanceledListener) {
                return new CancellationTokenSource().a();
            }
        };
        // Asks for one fresh high-accuracy fix, separate from the low-power updates, and hands the
        // fix or the failure message to the listener without storing it in mLatestLocation.
        mFusedLocationProviderClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, locationCancel)
                .addOnSuccessListener(listener::onLocationSuccess)
                .addOnFailureListener(e -> listener.onLocationFailure(e.getMessage()));
    }

    @Override
    public void requestLocationUpdates() {
        if (mIsUpdating) {
            AppLog.debug("Already receiving location updates");
            return;
        }
        AppLog.debug("requestLocationUpdates()");
        mIsUpdating = true;
        LocationRequest locationRequest = buildRequest();
        // Results go to mLocationCallback, which ends the updates after its first non-null result.
        mFusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
    }

    private void setLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A non-null result replaces the held fix with its last location and then stops
                // updates, so hasRecentLocation stays true for the next two minutes.
                if (locationResult != null) {
                    mLatestLocation = locationResult.getLastLocation();
                    AppLog.debug("onLocationResult() = " + mLatestLocation);
                    stopLocationUpdates();
                }
            }
        };
    }

    /**
     * Returns the registered callback instance itself, the same object that removeLocationUpdates
     * must be given.
     */
    public LocationCallback getLocationCallback() {
        return mLocationCallback;
    }

    private Location updateLatestLocation() {
        // Checks availability first and reads the last location only when location is available; a
        // null location leaves the field unchanged.
        Task<LocationAvailability> locationAvailabilityTask = mFusedLocationProviderClient.getLocationAvailability();
        locationAvailabilityTask.addOnSuccessListener(availability -> {
            if (availability != null && availability.isLocationAvailable()) {
                Task<Location> locationTask = mFusedLocationProviderClient.getLastLocation();
                locationTask.addOnSuccessListener(location -> {
                    if (location != null) {
                        mLatestLocation = location;
                    }
                });
            }
        });
        // Both tasks complete later, so this returns the field's current value; a fix they store
        // becomes visible only on a later call.
        return mLatestLocation;
    }

    private void stopLocationUpdates() {
        // The guard means repeated stops, from endLocationScanning and from the callback, remove
        // the callback only once.
        if (mIsUpdating) {
            AppLog.debug("stopLocationUpdates()");
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            mIsUpdating = false;
        }
    }
}
