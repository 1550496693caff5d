/*
 * Builds SSOLoginViewModel.Factory objects from sixteen injected dependencies. Each dependency
 * arrives as its own Provider, stored by the constructor or by create. get() resolves all sixteen
 * and passes them to newInstance, which forwards them in the same positional order to the Factory
 * constructor. Nothing is cached here, so each get() call produces a new Factory and triggers one
 * get() on every provider. newInstance can also be called directly with values already resolved,
 * skipping the providers entirely.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.observability.FirebaseWrapper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.migration.MigrationTrialHelper;

import javax.inject.Provider;

/**
 * Implementing javax.inject.Provider lets this object be handed to any code that expects a
 * Provider of the view model's Factory.
 */
public final class SSOLoginViewModel_Factory_Factory implements Provider<SSOLoginViewModel.Factory> {
  /**
   * Each field holds a provider rather than a value, so resolution is deferred to get() and
   * repeated on every call.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  private final Provider<PaxStoneMigrationPreferencesManager> paxStoneMigrationPreferencesManagerProvider;

  private final Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

  private final Provider<IdentityModel> identityModelProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<LoginFlowTracker> loginFlowTrackerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<CancelConsentUnauthenticatedUseCase> cancelConsentUnauthenticatedUseCaseProvider;

  /**
   * Named with a login prefix but typed as the plain MigrationTrialHelper; its value becomes the
   * loginMigrationTrialHelper argument of newInstance.
   */
  private final Provider<MigrationTrialHelper> loginMigrationTrialHelperProvider;

  /**
   * The type name starts with a lowercase letter; it is the class imported from the reader network
   * package, not a variable.
   */
  private final Provider<rpcReaderManager> rpcReaderManagerProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<FirebaseWrapper> firebaseWrapperProvider;

  private final Provider<AffiliateModel> affiliateModelProvider;

  /**
   * Unlike the other fields this one lacks a Provider suffix, yet it is still a Provider; get()
   * calls configProvider.get() to obtain the ConfigProvider itself.
   */
  private final Provider<ConfigProvider> configProvider;

  /**
   * Only stores the providers; none of them is called until get() runs, so no dependency is
   * touched at construction.
   */
  public SSOLoginViewModel_Factory_Factory(Provider<Analytics> analyticsProvider,
      Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<PaxStoneMigrationPreferencesManager> paxStoneMigrationPreferencesManagerProvider,
      Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
      Provider<IdentityModel> identityModelProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<LoginFlowTracker> loginFlowTrackerProvider, Provider<AuthManager> authManagerProvider,
      Provider<CancelConsentUnauthenticatedUseCase> cancelConsentUnauthenticatedUseCaseProvider,
      Provider<MigrationTrialHelper> loginMigrationTrialHelperProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<FirebaseWrapper> firebaseWrapperProvider,
      Provider<AffiliateModel> affiliateModelProvider,
      Provider<ConfigProvider> configProvider) {
    this.analyticsProvider = analyticsProvider;
    this.identityObservabilityLoggerProvider = identityObservabilityLoggerProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
    this.paxStoneMigrationPreferencesManagerProvider = paxStoneMigrationPreferencesManagerProvider;
    this.readerConfigurationModelProvider = readerConfigurationModelProvider;
    this.identityModelProvider = identityModelProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.loginFlowTrackerProvider = loginFlowTrackerProvider;
    this.authManagerProvider = authManagerProvider;
    this.cancelConsentUnauthenticatedUseCaseProvider = cancelConsentUnauthenticatedUseCaseProvider;
    this.loginMigrationTrialHelperProvider = loginMigrationTrialHelperProvider;
    this.rpcReaderManagerProvider = rpcReaderManagerProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.firebaseWrapperProvider = firebaseWrapperProvider;
    this.affiliateModelProvider = affiliateModelProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SSOLoginViewModel.Factory get() {
    // Providers are resolved left to right in declaration order, analytics first and
    // configProvider last. If any get() throws, no Factory is built and the exception reaches the
    // caller.
    return newInstance(analyticsProvider.get(), identityObservabilityLoggerProvider.get(), identityPreferencesManagerProvider.get(), paxStoneMigrationPreferencesManagerProvider.get(), readerConfigurationModelProvider.get(), identityModelProvider.get(), remoteConfigProvider.get(), loginFlowTrackerProvider.get(), authManagerProvider.get(), cancelConsentUnauthenticatedUseCaseProvider.get(), loginMigrationTrialHelperProvider.get(), rpcReaderManagerProvider.get(), readerPreferencesManagerProvider.get(), firebaseWrapperProvider.get(), affiliateModelProvider.get(), configProvider.get());
  }

  /**
   * Static twin of the constructor with the same parameter order; it returns a new wrapper on each
   * call rather than a shared one.
   */
  public static SSOLoginViewModel_Factory_Factory create(Provider<Analytics> analyticsProvider,
      Provider<IdentityObservabilityLogger> identityObservabilityLoggerProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<PaxStoneMigrationPreferencesManager> paxStoneMigrationPreferencesManagerProvider,
      Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
      Provider<IdentityModel> identityModelProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<LoginFlowTracker> loginFlowTrackerProvider, Provider<AuthManager> authManagerProvider,
      Provider<CancelConsentUnauthenticatedUseCase> cancelConsentUnauthenticatedUseCaseProvider,
      Provider<MigrationTrialHelper> loginMigrationTrialHelperProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<FirebaseWrapper> firebaseWrapperProvider,
      Provider<AffiliateModel> affiliateModelProvider,
      Provider<ConfigProvider> configProvider) {
    return new SSOLoginViewModel_Factory_Factory(analyticsProvider, identityObservabilityLoggerProvider, identityPreferencesManagerProvider, paxStoneMigrationPreferencesManagerProvider, readerConfigurationModelProvider, identityModelProvider, remoteConfigProvider, loginFlowTrackerProvider, authManagerProvider, cancelConsentUnauthenticatedUseCaseProvider, loginMigrationTrialHelperProvider, rpcReaderManagerProvider, readerPreferencesManagerProvider, firebaseWrapperProvider, affiliateModelProvider, configProvider);
  }

  /**
   * Positional pass-through: argument n here becomes argument n of the Factory constructor. A
   * change in that constructor's parameter order must be mirrored here, in get(), and in both
   * parameter lists above.
   */
  public static SSOLoginViewModel.Factory newInstance(Analytics analytics,
      IdentityObservabilityLogger identityObservabilityLogger,
      IdentityPreferencesManager identityPreferencesManager,
      PaxStoneMigrationPreferencesManager paxStoneMigrationPreferencesManager,
      ReaderConfigurationModel readerConfigurationModel, IdentityModel identityModel,
      RemoteConfig remoteConfig, LoginFlowTracker loginFlowTracker, AuthManager authManager,
      CancelConsentUnauthenticatedUseCase cancelConsentUnauthenticatedUseCase,
      MigrationTrialHelper loginMigrationTrialHelper, rpcReaderManager rpcReaderManager,
      ReaderPreferencesManager readerPreferencesManager, FirebaseWrapper firebaseWrapper,
      AffiliateModel affiliateModel, ConfigProvider configProvider) {
    // No validation happens here; any null argument is handed on to the Factory constructor
    // unchanged.
    return new SSOLoginViewModel.Factory(analytics, identityObservabilityLogger, identityPreferencesManager, paxStoneMigrationPreferencesManager, readerConfigurationModel, identityModel, remoteConfig, loginFlowTracker, authManager, cancelConsentUnauthenticatedUseCase, loginMigrationTrialHelper, rpcReaderManager, readerPreferencesManager, firebaseWrapper, affiliateModel, configProvider);
  }
}
