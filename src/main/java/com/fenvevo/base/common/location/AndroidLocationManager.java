package com.fenvevo.base.common.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.fenvevo.base.common.config.ConfigProvider;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import logging.AppLog;

/**
 * Location manager that uses Android system LocationManager
 */
public class AndroidLocationManager implements LocationManager, LocationListener {

    public static final long LOCATION_SCAN_INTERVAL = 120 * DateUtils.SECOND_IN_MILLIS;

    private static final long END_SCANNING_GRACE_PERIOD = 3 * DateUtils.SECOND_IN_MILLIS;

    public static final int LOCATION_RESOLUTION_REQUEST_CODE = 10;

    public static final int MSG_ID_STOP = 0;

    private android.location.LocationManager mLocationManager;

    private final AtomicBoolean mLocationScanningEnabled;

    private Location mLatestLocation;

    private final AndroidLocationManagerHandler mHandler;

    private int mLocationUpdateCount;

    private ConfigProvider mConfigProvider;

    @Inject
    public AndroidLocationManager(
            android.location.LocationManager locationManager,
            ConfigProvider configProvider) {
        mLocationManager = locationManager;
        mConfigProvider = configProvider;
        mLocationScanningEnabled = new AtomicBoolean();

        // Seed mLatestLocation with the best last known fix of any provider.
        // This will be used until new updates come (if ever).
        fetchBestLastKnownLocation();
        AppLog.info(String.format("Starting up with initial location: %s", mLatestLocation));
        mHandler = new AndroidLocationManagerHandler(this);
    }

    private Location fetchBestLastKnownLocation() {
        for (String provider : SystemLocationServicesUtils.getAllProviders(mLocationManager)) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && isBetterLocation(location, mLatestLocation)) {
                mLatestLocation = location;
            }
        }
        return mLatestLocation;
    }

    /**
     * Decides whether a new location fix should replace the current best one,
     * based on its age, accuracy and provider.
     */
    private static boolean isBetterLocation(Location newLocation, Location currentBestLocation) {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > LOCATION_SCAN_INTERVAL;
        boolean isSignificantlyOlder = timeDelta < -LOCATION_SCAN_INTERVAL;
        boolean isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location, use the new location
        // because the user has likely moved
        if (isSignificantlyNewer) {
            return true;
            // If the new location is more than two minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = currentBestLocation.getProvider()
                .equals(newLocation.getProvider());

        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    @Override
    public void areLocationServicesEnabled(LocationStatusListener listener, Activity activity) {
        if (mConfigProvider.isRegisterApp()) {
            listener.onStatus(true, false);
            return;
        }

        // Enabled as long as at least one provider is enabled
        List<String> providers = SystemLocationServicesUtils.getEnabledProviders(mLocationManager);
        listener.onStatus(!providers.isEmpty(), true);
    }

    @Override
    public void onProviderEnabled(String provider) {
        AppLog.info("New provider available: " + provider);
    }

    @Override
    public void onProviderDisabled(String s) {
        // do nothing
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        AppLog.debug(String.format("Location changed! %s", newLocation));
        if ((isBetterLocation(newLocation, mLatestLocation))) {
            AppLog.debug("-- and it's better than the previous one");
            mLatestLocation = newLocation;
        }

        mLocationUpdateCount++;
        // Stop once there have been more updates than enabled providers.
        if (mLocationUpdateCount > SystemLocationServicesUtils.getEnabledProviders(mLocationManager).size()) {
            AppLog.info("Stopping location updates, as we have been listening for long enough");
            stopLocationUpdates();
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // do nothing
    }

    @Override
    public boolean hasRecentLocation() {
        AppLog.debug("hasRecentLocation() called");
        return mLatestLocation != null
                && System.currentTimeMillis() - mLatestLocation.getTime() < LOCATION_SCAN_INTERVAL;
    }

    @Override
    public Location getLatestLocation() {
        return fetchBestLastKnownLocation();
    }

    @Override
    public void getLastKnownLocation(LocationAvailableListener listener) {
        listener.onLocationSuccess(fetchBestLastKnownLocation());
    }

    @Override
    public void startLocationScanning(boolean isLocationMandatory) {
        AppLog.debug("startLocationScanning() called with: isMandatory = [" + isLocationMandatory + "]");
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
    public @SuppressLint("MissingPermission") void requestLocationUpdates() {
        AppLog.debug("requestLocationUpdates() called");
        mHandler.removeMessages(MSG_ID_STOP);
        if (mLocationScanningEnabled.getAndSet(true)) {
            // we are already receiving location updates, and the timeout is now set again
            return;
        }
        if (!mLocationScanningEnabled.get()) {
            // Should not happen, as the flag has just been set
            throw new IllegalStateException("Location scanning was not started");
        }
        AppLog.info("Starting location updates...");
        mLocationUpdateCount = 0;
        for (String provider : SystemLocationServicesUtils.getEnabledProviders(mLocationManager)) {
            AppLog.debug(String.format("> provider: %s", provider));
            mLocationManager
                    .requestLocationUpdates(provider, LOCATION_SCAN_INTERVAL, 0,
                            this);
        }
    }

    @Override
    public void endLocationScanning() {
        // Delay this, to be sure that we won't ask again for updates, if they are not needed
        mHandler.sendEmptyMessageDelayed(MSG_ID_STOP, END_SCANNING_GRACE_PERIOD);
    }

    public void stopLocationUpdates() {
        AppLog.info("Stopping location updates...");
        mLocationManager.removeUpdates(this);
        mLocationScanningEnabled.set(false);
    }

}
