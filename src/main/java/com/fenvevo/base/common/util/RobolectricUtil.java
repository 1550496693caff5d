package com.fenvevo.base.common.util;

import android.os.Build;

/**
 * Tells whether the code runs under Robolectric unit tests, where dialogs are not shown.
 */
public final class RobolectricUtil {

    private RobolectricUtil() {
    }

    public static boolean isRoboUnitTest() {
        return "robolectric".equals(Build.FINGERPRINT);
    }
}
