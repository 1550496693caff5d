/*
 * Wraps the system LocationManager's getProviders so callers always get a non-null provider list,
 * of either all providers or only the enabled ones.
 */
package com.fenvevo.base.common.location;

import java.util.Collections;
import java.util.List;

public class SystemLocationServicesUtils {

    public static List<String> getAllProviders(android.location.LocationManager mLocationManager) {
        return getProviders(mLocationManager, false);
    }

    public static List<String> getEnabledProviders(android.location.LocationManager mLocationManager) {
        return getProviders(mLocationManager, true);
    }

    /**
     * Null becomes an empty list, and a list holding only "passive" also counts as empty, so a
     * device with just the passive provider reports no usable provider.
     */
    public static List<String> getProviders(android.location.LocationManager mLocationManager, boolean enabledOnly) {
        List<String> providers = mLocationManager.getProviders(enabledOnly);
        if (providers == null) {
            return Collections.emptyList();
        }
        if (providers.size() == 1 && providers.get(0).equals("passive")) {
            // A lone "passive" provider is treated as no provider at all.
            return Collections.emptyList();
        }
        return providers;
    }
}
