/*
 * Builds the AutoReceiptsViewModelFactory nested in AutoReceiptSettingsViewModel for dependency
 * injection. Providers for Analytics and IdentityModel are kept from construction. get resolves
 * them in that order and passes their values to newInstance, which calls the nested factory's
 * constructor. These factories are what the settings activity receives through its members
 * injector.
 */
package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class AutoReceiptSettingsViewModel_AutoReceiptsViewModelFactory_Factory implements Provider {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<IdentityModel> identityModelProvider;

  public AutoReceiptSettingsViewModel_AutoReceiptsViewModelFactory_Factory(
      Provider<Analytics> analyticsProvider, Provider<IdentityModel> identityModelProvider) {
    this.analyticsProvider = analyticsProvider;
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory get() {
    // Each call resolves both providers and returns a new factory, with nothing cached in this
    // class.
    return newInstance(analyticsProvider.get(), identityModelProvider.get());
  }

  public static AutoReceiptSettingsViewModel_AutoReceiptsViewModelFactory_Factory create(
      Provider<Analytics> analyticsProvider, Provider<IdentityModel> identityModelProvider) {
    return new AutoReceiptSettingsViewModel_AutoReceiptsViewModelFactory_Factory(analyticsProvider, identityModelProvider);
  }

  /**
   * Builds the nested factory from dependencies the caller already holds, without going through
   * Providers.
   */
  public static AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory newInstance(Analytics analytics,
      IdentityModel identityModel) {
    return new AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory(analytics, identityModel);
  }
}
