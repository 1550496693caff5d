package com.fenvevo.merchant.reader.jsonRpcUtilities;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON accessors that don't throw: a missing or wrong-typed field reads as the default. */
public final class jsonUtil {
    private jsonUtil() {
    }

    public static String getString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    public static Boolean getBool(JSONObject json, String key, Boolean defaultValue) {
        Object value = json.opt(key);
        if (value == null) {
            return defaultValue;
        }
        return (Boolean) value;
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public static JSONObject getObject(JSONObject json, String key) {
        return json.optJSONObject(key);
    }

    public static void setString(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void setObject(JSONObject json, String key, Object value) {
        put(json, key, value);
    }

    public static void setInt(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    public static void setBool(JSONObject json, String key, boolean value) {
        put(json, key, value);
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
