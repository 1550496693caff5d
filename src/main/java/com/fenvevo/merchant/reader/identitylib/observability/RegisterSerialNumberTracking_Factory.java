/*
 * Supplies RegisterSerialNumberTracking instances through javax.inject. get() resolves an
 * Analytics and an IdentityPreferencesManager from the held providers and passes them to
 * newInstance, which calls the constructor. create() only stores the providers, so nothing is
 * resolved until get() runs.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import javax.inject.Provider;

public final class RegisterSerialNumberTracking_Factory implements Provider<RegisterSerialNumberTracking> {
  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  public RegisterSerialNumberTracking_Factory(Provider<Analytics> analyticsTrackerProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
  }

  @Override
  public RegisterSerialNumberTracking get() {
    // Both providers are asked on every call, so each get() returns a new
    // RegisterSerialNumberTracking built from whatever those providers return at that moment.
    return newInstance(analyticsTrackerProvider.get(), identityPreferencesManagerProvider.get());
  }

  public static RegisterSerialNumberTracking_Factory create(
      Provider<Analytics> analyticsTrackerProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    return new RegisterSerialNumberTracking_Factory(analyticsTrackerProvider, identityPreferencesManagerProvider);
  }

  /**
   * Builds the object directly from dependencies that are already resolved, without going through
   * the providers.
   */
  public static RegisterSerialNumberTracking newInstance(Analytics analyticsTracker,
      IdentityPreferencesManager identityPreferencesManager) {
    return new RegisterSerialNumberTracking(analyticsTracker, identityPreferencesManager);
  }
}
