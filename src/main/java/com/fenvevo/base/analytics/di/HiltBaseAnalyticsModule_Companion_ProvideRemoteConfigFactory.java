/*
 * Supplies RemoteConfig to the injector. get takes an AppConfiguration and an EventBus from their
 * providers and passes both to the module companion's provideRemoteConfig.
 */
package com.fenvevo.base.analytics.di;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.model.AppConfiguration;

import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

public final class HiltBaseAnalyticsModule_Companion_ProvideRemoteConfigFactory
        implements Provider<RemoteConfig> {
    private final Provider<AppConfiguration> appConfigurationProvider;

    /**
     * The EventBus is resolved on each get, so the config receives whatever bus its provider
     * returns at that moment.
     */
    private final Provider<EventBus> eventBusProvider;

    public HiltBaseAnalyticsModule_Companion_ProvideRemoteConfigFactory(
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<EventBus> eventBusProvider) {
        this.appConfigurationProvider = appConfigurationProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public RemoteConfig get() {
        return provideRemoteConfig(appConfigurationProvider.get(), eventBusProvider.get());
    }

    public static HiltBaseAnalyticsModule_Companion_ProvideRemoteConfigFactory create(
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<EventBus> eventBusProvider) {
        // Only wires up the two providers. Neither is queried until get runs.
        return new HiltBaseAnalyticsModule_Companion_ProvideRemoteConfigFactory(appConfigurationProvider, eventBusProvider);
    }

    public static RemoteConfig provideRemoteConfig(AppConfiguration appConfiguration,
            EventBus eventBus) {
        // Returns the companion's result unchanged, or throws NullPointerException if it is null.
        return Preconditions.checkNotNullFromProvides(
                HiltBaseAnalyticsModule.Companion.provideRemoteConfig(appConfiguration, eventBus));
    }
}
