/*
 * Dagger provider for ConfigurationClient, which is built from an AuthErrorHelper and an
 * IdentityObservabilityLogger. It implements Provider of ConfigurationClient, the type
 * AppAuthRepository_Factory takes for its first dependency. Each get() resolves both dependencies
 * and returns a new client.
 */
package com.fenvevo.identity.auth.data.network;

import com.fenvevo.identity.auth.helper.AuthErrorHelper;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigurationClient_Factory implements Provider<ConfigurationClient> {
  private final Provider<AuthErrorHelper> authErrorHelperProvider;

  private final Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider;

  public ConfigurationClient_Factory(Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider) {
    this.authErrorHelperProvider = authErrorHelperProvider;
    this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
  }

  @Override
  public ConfigurationClient get() {
    // The error helper is resolved first, then the logger, and a new client is built on every
    // call.
    return newInstance(authErrorHelperProvider.get(), identityObservabilityLoggerProvider.get());
  }

  public static ConfigurationClient_Factory create(
      Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider) {
    // Each call creates a new factory, because this one holds providers and so cannot use the
    // shared holder that the dependency-free factories use.
    return new ConfigurationClient_Factory(authErrorHelperProvider, identityObservabilityLoggerProvider);
  }

  public static ConfigurationClient newInstance(AuthErrorHelper authErrorHelper,
      IdentityObservabilityLogger identityObservabilityLogger) {
    return new ConfigurationClient(authErrorHelper, identityObservabilityLogger);
  }
}
