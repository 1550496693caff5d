/*
 * Builds AppConfigProvider objects for injection from a BuildConfiguration provider. get() fetches
 * a BuildConfiguration on every call and wraps it in a new AppConfigProvider. create() and the
 * public constructor each make an unshared factory, and newInstance builds directly from a
 * configuration the caller already holds.
 */
package com.fenvevo.base.common.config;

import javax.inject.Provider;

public final class AppConfigProvider_Factory implements Provider<AppConfigProvider> {
  private final Provider<BuildConfiguration> buildConfigurationProvider;

  public AppConfigProvider_Factory(Provider<BuildConfiguration> buildConfigurationProvider) {
    this.buildConfigurationProvider = buildConfigurationProvider;
  }

  @Override
  public AppConfigProvider get() {
    return newInstance(buildConfigurationProvider.get());
  }

  public static AppConfigProvider_Factory create(
      Provider<BuildConfiguration> buildConfigurationProvider) {
    return new AppConfigProvider_Factory(buildConfigurationProvider);
  }

  public static AppConfigProvider newInstance(BuildConfiguration buildConfiguration) {
    return new AppConfigProvider(buildConfiguration);
  }
}
