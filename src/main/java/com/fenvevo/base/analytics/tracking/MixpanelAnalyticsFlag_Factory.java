/*
 * Builds MixpanelAnalyticsFlag objects for injection from a RemoteConfig provider. Each get() asks
 * the stored provider for a RemoteConfig and passes it to newInstance, so whether flags share a
 * configuration depends on how that provider is scoped. create() wraps the given provider in a new
 * factory each time, not a shared one.
 */
package com.fenvevo.base.analytics.tracking;

import com.fenvevo.analyticskit.RemoteConfig;

import javax.inject.Provider;

public final class MixpanelAnalyticsFlag_Factory implements Provider<MixpanelAnalyticsFlag> {
  private final Provider<RemoteConfig> remoteConfigurationProvider;

  public MixpanelAnalyticsFlag_Factory(Provider<RemoteConfig> remoteConfigurationProvider) {
    this.remoteConfigurationProvider = remoteConfigurationProvider;
  }

  @Override
  public MixpanelAnalyticsFlag get() {
    return newInstance(remoteConfigurationProvider.get());
  }

  public static MixpanelAnalyticsFlag_Factory create(
      Provider<RemoteConfig> remoteConfigurationProvider) {
    return new MixpanelAnalyticsFlag_Factory(remoteConfigurationProvider);
  }

  public static MixpanelAnalyticsFlag newInstance(RemoteConfig remoteConfiguration) {
    return new MixpanelAnalyticsFlag(remoteConfiguration);
  }
}
