/*
 * Builds AppPropertiesProvider objects for injection from two providers, a Context and a
 * ConfigProvider. Each get() resolves both, Context first, then hands them to newInstance, which
 * passes them to the constructor in the same order. The factory keeps no result between calls, so
 * whether the built object is shared depends on the scope of whatever wraps this factory.
 */
package com.fenvevo.base.common.config;

import android.content.Context;

import javax.inject.Provider;

public final class AppPropertiesProvider_Factory implements Provider<AppPropertiesProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigProvider> configProvider;

  public AppPropertiesProvider_Factory(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AppPropertiesProvider get() {
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static AppPropertiesProvider_Factory create(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    return new AppPropertiesProvider_Factory(contextProvider, configProvider);
  }

  public static AppPropertiesProvider newInstance(Context context, ConfigProvider configProvider) {
    return new AppPropertiesProvider(context, configProvider);
  }
}
