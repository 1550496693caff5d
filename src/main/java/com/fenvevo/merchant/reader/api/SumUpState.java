package com.fenvevo.merchant.reader.api;

import android.content.Context;

import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.environment.EnvironmentProvider_Factory;
import com.fenvevo.base.common.environment.EnvironmentStorage_Factory;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder_Factory;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;

/**
 * Starts the SDK from the app's Application.onCreate: the reader module's state on the environment that the
 * SDK's build configuration selects.
 */
public final class SumUpState {

    private static Context appContext;

    private SumUpState() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // The SDK graph's build configuration (DaggerSDKSingletonModule.provideBuildConfiguration).
        ConfigProvider config = new AppConfigProvider(
                new BuildConfiguration("com.fenvevo.merchant.reader", false, false, "production", true, false));
        ReaderModuleCoreState.init(appContext, config.isSdk(), EnvironmentProvider_Factory.create(() -> appContext,
                () -> config, EnvironmentStorage_Factory.create(PreferenceStorageBuilder_Factory.create(() -> appContext)))
                .get());
        // The SDK graph, DaggerHandler.createDaggerForSDK(appContext), is built here once di/dagger compiles.
    }
}
