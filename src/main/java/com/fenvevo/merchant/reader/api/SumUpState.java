package com.fenvevo.merchant.reader.api;

import android.content.Context;

import com.fenvevo.base.analytics.di.StubToothpickBaseAnalyticsModule;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.environment.EnvironmentProvider_Factory;
import com.fenvevo.base.common.environment.EnvironmentStorage_Factory;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder_Factory;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.identitylib.helpers.AccessTokenHelper;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import okhttp3.OkHttpClient;

import toothpick.Toothpick;
import toothpick.config.Module;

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
        // The SDK graph (the checked-in DaggerReaderSDKSingletonComponent) and its build configuration.
        DaggerHandler.INSTANCE.createDaggerForSDK(appContext);
        ReaderComponent graph = DaggerHandler.INSTANCE.getReaderComponent();
        ConfigProvider config = graph.configProvider();
        // The reader module's Toothpick scope hands out the graph's objects (its first bindings win), so both agree
        // on one login state and one set of preferences.
        Toothpick.closeScope(ReaderModuleCoreState.class);
        Toothpick.openScope(ReaderModuleCoreState.class).installModules(new Module() {
            {
                bind(IdentityModel.class).toProviderInstance(graph::getIdentityModel);
                bind(AffiliateModel.class).toProviderInstance(graph::getAffiliateModel);
                bind(IdentityPreferencesManager.class).toProviderInstance(graph::getIdentityPreferencesManager);
                bind(ReaderPreferencesManager.class).toProviderInstance(graph::getReaderPreferencesManager);
                bind(ReaderAffiliateHelper.class).toProviderInstance(() -> (ReaderAffiliateHelper) graph.affiliateHelper());
                bind(AccessTokenHelper.class).toProviderInstance(() -> (AccessTokenHelper) graph.accessTokenChecker());
                bind(OkHttpClient.class).toProviderInstance(graph::okHttpClient);
                bind(rpcReaderManager.class).toProviderInstance(graph::getRpcReaderManager);
            }
        }, new StubToothpickBaseAnalyticsModule());
        ReaderModuleCoreState.init(appContext, config.isSdk(), EnvironmentProvider_Factory.create(() -> appContext,
                () -> config, EnvironmentStorage_Factory.create(PreferenceStorageBuilder_Factory.create(() -> appContext)))
                .get());
        graph.inject(ReaderModuleCoreState.Instance());
    }
}
