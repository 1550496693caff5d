/*
 * Supplies OpenTelemetrySdk to the injector. It passes an OtelAppConfigurator, taken from its
 * provider, to the module companion's provideTelemetrySDK.
 */
package com.fenvevo.base.analytics.di;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelAppConfigurator;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import javax.inject.Provider;

public final class HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory
        implements Provider<OpenTelemetrySdk> {
    private final Provider<OtelAppConfigurator> otelAppConfiguratorProvider;

    public HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory(
            Provider<OtelAppConfigurator> otelAppConfiguratorProvider) {
        this.otelAppConfiguratorProvider = otelAppConfiguratorProvider;
    }

    @Override
    public OpenTelemetrySdk get() {
        // The configurator is requested on every get, and the SDK is not cached here.
        return provideTelemetrySDK(otelAppConfiguratorProvider.get());
    }

    public static HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory create(
            Provider<OtelAppConfigurator> otelAppConfiguratorProvider) {
        return new HiltOpenTelemetryModule_Companion_ProvideTelemetrySDKFactory(otelAppConfiguratorProvider);
    }

    public static OpenTelemetrySdk provideTelemetrySDK(OtelAppConfigurator otelAppConfigurator) {
        // Unlike the other provides methods, this passes the result through without
        // checkNotNullFromProvides. A null from the companion reaches the caller as is.
        return HiltOpenTelemetryModule.Companion.provideTelemetrySDK(otelAppConfigurator);
    }
}
