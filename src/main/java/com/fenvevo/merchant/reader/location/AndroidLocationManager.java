package com.fenvevo.merchant.reader.location;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
* A {@link LocationManager} implementation using {@link android.location.LocationManager} to get the location
*/
public class AndroidLocationManager implements LocationManager, LocationListener {

    /**
     * Intent request code to handle updating play services if needed.
     */
    public static final int LOCATION_RESOLUTION_REQUEST_CODE = 10;

    private static final int MSG_ID_STOP = 0;
    public static final long LOCATION_SCAN_INTERVAL = 2 * 60 * 1000;
    private static final long END_SCANNING_GRACE_PERIOD = 3 * 1000;

    @Inject
    public RemoteConfig mRemoteConfiguration;

    private int mLocationUpdateCount;
    private Location mLatestLocation;
    private android.location.LocationManager mLocationManager;
    private final AtomicBoolean mLocationScanningEnabled;

    /**
     * Handler for delayed tracking stop
     */
    private final LocationManagerHandler mHandler;

    /**
     * Creates an AndroidLocationManager using the platform's location manager
     *
     * @param locationManager the platform's location manager
     */
    @Inject
    public AndroidLocationManager(android.location.LocationManager locationManager) {
        ReaderModuleCoreState.Instance().inject(this);
        mLocationManager = locationManager;
        mLocationScanningEnabled = new AtomicBoolean();
        // starting up with best last known location for all providers
        fetchBestLastKnownLocation();
        String.format("Starting up with initial location: %s", mLatestLocation);
        mHandler = new LocationManagerHandler(this);
    }

    /**
     * Get the best location amongst currently available providers
     *
     * @return last known location or null
     */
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
     * Compare two locations to see which one is better to keep.
     *
     * @param location        The new Location that you want to evaluate
     * @param currentLocation The current Location fix, to which you want to compare the new one
     * @return true if the location is better than the currentLocation, false otherwise
     */
    private static boolean isBetterLocation(Location location, Location currentLocation) {
        if (currentLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentLocation.getTime();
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
        final int accuracyDelta = (int) (location.getAccuracy() - currentLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = currentLocation.getProvider().equals(location.getProvider());

        // Determine location quality using a combination of timeliness and accuracy
        return isMoreAccurate
               || isNewer && !isLessAccurate
               || isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
    }

    /**
     * Stop requesting location updates
     */
    private void stopLocationUpdates() {
        mLocationManager.removeUpdates(this);
        mLocationScanningEnabled.set(false);
    }

    @Override
    public void requestLocationUpdates() {
        // remove stop message, if it was waiting in queue
        mHandler.removeMessages(MSG_ID_STOP);
        // if already enabled, don't reset, rather extend stop time
        if (mLocationScanningEnabled.getAndSet(true)) {
            // first request is already in progress
            return;
        }

        if (!mLocationScanningEnabled.get()) {
            throw new IllegalStateException("Location scanning was not started");
        }

        // requesting first update from all providers
        mLocationUpdateCount = 0;
        for (String provider : SystemLocationServicesUtils.getEnabledProviders(mLocationManager)) {
            String.format("> provider: %s", provider);
            mLocationManager.requestLocationUpdates(provider, LOCATION_SCAN_INTERVAL, 0, this);
        }
    }

    @Override
    public void areLocationServicesEnabled(LocationStatusListener locationStatusListener,
                                           Activity activity) {

        if (ReaderModuleCoreState.Instance().isRegisterApp()) {
            locationStatusListener.onStatus(true, false);
            return;
        }

        boolean isAnyProviderEnabled = !SystemLocationServicesUtils
                .getEnabledProviders(mLocationManager).isEmpty();
        locationStatusListener.onStatus(isAnyProviderEnabled, true);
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
    public void startLocationScanning(boolean shouldRefreshLocation) {
        if (shouldRefreshLocation) {
            requestLocationUpdates();
            return;
        }
        if (hasRecentLocation()) {
            return;
        }
        requestLocationUpdates();
    }

    @Override
    public void endLocationScanning() {
        mHandler.sendEmptyMessageDelayed(MSG_ID_STOP, END_SCANNING_GRACE_PERIOD);
    }

    @Override
    public boolean hasRecentLocation() {
        if (mLatestLocation == null) {
            return false;
        }
        return System.currentTimeMillis() - mLatestLocation.getTime() < LOCATION_SCAN_INTERVAL;
    }

    @Override
    public void onLocationChanged(Location location) {
        String.format("Location changed! %s", location);
        if (isBetterLocation(location, mLatestLocation)) {
            mLatestLocation = location;
        }
        // stop receiving updates once more updates were received than there are enabled providers
        if (++mLocationUpdateCount > SystemLocationServicesUtils.getEnabledProviders(mLocationManager).size()) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // do nothing
    }

    @Override
    public void onProviderEnabled(String provider) {
        // do nothing
    }

    @Override
    public void onProviderDisabled(String provider) {
        // do nothing
    }

    public static class LocationManagerHandler extends Handler {

        private WeakReference<AndroidLocationManager> mAndroidLocationManagerRef;

        public LocationManagerHandler(AndroidLocationManager androidLocationManager) {
            mAndroidLocationManagerRef = new WeakReference<>(androidLocationManager);
        }

        @Override
        public void handleMessage(Message msg) {
            AndroidLocationManager locationManagerRef = mAndroidLocationManagerRef.get();
            if (locationManagerRef == null) {
                return;
            }
            switch (msg.what) {
                case MSG_ID_STOP:
                    locationManagerRef.stopLocationUpdates();
                    break;
            }
        }
    }
}
