/*
 * Creates FeatureFlagProvider objects from a ConfigProvider, which the configuration module binds
 * to AppConfigProvider. get resolves it and calls the constructor through newInstance.
 */
package com.fenvevo.base.common.featureflag;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

public final class FeatureFlagProvider_Factory implements Provider<FeatureFlagProvider> {
  private final Provider<ConfigProvider> configProvider;

  public FeatureFlagProvider_Factory(Provider<ConfigProvider> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public FeatureFlagProvider get() {
    // No instance is cached, and every call builds a new FeatureFlagProvider.
    return newInstance(configProvider.get());
  }

  public static FeatureFlagProvider_Factory create(Provider<ConfigProvider> configProvider) {
    return new FeatureFlagProvider_Factory(configProvider);
  }

  public static FeatureFlagProvider newInstance(ConfigProvider configProvider) {
    return new FeatureFlagProvider(configProvider);
  }
}
