/*
 * Fills the dependency fields of an already constructed LoginActivity, following Dagger's
 * MembersInjector contract. The constructor, or the static create wrapper taking the same
 * twenty-two providers in the same order, only stores them; nothing is obtained until
 * injectMembers runs. injectMembers then asks each provider for one value and hands it to the
 * matching static inject method, which writes it straight into the activity. Those writes reach
 * the fields directly, so LoginActivity must keep them non-private. No value is checked for null,
 * and nothing but the providers is kept between calls.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities;

import dagger.MembersInjector;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.authlogin.LoginViewModel;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Each field below holds the source for one LoginActivity field; a provider is consulted once
   * per injectMembers call, so whether two activities share an object depends only on how that
   * provider is bound.
   */
  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<AffiliateModel> mAffiliateModelProvider;

  private final Provider<ReaderAffiliateHelper> mReaderAffiliateHelperProvider;

  private final Provider<Analytics> mAnalyticsTrackerProvider;

  private final Provider<IdentityObservabilityLogger> mIdentityObservabilityLoggerProvider;

  private final Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider;

  private final Provider<PaxStoneMigrationPreferencesManager> mPaxStoneMigrationPreferencesManagerProvider;

  private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

  private final Provider<IdentityModel> mIdentityModelProvider;

  /**
   * Yields a RemoteConfig, stored in the activity's mRemoteConfiguration field; the names of
   * provider, field and type do not line up, which matters when searching for usages.
   */
  private final Provider<RemoteConfig> mRemoteConfigurationProvider;

  private final Provider<PermissionUtils> mPermissionUtilsProvider;

  private final Provider<UrlUtils> mUrlUtilsProvider;

  private final Provider<IdentityAuthLoginToggle> mIdentityAuthLoginToggleProvider;

  private final Provider<AuthManager> mAuthManagerProvider;

  private final Provider<LoginFlowTracker> mLoginFlowTrackerProvider;

  private final Provider<RegisterSerialNumberTracking> mRegisterSerialNumberTrackingProvider;

  /**
   * Despite the name, this is the Provider of a ConfigProvider, not the ConfigProvider itself; its
   * get result becomes the activity's mConfigProvider.
   */
  private final Provider<ConfigProvider> mConfigProvider;

  private final Provider<CancelConsentUnauthenticatedUseCase> mCancelConsentUnauthenticatedUseCaseProvider;

  private final Provider<rpcReaderManager> mRpcReaderManagerProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  /**
   * Likewise a Provider, which yields a LoginIntentProvider object for the activity's
   * mLoginIntentProvider field.
   */
  private final Provider<LoginIntentProvider> mLoginIntentProvider;

  /**
   * Yields LoginViewModel.Factory, so the activity receives a way to build its view model rather
   * than a view model instance.
   */
  private final Provider<LoginViewModel.Factory> mLoginViewModelFactoryProvider;

  /**
   * Only stores the references, in parameter order; no get is called here, so building this
   * injector creates none of the dependencies.
   */
  public LoginActivity_MembersInjector(Provider<LocationManager> mLocationManagerProvider,
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<ReaderAffiliateHelper> mReaderAffiliateHelperProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<IdentityObservabilityLogger> mIdentityObservabilityLoggerProvider,
      Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider,
      Provider<PaxStoneMigrationPreferencesManager> mPaxStoneMigrationPreferencesManagerProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<IdentityModel> mIdentityModelProvider,
      Provider<RemoteConfig> mRemoteConfigurationProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider, Provider<UrlUtils> mUrlUtilsProvider,
      Provider<IdentityAuthLoginToggle> mIdentityAuthLoginToggleProvider,
      Provider<AuthManager> mAuthManagerProvider, Provider<LoginFlowTracker> mLoginFlowTrackerProvider,
      Provider<RegisterSerialNumberTracking> mRegisterSerialNumberTrackingProvider,
      Provider<ConfigProvider> mConfigProvider,
      Provider<CancelConsentUnauthenticatedUseCase> mCancelConsentUnauthenticatedUseCaseProvider,
      Provider<rpcReaderManager> mRpcReaderManagerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<LoginIntentProvider> mLoginIntentProvider,
      Provider<LoginViewModel.Factory> mLoginViewModelFactoryProvider) {
    // Each parameter is copied to the field of the same name; a null provider is accepted here and
    // fails only when injectMembers calls get on it.
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mAffiliateModelProvider = mAffiliateModelProvider;
    this.mReaderAffiliateHelperProvider = mReaderAffiliateHelperProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mIdentityObservabilityLoggerProvider = mIdentityObservabilityLoggerProvider;
    this.mIdentityPreferencesManagerProvider = mIdentityPreferencesManagerProvider;
    this.mPaxStoneMigrationPreferencesManagerProvider = mPaxStoneMigrationPreferencesManagerProvider;
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
    this.mIdentityModelProvider = mIdentityModelProvider;
    this.mRemoteConfigurationProvider = mRemoteConfigurationProvider;
    this.mPermissionUtilsProvider = mPermissionUtilsProvider;
    this.mUrlUtilsProvider = mUrlUtilsProvider;
    this.mIdentityAuthLoginToggleProvider = mIdentityAuthLoginToggleProvider;
    this.mAuthManagerProvider = mAuthManagerProvider;
    this.mLoginFlowTrackerProvider = mLoginFlowTrackerProvider;
    this.mRegisterSerialNumberTrackingProvider = mRegisterSerialNumberTrackingProvider;
    this.mConfigProvider = mConfigProvider;
    this.mCancelConsentUnauthenticatedUseCaseProvider = mCancelConsentUnauthenticatedUseCaseProvider;
    this.mRpcReaderManagerProvider = mRpcReaderManagerProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mLoginIntentProvider = mLoginIntentProvider;
    this.mLoginViewModelFactoryProvider = mLoginViewModelFactoryProvider;
  }

  /**
   * Calls get on every stored provider, one after another in the order of the field list, and
   * assigns each result at once. If a get throws, the fields already assigned keep their new
   * values and the later ones stay as they were. Calling it again on the same activity overwrites
   * every field with fresh get results.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    // The order here follows field declaration, not any dependency order; as far as this class is
    // concerned, each get is independent of the others.
    injectMLocationManager(instance, mLocationManagerProvider.get());
    injectMAffiliateModel(instance, mAffiliateModelProvider.get());
    injectMReaderAffiliateHelper(instance, mReaderAffiliateHelperProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMIdentityObservabilityLogger(instance, mIdentityObservabilityLoggerProvider.get());
    injectMIdentityPreferencesManager(instance, mIdentityPreferencesManagerProvider.get());
    // Within this class the assignments are independent, so no step feeds a value into a later
    // one.
    injectMPaxStoneMigrationPreferencesManager(instance, mPaxStoneMigrationPreferencesManagerProvider.get());
    injectMReaderConfigurationModel(instance, mReaderConfigurationModelProvider.get());
    injectMIdentityModel(instance, mIdentityModelProvider.get());
    injectMRemoteConfiguration(instance, mRemoteConfigurationProvider.get());
    injectMPermissionUtils(instance, mPermissionUtilsProvider.get());
    injectMUrlUtils(instance, mUrlUtilsProvider.get());
    injectMIdentityAuthLoginToggle(instance, mIdentityAuthLoginToggleProvider.get());
    injectMAuthManager(instance, mAuthManagerProvider.get());
    injectMLoginFlowTracker(instance, mLoginFlowTrackerProvider.get());
    injectMRegisterSerialNumberTracking(instance, mRegisterSerialNumberTrackingProvider.get());
    // mConfigProvider.get() returns the ConfigProvider object itself, which is what the activity
    // field holds.
    injectMConfigProvider(instance, mConfigProvider.get());
    injectMCancelConsentUnauthenticatedUseCase(instance, mCancelConsentUnauthenticatedUseCaseProvider.get());
    injectMRpcReaderManager(instance, mRpcReaderManagerProvider.get());
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMLoginIntentProvider(instance, mLoginIntentProvider.get());
    // This is the last assignment; once it returns, all twenty-two fields have been set from their
    // providers.
    injectMLoginViewModelFactory(instance, mLoginViewModelFactoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same twenty-two providers in the same order.
   * Each parameter has a distinct generic type, so a misplaced argument fails to compile rather
   * than wiring the wrong object.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<LocationManager> mLocationManagerProvider,
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<ReaderAffiliateHelper> mReaderAffiliateHelperProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<IdentityObservabilityLogger> mIdentityObservabilityLoggerProvider,
      Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider,
      Provider<PaxStoneMigrationPreferencesManager> mPaxStoneMigrationPreferencesManagerProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<IdentityModel> mIdentityModelProvider,
      Provider<RemoteConfig> mRemoteConfigurationProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider, Provider<UrlUtils> mUrlUtilsProvider,
      Provider<IdentityAuthLoginToggle> mIdentityAuthLoginToggleProvider,
      Provider<AuthManager> mAuthManagerProvider, Provider<LoginFlowTracker> mLoginFlowTrackerProvider,
      Provider<RegisterSerialNumberTracking> mRegisterSerialNumberTrackingProvider,
      Provider<ConfigProvider> mConfigProvider,
      Provider<CancelConsentUnauthenticatedUseCase> mCancelConsentUnauthenticatedUseCaseProvider,
      Provider<rpcReaderManager> mRpcReaderManagerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<LoginIntentProvider> mLoginIntentProvider,
      Provider<LoginViewModel.Factory> mLoginViewModelFactoryProvider) {
    // The concrete injector is returned under the MembersInjector interface, so callers see only
    // injectMembers.
    return new LoginActivity_MembersInjector(mLocationManagerProvider, mAffiliateModelProvider, mReaderAffiliateHelperProvider, mAnalyticsTrackerProvider, mIdentityObservabilityLoggerProvider, mIdentityPreferencesManagerProvider, mPaxStoneMigrationPreferencesManagerProvider, mReaderConfigurationModelProvider, mIdentityModelProvider, mRemoteConfigurationProvider, mPermissionUtilsProvider, mUrlUtilsProvider, mIdentityAuthLoginToggleProvider, mAuthManagerProvider, mLoginFlowTrackerProvider, mRegisterSerialNumberTrackingProvider, mConfigProvider, mCancelConsentUnauthenticatedUseCaseProvider, mRpcReaderManagerProvider, mReaderPreferencesManagerProvider, mLoginIntentProvider, mLoginViewModelFactoryProvider);
  }

  /**
   * Each static inject method below sets one field of the given activity with no check on either
   * argument. A null instance throws NullPointerException, while a null value is stored as is.
   * They can be called alone to set a single field without any provider.
   */
  public static void injectMAffiliateModel(LoginActivity instance, AffiliateModel mAffiliateModel) {
    instance.mAffiliateModel = mAffiliateModel;
  }

  /**
   * The Analytics value lands in the field named mAnalyticsTracker.
   */
  public static void injectMAnalyticsTracker(LoginActivity instance, Analytics mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  public static void injectMAuthManager(LoginActivity instance, AuthManager mAuthManager) {
    instance.mAuthManager = mAuthManager;
  }

  public static void injectMCancelConsentUnauthenticatedUseCase(LoginActivity instance,
      CancelConsentUnauthenticatedUseCase mCancelConsentUnauthenticatedUseCase) {
    instance.mCancelConsentUnauthenticatedUseCase = mCancelConsentUnauthenticatedUseCase;
  }

  /**
   * Stores the ConfigProvider object, not a Provider, in the activity's mConfigProvider field.
   */
  public static void injectMConfigProvider(LoginActivity instance, ConfigProvider mConfigProvider) {
    instance.mConfigProvider = mConfigProvider;
  }

  public static void injectMIdentityAuthLoginToggle(LoginActivity instance,
      IdentityAuthLoginToggle mIdentityAuthLoginToggle) {
    instance.mIdentityAuthLoginToggle = mIdentityAuthLoginToggle;
  }

  public static void injectMIdentityModel(LoginActivity instance, IdentityModel mIdentityModel) {
    instance.mIdentityModel = mIdentityModel;
  }

  public static void injectMIdentityObservabilityLogger(LoginActivity instance,
      IdentityObservabilityLogger mIdentityObservabilityLogger) {
    instance.mIdentityObservabilityLogger = mIdentityObservabilityLogger;
  }

  public static void injectMIdentityPreferencesManager(LoginActivity instance,
      IdentityPreferencesManager mIdentityPreferencesManager) {
    instance.mIdentityPreferencesManager = mIdentityPreferencesManager;
  }

  public static void injectMLocationManager(LoginActivity instance, LocationManager mLocationManager) {
    // Writes the location manager; a later injectMembers call replaces whatever this wrote.
    instance.mLocationManager = mLocationManager;
  }

  public static void injectMLoginFlowTracker(LoginActivity instance, LoginFlowTracker mLoginFlowTracker) {
    instance.mLoginFlowTracker = mLoginFlowTracker;
  }

  /**
   * Receives the LoginIntentProvider object produced by the provider of the same name.
   */
  public static void injectMLoginIntentProvider(LoginActivity instance,
      LoginIntentProvider mLoginIntentProvider) {
    instance.mLoginIntentProvider = mLoginIntentProvider;
  }

  /**
   * Stores the view-model factory; no LoginViewModel is created by this class.
   */
  public static void injectMLoginViewModelFactory(LoginActivity instance,
      LoginViewModel.Factory mLoginViewModelFactory) {
    instance.mLoginViewModelFactory = mLoginViewModelFactory;
  }

  public static void injectMPaxStoneMigrationPreferencesManager(LoginActivity instance,
      PaxStoneMigrationPreferencesManager mPaxStoneMigrationPreferencesManager) {
    instance.mPaxStoneMigrationPreferencesManager = mPaxStoneMigrationPreferencesManager;
  }

  public static void injectMPermissionUtils(LoginActivity instance, PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  public static void injectMReaderAffiliateHelper(LoginActivity instance,
      ReaderAffiliateHelper mReaderAffiliateHelper) {
    // Sets the affiliate helper independently of mAffiliateModel; neither setter reads the other
    // field.
    instance.mReaderAffiliateHelper = mReaderAffiliateHelper;
  }

  public static void injectMReaderConfigurationModel(LoginActivity instance,
      ReaderConfigurationModel mReaderConfigurationModel) {
    instance.mReaderConfigurationModel = mReaderConfigurationModel;
  }

  public static void injectMReaderPreferencesManager(LoginActivity instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  public static void injectMRegisterSerialNumberTracking(LoginActivity instance,
      RegisterSerialNumberTracking mRegisterSerialNumberTracking) {
    instance.mRegisterSerialNumberTracking = mRegisterSerialNumberTracking;
  }

  /**
   * The field named mRemoteConfiguration holds a RemoteConfig value.
   */
  public static void injectMRemoteConfiguration(LoginActivity instance,
      RemoteConfig mRemoteConfiguration) {
    instance.mRemoteConfiguration = mRemoteConfiguration;
  }

  public static void injectMRpcReaderManager(LoginActivity instance,
      rpcReaderManager mRpcReaderManager) {
    instance.mRpcReaderManager = mRpcReaderManager;
  }

  /**
   * Like the others, assigns without validation; the order of these static methods does not
   * matter, because injectMembers calls them in its own sequence.
   */
  public static void injectMUrlUtils(LoginActivity instance, UrlUtils mUrlUtils) {
    instance.mUrlUtils = mUrlUtils;
  }
}
