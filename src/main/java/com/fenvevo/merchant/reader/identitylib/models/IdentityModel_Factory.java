/*
 * Supplies IdentityModel instances through javax.inject from four dependencies: the auth-login
 * toggle, the AuthManager, the identity preferences manager and the device UUID factory. get()
 * resolves each provider in that fixed order and passes the results to newInstance. newInstance
 * calls the IdentityModel constructor with the arguments in the same order. create() only wraps
 * the set of providers, so no dependency is fetched until get() runs.
 */
package com.fenvevo.merchant.reader.identitylib.models;

import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.util.Utils;

import javax.inject.Provider;

public final class IdentityModel_Factory implements Provider<IdentityModel> {
  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  private final Provider<Utils.DeviceUuidFactory> deviceUuidFactoryProvider;

  /**
   * The constructor only stores the providers and resolves none of them.
   */
  public IdentityModel_Factory(Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<Utils.DeviceUuidFactory> deviceUuidFactoryProvider) {
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.authManagerProvider = authManagerProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
    this.deviceUuidFactoryProvider = deviceUuidFactoryProvider;
  }

  @Override
  public IdentityModel get() {
    // Every call asks each of the four providers again. Whether the resulting IdentityModel shares
    // its dependencies with other objects therefore depends on how those providers are scoped.
    return newInstance(identityAuthLoginToggleProvider.get(), authManagerProvider.get(), identityPreferencesManagerProvider.get(), deviceUuidFactoryProvider.get());
  }

  public static IdentityModel_Factory create(
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<Utils.DeviceUuidFactory> deviceUuidFactoryProvider) {
    return new IdentityModel_Factory(identityAuthLoginToggleProvider, authManagerProvider, identityPreferencesManagerProvider, deviceUuidFactoryProvider);
  }

  /**
   * Lets callers build an IdentityModel from objects they have already resolved, without going
   * through providers.
   */
  public static IdentityModel newInstance(IdentityAuthLoginToggle identityAuthLoginToggle,
      AuthManager authManager, IdentityPreferencesManager identityPreferencesManager,
      Utils.DeviceUuidFactory deviceUuidFactory) {
    return new IdentityModel(identityAuthLoginToggle, authManager, identityPreferencesManager, deviceUuidFactory);
  }
}
