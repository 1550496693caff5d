/*
 * Supplies PythiaMonitoringLogger to the injector. get takes a Context and an AppConfiguration
 * from their providers and hands both to the module companion. The static create and
 * providePythiaMonitoringLogger let other code build the factory, or call the companion directly
 * with the null check.
 */
package com.fenvevo.base.analytics.di;

import android.content.Context;

import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltBaseAnalyticsModule_Companion_ProvidePythiaMonitoringLoggerFactory
        implements Provider<PythiaMonitoringLogger> {
    private final Provider<Context> contextProvider;

    private final Provider<AppConfiguration> appConfigurationProvider;

    public HiltBaseAnalyticsModule_Companion_ProvidePythiaMonitoringLoggerFactory(
            Provider<Context> contextProvider,
            Provider<AppConfiguration> appConfigurationProvider) {
        this.contextProvider = contextProvider;
        this.appConfigurationProvider = appConfigurationProvider;
    }

    @Override
    public PythiaMonitoringLogger get() {
        // The Context is fetched before the AppConfiguration, because Java evaluates arguments
        // left to right. Both are fetched again on every get.
        return providePythiaMonitoringLogger(contextProvider.get(), appConfigurationProvider.get());
    }

    public static HiltBaseAnalyticsModule_Companion_ProvidePythiaMonitoringLoggerFactory create(
            Provider<Context> contextProvider,
            Provider<AppConfiguration> appConfigurationProvider) {
        return new HiltBaseAnalyticsModule_Companion_ProvidePythiaMonitoringLoggerFactory(contextProvider, appConfigurationProvider);
    }

    public static PythiaMonitoringLogger providePythiaMonitoringLogger(Context context,
            AppConfiguration appConfiguration) {
        // Throws NullPointerException if the companion returns null, so callers never receive a
        // null logger.
        return Preconditions.checkNotNullFromProvides(
                HiltBaseAnalyticsModule.Companion.providePythiaMonitoringLogger(context, appConfiguration));
    }
}
