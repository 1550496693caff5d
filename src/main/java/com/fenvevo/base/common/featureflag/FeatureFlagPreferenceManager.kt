/*
 * Reads and writes boolean feature flags by key in the injected SharedPreferences, returning the
 * caller's default for keys never stored.
 */
package com.fenvevo.base.common.featureflag

import android.content.SharedPreferences

import javax.inject.Inject

public class FeatureFlagPreferenceManager @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) {
    public fun getFeatureFlag(key: String, default: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, default)
    }

    public fun setFeatureFlag(key: String, value: Boolean) {
        // apply() updates memory at once and writes to disk asynchronously.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
