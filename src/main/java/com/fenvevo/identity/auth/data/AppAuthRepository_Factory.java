/*
 * Dagger provider for AppAuthRepository, which takes four collaborators: the configuration client,
 * identity storage, a coroutine dispatcher provider and the login migration hint API. The
 * constructor only stores the providers, and nothing is resolved until get(). That method fetches
 * one of each in that order and passes them to newInstance, so every call yields a separate
 * repository.
 */
package com.fenvevo.identity.auth.data;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi;
import com.fenvevo.identity.auth.data.network.ConfigurationClient;
import com.fenvevo.identity.auth.data.storage.IdentityStorage;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppAuthRepository_Factory implements Provider<AppAuthRepository> {
  private final Provider<ConfigurationClient> configurationClientProvider;

  // Named prefManager here but typed as IdentityStorage; it feeds the repository's second
  // constructor parameter.
  private final Provider<IdentityStorage> prefManagerProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<LoginMigrationHintApi> loginMigrationHintApiProvider;

  public AppAuthRepository_Factory(Provider<ConfigurationClient> configurationClientProvider,
      Provider<IdentityStorage> prefManagerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<LoginMigrationHintApi> loginMigrationHintApiProvider) {
    this.configurationClientProvider = configurationClientProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.loginMigrationHintApiProvider = loginMigrationHintApiProvider;
  }

  @Override
  public AppAuthRepository get() {
    // All four providers are resolved on each call, left to right; if any one of them throws, the
    // repository is never built.
    return newInstance(configurationClientProvider.get(), prefManagerProvider.get(), coroutinesDispatcherProvider.get(), loginMigrationHintApiProvider.get());
  }

  public static AppAuthRepository_Factory create(
      Provider<ConfigurationClient> configurationClientProvider,
      Provider<IdentityStorage> prefManagerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<LoginMigrationHintApi> loginMigrationHintApiProvider) {
    // Returns a new factory on each call, because this class holds per-instance providers and
    // cannot use a shared holder.
    return new AppAuthRepository_Factory(configurationClientProvider, prefManagerProvider, coroutinesDispatcherProvider, loginMigrationHintApiProvider);
  }

  // Builds the repository straight from resolved dependencies and skips the providers; get()
  // delegates here.
  public static AppAuthRepository newInstance(ConfigurationClient configurationClient,
      IdentityStorage prefManager,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider,
      LoginMigrationHintApi loginMigrationHintApi) {
    return new AppAuthRepository(configurationClient, prefManager, coroutinesDispatcherProvider, loginMigrationHintApi);
  }
}
