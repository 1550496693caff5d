/*
 * Dagger provider that builds BypassSSLHelper from a ConfigProvider and FeatureUtils. That
 * helper's shouldBypassSSL answer decides which OkHttpClient setup SSLOkHttpClientFactory builds.
 * Each get() creates a new helper from freshly resolved dependencies.
 */
package com.fenvevo.base.network.helper;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BypassSSLHelper_Factory implements Provider<BypassSSLHelper> {
  private final Provider<ConfigProvider> configProvider;

  private final Provider<FeatureUtils> featureUtilsProvider;

  public BypassSSLHelper_Factory(Provider<ConfigProvider> configProvider,
      Provider<FeatureUtils> featureUtilsProvider) {
    this.configProvider = configProvider;
    this.featureUtilsProvider = featureUtilsProvider;
  }

  @Override
  public BypassSSLHelper get() {
    return newInstance(configProvider.get(), featureUtilsProvider.get());
  }

  public static BypassSSLHelper_Factory create(Provider<ConfigProvider> configProvider,
      Provider<FeatureUtils> featureUtilsProvider) {
    return new BypassSSLHelper_Factory(configProvider, featureUtilsProvider);
  }

  public static BypassSSLHelper newInstance(ConfigProvider configProvider,
      FeatureUtils featureUtils) {
    // The argument order must match the BypassSSLHelper constructor: the config comes first, then
    // the feature utilities.
    return new BypassSSLHelper(configProvider, featureUtils);
  }
}
