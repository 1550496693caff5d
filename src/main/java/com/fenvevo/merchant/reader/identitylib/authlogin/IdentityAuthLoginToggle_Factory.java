/*
 * Supplies IdentityAuthLoginToggle objects from four providers, one for each constructor argument.
 * Each get() call pulls a fresh value from every provider and passes them to newInstance, which
 * calls the constructor, so every call builds a new toggle and nothing is cached here. create() is
 * the static way to wrap the providers, and newInstance also serves callers that already hold the
 * four values.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Provider;

public final class IdentityAuthLoginToggle_Factory implements Provider<IdentityAuthLoginToggle> {
  /**
   * Unlike the other fields, this name has no Provider suffix, yet it holds a provider of
   * ConfigProvider; the toggle reads isSdk and isRegisterApp from the value it yields.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  private final Provider<AffiliateModel> affiliateModelProvider;

  private final Provider<FeatureUtils> featureUtilsProvider;

  public IdentityAuthLoginToggle_Factory(Provider<ConfigProvider> configProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<AffiliateModel> affiliateModelProvider,
      Provider<FeatureUtils> featureUtilsProvider) {
    this.configProvider = configProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
    this.affiliateModelProvider = affiliateModelProvider;
    this.featureUtilsProvider = featureUtilsProvider;
  }

  @Override
  public IdentityAuthLoginToggle get() {
    // Java evaluates these arguments left to right, so if one provider throws, the later ones are
    // never asked. The toggle checks the preferences manager for null before using it, so a null
    // from that provider is not rejected here.
    return newInstance(configProvider.get(), identityPreferencesManagerProvider.get(), affiliateModelProvider.get(), featureUtilsProvider.get());
  }

  public static IdentityAuthLoginToggle_Factory create(Provider<ConfigProvider> configProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<AffiliateModel> affiliateModelProvider,
      Provider<FeatureUtils> featureUtilsProvider) {
    return new IdentityAuthLoginToggle_Factory(configProvider, identityPreferencesManagerProvider, affiliateModelProvider, featureUtilsProvider);
  }

  public static IdentityAuthLoginToggle newInstance(ConfigProvider configProvider,
      IdentityPreferencesManager identityPreferencesManager, AffiliateModel affiliateModel,
      FeatureUtils featureUtils) {
    return new IdentityAuthLoginToggle(configProvider, identityPreferencesManager, affiliateModel, featureUtils);
  }
}
