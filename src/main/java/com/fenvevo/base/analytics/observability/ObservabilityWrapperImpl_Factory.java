/*
 * Builds ObservabilityWrapperImpl objects from five javax.inject providers: remote config, app
 * configuration, the OpenTelemetry SDK, a set of modifiers and a set of exporters. The constructor
 * only stores the providers, so creating this factory builds none of those dependencies. They are
 * resolved only when get is called. newInstance is the one place that calls the wrapper
 * constructor; get uses it, and callers that already hold ready values can use it too.
 */
package com.fenvevo.base.analytics.observability;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.observabilitylib.core.exporter.Exporter;
import com.fenvevo.observabilitylib.core.modifier.Modifier;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import java.util.Set;

import javax.inject.Provider;

public final class ObservabilityWrapperImpl_Factory implements Provider<ObservabilityWrapperImpl> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<OpenTelemetrySdk> openTelemetrySdkProvider;

  private final Provider<Set<Modifier>> modifiersProvider;

  private final Provider<Set<Exporter>> exportersProvider;

  public ObservabilityWrapperImpl_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider, Provider<Set<Modifier>> modifiersProvider,
      Provider<Set<Exporter>> exportersProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
    this.modifiersProvider = modifiersProvider;
    this.exportersProvider = exportersProvider;
  }

  /**
   * Each call resolves all five providers afresh, in constructor-argument order, and returns a new
   * wrapper. Whether the SDK or the sets are shared across calls depends on what the providers
   * return.
   */
  @Override
  public ObservabilityWrapperImpl get() {
    return newInstance(remoteConfigProvider.get(), appConfigurationProvider.get(), openTelemetrySdkProvider.get(), modifiersProvider.get(), exportersProvider.get());
  }

  /**
   * Static alternative to the constructor; it only wraps the providers and calls none of them.
   */
  public static ObservabilityWrapperImpl_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider, Provider<Set<Modifier>> modifiersProvider,
      Provider<Set<Exporter>> exportersProvider) {
    return new ObservabilityWrapperImpl_Factory(remoteConfigProvider, appConfigurationProvider, openTelemetrySdkProvider, modifiersProvider, exportersProvider);
  }

  /**
   * Direct construction path that takes already resolved values and skips the providers entirely.
   */
  public static ObservabilityWrapperImpl newInstance(RemoteConfig remoteConfig,
      AppConfiguration appConfiguration, OpenTelemetrySdk openTelemetrySdk, Set<Modifier> modifiers,
      Set<Exporter> exporters) {
    return new ObservabilityWrapperImpl(remoteConfig, appConfiguration, openTelemetrySdk, modifiers, exporters);
  }
}
