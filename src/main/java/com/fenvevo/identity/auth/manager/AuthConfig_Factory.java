package com.fenvevo.identity.auth.manager;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

/**
 * A provider-style "factory" function of dagger-generated class which creates {@link AuthConfig} objects.
 * It's used by dagger under the hood, no need to put any code here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthConfig_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigProvider> configProvider;

  public AuthConfig_Factory(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AuthConfig get() {
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static AuthConfig_Factory create(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    return new AuthConfig_Factory(contextProvider, configProvider);
  }

  public static AuthConfig newInstance(Context context, ConfigProvider configProvider) {
    return new AuthConfig(context, configProvider);
  }
}
