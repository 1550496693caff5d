package com.fenvevo.merchant.reader.api;

import android.content.Context;

/**
 * Starts the SDK from the app's Application.onCreate.
 */
public final class SumUpState {

    private static Context appContext;

    private SumUpState() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // The SDK graph, DaggerHandler.createDaggerForSDK(appContext), is built here once di/dagger compiles.
    }
}
