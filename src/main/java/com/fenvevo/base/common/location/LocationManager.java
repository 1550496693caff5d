package com.fenvevo.base.common.location;

import android.app.Activity;
import android.location.Location;

/**
 * Finds this device's location, through the platform or through Play services.
 */
public interface LocationManager {

    void areLocationServicesEnabled(LocationStatusListener listener, Activity activity);

    boolean hasRecentLocation();

    Location getLatestLocation();

    void getLastKnownLocation(LocationAvailableListener listener);

    void startLocationScanning(boolean isLocationMandatory);

    void requestLocationUpdates();

    void endLocationScanning();

    interface LocationStatusListener {
        void onStatus(boolean enabled, boolean showCustomDialog);
    }

    interface LocationAvailableListener {
        void onLocationSuccess(Location location);

        void onLocationFailure(String message);
    }
}
