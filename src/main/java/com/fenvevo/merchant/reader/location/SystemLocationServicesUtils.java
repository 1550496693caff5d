/*
 * Wraps LocationManager.getProviders so callers get an empty list instead of null, and instead of
 * a list that holds only the passive provider.
 */
package com.fenvevo.merchant.reader.location;

import java.util.Collections;
import java.util.List;

/**
 * Utility methods to deal with {@link android.location.LocationManager} providers
 */
public class SystemLocationServicesUtils {

    public static List<String> getProviders(android.location.LocationManager locationManager, boolean enabled) {
        List<String> providers = locationManager.getProviders(enabled);
        if (providers == null) {
            return Collections.emptyList();
        }
        // passive is a fake location for updates coming from other apps
        if (providers.size() == 1 && providers.get(0).equals(android.location.LocationManager.PASSIVE_PROVIDER)) {
            return Collections.emptyList();
        }
        // A passive provider is kept whenever another provider is also listed; for example, [gps,
        // passive] is returned unchanged, so callers that iterate this list can still see it.
        return providers;
    }

    public static List<String> getAllProviders(android.location.LocationManager locationManager) {
        return getProviders(locationManager, false);
    }

    public static List<String> getEnabledProviders(android.location.LocationManager locationManager) {
        return getProviders(locationManager, true);
    }
}
