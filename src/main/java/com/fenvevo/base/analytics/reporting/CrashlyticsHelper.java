/*
 * Forwards crash-reporting calls to the FirebaseCrashlytics singleton: the instance methods
 * implement CrashTracker for the user ID and recorded exceptions, while the static methods attach
 * custom keys only from a fixed whitelist. Each whitelisted key is logged through AppLog before it
 * is sent. Any other key throws IllegalStateException and never reaches Crashlytics, and so does a
 * known key passed with the wrong value type, such as CUSTOM_KEY_COUNT with a boolean.
 */
package com.fenvevo.base.analytics.reporting;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import logging.AppLog;

public class CrashlyticsHelper implements CrashTracker {

    public static final String CUSTOM_KEY_COUNT = "count";
    public static final String CUSTOM_KEY_IS_CANCELLED = "is_cancelled";
    public static final String CUSTOM_KEY_RESULT_COUNT = "result_count";

    /**
     * Only CUSTOM_KEY_IS_CANCELLED is accepted. A switch on a String compares with equals, so a
     * null key throws NullPointerException before the default branch is reached.
     */
    public static void setCustomKeyBooleanValue(String key, boolean value) {
        switch (key) {
            case CUSTOM_KEY_IS_CANCELLED:
                AppLog.log("Sending Crashlytics custom key: " + key + " with value: " + value);
                FirebaseCrashlytics.getInstance().setCustomKey(key, value);
                break;
            default:
                throw new IllegalStateException("Invalid Crashlytics custom key with boolean value: " + key + "." +
                        " Do NOT add another key without public discussion," +
                        " there is a limit of 64 keys and they cannot be deleted");
        }
    }

    /**
     * CUSTOM_KEY_COUNT and CUSTOM_KEY_RESULT_COUNT share one branch by fall-through; for example,
     * ("result_count", 3) is logged and then sent as the int 3.
     */
    public static void setCustomKeyIntValue(String key, int value) {
        switch (key) {
            case CUSTOM_KEY_COUNT:
            case CUSTOM_KEY_RESULT_COUNT:
                AppLog.log("Sending Crashlytics custom key: " + key + " with value: " + value);
                FirebaseCrashlytics.getInstance().setCustomKey(key, value);
                break;
            default:
                throw new IllegalStateException("Invalid Crashlytics custom key with int value: " + key + "." +
                        " Do NOT add another key without public discussion," +
                        " there is a limit of 64 keys and they cannot be deleted");
        }
    }

    @Inject
    public CrashlyticsHelper() {
    }

    @Override
    public void setUserIdentifier(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }

    @Override
    public void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
