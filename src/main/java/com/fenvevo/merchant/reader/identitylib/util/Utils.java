package com.fenvevo.merchant.reader.identitylib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Identity helpers. */
public final class Utils {
    private Utils() {
    }

    /** A random id for this installation, kept across starts. */
    public static class DeviceUuidFactory {
        private static final String PREFS = "device_id.xml";
        private static final String KEY = "device_id";
        private final UUID mUuid;

        public DeviceUuidFactory(Context context) {
            SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = preferences.getString(KEY, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString(KEY, id).apply();
            }
            mUuid = UUID.fromString(id);
        }

        public UUID getDeviceUuid() {
            return mUuid;
        }
    }
}
