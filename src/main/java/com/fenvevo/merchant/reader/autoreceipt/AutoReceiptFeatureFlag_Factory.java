/*
 * Builds AutoReceiptFeatureFlag objects for dependency injection from a RemoteConfig provider and
 * an IdentityModel provider stored at construction. get resolves both providers and passes their
 * values to newInstance, which runs the flag's constructor. create is a static alias for the
 * constructor.
 */
package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class AutoReceiptFeatureFlag_Factory implements Provider {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<IdentityModel> identityModelProvider;

  public AutoReceiptFeatureFlag_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<IdentityModel> identityModelProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public AutoReceiptFeatureFlag get() {
    // A new flag object is made on every call, so keeping it a singleton is up to the injection
    // scope, not this factory.
    return newInstance(remoteConfigProvider.get(), identityModelProvider.get());
  }

  public static AutoReceiptFeatureFlag_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<IdentityModel> identityModelProvider) {
    return new AutoReceiptFeatureFlag_Factory(remoteConfigProvider, identityModelProvider);
  }

  /**
   * Lets code that already holds the two dependencies build the flag directly.
   */
  public static AutoReceiptFeatureFlag newInstance(RemoteConfig remoteConfig,
      IdentityModel identityModel) {
    return new AutoReceiptFeatureFlag(remoteConfig, identityModel);
  }
}
