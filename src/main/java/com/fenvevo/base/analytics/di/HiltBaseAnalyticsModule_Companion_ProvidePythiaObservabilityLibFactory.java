/*
 * Supplies the Pythia instance to the injector. It builds it from a Context and an
 * AppConfiguration, each taken from its own provider when get is called.
 */
package com.fenvevo.base.analytics.di;

import android.content.Context;

import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.pythia.kit.Pythia;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltBaseAnalyticsModule_Companion_ProvidePythiaObservabilityLibFactory
        implements Provider<Pythia> {
    /**
     * Held as a provider rather than a value, so the Context is resolved at each get, not when the
     * factory is made.
     */
    private final Provider<Context> contextProvider;

    private final Provider<AppConfiguration> appConfigurationProvider;

    public HiltBaseAnalyticsModule_Companion_ProvidePythiaObservabilityLibFactory(
            Provider<Context> contextProvider,
            Provider<AppConfiguration> appConfigurationProvider) {
        this.contextProvider = contextProvider;
        this.appConfigurationProvider = appConfigurationProvider;
    }

    @Override
    public Pythia get() {
        // Each call builds through the companion again. This class keeps no instance between
        // calls.
        return providePythiaObservabilityLib(contextProvider.get(), appConfigurationProvider.get());
    }

    public static HiltBaseAnalyticsModule_Companion_ProvidePythiaObservabilityLibFactory create(
            Provider<Context> contextProvider,
            Provider<AppConfiguration> appConfigurationProvider) {
        return new HiltBaseAnalyticsModule_Companion_ProvidePythiaObservabilityLibFactory(contextProvider, appConfigurationProvider);
    }

    public static Pythia providePythiaObservabilityLib(Context context,
            AppConfiguration appConfiguration) {
        // A null from the companion becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(
                HiltBaseAnalyticsModule.Companion.providePythiaObservabilityLib(context, appConfiguration));
    }
}
