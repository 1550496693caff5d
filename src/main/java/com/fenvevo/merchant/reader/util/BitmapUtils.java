package com.fenvevo.merchant.reader.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Map;

/** Picks, from an image's URLs by screen density ("mdpi" ... "xxxhdpi"), the one for this screen. */
public final class BitmapUtils {
    private static final String[] DENSITIES = {"mdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi"};

    private BitmapUtils() {
    }

    public static String getImageUrlForScreenConfiguration(Context context, Map<String, String> multiResUrls) {
        if (multiResUrls == null || multiResUrls.isEmpty()) {
            return null;
        }
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        int bucket = dpi <= DisplayMetrics.DENSITY_MEDIUM ? 0 : dpi <= DisplayMetrics.DENSITY_HIGH ? 1
                : dpi <= DisplayMetrics.DENSITY_XHIGH ? 2 : dpi <= DisplayMetrics.DENSITY_XXHIGH ? 3 : 4;
        // The closest density the map holds, preferring larger images.
        for (int i = bucket; i < DENSITIES.length; i++) {
            if (multiResUrls.containsKey(DENSITIES[i])) return multiResUrls.get(DENSITIES[i]);
        }
        for (int i = bucket - 1; i >= 0; i--) {
            if (multiResUrls.containsKey(DENSITIES[i])) return multiResUrls.get(DENSITIES[i]);
        }
        return multiResUrls.values().iterator().next();
    }
}
