/*
 * Builds ReaderAffiliateHelper objects for dependency injection from a ConfigProvider and an
 * AffiliateModel, each reached through a Provider stored at construction. get resolves both
 * providers in that order and delegates to newInstance, which calls the helper's constructor.
 */
package com.fenvevo.merchant.reader.api;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Provider;

public final class ReaderAffiliateHelper_Factory implements Provider {
  private final Provider<ConfigProvider> configProvider;

  private final Provider<AffiliateModel> affiliateModelProvider;

  public ReaderAffiliateHelper_Factory(Provider<ConfigProvider> configProvider,
      Provider<AffiliateModel> affiliateModelProvider) {
    this.configProvider = configProvider;
    this.affiliateModelProvider = affiliateModelProvider;
  }

  @Override
  public ReaderAffiliateHelper get() {
    // No instance is cached, so every call yields a separate helper built from whatever the
    // providers return at that moment.
    return newInstance(configProvider.get(), affiliateModelProvider.get());
  }

  public static ReaderAffiliateHelper_Factory create(Provider<ConfigProvider> configProvider,
      Provider<AffiliateModel> affiliateModelProvider) {
    return new ReaderAffiliateHelper_Factory(configProvider, affiliateModelProvider);
  }

  public static ReaderAffiliateHelper newInstance(ConfigProvider configProvider,
      AffiliateModel affiliateModel) {
    return new ReaderAffiliateHelper(configProvider, affiliateModel);
  }
}
