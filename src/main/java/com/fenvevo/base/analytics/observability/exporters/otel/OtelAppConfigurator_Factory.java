/*
 * Supplies OtelAppConfigurator objects from an EnvironmentHandler and a RemoteConfig, each held as
 * a javax.inject provider. Both providers are queried on every get call, environment first. Each
 * configurator therefore receives whatever values the providers give at that moment.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.environment.EnvironmentHandler;

import javax.inject.Provider;

public final class OtelAppConfigurator_Factory implements Provider<OtelAppConfigurator> {
  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public OtelAppConfigurator_Factory(Provider<EnvironmentHandler> environmentHandlerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.environmentHandlerProvider = environmentHandlerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public OtelAppConfigurator get() {
    return newInstance(environmentHandlerProvider.get(), remoteConfigProvider.get());
  }

  /**
   * Only wraps the two providers; neither is called until get runs.
   */
  public static OtelAppConfigurator_Factory create(
      Provider<EnvironmentHandler> environmentHandlerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new OtelAppConfigurator_Factory(environmentHandlerProvider, remoteConfigProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies, skipping the
   * providers.
   */
  public static OtelAppConfigurator newInstance(EnvironmentHandler environmentHandler,
      RemoteConfig remoteConfig) {
    return new OtelAppConfigurator(environmentHandler, remoteConfig);
  }
}
