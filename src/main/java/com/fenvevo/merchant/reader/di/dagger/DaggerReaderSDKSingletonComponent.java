/*
 * Builds and hands out the reader SDK's shared objects from one Android Context. Each binding is a
 * SwitchingProvider that creates its object by a numeric id. Every binding except the receipt
 * service is wrapped so that its first get() builds the object and later calls return that same
 * object. Nothing is built when the component is created; an object is built the first time a
 * public accessor or an inject method asks for it, and its own dependencies are pulled through the
 * same providers. Private helper methods build uncached objects again on every call, and static
 * accessors let the nested SwitchingProvider reach the component's provider fields and helpers.
 */
package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.observability.FirebaseWrapper;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.di.HiltBaseCommonModule_Companion_ProvideContextFactory;
import com.fenvevo.base.common.di.HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory;
import com.fenvevo.base.common.featureflag.FeatureFlagPreferenceManager;
import com.fenvevo.base.common.featureflag.FeatureFlagProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.location.LocationServicesHealthTracker;
import com.fenvevo.base.common.permission.AppPermissionSettings;
import com.fenvevo.base.common.permission.PermissionDialogHelper;
import com.fenvevo.base.common.permission.PermissionManager;
import com.fenvevo.base.common.permission.PermissionPreferenceStorage;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.OSUtils;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.base.network.di.HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory;
import com.fenvevo.base.network.helper.BypassSSLHelper;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.merchant.reader.ReaderEventBusWrapper;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.ReaderModuleCoreState_MembersInjector;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity_MembersInjector;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsViewModel;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal_MembersInjector;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner_MembersInjector;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.FirmwareDownloadController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.controllers.SoloPrinterController;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.controllers.usecase.GetIsSoloPrinterConnectedUseCase;
import com.fenvevo.merchant.reader.controllers.usecase.PrintWithSoloPrinterUseCase;
import com.fenvevo.merchant.reader.controllers.usecase.WakeupCardReaderUseCase;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.helpers.EndpointResolver;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.authlogin.LoginViewModel;
import com.fenvevo.merchant.reader.identitylib.helpers.AccessTokenHelper;
import com.fenvevo.merchant.reader.identitylib.helpers.ExpiredTokenCallback;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.helpers.UserLoginStateProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthManager;
import com.fenvevo.merchant.reader.identitylib.stub.StubIdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.stub.StubLoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.stub.StubMigrationRepository;
import com.fenvevo.merchant.reader.identitylib.stub.StubTokenProvider;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginViewModel;
import com.fenvevo.merchant.reader.identitylib.util.Utils;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonEnvelope_MembersInjector;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction_MembersInjector;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.network.rpcReaderManager_Factory;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.merchant.reader.platform.NotificationPermissionSDK;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_Factory;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_MembersInjector;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub;
import com.fenvevo.merchant.reader.tracking.stub.CrashTrackerStub;
import com.fenvevo.merchant.reader.tracking.stub.FirebaseWrapperStub;
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub;
import com.fenvevo.merchant.reader.tracking.stub.PythiaMonitoringLoggerStub;
import com.fenvevo.base.analytics.remoteconfig.RemoteConfigurationStub;
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub_Factory;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtConnectionFailureUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;
import com.fenvevo.merchant.reader.ui.CardIconUpdater;
import com.fenvevo.merchant.reader.ui.CardIconUpdater_MembersInjector;
import com.fenvevo.merchant.reader.ui.FeatureSettingsUpdateHandler;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.PaymentSettingsActivity;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter_ViewHolder_MembersInjector;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter_MembersInjector;
import com.fenvevo.merchant.reader.ui.animations.CheckoutAnimationController;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ManualEntryFragment;
import com.fenvevo.merchant.reader.ui.fragments.ManualEntryFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBtMoreHelpFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBtMoreHelpFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusErrorFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusErrorFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadFailedFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadOngoingFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadOngoingFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusOverlayPageFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusOverlayPageFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragmentTempViewModel;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.mapper.CardReaderTileMapper;
import com.fenvevo.merchant.reader.ui.mapper.MerchantActivationCodeMapper;
import com.fenvevo.merchant.reader.ui.mapper.ToggleHeaderMapper;
import com.fenvevo.merchant.reader.ui.views.ClearableAutoCompleteTextView;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;
import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.viewmodels.CardReaderPageViewModel;
import com.fenvevo.migration.MigrationTrialHelper;
import com.fenvevo.migration.MigrationTrialRepository;
import com.fenvevo.receipts.core.ReceiptsService;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements ReaderSDKSingletonComponent with one provider field per cached binding. The
 * constructor is private, so callers create the component through factory() and the nested
 * Factory, which passes the Context in. One component instance owns one copy of each cached
 * object. Two components created from the same Context would therefore each build their own
 * ReaderCoreManager, IdentityModel, OkHttpClient and so on.
 */
public final class DaggerReaderSDKSingletonComponent implements ReaderSDKSingletonComponent {
   /**
    * Each provider field is assigned once, in initialize, and only read afterwards. A field whose
    * name starts with bind holds the caching wrapper typed as an interface such as AuthManager.
    * The matching field named after the concrete class, for example stubAuthManagerProvider, keeps
    * the plain SwitchingProvider that the wrapper calls.
    */
   private Provider<AffiliateModel> affiliateModelProvider;
   private Provider<AnalyticsTrackerStub> analyticsTrackerStubProvider;
   private Provider<AppConfigProvider> appConfigProvider;
   private Provider<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider;
   private Provider<AffiliateHelper> bindAffiliateHelperProvider;
   private Provider<Analytics> bindAnalyticsProvider;
   private Provider<AuthManager> bindAuthManagerProvider;
   private Provider<ConfigProvider> bindConfigProvider;
   private Provider<CrashTracker> bindCrashTrackerProvider;
   private Provider<FirebaseWrapper> bindFirebaseWrapperProvider;
   private Provider<JsonRpcLogger> bindJsonRpcLoggerStubProvider;
   private Provider<JsonRpcReaderClient> bindJsonRpcReaderClientProvider;
   private Provider<LoginFlowTracker> bindLoginFlowTrackerProvider;
   private Provider<MigrationTrialRepository> bindMigrationTrialRepositoryProvider;
   private Provider<PermissionUtils> bindPermissionUtilsProvider;
   private Provider<PythiaMonitoringLogger> bindPythiaMonitoringLoggerProvider;
   private Provider<ReaderObservabilityAdapterApi> bindReaderObservabilityAdapterStubProvider;
   private Provider<RemoteConfig> bindRemoteConfigProvider;
   private Provider<TokenProvider> bindTokenProvider;
   private Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider;
   private Provider<BtTroubleshootingModel> btTroubleshootingModelProvider;
   private Provider<CancelConsentUnauthenticatedUseCase> cancelConsentUnauthenticatedUseCaseProvider;
   private Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider;
   private Provider<CardReaderHelper> cardReaderHelperProvider;
   private Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider;
   private Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider;
   private Provider<CardReaderSetupController> cardReaderSetupControllerProvider;
   private Provider<CrashTrackerStub> crashTrackerStubProvider;
   private Provider<EmvCardReaderController> emvCardReaderControllerProvider;
   private Provider<EndpointResolver> endpointResolverProvider;
   private Provider<FirebaseWrapperStub> firebaseWrapperStubProvider;
   private Provider<IdentityModel> identityModelProvider;
   private Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;
   private Provider<JsonRpcHttpReaderClient> jsonRpcHttpReaderClientProvider;
   private Provider<JsonRpcLoggerStub> jsonRpcLoggerStubProvider;
   private Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;
   private Provider<LoginIntentProvider> loginIntentProvider;
   private Provider<PaymentController> paymentControllerProvider;
   private Provider<PermissionDialogHelper> permissionDialogHelperProvider;
   private Provider<PermissionManager> permissionManagerProvider;
   private Provider<BuildConfiguration> provideBuildConfigurationProvider;
   private Provider<Context> provideContextProvider;
   private Provider<DeviceInformation> provideDeviceInformationProvider;
   private Provider<ImageLoader> provideImageLoaderProvider;
   private Provider<LocationManager> provideLocationManagerProvider;
   private Provider<OkHttpClient> provideOkHttpClientProvider;
   private Provider<ReceiptsService> provideReceiptServiceProvider;
   private Provider<UsbManager> provideUsbManagerProvider;
   private Provider<PythiaMonitoringLoggerStub> pythiaMonitoringLoggerStubProvider;
   private Provider<ReaderAffiliateHelper> readerAffiliateHelperProvider;
   private Provider<ReaderConfigurationModel> readerConfigurationModelProvider;
   private Provider<ReaderCoreManager> readerCoreManagerProvider;
   private Provider<ReaderEventBusWrapper> readerEventBusWrapperProvider;
   private Provider<ReaderObservabilityAdapterStub> readerObservabilityAdapterStubProvider;
   private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;
   private Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider;
   private Provider<RegisterSerialNumberTracking> registerSerialNumberTrackingProvider;
   private Provider<RemoteConfigurationStub> remoteConfigurationStubProvider;
   private Provider<rpcReaderManager> rpcReaderManagerProvider;
   private Provider<StubAuthManager> stubAuthManagerProvider;
   private Provider<StubLoginFlowTracker> stubLoginFlowTrackerProvider;
   private Provider<StubMigrationRepository> stubMigrationRepositoryProvider;
   private Provider<StubTokenProvider> stubTokenProvider;
   private Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider;
   /**
    * Always this instance. It is handed to every SwitchingProvider so that its get() can call back
    * into the component's static accessors and reach the fields that initialize set.
    */
   private final DaggerReaderSDKSingletonComponent readerSDKSingletonComponent;
   /**
    * The Context given to Factory.create. sharedPreferences(), deviceUuidFactory() and the
    * bindings with ids 15, 19 and 22 use it directly. Most other bindings take their Context from
    * provideContextProvider (id 19), which passes this value through the provideContext module
    * factory first.
    */
   private final Context context;

   /**
    * The self-reference is stored before initialize runs because initialize passes
    * readerSDKSingletonComponent to every SwitchingProvider it creates. The Context is stored
    * before initialize as well, so any binding that reads contextFrom later finds it set.
    */
   private DaggerReaderSDKSingletonComponent(Context context) {
      this.readerSDKSingletonComponent = this;
      this.context = context;
      this.initialize(context);
   }

   /**
    * Creates every provider without calling get() on any of them, so no SDK object is built here.
    * For the same reason the order of the assignments below does not decide the build order: a
    * binding reads the other fields only when it is first requested, and by then initialize has
    * set them all. DoubleCheck.provider stores the first result of the SwitchingProvider it wraps
    * and returns that result on every later get(), so each wrapped binding exists at most once per
    * component.
    */
   private void initialize(Context context) {
      // Id 2 calls the module's provideBuildConfiguration. AppConfigProvider (id 1) reads the
      // result through buildConfigurationProviderOf, so the BuildConfiguration is built once and
      // shared.
      this.provideBuildConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 2));
      // The assignment inside the call stores the plain SwitchingProvider in appConfigProvider and
      // wraps that same object at once. bindConfigProvider is what every injection site, helper
      // and switch case uses, so they all see one AppConfigProvider. The raw Provider cast lets a
      // provider of AppConfigProvider be stored in a field typed for ConfigProvider.
      this.bindConfigProvider = DoubleCheck.provider((Provider) (this.appConfigProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 1)));
      // IdentityPreferencesManager (id 3) reads the SharedPreferences from sharedPreferencesFrom.
      // It is built once per component even though sharedPreferences() itself asks the module
      // factory again on every call.
      this.identityPreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 3));
      // ReaderConfigurationModel (id 5) is built with no arguments and cached. The many fragments,
      // controllers and ReaderOSUtils instances that receive it therefore share and see the same
      // state.
      this.readerConfigurationModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 5));
      // AffiliateModel (id 4) takes a new ReaderOSUtils, which in turn reads the cached
      // ReaderConfigurationModel. Requesting the affiliate model first therefore also builds the
      // configuration model.
      this.affiliateModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 4));
      // Same pattern as the ConfigProvider line: stubAuthManagerProvider keeps the plain provider
      // for StubAuthManager. The cached wrapper is what every AuthManager consumer receives,
      // including IdentityModel, LoginIntentProvider and LogoutReaderUtils.
      this.bindAuthManagerProvider = DoubleCheck.provider((Provider) (this.stubAuthManagerProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 6)));
      // IdentityModel (id 0) is one of the most widely shared objects. Its first get() resolves
      // the auth manager, the identity preferences, a new IdentityAuthLoginToggle and a new
      // DeviceUuidFactory. It also builds the ConfigProvider, AffiliateModel and feature-flag
      // helpers that the toggle needs, if they do not exist yet.
      this.identityModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 0));
      // remoteConfigurationStubProvider keeps the plain provider built through
      // RemoteConfigurationStub_Factory. bindRemoteConfigProvider is the cached RemoteConfig used
      // by login, the presenter, AccessTokenHelper, MergedCheckoutFeatureFlag and
      // AutoReceiptFeatureFlag.
      this.bindRemoteConfigProvider = DoubleCheck.provider((Provider) (this.remoteConfigurationStubProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 7)));
      // The cached TokenProvider is a StubTokenProvider (id 9). rpcReaderManager (id 8) receives
      // this wrapper itself rather than a token provider instance. The receipt service (id 39)
      // receives one instance taken from it.
      this.bindTokenProvider = DoubleCheck.provider((Provider) (this.stubTokenProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 9)));
      // Analytics resolves to a cached AnalyticsTrackerStub (id 11). Every consumer of the
      // Analytics interface in this component shares that one object.
      this.bindAnalyticsProvider = DoubleCheck.provider((Provider) (this.analyticsTrackerStubProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 11)));
      // The observability adapter is a cached ReaderObservabilityAdapterStub (id 12). It is shared
      // by the JSON-RPC client, ReaderCoreManager, the troubleshooting presenter and several
      // fragments.
      this.bindReaderObservabilityAdapterStubProvider = DoubleCheck.provider((Provider) (this.readerObservabilityAdapterStubProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 12)));
      this.bindJsonRpcLoggerStubProvider = DoubleCheck.provider((Provider) (this.jsonRpcLoggerStubProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 13)));
      // One OkHttpClient (id 14) is built and cached. The JSON-RPC client, the receipt service,
      // the consent use case, the image loader and okHttpClient() all reuse it.
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 14));
      this.provideDeviceInformationProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 15));
      // The JSON-RPC client (id 10) is built over the cached analytics, observability adapter,
      // JSON-RPC logger, OkHttpClient and DeviceInformation. Building DeviceInformation (id 15) in
      // turn needs the IdentityModel.
      this.bindJsonRpcReaderClientProvider = DoubleCheck.provider((Provider) (this.jsonRpcHttpReaderClientProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 10)));
      this.loginIntentProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 16));
      // rpcReaderManager (id 8) is cached and pulls in the IdentityModel, the JSON-RPC client and
      // the LoginIntentProvider on its first get(). Login, payment, logout and settings code all
      // share this one manager.
      this.rpcReaderManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 8));
      // bindAffiliateHelperProvider caches one ReaderAffiliateHelper (id 17), and only
      // affiliateHelper() reads it. The inject methods call readerAffiliateHelper() instead, which
      // builds a separate instance each time.
      this.bindAffiliateHelperProvider = DoubleCheck.provider((Provider) (this.readerAffiliateHelperProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 17)));
      // The provided Context (id 19) is cached, so the module's provideContext runs at most once
      // per component.
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 19));
      this.readerPreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 20));
      this.provideUsbManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 22));
      // CardReaderHelper (id 21) is cached, but the SoloUsbIdentifier it receives is built new at
      // that moment. Later callers of soloUsbIdentifier() get other instances.
      this.cardReaderHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 21));
      this.permissionDialogHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 24));
      // permissionManagerProvider keeps the plain provider for PermissionManager (id 23).
      // bindPermissionUtilsProvider exposes the cached instance under the PermissionUtils
      // interface.
      this.bindPermissionUtilsProvider = DoubleCheck.provider((Provider) (this.permissionManagerProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 23)));
      this.tipOnCardReaderHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 25));
      this.readerEventBusWrapperProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 26));
      // ReaderCoreManager (id 18) has the widest dependency list of any binding, and most
      // controllers and fragments read it. Its first get() can build a large part of the graph.
      this.readerCoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 18));
      this.locationServicesHealthTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 28));
      // LocationManager (id 27) comes from the module's provideLocationManager. It takes the
      // cached Context, the LocationServicesHealthTracker (id 28) and the ConfigProvider.
      this.provideLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 27));
      this.bindLoginFlowTrackerProvider = DoubleCheck.provider((Provider) (this.stubLoginFlowTrackerProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 29)));
      this.registerSerialNumberTrackingProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 30));
      this.cancelConsentUnauthenticatedUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 31));
      this.bindFirebaseWrapperProvider = DoubleCheck.provider((Provider) (this.firebaseWrapperStubProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 32)));
      this.bindMigrationTrialRepositoryProvider = DoubleCheck.provider((Provider) (this.stubMigrationRepositoryProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 33)));
      this.btTroubleshootingModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 34));
      this.readerQualityIndicatorEventHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 35));
      this.endpointResolverProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 36));
      // PaymentController (id 38) is cached, and it is shared by the payment flow controller, the
      // EMV controller, the presenter and the manual-entry and signature fragments.
      this.paymentControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 38));
      // This provider is not wrapped in DoubleCheck. Each get() calls the receipt-service module
      // factory again and returns a new ReceiptsService. CardReaderPaymentFlowController (id 37)
      // receives this provider rather than one instance, so it can obtain a fresh service whenever
      // it calls get().
      this.provideReceiptServiceProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 39);
      // The payment flow controller (id 37) is cached. On its first get() it resolves
      // PaymentController and rpcReaderManager and builds a new NetworkUtils.
      this.cardReaderPaymentFlowControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 37));
      this.bluetoothStateChangeHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 40));
      this.cardReaderBTSmartDiscoveryControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 42));
      // CardReaderSetupController (id 41) is cached. It pulls in the Bluetooth smart discovery
      // controller (id 42) and the location manager when it is first built.
      this.cardReaderSetupControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 41));
      this.cardReaderMetricsHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 43));
      // The ImageLoader (id 44) is built once over the cached Context and OkHttpClient. It is then
      // shared by the card icon updater, the list view holders, the settings adapter and the
      // payment fragments.
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 44));
      this.emvCardReaderControllerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 45));
      // The monitoring logger resolves to a cached PythiaMonitoringLoggerStub (id 46). Only the
      // card reader presenter receives it.
      this.bindPythiaMonitoringLoggerProvider = DoubleCheck.provider((Provider) (this.pythiaMonitoringLoggerStubProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 46)));
      // The crash tracker resolves to a cached CrashTrackerStub (id 47). TxSuccessFragment is its
      // only consumer in this class.
      this.bindCrashTrackerProvider = DoubleCheck.provider((Provider) (this.crashTrackerStubProvider = new SwitchingProvider<>(this.readerSDKSingletonComponent, 47)));
      // AutoReceiptFeatureFlag (id 48) is cached and read by receiptPresenter(). It depends on the
      // RemoteConfig and the IdentityModel.
      this.autoReceiptFeatureFlagProvider = DoubleCheck.provider(new SwitchingProvider<>(this.readerSDKSingletonComponent, 48));
   }

   /**
    * Sets each field of the login activity in turn. Cached bindings give the activity the same
    * objects every other consumer holds. readerAffiliateHelper(), the migration preferences
    * manager, urlUtils(), identityAuthLoginToggle() and loginViewModelFactory() build new objects
    * for this activity alone. The identity observability logger is always a new
    * StubIdentityObservabilityLogger.
    */
   private LoginActivity injectLoginActivity(LoginActivity activity) {
      // On a fresh component this first get() builds the LocationManager together with its health
      // tracker, the analytics stub, the provided Context and the ConfigProvider chain.
      LoginActivity_MembersInjector.injectMLocationManager(activity, this.provideLocationManagerProvider.get());
      LoginActivity_MembersInjector.injectMAffiliateModel(activity, this.affiliateModelProvider.get());
      // Gives the activity a new ReaderAffiliateHelper, not the cached one behind
      // bindAffiliateHelperProvider. Both read the same cached ConfigProvider and AffiliateModel,
      // so they start from the same inputs.
      LoginActivity_MembersInjector.injectMReaderAffiliateHelper(activity, this.readerAffiliateHelper());
      LoginActivity_MembersInjector.injectMAnalyticsTracker(activity, this.bindAnalyticsProvider.get());
      LoginActivity_MembersInjector.injectMIdentityObservabilityLogger(activity, new StubIdentityObservabilityLogger());
      LoginActivity_MembersInjector.injectMIdentityPreferencesManager(activity, this.identityPreferencesManagerProvider.get());
      // Builds a new migration preferences manager over freshly fetched SharedPreferences and the
      // cached IdentityModel.
      LoginActivity_MembersInjector.injectMPaxStoneMigrationPreferencesManager(activity, this.paxStoneMigrationPreferencesManager());
      LoginActivity_MembersInjector.injectMReaderConfigurationModel(activity, this.readerConfigurationModelProvider.get());
      LoginActivity_MembersInjector.injectMIdentityModel(activity, this.identityModelProvider.get());
      LoginActivity_MembersInjector.injectMRemoteConfiguration(activity, this.bindRemoteConfigProvider.get());
      LoginActivity_MembersInjector.injectMPermissionUtils(activity, this.bindPermissionUtilsProvider.get());
      // urlUtils() builds a new OSUtils and wraps it, so each activity gets its own UrlUtils.
      LoginActivity_MembersInjector.injectMUrlUtils(activity, this.urlUtils());
      // A new toggle per activity. Its inputs, the ConfigProvider, IdentityPreferencesManager and
      // AffiliateModel, are cached and shared, and the FeatureUtils it receives is built new.
      LoginActivity_MembersInjector.injectMIdentityAuthLoginToggle(activity, this.identityAuthLoginToggle());
      LoginActivity_MembersInjector.injectMAuthManager(activity, this.bindAuthManagerProvider.get());
      LoginActivity_MembersInjector.injectMLoginFlowTracker(activity, this.bindLoginFlowTrackerProvider.get());
      LoginActivity_MembersInjector.injectMRegisterSerialNumberTracking(activity, this.registerSerialNumberTrackingProvider.get());
      LoginActivity_MembersInjector.injectMConfigProvider(activity, this.bindConfigProvider.get());
      LoginActivity_MembersInjector.injectMCancelConsentUnauthenticatedUseCase(activity, this.cancelConsentUnauthenticatedUseCaseProvider.get());
      LoginActivity_MembersInjector.injectMRpcReaderManager(activity, this.rpcReaderManagerProvider.get());
      LoginActivity_MembersInjector.injectMReaderPreferencesManager(activity, this.readerPreferencesManagerProvider.get());
      LoginActivity_MembersInjector.injectMLoginIntentProvider(activity, this.loginIntentProvider.get());
      // The view-model factory is new per call, and it receives the cached wrapper stub from id
      // 32.
      LoginActivity_MembersInjector.injectMLoginViewModelFactory(activity, this.loginViewModelFactory());
      return activity;
   }

   /**
    * The single sign-on login activity gets the cached location manager, permission utils and
    * login intent provider. Its view-model factory and affiliate helper are built new for each
    * injection.
    */
   private SSOLoginActivity injectSSOLoginActivity(SSOLoginActivity activity) {
      SSOLoginActivity_MembersInjector.injectLocationManager(activity, this.provideLocationManagerProvider.get());
      SSOLoginActivity_MembersInjector.injectPermissionUtils(activity, this.bindPermissionUtilsProvider.get());
      // sSOLoginViewModelFactory() gathers sixteen dependencies, mostly cached ones, plus a new
      // logger stub, a new migration preferences manager and a new MigrationTrialHelper.
      SSOLoginActivity_MembersInjector.injectViewModelFactory(activity, this.sSOLoginViewModelFactory());
      SSOLoginActivity_MembersInjector.injectLoginIntentProvider(activity, this.loginIntentProvider.get());
      SSOLoginActivity_MembersInjector.injectReaderAffiliateHelper(activity, this.readerAffiliateHelper());
      return activity;
   }

   /**
    * First fills the fields set through jsonEnvelope_MembersInjector, then the action's own
    * location manager. The IdentityModel, AffiliateModel, ReaderCoreManager and LocationManager
    * all come from cached providers, so every injected action shares them with the rest of the
    * SDK.
    */
   private rpcAction injectrpcAction(rpcAction action) {
      jsonEnvelope_MembersInjector.injectMIdentityModel(action, this.identityModelProvider.get());
      jsonEnvelope_MembersInjector.injectMAffiliateModel(action, this.affiliateModelProvider.get());
      jsonEnvelope_MembersInjector.injectMReaderCoreManager(action, this.readerCoreManagerProvider.get());
      rpcAction_MembersInjector.injectMLocationManager(action, this.provideLocationManagerProvider.get());
      return action;
   }

   /**
    * Each inject overload here passes straight to the matching private method. Java picks the
    * overload by the argument's declared type at compile time, so an object passed under a parent
    * type receives only the fields the parent's method sets.
    */
   @Override
   public void inject(ReaderModuleCoreState state) {
      this.injectReaderModuleCoreState(state);
   }

   @Override
   public void inject(LoginActivity activity) {
      this.injectLoginActivity(activity);
   }

   @Override
   public void inject(SSOLoginActivity activity) {
      this.injectSSOLoginActivity(activity);
   }

   @Override
   public void inject(rpcAction action) {
      this.injectrpcAction(action);
   }

   @Override
   public void inject(AutoReceiptSettingsActivity activity) {
      this.injectAutoReceiptSettingsActivity(activity);
   }

   @Override
   public void inject(BtTroubleshootingActivity activity) {
      this.injectBtTroubleshootingActivity(activity);
   }

   @Override
   public void inject(CardReaderPageActivity activity) {
      this.injectCardReaderPageActivity(activity);
   }

   @Override
   public void inject(CardReaderPaymentAPIDrivenPageActivity activity) {
      this.injectCardReaderPaymentAPIDrivenPageActivity(activity);
   }

   @Override
   public void inject(CardReaderPaymentFragment fragment) {
      this.injectCardReaderPaymentFragment(fragment);
   }

   @Override
   public void inject(CardReaderSetupActivity activity) {
      this.injectCardReaderSetupActivity(activity);
   }

   @Override
   public void inject(ListSelectionFragment fragment) {
      this.injectListSelectionFragment(fragment);
   }

   @Override
   public void inject(ManualEntryFragment fragment) {
      this.injectManualEntryFragment(fragment);
   }

   @Override
   public void inject(PaymentSettingsFragment fragment) {
      this.injectPaymentSettingsFragment(fragment);
   }

   @Override
   public void inject(PinPlusBtMoreHelpFragment fragment) {
      this.injectPinPlusBtMoreHelpFragment(fragment);
   }

   @Override
   public void inject(PinPlusBtToggleFragment fragment) {
      this.injectPinPlusBtToggleFragment(fragment);
   }

   @Override
   public void inject(PinPlusErrorFragment fragment) {
      this.injectPinPlusErrorFragment(fragment);
   }

   @Override
   public void inject(PinPlusFirmwareUploadFailedFragment fragment) {
      this.injectPinPlusFirmwareUploadFailedFragment(fragment);
   }

   @Override
   public void inject(PinPlusFirmwareUploadOngoingFragment fragment) {
      this.injectPinPlusFirmwareUploadOngoingFragment(fragment);
   }

   @Override
   public void inject(PinPlusOverlayPageFragment fragment) {
      this.injectPinPlusOverlayPageFragment(fragment);
   }

   @Override
   public void inject(ReadCardFragment fragment) {
      this.injectReadCardFragment(fragment);
   }

   @Override
   public void inject(StopAutoReceiptsNotificationModal modal) {
      this.injectStopAutoReceiptsNotificationModal(modal);
   }

   /**
    * The Bluetooth smart scanner gets the cached state-change helper, observability adapter and
    * analytics.
    */
   @Override
   public void inject(SumUpBtSmartScanner scanner) {
      this.injectSumUpBtSmartScanner(scanner);
   }

   @Override
   public void inject(TxFailedFragment fragment) {
      this.injectTxFailedFragment(fragment);
   }

   @Override
   public void inject(TxSuccessFragment fragment) {
      this.injectTxSuccessFragment(fragment);
   }

   @Override
   public void inject(BtTroubleshootingFragment fragment) {
      this.injectBtTroubleshootingFragment(fragment);
   }

   @Override
   public void inject(BtResetHomeFragment fragment) {
      this.injectBtResetHomeFragment(fragment);
   }

   @Override
   public void inject(CardIconUpdater updater) {
      this.injectCardIconUpdater(updater);
   }

   @Override
   public void inject(ListSelectionAdapter.ViewHolder holder) {
      this.injectViewHolder(holder);
   }

   @Override
   public void inject(PaymentSettingAdapter adapter) {
      this.injectPaymentSettingAdapter(adapter);
   }

   @Override
   public void inject(SignatureFragment fragment) {
      this.injectSignatureFragment(fragment);
   }

   @Override
   public void inject(BluetoothResetInstructionsFragment fragment) {
      this.injectBluetoothResetInstructionsFragment(fragment);
   }

   @Override
   public void inject(BluetoothSetupInstructionsFragment fragment) {
      this.injectBluetoothSetupInstructionsFragment(fragment);
   }

   @Override
   public void inject(BtConnectionFailureFragment fragment) {
      this.injectBtConnectionFailureFragment(fragment);
   }

   @Override
   public void inject(BtResetOptionFragment fragment) {
      this.injectBtResetOptionFragment(fragment);
   }

   @Override
   public void inject(ReaderNotFoundFragment fragment) {
      this.injectReaderNotFoundFragment(fragment);
   }

   @Override
   public void inject(ReaderSelectionFragment fragment) {
      this.injectReaderSelectionFragment(fragment);
   }

   // Accessors used by SwitchingProvider.
   static Provider readerCoreManagerProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.readerCoreManagerProvider;
   }

   /**
    * ReaderEventBusWrapper (id 26) is cached, so ReaderCoreManager and any later reader of this
    * provider see the same bus wrapper.
    */
   static Provider readerEventBusWrapperProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.readerEventBusWrapperProvider;
   }

   static Provider tipOnCardReaderHelperProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.tipOnCardReaderHelperProvider;
   }

   /**
    * Unlike the provider accessors, this builds a new BluetoothHelper on every call.
    * ReaderCoreManager, the setup controller, the discovery controller and every inject site
    * therefore each hold their own helper, all built over the same Context and ConfigProvider.
    */
   static BluetoothHelper bluetoothHelperFrom(DaggerReaderSDKSingletonComponent component) {
      return component.bluetoothHelper();
   }

   /**
    * Builds a new MergedCheckoutFeatureFlag on every call. EndpointResolver, PaymentController and
    * EmvCardReaderController each receive a separate instance over the same cached inputs.
    */
   static MergedCheckoutFeatureFlag mergedCheckoutFeatureFlagFrom(DaggerReaderSDKSingletonComponent component) {
      return component.mergedCheckoutFeatureFlag();
   }

   /**
    * A new NetworkUtils per call. The payment flow controller (id 37) and PaymentController (id
    * 38) therefore hold different instances, which share the cached EndpointResolver and
    * OkHttpClient.
    */
   static NetworkUtils networkUtilsFrom(DaggerReaderSDKSingletonComponent component) {
      return component.networkUtils();
   }

   /**
    * A new PermissionPreferenceStorage per call. PermissionManager (id 23) keeps the one it
    * receives when it is first built.
    */
   static PermissionPreferenceStorage permissionPreferenceStorageFrom(DaggerReaderSDKSingletonComponent component) {
      return component.permissionPreferenceStorage();
   }

   /**
    * Used by AffiliateModel (id 4). It builds a new ReaderOSUtils over the cached
    * ReaderConfigurationModel.
    */
   static ReaderOSUtils readerOSUtilsFrom(DaggerReaderSDKSingletonComponent component) {
      return component.readerOSUtils();
   }

   /**
    * Returns the wrapper typed for the Analytics interface. SwitchingProvider casts its get()
    * result to Analytics before passing it on.
    */
   static Provider analyticsProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.bindAnalyticsProvider;
   }

   /**
    * The cached AuthManager wrapper. IdentityModel (id 0) and LoginIntentProvider (id 16) both
    * read it, so both use the same StubAuthManager.
    */
   static Provider authManagerProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.bindAuthManagerProvider;
   }

   /**
    * Returns the cached ConfigProvider wrapper. It is read by the OkHttpClient, the affiliate
    * helper, ReaderCoreManager, PermissionManager and LocationManager bindings.
    */
   static Provider configProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.bindConfigProvider;
   }

   static Provider jsonRpcLoggerProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.bindJsonRpcLoggerStubProvider;
   }

   /**
    * The cached JSON-RPC client wrapper, typed for the JsonRpcReaderClient interface and read by
    * rpcReaderManager (id 8).
    */
   static Provider jsonRpcReaderClientProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.bindJsonRpcReaderClientProvider;
   }

   static Provider permissionUtilsProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.bindPermissionUtilsProvider;
   }

   static Provider observabilityAdapterProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.bindReaderObservabilityAdapterStubProvider;
   }

   static Provider remoteConfigProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.bindRemoteConfigProvider;
   }

   /**
    * Passed as a Provider into rpcReaderManager (id 8), which may call get() itself. The receipt
    * service (id 39) instead takes the instance.
    */
   static Provider tokenProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.bindTokenProvider;
   }

   static Provider btSmartDiscoveryControllerProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.cardReaderBTSmartDiscoveryControllerProvider;
   }

   static Provider locationServicesHealthTrackerProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.locationServicesHealthTrackerProvider;
   }

   static Provider loginIntentProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.loginIntentProvider;
   }

   /**
    * The cached PaymentController. Ids 37 and 45 both read it, so the payment flow and EMV
    * controllers share one payment controller.
    */
   static Provider paymentControllerProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.paymentControllerProvider;
   }

   static Provider permissionDialogHelperProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.permissionDialogHelperProvider;
   }

   /**
    * The cached OkHttpClient. Each of the four switch cases that read it receives the same client.
    */
   static Provider okHttpClientProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.provideOkHttpClientProvider;
   }

   /**
    * Returns the uncached receipt-service provider, so each get() made through it produces a new
    * ReceiptsService.
    */
   static Provider receiptServiceProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.provideReceiptServiceProvider;
   }

   static Provider readerConfigurationModelProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.readerConfigurationModelProvider;
   }

   /**
    * Builds a new AccessTokenHelper on each call. It takes the cached remote config, identity
    * preferences and rpcReaderManager, plus a fresh toggle and a fresh stub logger.
    * accessTokenChecker() returns it under the AccessTokenChecker interface, so each caller of
    * that accessor gets a different helper.
    */
   private AccessTokenHelper accessTokenHelper() {
      return new AccessTokenHelper(this.bindRemoteConfigProvider.get(), this.identityPreferencesManagerProvider.get(), new StubIdentityObservabilityLogger(), this.identityAuthLoginToggle(), this.rpcReaderManagerProvider.get());
   }

   static Provider rpcReaderManagerProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.rpcReaderManagerProvider;
   }

   /**
    * Returns the Context stored by the constructor, not the cached result of the provideContext
    * factory (id 19).
    */
   static Context contextFrom(DaggerReaderSDKSingletonComponent component) {
      return component.context;
   }

   /**
    * New factory per injection. It carries the cached analytics and IdentityModel into the
    * auto-receipt settings view models.
    */
   private AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory autoReceiptsViewModelFactory() {
      return new AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory(this.bindAnalyticsProvider.get(), this.identityModelProvider.get());
   }

   static Provider readerPreferencesManagerProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.readerPreferencesManagerProvider;
   }

   /**
    * Builds a BluetoothHelper from the cached Context (id 19) and ConfigProvider. It is not
    * cached, so each caller gets its own helper.
    */
   private BluetoothHelper bluetoothHelper() {
      return new BluetoothHelper(this.provideContextProvider.get(), this.bindConfigProvider.get());
   }

   /**
    * Builds a new BtTroubleshootingPresenter on each call. The troubleshooting activity, its
    * fragments, the setup activity and ReadCardFragment therefore hold distinct presenters, but
    * all share the cached BtTroubleshootingModel (id 34), the preferences and the card reader
    * helper.
    */
   private BtTroubleshootingPresenter btTroubleshootingPresenter() {
      return new BtTroubleshootingPresenter(this.readerConfigurationModelProvider.get(), this.readerPreferencesManagerProvider.get(), this.cardReaderHelperProvider.get(), this.bindAnalyticsProvider.get(), this.bindReaderObservabilityAdapterStubProvider.get(), this.btTroubleshootingModelProvider.get());
   }

   /**
    * Built over the cached ConfigProvider and a new FeatureUtils. Only the OkHttpClient binding
    * (id 14) asks for it, through bypassSslHelperFrom.
    */
   private BypassSSLHelper bypassSSLHelper() {
      return new BypassSSLHelper(this.bindConfigProvider.get(), this.featureUtils());
   }

   static BypassSSLHelper bypassSslHelperFrom(DaggerReaderSDKSingletonComponent component) {
      return component.bypassSSLHelper();
   }

   /**
    * Builds a new firmware update controller each time. networkUtils() is called once directly and
    * once inside firmwareDownloadController(), so one call creates two NetworkUtils instances. The
    * four cached arguments are shared with everything else.
    */
   private CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController() {
      return new CardReaderFirmwareUpdateController(this.readerQualityIndicatorEventHandlerProvider.get(), this.readerPreferencesManagerProvider.get(), this.cardReaderHelperProvider.get(), this.readerCoreManagerProvider.get(), this.rpcReaderManagerProvider.get(), this.networkUtils(), this.firmwareDownloadController());
   }

   /**
    * Each call builds three CardReaderTileHelper objects: one passed here directly, one inside
    * cardReaderTileMapper() and one inside toggleHeaderMapper(). Each helper gets its own
    * BluetoothHelper and firmware update controller, while ReaderCoreManager and
    * ReaderConfigurationModel stay shared.
    */
   private CardReaderPageViewModel.CardReaderPageViewModelFactory cardReaderPageViewModelFactory() {
      return new CardReaderPageViewModel.CardReaderPageViewModelFactory(this.readerConfigurationModelProvider.get(), this.cardReaderTileMapper(), this.merchantActivationCodeMapper(), this.toggleHeaderMapper(), this.readerCoreManagerProvider.get(), this.cardReaderTileHelper());
   }

   /**
    * Builds the presenter through its factory with twenty arguments and then passes it to
    * injectCardReaderPresenter, which sets its fields again. Cached arguments are the same objects
    * in both steps. The unscoped ones (BluetoothHelper, the firmware update controller,
    * ReaderCheckoutTracking, UsbDiscoveryController) are built once for the constructor and again
    * for the fields, so the two copies are different objects.
    */
   private CardReaderPresenter cardReaderPresenter() {
      return this.injectCardReaderPresenter(CardReaderPresenter_Factory.newInstance(this.bluetoothHelper(), this.cardReaderBTSmartDiscoveryControllerProvider.get(), this.emvCardReaderControllerProvider.get(), this.cardReaderPaymentFlowControllerProvider.get(), this.paymentControllerProvider.get(), this.readerCoreManagerProvider.get(), this.cardReaderFirmwareUpdateController(), this.readerPreferencesManagerProvider.get(), this.bindReaderObservabilityAdapterStubProvider.get(), this.bindAnalyticsProvider.get(), this.cardReaderMetricsHelperProvider.get(), this.readerCheckoutTracking(), this.cardReaderHelperProvider.get(), this.provideLocationManagerProvider.get(), this.bindConfigProvider.get(), this.tipOnCardReaderHelperProvider.get(), this.readerQualityIndicatorEventHandlerProvider.get(), this.bindPythiaMonitoringLoggerProvider.get(), this.identityModelProvider.get(), this.usbDiscoveryController()));
   }

   /**
    * A new tile helper per call, holding a new BluetoothHelper, a new firmware update controller,
    * a new GetCardReaderPageIconUseCase and a new marketing-name use case, alongside the cached
    * reader managers.
    */
   private CardReaderTileHelper cardReaderTileHelper() {
      return new CardReaderTileHelper(this.readerCoreManagerProvider.get(), this.bluetoothHelper(), this.identityModelProvider.get(), this.cardReaderHelperProvider.get(), this.readerPreferencesManagerProvider.get(), this.cardReaderFirmwareUpdateController(), new GetCardReaderPageIconUseCase(), this.getReaderMarketingNameUseCase());
   }

   /**
    * The tile mapper gets its own tile helper, separate from the one the view-model factory
    * receives directly.
    */
   private CardReaderTileMapper cardReaderTileMapper() {
      return new CardReaderTileMapper(this.provideContextProvider.get(), this.cardReaderTileHelper(), this.readerPreferencesManagerProvider.get());
   }

   /**
    * Uses the stored Context directly. A new DeviceUuidFactory is built for every IdentityModel
    * construction that asks for one.
    */
   private Utils.DeviceUuidFactory deviceUuidFactory() {
      return new Utils.DeviceUuidFactory(this.context);
   }

   static Utils.DeviceUuidFactory deviceUuidFactoryFrom(DaggerReaderSDKSingletonComponent component) {
      return component.deviceUuidFactory();
   }

   /**
    * A new ExpiredTokenCallback per call over the cached LoginIntentProvider.
    * expiredTokenHandler() returns it as the ExpiredTokenHandler.
    */
   private ExpiredTokenCallback expiredTokenCallback() {
      return new ExpiredTokenCallback(this.loginIntentProvider.get());
   }

   /**
    * The only public way to obtain a component. The returned Factory's create rejects a null
    * Context before building anything.
    */
   public static ReaderSDKSingletonComponent.Factory factory() {
      return new DaggerReaderSDKSingletonComponent.Factory();
   }

   /**
    * Each call fetches the SharedPreferences again through sharedPreferences() and wraps them in a
    * new manager.
    */
   private FeatureFlagPreferenceManager featureFlagPreferenceManager() {
      return new FeatureFlagPreferenceManager(this.sharedPreferences());
   }

   /**
    * Reads only the cached ConfigProvider, so every FeatureFlagProvider built here sees the same
    * configuration.
    */
   private FeatureFlagProvider featureFlagProvider() {
      return new FeatureFlagProvider(this.bindConfigProvider.get());
   }

   /**
    * A new handler for each card reader page activity. It is built over the cached configuration
    * model and rpcReaderManager.
    */
   private FeatureSettingsUpdateHandler featureSettingsUpdateHandler() {
      return new FeatureSettingsUpdateHandler(this.readerConfigurationModelProvider.get(), this.rpcReaderManagerProvider.get());
   }

   /**
    * A new FeatureUtils per call. identityAuthLoginToggle(), bypassSSLHelper() and
    * soloUsbIdentifier() each build their own, each with a new preference manager and flag
    * provider.
    */
   private FeatureUtils featureUtils() {
      return new FeatureUtils(this.featureFlagPreferenceManager(), this.featureFlagProvider());
   }

   /**
    * Gives the download controller a new NetworkUtils, separate from the one the firmware update
    * controller receives directly.
    */
   private FirmwareDownloadController firmwareDownloadController() {
      return new FirmwareDownloadController(this.networkUtils());
   }

   static Provider affiliateModelProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.affiliateModelProvider;
   }

   static Provider cardReaderHelperProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.cardReaderHelperProvider;
   }

   private GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase() {
      return new GetBaseSupportUrlByCountryUseCase(this.identityModelProvider.get());
   }

   /**
    * Builds a new SoloUsbIdentifier for each use case. The card reader page activity, the payment
    * settings fragment and ReadCardFragment therefore each get a separate identifier.
    */
   private GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase() {
      return new GetCardReaderSetupActivityIntentUseCase(this.soloUsbIdentifier());
   }

   /**
    * A new use case per call that combines the cached ReaderCoreManager, preferences and card
    * reader helper with a new BluetoothHelper and a new WakeupCardReaderUseCase.
    */
   private GetIsSoloPrinterConnectedUseCase getIsSoloPrinterConnectedUseCase() {
      return new GetIsSoloPrinterConnectedUseCase(this.readerCoreManagerProvider.get(), this.readerPreferencesManagerProvider.get(), this.cardReaderHelperProvider.get(), this.bluetoothHelper(), this.wakeupCardReaderUseCase());
   }

   /**
    * Built over the cached ConfigProvider only. It is new for each BtConnectionFailureFragment
    * injection.
    */
   private GetMobileDeviceTypeUseCase getMobileDeviceTypeUseCase() {
      return new GetMobileDeviceTypeUseCase(this.bindConfigProvider.get());
   }

   /**
    * A new marketing-name use case per call over the cached IdentityModel. It is used by the tile
    * helper and several troubleshooting fragments.
    */
   private GetReaderMarketingNameUseCase getReaderMarketingNameUseCase() {
      return new GetReaderMarketingNameUseCase(this.identityModelProvider.get());
   }

   /**
    * Only ReaderSelectionFragment receives this use case, new for each injection.
    */
   private GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase() {
      return new GetTroubleshootedReaderArrayByCountryUseCase(this.identityModelProvider.get());
   }

   static Provider identityModelProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.identityModelProvider;
   }

   static Provider identityPreferencesManagerProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.identityPreferencesManagerProvider;
   }

   /**
    * Builds a new IdentityAuthLoginToggle on every call from the cached ConfigProvider, identity
    * preferences and AffiliateModel plus a new FeatureUtils. Objects holding a toggle therefore
    * never share it, though the inputs it reads are shared.
    */
   private IdentityAuthLoginToggle identityAuthLoginToggle() {
      return new IdentityAuthLoginToggle(this.bindConfigProvider.get(), this.identityPreferencesManagerProvider.get(), this.affiliateModelProvider.get(), this.featureUtils());
   }

   /**
    * Used by IdentityModel (id 0), rpcReaderManager (id 8), LoginIntentProvider (id 16) and the
    * receipt service (id 39). Each of those gets a separate toggle instance.
    */
   static IdentityAuthLoginToggle identityAuthLoginToggleFrom(DaggerReaderSDKSingletonComponent component) {
      return component.identityAuthLoginToggle();
   }

   private AutoReceiptSettingsActivity injectAutoReceiptSettingsActivity(AutoReceiptSettingsActivity activity) {
      AutoReceiptSettingsActivity_MembersInjector.injectViewModelFactory(activity, this.autoReceiptsViewModelFactory());
      return activity;
   }

   /**
    * Sets the fragment's fields; webUtil() builds a new WebUtil over a new UrlUtils and OSUtils,
    * and the two UI-model use cases are built with no arguments.
    */
   private BluetoothResetInstructionsFragment injectBluetoothResetInstructionsFragment(BluetoothResetInstructionsFragment fragment) {
      BluetoothResetInstructionsFragment_MembersInjector.injectWebUtil(fragment, this.webUtil());
      BluetoothResetInstructionsFragment_MembersInjector.injectAppConfigProvider(fragment, this.bindConfigProvider.get());
      BluetoothResetInstructionsFragment_MembersInjector.injectGetBluetoothResetInstructionsUiModelUseCase(fragment, new GetBluetoothResetInstructionsUiModelUseCase());
      BluetoothResetInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(fragment, this.getBaseSupportUrlByCountryUseCase());
      BluetoothResetInstructionsFragment_MembersInjector.injectGetReaderMarketingNameUseCase(fragment, this.getReaderMarketingNameUseCase());
      return fragment;
   }

   /**
    * Same pattern as the reset instructions fragment, without the marketing-name use case.
    */
   private BluetoothSetupInstructionsFragment injectBluetoothSetupInstructionsFragment(BluetoothSetupInstructionsFragment fragment) {
      BluetoothSetupInstructionsFragment_MembersInjector.injectWebUtil(fragment, this.webUtil());
      BluetoothSetupInstructionsFragment_MembersInjector.injectAppConfigProvider(fragment, this.bindConfigProvider.get());
      BluetoothSetupInstructionsFragment_MembersInjector.injectGetBluetoothSetupInstructionsUiModelUseCase(fragment, new GetBluetoothSetupInstructionsUiModelUseCase());
      BluetoothSetupInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(fragment, this.getBaseSupportUrlByCountryUseCase());
      return fragment;
   }

   /**
    * Adds the device-type use case, built over the cached ConfigProvider, to the same web and
    * support-URL members the other instruction fragments get.
    */
   private BtConnectionFailureFragment injectBtConnectionFailureFragment(BtConnectionFailureFragment fragment) {
      BtConnectionFailureFragment_MembersInjector.injectWebUtil(fragment, this.webUtil());
      BtConnectionFailureFragment_MembersInjector.injectConfigProvider(fragment, this.bindConfigProvider.get());
      BtConnectionFailureFragment_MembersInjector.injectGetBtConnectionFailureUiModelUseCase(fragment, new GetBtConnectionFailureUiModelUseCase());
      BtConnectionFailureFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(fragment, this.getBaseSupportUrlByCountryUseCase());
      BtConnectionFailureFragment_MembersInjector.injectGetReaderMarketingNameUseCase(fragment, this.getReaderMarketingNameUseCase());
      BtConnectionFailureFragment_MembersInjector.injectGetMobileDeviceTypeUseCase(fragment, this.getMobileDeviceTypeUseCase());
      return fragment;
   }

   /**
    * Fields that BtTroubleshootingFragment_MembersInjector handles are set first, then the home
    * fragment's own configuration model and ReaderOSUtils. This relies on the home fragment being
    * accepted by those base injector methods.
    */
   private BtResetHomeFragment injectBtResetHomeFragment(BtResetHomeFragment fragment) {
      BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(fragment, this.btTroubleshootingPresenter());
      BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(fragment, this.bindReaderObservabilityAdapterStubProvider.get());
      BtResetHomeFragment_MembersInjector.injectMReaderConfigurationModel(fragment, this.readerConfigurationModelProvider.get());
      BtResetHomeFragment_MembersInjector.injectMOSUtilsReader(fragment, this.readerOSUtils());
      return fragment;
   }

   /**
    * The reset option fragment gets a new BluetoothHelper but the cached
    * BluetoothStateChangeHelper (id 40), so state-change listeners meet in one shared helper.
    */
   private BtResetOptionFragment injectBtResetOptionFragment(BtResetOptionFragment fragment) {
      BtResetOptionFragment_MembersInjector.injectGetBtResetOptionUiModelUseCase(fragment, new GetBtResetOptionUiModelUseCase());
      BtResetOptionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(fragment, this.getReaderMarketingNameUseCase());
      BtResetOptionFragment_MembersInjector.injectBluetoothHelper(fragment, this.bluetoothHelper());
      BtResetOptionFragment_MembersInjector.injectBluetoothStateChangeHelper(fragment, this.bluetoothStateChangeHelperProvider.get());
      return fragment;
   }

   /**
    * The activity's presenter is a new one. Fragments injected later receive their own presenters
    * over the same cached model.
    */
   private BtTroubleshootingActivity injectBtTroubleshootingActivity(BtTroubleshootingActivity activity) {
      BtTroubleshootingActivity_MembersInjector.injectMBtTroubleshootingPresenter(activity, this.btTroubleshootingPresenter());
      return activity;
   }

   /**
    * The base troubleshooting fragment gets the cached preferences and observability adapter and a
    * new presenter.
    */
   private BtTroubleshootingFragment injectBtTroubleshootingFragment(BtTroubleshootingFragment fragment) {
      BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(fragment, this.btTroubleshootingPresenter());
      BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(fragment, this.bindReaderObservabilityAdapterStubProvider.get());
      return fragment;
   }

   /**
    * The updater receives the one cached ImageLoader (id 44), not a new loader.
    */
   private CardIconUpdater injectCardIconUpdater(CardIconUpdater updater) {
      CardIconUpdater_MembersInjector.injectMImageLoader(updater, this.provideImageLoaderProvider.get());
      return updater;
   }

   /**
    * Gives the activity the cached configuration model and permission utils. The view-model
    * factory, the feature settings handler and the setup-intent use case are new and carry their
    * own helpers.
    */
   private CardReaderPageActivity injectCardReaderPageActivity(CardReaderPageActivity activity) {
      CardReaderPageActivity_MembersInjector.injectReaderConfigurationModel(activity, this.readerConfigurationModelProvider.get());
      CardReaderPageActivity_MembersInjector.injectViewModelFactory(activity, this.cardReaderPageViewModelFactory());
      CardReaderPageActivity_MembersInjector.injectFeatureSettingsHandler(activity, this.featureSettingsUpdateHandler());
      CardReaderPageActivity_MembersInjector.injectGetCardReaderSetupActivityIntentUseCase(activity, this.getCardReaderSetupActivityIntentUseCase());
      CardReaderPageActivity_MembersInjector.injectPermissionUtils(activity, this.bindPermissionUtilsProvider.get());
      return activity;
   }

   /**
    * All ten fields come from cached providers except the affiliate helper, which
    * readerAffiliateHelper() builds new.
    */
   private CardReaderPaymentAPIDrivenPageActivity injectCardReaderPaymentAPIDrivenPageActivity(CardReaderPaymentAPIDrivenPageActivity activity) {
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMCardReaderPaymentFlowController(activity, this.cardReaderPaymentFlowControllerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMLocationManager(activity, this.provideLocationManagerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMAffiliateModel(activity, this.affiliateModelProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMReaderAffiliateHelper(activity, this.readerAffiliateHelper());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMIdentityModel(activity, this.identityModelProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMObservabilityAdapter(activity, this.bindReaderObservabilityAdapterStubProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMConfigProvider(activity, this.bindConfigProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMPermissionUtils(activity, this.bindPermissionUtilsProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMRpcReaderManager(activity, this.rpcReaderManagerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTipOnCardReaderHelper(activity, this.tipOnCardReaderHelperProvider.get());
      return activity;
   }

   /**
    * Sets only the two fields shared with fragments built on the payment fragment; the subclasses
    * below call these same two injector methods before their own.
    */
   private CardReaderPaymentFragment injectCardReaderPaymentFragment(CardReaderPaymentFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      return fragment;
   }

   /**
    * Sets twenty-one fields. Cached bindings repeat the objects already passed to the constructor.
    * bluetoothHelper(), cardReaderFirmwareUpdateController(), readerCheckoutTracking() and
    * usbDiscoveryController() run again here and replace the constructor's copies in these fields
    * with newer instances.
    */
   private CardReaderPresenter injectCardReaderPresenter(CardReaderPresenter presenter) {
      CardReaderPresenter_MembersInjector.injectMBluetoothHelper(presenter, this.bluetoothHelper());
      CardReaderPresenter_MembersInjector.injectMCardReaderBTSmartDiscoveryController(presenter, this.cardReaderBTSmartDiscoveryControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMEmvCardReaderController(presenter, this.emvCardReaderControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMCardReaderPaymentFlowController(presenter, this.cardReaderPaymentFlowControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMPaymentController(presenter, this.paymentControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMReaderCoreManager(presenter, this.readerCoreManagerProvider.get());
      CardReaderPresenter_MembersInjector.injectMCardReaderFirmwareUpdateController(presenter, this.cardReaderFirmwareUpdateController());
      CardReaderPresenter_MembersInjector.injectMReaderPreferencesManager(presenter, this.readerPreferencesManagerProvider.get());
      CardReaderPresenter_MembersInjector.injectMObservabilityAdapter(presenter, this.bindReaderObservabilityAdapterStubProvider.get());
      CardReaderPresenter_MembersInjector.injectMRemoteConfig(presenter, this.bindRemoteConfigProvider.get());
      CardReaderPresenter_MembersInjector.injectMAnalyticsTracker(presenter, this.bindAnalyticsProvider.get());
      CardReaderPresenter_MembersInjector.injectMCardReaderMetricsHelper(presenter, this.cardReaderMetricsHelperProvider.get());
      CardReaderPresenter_MembersInjector.injectMReaderCheckoutTracking(presenter, this.readerCheckoutTracking());
      CardReaderPresenter_MembersInjector.injectMCardReaderHelper(presenter, this.cardReaderHelperProvider.get());
      CardReaderPresenter_MembersInjector.injectMLocationManager(presenter, this.provideLocationManagerProvider.get());
      CardReaderPresenter_MembersInjector.injectMConfigProvider(presenter, this.bindConfigProvider.get());
      CardReaderPresenter_MembersInjector.injectMTipOnCardReaderHelper(presenter, this.tipOnCardReaderHelperProvider.get());
      CardReaderPresenter_MembersInjector.injectMReaderQualityIndicatorEventHandler(presenter, this.readerQualityIndicatorEventHandlerProvider.get());
      CardReaderPresenter_MembersInjector.injectMPythiaMonitoringLogger(presenter, this.bindPythiaMonitoringLoggerProvider.get());
      CardReaderPresenter_MembersInjector.injectMIdentityModel(presenter, this.identityModelProvider.get());
      CardReaderPresenter_MembersInjector.injectMUsbDiscoveryController(presenter, this.usbDiscoveryController());
      return presenter;
   }

   /**
    * Sets fourteen fields. The setup controller and state-change helper are cached, while the
    * firmware update controller, troubleshooting presenter, USB identifier and ReaderOSUtils are
    * new for this activity.
    */
   private CardReaderSetupActivity injectCardReaderSetupActivity(CardReaderSetupActivity activity) {
      CardReaderSetupActivity_MembersInjector.injectMBluetoothHelper(activity, this.bluetoothHelper());
      CardReaderSetupActivity_MembersInjector.injectMBluetoothStateChangeHelper(activity, this.bluetoothStateChangeHelperProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMSetupController(activity, this.cardReaderSetupControllerProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMPinPlusFirmwareUpdateController(activity, this.cardReaderFirmwareUpdateController());
      CardReaderSetupActivity_MembersInjector.injectMAnalyticsTracker(activity, this.bindAnalyticsProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMReaderPreferencesManager(activity, this.readerPreferencesManagerProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMCardReaderMetricsHelper(activity, this.cardReaderMetricsHelperProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMCardReaderHelper(activity, this.cardReaderHelperProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMBtTroubleshootingPresenter(activity, this.btTroubleshootingPresenter());
      CardReaderSetupActivity_MembersInjector.injectMAffiliateModel(activity, this.affiliateModelProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMConfigProvider(activity, this.bindConfigProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMPermissionUtils(activity, this.bindPermissionUtilsProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMSoloUsbIdentifier(activity, this.soloUsbIdentifier());
      CardReaderSetupActivity_MembersInjector.injectMReaderOSUtils(activity, this.readerOSUtils());
      return activity;
   }

   /**
    * Every view holder gets the same cached ImageLoader.
    */
   private ListSelectionAdapter.ViewHolder injectViewHolder(ListSelectionAdapter.ViewHolder holder) {
      ListSelectionAdapter_ViewHolder_MembersInjector.injectMImageLoader(holder, this.provideImageLoaderProvider.get());
      return holder;
   }

   /**
    * The payment-fragment fields (affiliate model and config) are set before the list fragment's
    * own observability adapter and location manager.
    */
   private ListSelectionFragment injectListSelectionFragment(ListSelectionFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      ListSelectionFragment_MembersInjector.injectMObservabilityAdapter(fragment, this.bindReaderObservabilityAdapterStubProvider.get());
      ListSelectionFragment_MembersInjector.injectMLocationManager(fragment, this.provideLocationManagerProvider.get());
      return fragment;
   }

   /**
    * Payment-fragment fields first, then the cached PaymentController shared with the EMV and flow
    * controllers.
    */
   private ManualEntryFragment injectManualEntryFragment(ManualEntryFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      ManualEntryFragment_MembersInjector.injectMPaymentController(fragment, this.paymentControllerProvider.get());
      return fragment;
   }

   private PaymentSettingAdapter injectPaymentSettingAdapter(PaymentSettingAdapter adapter) {
      PaymentSettingAdapter_MembersInjector.injectMImageLoader(adapter, this.provideImageLoaderProvider.get());
      return adapter;
   }

   /**
    * All members are cached except the setup-intent use case, which brings a new
    * SoloUsbIdentifier.
    */
   private PaymentSettingsFragment injectPaymentSettingsFragment(PaymentSettingsFragment fragment) {
      PaymentSettingsFragment_MembersInjector.injectMReaderConfigurationModel(fragment, this.readerConfigurationModelProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(fragment, this.getCardReaderSetupActivityIntentUseCase());
      PaymentSettingsFragment_MembersInjector.injectMReaderCoreManager(fragment, this.readerCoreManagerProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMRpcReaderManager(fragment, this.rpcReaderManagerProvider.get());
      return fragment;
   }

   private PinPlusBtMoreHelpFragment injectPinPlusBtMoreHelpFragment(PinPlusBtMoreHelpFragment fragment) {
      PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderConfigurationModel(fragment, this.readerConfigurationModelProvider.get());
      PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      PinPlusBtMoreHelpFragment_MembersInjector.injectMOSUtilsReader(fragment, this.readerOSUtils());
      return fragment;
   }

   /**
    * Base troubleshooting fields first, then a new BluetoothHelper, the cached state-change helper
    * and the cached configuration model.
    */
   private PinPlusBtToggleFragment injectPinPlusBtToggleFragment(PinPlusBtToggleFragment fragment) {
      BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(fragment, this.btTroubleshootingPresenter());
      BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(fragment, this.bindReaderObservabilityAdapterStubProvider.get());
      PinPlusBtToggleFragment_MembersInjector.injectMBluetoothHelper(fragment, this.bluetoothHelper());
      PinPlusBtToggleFragment_MembersInjector.injectMBluetoothStateChangeHelper(fragment, this.bluetoothStateChangeHelperProvider.get());
      PinPlusBtToggleFragment_MembersInjector.injectMReaderConfigurationModel(fragment, this.readerConfigurationModelProvider.get());
      return fragment;
   }

   /**
    * ReaderOSUtils is new per fragment but reads the same cached configuration model the fragment
    * also receives.
    */
   private PinPlusErrorFragment injectPinPlusErrorFragment(PinPlusErrorFragment fragment) {
      PinPlusErrorFragment_MembersInjector.injectMReaderConfigurationModel(fragment, this.readerConfigurationModelProvider.get());
      PinPlusErrorFragment_MembersInjector.injectMOSUtilsReader(fragment, this.readerOSUtils());
      return fragment;
   }

   private PinPlusFirmwareUploadFailedFragment injectPinPlusFirmwareUploadFailedFragment(PinPlusFirmwareUploadFailedFragment fragment) {
      PinPlusFirmwareUploadFailedFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      return fragment;
   }

   private PinPlusFirmwareUploadOngoingFragment injectPinPlusFirmwareUploadOngoingFragment(PinPlusFirmwareUploadOngoingFragment fragment) {
      PinPlusFirmwareUploadOngoingFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      return fragment;
   }

   private PinPlusOverlayPageFragment injectPinPlusOverlayPageFragment(PinPlusOverlayPageFragment fragment) {
      PinPlusOverlayPageFragment_MembersInjector.injectMObservabilityAdapter(fragment, this.bindReaderObservabilityAdapterStubProvider.get());
      return fragment;
   }

   /**
    * The affiliate model is set twice, once by the payment-fragment injector and once by the
    * fragment's own injector, and both calls pass the same cached instance. cardReaderPresenter()
    * builds a complete new presenter, so each ReadCardFragment injection creates a separate
    * presenter over shared controllers.
    */
   private ReadCardFragment injectReadCardFragment(ReadCardFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      ReadCardFragment_MembersInjector.injectMImageLoader(fragment, this.provideImageLoaderProvider.get());
      ReadCardFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      ReadCardFragment_MembersInjector.injectMReaderAffiliateHelper(fragment, this.readerAffiliateHelper());
      ReadCardFragment_MembersInjector.injectMReaderPreferencesManager(fragment, this.readerPreferencesManagerProvider.get());
      ReadCardFragment_MembersInjector.injectMCardReaderHelper(fragment, this.cardReaderHelperProvider.get());
      ReadCardFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(fragment, this.getCardReaderSetupActivityIntentUseCase());
      ReadCardFragment_MembersInjector.injectMBtTroubleshootingPresenter(fragment, this.btTroubleshootingPresenter());
      ReadCardFragment_MembersInjector.injectMPermissionUtils(fragment, this.bindPermissionUtilsProvider.get());
      ReadCardFragment_MembersInjector.injectMCardReaderPresenter(fragment, this.cardReaderPresenter());
      return fragment;
   }

   /**
    * Gives the core state the cached ConfigProvider and ReaderCoreManager, and a new
    * LogoutReaderUtils built from eight inputs.
    */
   private ReaderModuleCoreState injectReaderModuleCoreState(ReaderModuleCoreState state) {
      ReaderModuleCoreState_MembersInjector.injectMConfigProvider(state, this.bindConfigProvider.get());
      ReaderModuleCoreState_MembersInjector.injectMReaderCoreManager(state, this.readerCoreManagerProvider.get());
      ReaderModuleCoreState_MembersInjector.injectMLogoutReaderUtils(state, this.logoutReaderUtils());
      return state;
   }

   private ReaderNotFoundFragment injectReaderNotFoundFragment(ReaderNotFoundFragment fragment) {
      ReaderNotFoundFragment_MembersInjector.injectGetReaderNotFoundUiModelUseCase(fragment, new GetReaderNotFoundUiModelUseCase());
      ReaderNotFoundFragment_MembersInjector.injectGetReaderMarketingNameUseCase(fragment, this.getReaderMarketingNameUseCase());
      return fragment;
   }

   /**
    * All three members are new per injection; the marketing-name and reader-array use cases read
    * the cached IdentityModel.
    */
   private ReaderSelectionFragment injectReaderSelectionFragment(ReaderSelectionFragment fragment) {
      ReaderSelectionFragment_MembersInjector.injectGetReaderSelectionIconUseCase(fragment, new GetReaderSelectionIconUseCase());
      ReaderSelectionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(fragment, this.getReaderMarketingNameUseCase());
      ReaderSelectionFragment_MembersInjector.injectGetTroubleshootedReaderArrayByCountryUseCase(fragment, this.getTroubleshootedReaderArrayByCountryUseCase());
      return fragment;
   }

   static Provider readerQualityIndicatorEventHandlerProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.readerQualityIndicatorEventHandlerProvider;
   }

   /**
    * Payment-fragment fields first, then the signature fragment's own members, all of them from
    * cached providers.
    */
   private SignatureFragment injectSignatureFragment(SignatureFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      SignatureFragment_MembersInjector.injectMReaderCoreManager(fragment, this.readerCoreManagerProvider.get());
      SignatureFragment_MembersInjector.injectMImageLoader(fragment, this.provideImageLoaderProvider.get());
      SignatureFragment_MembersInjector.injectMReaderConfigurationModel(fragment, this.readerConfigurationModelProvider.get());
      SignatureFragment_MembersInjector.injectMPaymentController(fragment, this.paymentControllerProvider.get());
      SignatureFragment_MembersInjector.injectMCardReaderHelper(fragment, this.cardReaderHelperProvider.get());
      return fragment;
   }

   /**
    * Calls getIsSoloPrinterConnectedUseCase() once directly and once again inside
    * printWithSoloPrinterUseCase(). One controller therefore holds two separate connection-check
    * use cases, each with its own BluetoothHelper and WakeupCardReaderUseCase.
    */
   private SoloPrinterController soloPrinterController() {
      return new SoloPrinterController(this.getIsSoloPrinterConnectedUseCase(), this.printWithSoloPrinterUseCase(), this.bindConfigProvider.get());
   }

   private SumUpBtSmartScanner injectSumUpBtSmartScanner(SumUpBtSmartScanner scanner) {
      SumUpBtSmartScanner_MembersInjector.injectMBluetoothStateChangeHelper(scanner, this.bluetoothStateChangeHelperProvider.get());
      SumUpBtSmartScanner_MembersInjector.injectMObservabilityAdapter(scanner, this.bindReaderObservabilityAdapterStubProvider.get());
      SumUpBtSmartScanner_MembersInjector.injectMAnalyticsTracker(scanner, this.bindAnalyticsProvider.get());
      return scanner;
   }

   private StopAutoReceiptsNotificationModal injectStopAutoReceiptsNotificationModal(StopAutoReceiptsNotificationModal modal) {
      StopAutoReceiptsNotificationModal_MembersInjector.injectAnalytics(modal, this.bindAnalyticsProvider.get());
      return modal;
   }

   /**
    * The affiliate model and ConfigProvider are each set twice, through the payment-fragment
    * injector and through TxFailedFragment's own injector, with the same cached instances both
    * times. The toggle is new.
    */
   private TxFailedFragment injectTxFailedFragment(TxFailedFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      TxFailedFragment_MembersInjector.injectMImageLoader(fragment, this.provideImageLoaderProvider.get());
      TxFailedFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      TxFailedFragment_MembersInjector.injectMIdentityAuthLoginToggle(fragment, this.identityAuthLoginToggle());
      TxFailedFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      TxFailedFragment_MembersInjector.injectMLoginIntentProvider(fragment, this.loginIntentProvider.get());
      return fragment;
   }

   /**
    * Sets ten fields. The affiliate model and ConfigProvider are each passed twice with the same
    * cached objects. The receipt presenter and the temporary view-model factory are new, and the
    * factory carries a new printer controller.
    */
   private TxSuccessFragment injectTxSuccessFragment(TxSuccessFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      TxSuccessFragment_MembersInjector.injectMImageLoader(fragment, this.provideImageLoaderProvider.get());
      TxSuccessFragment_MembersInjector.injectMAffiliateModel(fragment, this.affiliateModelProvider.get());
      TxSuccessFragment_MembersInjector.injectMCrashTracker(fragment, this.bindCrashTrackerProvider.get());
      TxSuccessFragment_MembersInjector.injectMPermissionUtils(fragment, this.bindPermissionUtilsProvider.get());
      TxSuccessFragment_MembersInjector.injectMAnalytics(fragment, this.bindAnalyticsProvider.get());
      TxSuccessFragment_MembersInjector.injectMConfigProvider(fragment, this.bindConfigProvider.get());
      TxSuccessFragment_MembersInjector.injectMReceiptPresenter(fragment, this.receiptPresenter());
      TxSuccessFragment_MembersInjector.injectMViewModelFactory(fragment, this.txSuccessTempViewModelFactory());
      return fragment;
   }

   /**
    * The only input is the cached wrapper stub from id 32.
    */
   private LoginViewModel.Factory loginViewModelFactory() {
      return new LoginViewModel.Factory(this.bindFirebaseWrapperProvider.get());
   }

   /**
    * A new LogoutReaderUtils per call over eight inputs. All are cached except the toggle, which
    * is new.
    */
   private LogoutReaderUtils logoutReaderUtils() {
      return new LogoutReaderUtils(this.identityModelProvider.get(), this.identityAuthLoginToggle(), this.readerPreferencesManagerProvider.get(), this.identityPreferencesManagerProvider.get(), this.bindAuthManagerProvider.get(), this.affiliateModelProvider.get(), this.rpcReaderManagerProvider.get(), this.readerCoreManagerProvider.get());
   }

   private MerchantActivationCodeMapper merchantActivationCodeMapper() {
      return new MerchantActivationCodeMapper(this.provideContextProvider.get(), this.readerPreferencesManagerProvider.get());
   }

   /**
    * The flag reads the cached preferences, card reader helper and RemoteConfig, so separate
    * instances still see the same values.
    */
   private MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag() {
      return new MergedCheckoutFeatureFlag(this.readerPreferencesManagerProvider.get(), this.cardReaderHelperProvider.get(), this.bindRemoteConfigProvider.get());
   }

   /**
    * A new helper per call over the cached StubMigrationRepository (id 33).
    */
   private MigrationTrialHelper migrationTrialHelper() {
      return new MigrationTrialHelper(this.bindMigrationTrialRepositoryProvider.get());
   }

   /**
    * Each NetworkUtils shares the cached EndpointResolver (id 36) and OkHttpClient (id 14).
    */
   private NetworkUtils networkUtils() {
      return new NetworkUtils(this.endpointResolverProvider.get(), this.provideOkHttpClientProvider.get());
   }

   /**
    * A new OSUtils per call. urlUtils() is its only caller here.
    */
   private OSUtils oSUtils() {
      return new OSUtils(this.provideContextProvider.get(), this.bindConfigProvider.get());
   }

   // Creates the binding selected by id.
   public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * The component whose static accessors get() calls. Those reads happen when get() runs, not
       * when this provider is made, so they see the fields that initialize set.
       */
      private final DaggerReaderSDKSingletonComponent readerSDKSingletonComponent;
      /**
       * Chooses the switch branch. Ids 0 to 48 each have a case, and any other value makes get()
       * throw an AssertionError carrying that id.
       */
      private final int id;

      public SwitchingProvider(DaggerReaderSDKSingletonComponent readerSDKSingletonComponent, int id) {
         this.readerSDKSingletonComponent = readerSDKSingletonComponent;
         this.id = id;
      }

      /**
       * Builds a new object on every call; where an object is reused, the reuse comes from the
       * DoubleCheck wrapper that initialize placed around this provider. The (T) casts are
       * unchecked, so the declared type of the field holding this provider decides what callers
       * expect.
       */
      @Override
      public T get() {
         // For example, the first getReaderCoreManager() reaches id 18. Id 18 asks id 19 for the
         // Context and id 20 for the preferences, and id 20 asks id 19 again but gets the stored
         // Context. Id 18 also builds a new BluetoothHelper and continues through the remaining
         // arguments. A second getReaderCoreManager() never reaches this switch, because the
         // wrapper returns the stored instance.
         switch(this.id) {
         // Id 0: the IdentityModel takes a new toggle, the cached auth manager and identity
         // preferences, and a new DeviceUuidFactory over the raw Context.
         case 0:
            return (T)(new IdentityModel(DaggerReaderSDKSingletonComponent.identityAuthLoginToggleFrom(this.readerSDKSingletonComponent), (AuthManager)DaggerReaderSDKSingletonComponent.authManagerProviderOf(this.readerSDKSingletonComponent).get(), (IdentityPreferencesManager)DaggerReaderSDKSingletonComponent.identityPreferencesManagerProviderOf(this.readerSDKSingletonComponent).get(), DaggerReaderSDKSingletonComponent.deviceUuidFactoryFrom(this.readerSDKSingletonComponent)));
         // Id 1 reads BuildConfiguration through the cached id 2, so there is one configuration
         // object behind the ConfigProvider.
         case 1:
            return (T)(new AppConfigProvider((BuildConfiguration)DaggerReaderSDKSingletonComponent.buildConfigurationProviderOf(this.readerSDKSingletonComponent).get()));
         case 2:
            return (T)DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory.provideBuildConfiguration();
         // Id 3: the identity preferences wrap SharedPreferences fetched through the component's
         // sharedPreferences().
         case 3:
            return (T)(new IdentityPreferencesManager(DaggerReaderSDKSingletonComponent.sharedPreferencesFrom(this.readerSDKSingletonComponent)));
         case 4:
            return (T)(new AffiliateModel(DaggerReaderSDKSingletonComponent.readerOSUtilsFrom(this.readerSDKSingletonComponent)));
         case 5:
            return (T)(new ReaderConfigurationModel());
         case 6:
            return (T)(new StubAuthManager());
         case 7:
            return (T)RemoteConfigurationStub_Factory.newInstance();
         // Id 8 passes the token provider wrapper itself, not an instance. The IdentityModel,
         // JSON-RPC client and login intent provider are passed as instances taken from their
         // cached providers.
         case 8:
            return (T)rpcReaderManager_Factory.newInstance(DaggerReaderSDKSingletonComponent.identityAuthLoginToggleFrom(this.readerSDKSingletonComponent), (IdentityModel)DaggerReaderSDKSingletonComponent.identityModelProviderOf(this.readerSDKSingletonComponent).get(), DaggerReaderSDKSingletonComponent.tokenProviderOf(this.readerSDKSingletonComponent), (JsonRpcReaderClient)DaggerReaderSDKSingletonComponent.jsonRpcReaderClientProviderOf(this.readerSDKSingletonComponent).get(), (LoginIntentProvider)DaggerReaderSDKSingletonComponent.loginIntentProviderOf(this.readerSDKSingletonComponent).get());
         case 9:
            return (T)(new StubTokenProvider());
         // Id 10 needs DeviceInformation (id 15), and id 15 needs the IdentityModel. The first
         // request for the JSON-RPC client can therefore trigger the whole identity chain.
         case 10:
            return (T)(new JsonRpcHttpReaderClient((Analytics)DaggerReaderSDKSingletonComponent.analyticsProviderOf(this.readerSDKSingletonComponent).get(), (ReaderObservabilityAdapterApi)DaggerReaderSDKSingletonComponent.observabilityAdapterProviderOf(this.readerSDKSingletonComponent).get(), (JsonRpcLogger)DaggerReaderSDKSingletonComponent.jsonRpcLoggerProviderOf(this.readerSDKSingletonComponent).get(), (OkHttpClient)DaggerReaderSDKSingletonComponent.okHttpClientProviderOf(this.readerSDKSingletonComponent).get(), (DeviceInformation)DaggerReaderSDKSingletonComponent.deviceInformationProviderOf(this.readerSDKSingletonComponent).get()));
         case 11:
            return (T)(new AnalyticsTrackerStub());
         case 12:
            return (T)(new ReaderObservabilityAdapterStub());
         case 13:
            return (T)(new JsonRpcLoggerStub());
         // Id 14 combines a BypassSSLHelper, a new OkHttp factory stub and the cached
         // ConfigProvider in the network module's client factory.
         case 14:
            return (T)HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory.provideOkHttpClient(DaggerReaderSDKSingletonComponent.bypassSslHelperFrom(this.readerSDKSingletonComponent), new OtelOkhttpFactoryStub(), (ConfigProvider)DaggerReaderSDKSingletonComponent.configProviderOf(this.readerSDKSingletonComponent).get());
         // Id 15 uses the raw Context and the cached IdentityModel.
         case 15:
            return (T)HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory.provideDeviceInformation(DaggerReaderSDKSingletonComponent.contextFrom(this.readerSDKSingletonComponent), (IdentityModel)DaggerReaderSDKSingletonComponent.identityModelProviderOf(this.readerSDKSingletonComponent).get());
         // Id 16: the login intent provider takes a new toggle plus the cached auth manager and
         // AffiliateModel.
         case 16:
            return (T)(new LoginIntentProvider(DaggerReaderSDKSingletonComponent.identityAuthLoginToggleFrom(this.readerSDKSingletonComponent), (AuthManager)DaggerReaderSDKSingletonComponent.authManagerProviderOf(this.readerSDKSingletonComponent).get(), (AffiliateModel)DaggerReaderSDKSingletonComponent.affiliateModelProviderOf(this.readerSDKSingletonComponent).get()));
         case 17:
            return (T)(new ReaderAffiliateHelper((ConfigProvider)DaggerReaderSDKSingletonComponent.configProviderOf(this.readerSDKSingletonComponent).get(), (AffiliateModel)DaggerReaderSDKSingletonComponent.affiliateModelProviderOf(this.readerSDKSingletonComponent).get()));
         // Id 18 passes twelve arguments. All come from cached providers except BluetoothHelper,
         // which is built new at this point.
         case 18:
            return (T)(new ReaderCoreManager((Context)DaggerReaderSDKSingletonComponent.contextProviderOf(this.readerSDKSingletonComponent).get(), (ReaderPreferencesManager)DaggerReaderSDKSingletonComponent.readerPreferencesManagerProviderOf(this.readerSDKSingletonComponent).get(), DaggerReaderSDKSingletonComponent.bluetoothHelperFrom(this.readerSDKSingletonComponent), (Analytics)DaggerReaderSDKSingletonComponent.analyticsProviderOf(this.readerSDKSingletonComponent).get(), (CardReaderHelper)DaggerReaderSDKSingletonComponent.cardReaderHelperProviderOf(this.readerSDKSingletonComponent).get(), (AffiliateModel)DaggerReaderSDKSingletonComponent.affiliateModelProviderOf(this.readerSDKSingletonComponent).get(), (ReaderObservabilityAdapterApi)DaggerReaderSDKSingletonComponent.observabilityAdapterProviderOf(this.readerSDKSingletonComponent).get(), (PermissionUtils)DaggerReaderSDKSingletonComponent.permissionUtilsProviderOf(this.readerSDKSingletonComponent).get(), (RemoteConfig)DaggerReaderSDKSingletonComponent.remoteConfigProviderOf(this.readerSDKSingletonComponent).get(), (ConfigProvider)DaggerReaderSDKSingletonComponent.configProviderOf(this.readerSDKSingletonComponent).get(), (TipOnCardReaderHelper)DaggerReaderSDKSingletonComponent.tipOnCardReaderHelperProviderOf(this.readerSDKSingletonComponent).get(), (ReaderEventBusWrapper)DaggerReaderSDKSingletonComponent.readerEventBusWrapperProviderOf(this.readerSDKSingletonComponent).get()));
         // Id 19 passes the raw Context through the module's provideContext, and the wrapper keeps
         // the result.
         case 19:
            return (T)HiltBaseCommonModule_Companion_ProvideContextFactory.provideContext(DaggerReaderSDKSingletonComponent.contextFrom(this.readerSDKSingletonComponent));
         // Id 20 reads SharedPreferences from sharedPreferences() and the Context from the cached
         // id 19.
         case 20:
            return (T)(new ReaderPreferencesManager(DaggerReaderSDKSingletonComponent.sharedPreferencesFrom(this.readerSDKSingletonComponent), (Context)DaggerReaderSDKSingletonComponent.contextProviderOf(this.readerSDKSingletonComponent).get()));
         // Id 21: the cached card reader helper keeps the SoloUsbIdentifier built at this moment.
         case 21:
            return (T)(new CardReaderHelper(DaggerReaderSDKSingletonComponent.soloUsbIdentifierFrom(this.readerSDKSingletonComponent)));
         // Id 22 asks the module for the UsbManager with the raw Context.
         case 22:
            return (T)HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory.provideUsbManager(DaggerReaderSDKSingletonComponent.contextFrom(this.readerSDKSingletonComponent));
         // Id 23 builds PermissionManager with the cached dialog helper and ConfigProvider, a new
         // preference storage, and new AppPermissionSettings and NotificationPermissionSDK
         // objects.
         case 23:
            return (T)(new PermissionManager((PermissionDialogHelper)DaggerReaderSDKSingletonComponent.permissionDialogHelperProviderOf(this.readerSDKSingletonComponent).get(), DaggerReaderSDKSingletonComponent.permissionPreferenceStorageFrom(this.readerSDKSingletonComponent), new AppPermissionSettings(), (ConfigProvider)DaggerReaderSDKSingletonComponent.configProviderOf(this.readerSDKSingletonComponent).get(), new NotificationPermissionSDK()));
         case 24:
            return (T)(new PermissionDialogHelper());
         case 25:
            return (T)(new TipOnCardReaderHelper((ReaderPreferencesManager)DaggerReaderSDKSingletonComponent.readerPreferencesManagerProviderOf(this.readerSDKSingletonComponent).get(), (IdentityModel)DaggerReaderSDKSingletonComponent.identityModelProviderOf(this.readerSDKSingletonComponent).get()));
         case 26:
            return (T)(new ReaderEventBusWrapper());
         // Id 27 reads the provided Context, the health tracker (id 28) and the ConfigProvider.
         case 27:
            return (T)HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory.provideLocationManager((Context)DaggerReaderSDKSingletonComponent.contextProviderOf(this.readerSDKSingletonComponent).get(), (LocationServicesHealthTracker)DaggerReaderSDKSingletonComponent.locationServicesHealthTrackerProviderOf(this.readerSDKSingletonComponent).get(), (ConfigProvider)DaggerReaderSDKSingletonComponent.configProviderOf(this.readerSDKSingletonComponent).get());
         case 28:
            return (T)(new LocationServicesHealthTracker((Analytics)DaggerReaderSDKSingletonComponent.analyticsProviderOf(this.readerSDKSingletonComponent).get()));
         case 29:
            return (T)(new StubLoginFlowTracker());
         case 30:
            return (T)(new RegisterSerialNumberTracking((Analytics)DaggerReaderSDKSingletonComponent.analyticsProviderOf(this.readerSDKSingletonComponent).get(), (IdentityPreferencesManager)DaggerReaderSDKSingletonComponent.identityPreferencesManagerProviderOf(this.readerSDKSingletonComponent).get()));
         case 31:
            return (T)(new CancelConsentUnauthenticatedUseCase((OkHttpClient)DaggerReaderSDKSingletonComponent.okHttpClientProviderOf(this.readerSDKSingletonComponent).get()));
         case 32:
            return (T)(new FirebaseWrapperStub());
         case 33:
            return (T)(new StubMigrationRepository());
         case 34:
            return (T)(new BtTroubleshootingModel());
         case 35:
            return (T)(new ReaderQualityIndicatorEventHandler((ReaderPreferencesManager)DaggerReaderSDKSingletonComponent.readerPreferencesManagerProviderOf(this.readerSDKSingletonComponent).get(), (CardReaderHelper)DaggerReaderSDKSingletonComponent.cardReaderHelperProviderOf(this.readerSDKSingletonComponent).get(), (ReaderObservabilityAdapterApi)DaggerReaderSDKSingletonComponent.observabilityAdapterProviderOf(this.readerSDKSingletonComponent).get()));
         // Id 36 gives EndpointResolver its own MergedCheckoutFeatureFlag, distinct from those
         // held by the payment and EMV controllers.
         case 36:
            return (T)(new EndpointResolver((CardReaderHelper)DaggerReaderSDKSingletonComponent.cardReaderHelperProviderOf(this.readerSDKSingletonComponent).get(), (ReaderPreferencesManager)DaggerReaderSDKSingletonComponent.readerPreferencesManagerProviderOf(this.readerSDKSingletonComponent).get(), DaggerReaderSDKSingletonComponent.mergedCheckoutFeatureFlagFrom(this.readerSDKSingletonComponent)));
         // Id 37 passes receiptServiceProviderOf without calling get(). The flow controller
         // therefore holds the uncached provider and can produce a new ReceiptsService each time
         // it asks.
         case 37:
            return (T)(new CardReaderPaymentFlowController((PaymentController)DaggerReaderSDKSingletonComponent.paymentControllerProviderOf(this.readerSDKSingletonComponent).get(), DaggerReaderSDKSingletonComponent.receiptServiceProviderOf(this.readerSDKSingletonComponent), (rpcReaderManager)DaggerReaderSDKSingletonComponent.rpcReaderManagerProviderOf(this.readerSDKSingletonComponent).get(), DaggerReaderSDKSingletonComponent.networkUtilsFrom(this.readerSDKSingletonComponent)));
         // Id 38 mixes four cached dependencies with a new NetworkUtils and a new
         // MergedCheckoutFeatureFlag.
         case 38:
            return (T)(new PaymentController((ReaderConfigurationModel)DaggerReaderSDKSingletonComponent.readerConfigurationModelProviderOf(this.readerSDKSingletonComponent).get(), (CardReaderHelper)DaggerReaderSDKSingletonComponent.cardReaderHelperProviderOf(this.readerSDKSingletonComponent).get(), (rpcReaderManager)DaggerReaderSDKSingletonComponent.rpcReaderManagerProviderOf(this.readerSDKSingletonComponent).get(), DaggerReaderSDKSingletonComponent.networkUtilsFrom(this.readerSDKSingletonComponent), (ReaderPreferencesManager)DaggerReaderSDKSingletonComponent.readerPreferencesManagerProviderOf(this.readerSDKSingletonComponent).get(), DaggerReaderSDKSingletonComponent.mergedCheckoutFeatureFlagFrom(this.readerSDKSingletonComponent)));
         // Id 39 runs on every get() of the receipt provider and reads the cached IdentityModel,
         // token provider, DeviceInformation and OkHttpClient. The toggle is new on each run.
         case 39:
            return (T)HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory.provideReceiptService((IdentityModel)DaggerReaderSDKSingletonComponent.identityModelProviderOf(this.readerSDKSingletonComponent).get(), (TokenProvider)DaggerReaderSDKSingletonComponent.tokenProviderOf(this.readerSDKSingletonComponent).get(), DaggerReaderSDKSingletonComponent.identityAuthLoginToggleFrom(this.readerSDKSingletonComponent), (DeviceInformation)DaggerReaderSDKSingletonComponent.deviceInformationProviderOf(this.readerSDKSingletonComponent).get(), (OkHttpClient)DaggerReaderSDKSingletonComponent.okHttpClientProviderOf(this.readerSDKSingletonComponent).get());
         case 40:
            return (T)(new BluetoothStateChangeHelper());
         // Id 41 passes eleven arguments. BluetoothHelper and UsbDiscoveryController are built new
         // here, and the rest come from cached providers, including the discovery controller from
         // id 42.
         case 41:
            return (T)(new CardReaderSetupController(DaggerReaderSDKSingletonComponent.bluetoothHelperFrom(this.readerSDKSingletonComponent), (ReaderCoreManager)DaggerReaderSDKSingletonComponent.readerCoreManagerProviderOf(this.readerSDKSingletonComponent).get(), (ReaderConfigurationModel)DaggerReaderSDKSingletonComponent.readerConfigurationModelProviderOf(this.readerSDKSingletonComponent).get(), (CardReaderHelper)DaggerReaderSDKSingletonComponent.cardReaderHelperProviderOf(this.readerSDKSingletonComponent).get(), (ReaderPreferencesManager)DaggerReaderSDKSingletonComponent.readerPreferencesManagerProviderOf(this.readerSDKSingletonComponent).get(), (ReaderQualityIndicatorEventHandler)DaggerReaderSDKSingletonComponent.readerQualityIndicatorEventHandlerProviderOf(this.readerSDKSingletonComponent).get(), (LocationManager)DaggerReaderSDKSingletonComponent.locationManagerProviderOf(this.readerSDKSingletonComponent).get(), DaggerReaderSDKSingletonComponent.usbDiscoveryControllerFrom(this.readerSDKSingletonComponent), (Analytics)DaggerReaderSDKSingletonComponent.analyticsProviderOf(this.readerSDKSingletonComponent).get(), (ReaderObservabilityAdapterApi)DaggerReaderSDKSingletonComponent.observabilityAdapterProviderOf(this.readerSDKSingletonComponent).get(), (CardReaderBTSmartDiscoveryController)DaggerReaderSDKSingletonComponent.btSmartDiscoveryControllerProviderOf(this.readerSDKSingletonComponent).get()));
         case 42:
            return (T)(new CardReaderBTSmartDiscoveryController(DaggerReaderSDKSingletonComponent.bluetoothHelperFrom(this.readerSDKSingletonComponent), (ReaderCoreManager)DaggerReaderSDKSingletonComponent.readerCoreManagerProviderOf(this.readerSDKSingletonComponent).get(), (ReaderPreferencesManager)DaggerReaderSDKSingletonComponent.readerPreferencesManagerProviderOf(this.readerSDKSingletonComponent).get(), (Analytics)DaggerReaderSDKSingletonComponent.analyticsProviderOf(this.readerSDKSingletonComponent).get(), (AffiliateModel)DaggerReaderSDKSingletonComponent.affiliateModelProviderOf(this.readerSDKSingletonComponent).get(), (CardReaderHelper)DaggerReaderSDKSingletonComponent.cardReaderHelperProviderOf(this.readerSDKSingletonComponent).get()));
         case 43:
            return (T)(new CardReaderMetricsHelper());
         // Id 44 builds the image loader from the cached Context and OkHttpClient.
         case 44:
            return (T)DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory.provideImageLoader((Context)DaggerReaderSDKSingletonComponent.contextProviderOf(this.readerSDKSingletonComponent).get(), (OkHttpClient)DaggerReaderSDKSingletonComponent.okHttpClientProviderOf(this.readerSDKSingletonComponent).get());
         // Id 45 shares PaymentController, rpcReaderManager and the helpers with the other
         // controllers, and gets its own new MergedCheckoutFeatureFlag.
         case 45:
            return (T)(new EmvCardReaderController((PaymentController)DaggerReaderSDKSingletonComponent.paymentControllerProviderOf(this.readerSDKSingletonComponent).get(), (ReaderConfigurationModel)DaggerReaderSDKSingletonComponent.readerConfigurationModelProviderOf(this.readerSDKSingletonComponent).get(), (ReaderPreferencesManager)DaggerReaderSDKSingletonComponent.readerPreferencesManagerProviderOf(this.readerSDKSingletonComponent).get(), (ReaderQualityIndicatorEventHandler)DaggerReaderSDKSingletonComponent.readerQualityIndicatorEventHandlerProviderOf(this.readerSDKSingletonComponent).get(), (CardReaderHelper)DaggerReaderSDKSingletonComponent.cardReaderHelperProviderOf(this.readerSDKSingletonComponent).get(), (rpcReaderManager)DaggerReaderSDKSingletonComponent.rpcReaderManagerProviderOf(this.readerSDKSingletonComponent).get(), DaggerReaderSDKSingletonComponent.mergedCheckoutFeatureFlagFrom(this.readerSDKSingletonComponent)));
         case 46:
            return (T)(new PythiaMonitoringLoggerStub());
         case 47:
            return (T)(new CrashTrackerStub());
         // Id 48 reads the cached RemoteConfig and IdentityModel.
         case 48:
            return (T)(new AutoReceiptFeatureFlag((RemoteConfig)DaggerReaderSDKSingletonComponent.remoteConfigProviderOf(this.readerSDKSingletonComponent).get(), (IdentityModel)DaggerReaderSDKSingletonComponent.identityModelProviderOf(this.readerSDKSingletonComponent).get()));
         default:
            throw new AssertionError(this.id);
         }
      }
   }

   /**
    * New per call. It fetches SharedPreferences again through sharedPreferences() and takes the
    * cached IdentityModel.
    */
   private PaxStoneMigrationPreferencesManager paxStoneMigrationPreferencesManager() {
      return new PaxStoneMigrationPreferencesManager(this.sharedPreferences(), this.identityModelProvider.get());
   }

   private PermissionPreferenceStorage permissionPreferenceStorage() {
      return new PermissionPreferenceStorage(this.preferenceStorageBuilder());
   }

   /**
    * A new builder per call over the cached provided Context.
    */
   private PreferenceStorageBuilder preferenceStorageBuilder() {
      return new PreferenceStorageBuilder(this.provideContextProvider.get());
   }

   /**
    * Gets its own connection-check use case, separate from the one that soloPrinterController()
    * passes directly.
    */
   private PrintWithSoloPrinterUseCase printWithSoloPrinterUseCase() {
      return new PrintWithSoloPrinterUseCase(this.readerCoreManagerProvider.get(), this.getIsSoloPrinterConnectedUseCase());
   }

   /**
    * Not cached: each call gives a new helper. affiliateHelper() instead returns the single cached
    * instance from id 17.
    */
   private ReaderAffiliateHelper readerAffiliateHelper() {
      return new ReaderAffiliateHelper(this.bindConfigProvider.get(), this.affiliateModelProvider.get());
   }

   /**
    * New per call over seven cached dependencies. The card reader presenter gets one copy for its
    * constructor and another for its field.
    */
   private ReaderCheckoutTracking readerCheckoutTracking() {
      return new ReaderCheckoutTracking(this.bindAnalyticsProvider.get(), this.bindReaderObservabilityAdapterStubProvider.get(), this.bindConfigProvider.get(), this.identityModelProvider.get(), this.readerCoreManagerProvider.get(), this.cardReaderHelperProvider.get(), this.readerPreferencesManagerProvider.get());
   }

   /**
    * Each ReaderOSUtils is new but reads the same cached ReaderConfigurationModel.
    */
   private ReaderOSUtils readerOSUtils() {
      return new ReaderOSUtils(this.readerConfigurationModelProvider.get());
   }

   /**
    * A new presenter per TxSuccessFragment injection. It takes six cached dependencies, including
    * the auto-receipt flag from id 48.
    */
   private ReceiptPresenter receiptPresenter() {
      return new ReceiptPresenter(this.affiliateModelProvider.get(), this.identityModelProvider.get(), this.bindReaderObservabilityAdapterStubProvider.get(), this.autoReceiptFeatureFlagProvider.get(), this.bindAnalyticsProvider.get(), this.bindConfigProvider.get());
   }

   private SSOLoginViewModel.Factory sSOLoginViewModelFactory() {
      return new SSOLoginViewModel.Factory(this.bindAnalyticsProvider.get(), new StubIdentityObservabilityLogger(), this.identityPreferencesManagerProvider.get(), this.paxStoneMigrationPreferencesManager(), this.readerConfigurationModelProvider.get(), this.identityModelProvider.get(), this.bindRemoteConfigProvider.get(), this.bindLoginFlowTrackerProvider.get(), this.bindAuthManagerProvider.get(), this.cancelConsentUnauthenticatedUseCaseProvider.get(), this.migrationTrialHelper(), this.rpcReaderManagerProvider.get(), this.readerPreferencesManagerProvider.get(), this.bindFirebaseWrapperProvider.get(), this.affiliateModelProvider.get(), this.bindConfigProvider.get());
   }

   /**
    * Each call asks the module factory for SharedPreferences with the raw Context. No result is
    * kept in this class.
    */
   private SharedPreferences sharedPreferences() {
      return HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory.provideSharedPreferences(this.context);
   }

   static SharedPreferences sharedPreferencesFrom(DaggerReaderSDKSingletonComponent component) {
      return component.sharedPreferences();
   }

   /**
    * A new identifier per call, holding the cached Context and UsbManager and a new FeatureUtils.
    */
   private SoloUsbIdentifier soloUsbIdentifier() {
      return new SoloUsbIdentifier(this.provideContextProvider.get(), this.provideUsbManagerProvider.get(), this.featureUtils());
   }

   static SoloUsbIdentifier soloUsbIdentifierFrom(DaggerReaderSDKSingletonComponent component) {
      return component.soloUsbIdentifier();
   }

   static Provider buildConfigurationProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.provideBuildConfigurationProvider;
   }

   /**
    * The toggle header mapper builds its own tile helper, the third one made by each
    * cardReaderPageViewModelFactory() call.
    */
   private ToggleHeaderMapper toggleHeaderMapper() {
      return new ToggleHeaderMapper(this.provideContextProvider.get(), this.cardReaderTileHelper(), this.readerConfigurationModelProvider.get());
   }

   /**
    * Gives each factory a new SoloPrinterController.
    */
   private TxSuccessFragmentTempViewModel.TxSuccessTempViewModelFactory txSuccessTempViewModelFactory() {
      return new TxSuccessFragmentTempViewModel.TxSuccessTempViewModelFactory(this.soloPrinterController());
   }

   static Provider contextProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.provideContextProvider;
   }

   /**
    * A new UrlUtils over a new OSUtils. Both login and webUtil() use this path.
    */
   private UrlUtils urlUtils() {
      return new UrlUtils(this.oSUtils());
   }

   /**
    * A new controller per call, pairing a new ReaderOSUtils with a new SoloUsbIdentifier.
    */
   private UsbDiscoveryController usbDiscoveryController() {
      return new UsbDiscoveryController(this.readerOSUtils(), this.soloUsbIdentifier());
   }

   static UsbDiscoveryController usbDiscoveryControllerFrom(DaggerReaderSDKSingletonComponent component) {
      return component.usbDiscoveryController();
   }

   /**
    * New per call over the cached IdentityModel. loginStateProvider() returns it as a
    * LoginStateProvider.
    */
   private UserLoginStateProvider userLoginStateProvider() {
      return new UserLoginStateProvider(this.identityModelProvider.get());
   }

   static Provider deviceInformationProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.provideDeviceInformationProvider;
   }

   static Provider locationManagerProviderOf(DaggerReaderSDKSingletonComponent component) {
      return component.provideLocationManagerProvider;
   }

   /**
    * The wake-up use case shares the cached ReaderCoreManager.
    */
   private WakeupCardReaderUseCase wakeupCardReaderUseCase() {
      return new WakeupCardReaderUseCase(this.readerCoreManagerProvider.get());
   }

   /**
    * A new WebUtil per call, wrapping a new UrlUtils.
    */
   private WebUtil webUtil() {
      return new WebUtil(this.urlUtils());
   }

   /**
    * Returns a new AccessTokenHelper on each call, so callers should keep their own reference if
    * they need one consistent instance.
    */
   @Override
   public AccessTokenChecker accessTokenChecker() {
      return this.accessTokenHelper();
   }

   /**
    * Returns the cached helper from id 17. The inject methods do not use it and build their own
    * through readerAffiliateHelper().
    */
   @Override
   public AffiliateHelper affiliateHelper() {
      return this.bindAffiliateHelperProvider.get();
   }

   /**
    * The same AppConfigProvider that every consumer inside the component receives.
    */
   @Override
   public ConfigProvider configProvider() {
      return this.bindConfigProvider.get();
   }

   /**
    * A new ExpiredTokenCallback on each call over the cached LoginIntentProvider.
    */
   @Override
   public ExpiredTokenHandler expiredTokenHandler() {
      return this.expiredTokenCallback();
   }

   /**
    * The cached AffiliateModel. The first call also builds the ReaderConfigurationModel through
    * ReaderOSUtils.
    */
   @Override
   public AffiliateModel getAffiliateModel() {
      return this.affiliateModelProvider.get();
   }

   /**
    * The cached IdentityModel. If nothing has asked for it yet, this call builds the toggle, the
    * auth manager and the identity preferences.
    */
   @Override
   public IdentityModel getIdentityModel() {
      return this.identityModelProvider.get();
   }

   @Override
   public IdentityPreferencesManager getIdentityPreferencesManager() {
      return this.identityPreferencesManagerProvider.get();
   }

   @Override
   public LoginIntentProvider getLoginIntentProvider() {
      return this.loginIntentProvider.get();
   }

   /**
    * The cached ReaderCoreManager. The first call builds its twelve dependencies and whatever they
    * require.
    */
   @Override
   public ReaderCoreManager getReaderCoreManager() {
      return this.readerCoreManagerProvider.get();
   }

   /**
    * The cached rpcReaderManager. The first call resolves the IdentityModel, the JSON-RPC client
    * and the login intent provider.
    */
   @Override
   public rpcReaderManager getRpcReaderManager() {
      return this.rpcReaderManagerProvider.get();
   }

   @Override
   public ReaderPreferencesManager getReaderPreferencesManager() {
      return this.readerPreferencesManagerProvider.get();
   }

   /**
    * The body is empty, so the identifier is left exactly as passed and none of its fields are set
    * here. The six inject overloads that follow are empty in the same way.
    */
   @Override
   public void inject(SoloUsbIdentifier identifier) {
   }

   @Override
   public void inject(ReceiptPresenter presenter) {
   }

   @Override
   public void inject(ReaderTroubleshootingActivity activity) {
   }

   @Override
   public void inject(PaymentSettingsActivity activity) {
   }

   @Override
   public void inject(ListSelectionAdapter adapter) {
   }

   @Override
   public void inject(CheckoutAnimationController controller) {
   }

   @Override
   public void inject(ClearableAutoCompleteTextView view) {
   }

   /**
    * Returns a new UserLoginStateProvider on each call, over the cached IdentityModel.
    */
   @Override
   public LoginStateProvider loginStateProvider() {
      return this.userLoginStateProvider();
   }

   /**
    * Returns the cached client from id 14, the same one used for JSON-RPC, receipts and image
    * loading.
    */
   @Override
   public OkHttpClient okHttpClient() {
      return this.provideOkHttpClientProvider.get();
   }

   /**
    * Creates components. Its private constructor means instances come only from factory().
    */
   public static final class Factory implements ReaderSDKSingletonComponent.Factory {
      private Factory() {
      }

      /**
       * checkNotNull throws a NullPointerException for a null Context before any field is set. A
       * non-null Context yields a new, separate component with its own cached objects on every
       * call.
       */
      @Override
      public ReaderSDKSingletonComponent create(Context context) {
         Preconditions.checkNotNull(context);
         return new DaggerReaderSDKSingletonComponent(context);
      }
   }
}
