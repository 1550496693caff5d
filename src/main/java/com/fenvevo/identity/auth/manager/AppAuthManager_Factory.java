/*
 * Supplies new AppAuthManager objects, each built from six dependencies that are reached through
 * their own javax.inject.Provider. The constructor, or the static create method that wraps it,
 * stores the six providers. Each get() then asks every provider for a value, in declaration order,
 * and passes the results to newInstance, which calls the AppAuthManager constructor. The factory
 * keeps no built object, so every get() yields a new AppAuthManager, and any sharing of its
 * dependencies comes only from the providers themselves.
 */
package com.fenvevo.identity.auth.manager;

import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.auth.helper.AuthErrorHelper;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

/**
 * A provider-style "factory" function of dagger-generated class which creates {@link AppAuthManager} objects.
 * It's used by dagger under the hood, no need to put any code here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppAuthManager_Factory implements Provider {
  // The six provider fields are set once in the constructor and never reassigned. None is checked
  // for null, so a null provider fails with a NullPointerException only when get() is called.
  private final Provider<AuthorizationService> authorizationServiceProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider;

  private final Provider<AuthErrorHelper> authErrorHelperProvider;

  private final Provider<AuthConfig> authConfigProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public AppAuthManager_Factory(Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider, Provider<AuthConfig> authConfigProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
    this.authErrorHelperProvider = authErrorHelperProvider;
    this.authConfigProvider = authConfigProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public AppAuthManager get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order.
    // If one throws, the later ones are not called and no manager is built.
    return newInstance(authorizationServiceProvider.get(), repositoryProvider.get(), identityObservabilityLoggerProvider.get(), authErrorHelperProvider.get(), authConfigProvider.get(), environmentHandlerProvider.get());
  }

  public static AppAuthManager_Factory create(
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider, Provider<AuthConfig> authConfigProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    return new AppAuthManager_Factory(authorizationServiceProvider, repositoryProvider, identityObservabilityLoggerProvider, authErrorHelperProvider, authConfigProvider, environmentHandlerProvider);
  }

  // Skips the providers entirely and takes ready values, so a caller that already holds all six
  // dependencies can build a manager directly.
  public static AppAuthManager newInstance(AuthorizationService authorizationService,
      AuthRepository repository, IdentityObservabilityLogger identityObservabilityLogger,
      AuthErrorHelper authErrorHelper, AuthConfig authConfig,
      EnvironmentHandler environmentHandler) {
    return new AppAuthManager(authorizationService, repository, identityObservabilityLogger, authErrorHelper, authConfig, environmentHandler);
  }
}
