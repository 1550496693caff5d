/*
 * Supplies AccessTokenHelper objects by gathering five collaborators from their providers: remote
 * config, identity preferences, an observability logger, the auth-login toggle and the reader
 * manager. Each get() call asks all five providers again and builds a new helper through
 * newInstance, so nothing is shared between calls unless a provider itself returns the same
 * object. create() wraps the providers, and newInstance builds a helper straight from values the
 * caller already holds.
 */
package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Provider;

public final class AccessTokenHelper_Factory implements Provider<AccessTokenHelper> {
  private final Provider<RemoteConfig> remoteConfigurationProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  private final Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider;

  /**
   * Any Provider of IdentityAuthLoginToggle fits this slot, IdentityAuthLoginToggle_Factory among
   * them; with that factory, each helper receives its own newly built toggle.
   */
  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  private final Provider<rpcReaderManager> rpcReaderManagerProvider;

  public AccessTokenHelper_Factory(Provider<RemoteConfig> remoteConfigurationProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider) {
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
    this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.rpcReaderManagerProvider = rpcReaderManagerProvider;
  }

  @Override
  public AccessTokenHelper get() {
    // Each provider is asked once per call, in constructor order from left to right; if one
    // throws, the remaining providers are not called and no helper is built.
    return newInstance(remoteConfigurationProvider.get(), identityPreferencesManagerProvider.get(), identityObservabilityLoggerProvider.get(), identityAuthLoginToggleProvider.get(), rpcReaderManagerProvider.get());
  }

  public static AccessTokenHelper_Factory create(
      Provider<RemoteConfig> remoteConfigurationProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider) {
    return new AccessTokenHelper_Factory(remoteConfigurationProvider, identityPreferencesManagerProvider, identityObservabilityLoggerProvider, identityAuthLoginToggleProvider, rpcReaderManagerProvider);
  }

  /**
   * get() routes through this method too, so both ways of building a helper reach the same
   * constructor with the same argument order.
   */
  public static AccessTokenHelper newInstance(RemoteConfig remoteConfiguration,
      IdentityPreferencesManager identityPreferencesManager,
      IdentityObservabilityLogger identityObservabilityLogger,
      IdentityAuthLoginToggle identityAuthLoginToggle, rpcReaderManager rpcReaderManager) {
    return new AccessTokenHelper(remoteConfiguration, identityPreferencesManager, identityObservabilityLogger, identityAuthLoginToggle, rpcReaderManager);
  }
}
