/*
 * Builds AutoReceiptSettingsViewModel objects directly for dependency injection from Analytics and
 * IdentityModel providers stored at construction. get resolves both providers and delegates to
 * newInstance, which calls the view model's constructor with the same two arguments that the
 * nested view-model factory takes.
 */
package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class AutoReceiptSettingsViewModel_Factory implements Provider {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<IdentityModel> identityModelProvider;

  public AutoReceiptSettingsViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<IdentityModel> identityModelProvider) {
    this.analyticsProvider = analyticsProvider;
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public AutoReceiptSettingsViewModel get() {
    // Both providers are queried on each call, so every call returns a separately built view
    // model.
    return newInstance(analyticsProvider.get(), identityModelProvider.get());
  }

  public static AutoReceiptSettingsViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<IdentityModel> identityModelProvider) {
    return new AutoReceiptSettingsViewModel_Factory(analyticsProvider, identityModelProvider);
  }

  /**
   * Lets callers that already hold Analytics and IdentityModel build the view model without
   * wrapping them.
   */
  public static AutoReceiptSettingsViewModel newInstance(Analytics analytics,
      IdentityModel identityModel) {
    return new AutoReceiptSettingsViewModel(analytics, identityModel);
  }
}
