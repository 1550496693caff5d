/*
 * A Provider that builds a new OSUtils each time get() is called. It resolves a Context and a
 * ConfigProvider from its wrapped providers at that moment. create stores the providers, and
 * newInstance builds directly from resolved objects.
 */
package com.fenvevo.base.common.util;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

public final class OSUtils_Factory implements Provider<OSUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigProvider> configProvider;

  public OSUtils_Factory(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static OSUtils_Factory create(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    return new OSUtils_Factory(contextProvider, configProvider);
  }

  public static OSUtils newInstance(Context context, ConfigProvider configProvider) {
    return new OSUtils(context, configProvider);
  }

  @Override
  public OSUtils get() {
    // Both dependencies are fetched fresh on every call, so two get() calls give two separate
    // OSUtils instances.
    return newInstance(contextProvider.get(), configProvider.get());
  }
}
