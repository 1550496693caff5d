/*
 * Creates EnvironmentProvider objects from three dependencies: a Context, a ConfigProvider and an
 * EnvironmentStorage. The constructor and create store their providers, and get resolves all three
 * in that order and passes them to newInstance, which calls the EnvironmentProvider constructor
 * directly.
 */
package com.fenvevo.base.common.environment;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

public final class EnvironmentProvider_Factory implements Provider<EnvironmentProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<EnvironmentStorage> environmentStorageProvider;

  public EnvironmentProvider_Factory(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider,
      Provider<EnvironmentStorage> environmentStorageProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.environmentStorageProvider = environmentStorageProvider;
  }

  @Override
  public EnvironmentProvider get() {
    // Each call resolves all three providers and builds a new EnvironmentProvider, and nothing is
    // cached here.
    return newInstance(contextProvider.get(), configProvider.get(), environmentStorageProvider.get());
  }

  public static EnvironmentProvider_Factory create(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider,
      Provider<EnvironmentStorage> environmentStorageProvider) {
    return new EnvironmentProvider_Factory(contextProvider, configProvider, environmentStorageProvider);
  }

  /**
   * Static entry point for building an InjectFragmentFactory when the map is already resolved.
   */
  public static EnvironmentProvider newInstance(Context context, ConfigProvider configProvider,
      EnvironmentStorage environmentStorage) {
    return new EnvironmentProvider(context, configProvider, environmentStorage);
  }
}
