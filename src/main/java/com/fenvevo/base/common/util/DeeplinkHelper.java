/*
 * Reads the "dl" extra, or returns an empty string when the intent is null.
 */
package com.fenvevo.base.common.util;

import android.content.Intent;

public class DeeplinkHelper {

    public static String retrieveDeepLink(Intent intent) {
        return intent != null ? intent.getStringExtra("dl") : "";
    }
}
