package com.fenvevo.merchant.reader.util;

import android.preference.PreferenceManager;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;

/** The reader module's feature switches, kept in the app's default preferences; a switch never set is off. */
public final class FeatureUtils {
    private FeatureUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isFeatureEnabled(String feature) {
        return PreferenceManager.getDefaultSharedPreferences(ReaderModuleCoreState.Instance().getContext())
                .getBoolean(feature, false);
    }
}
