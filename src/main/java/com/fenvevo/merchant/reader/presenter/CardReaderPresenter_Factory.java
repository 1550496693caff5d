/*
 * Assembles a CardReaderPresenter in two phases: it first constructs the presenter with twenty
 * dependencies, then injects twenty-one more into its fields through
 * CardReaderPresenter_MembersInjector. Every dependency arrives through its own Provider field, so
 * each get() call asks all forty-one providers for values and returns a new presenter. Twenty of
 * the injected members have the same types as constructor arguments but come from separate
 * m-prefixed providers, and mRemoteConfigProvider alone has no constructor counterpart. create()
 * and the constructor only store providers, so no dependency is requested until get() runs.
 */
package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;

import javax.inject.Provider;

public final class CardReaderPresenter_Factory implements Provider<CardReaderPresenter> {
  /**
   * The constructor-argument providers run from here through usbDiscoveryControllerProvider. get()
   * reads them in this order and passes each result by position to newInstance(), so their order
   * mirrors the CardReaderPresenter constructor's parameter list.
   */
  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  private final Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider;

  private final Provider<EmvCardReaderController> emvCardReaderControllerProvider;

  private final Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider;

  private final Provider<PaymentController> paymentControllerProvider;

  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  private final Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  /**
   * This provider is typed against the ReaderObservabilityAdapterApi interface, so the presenter
   * receives whatever concrete adapter the dependency graph binds to that interface.
   */
  private final Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider;

  /**
   * Supplies the Analytics value for the constructor parameter named analyticsTracker;
   * mAnalyticsTrackerProvider supplies the separately injected member of the same type.
   */
  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider;

  private final Provider<ReaderCheckoutTracking> readerCheckoutTrackingProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Its get() yields a ConfigProvider object, which becomes the fifteenth constructor argument;
   * mConfigProvider feeds the matching injected member.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider;

  private final Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider;

  private final Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  private final Provider<IdentityModel> identityModelProvider;

  private final Provider<UsbDiscoveryController> usbDiscoveryControllerProvider;

  /**
   * The member-injection providers run from here to the end of the field list. Each is asked for a
   * value only after the presenter exists, and that value goes to the matching
   * CardReaderPresenter_MembersInjector method rather than to the constructor.
   */
  private final Provider<BluetoothHelper> mBluetoothHelperProvider;

  private final Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider;

  private final Provider<EmvCardReaderController> mEmvCardReaderControllerProvider;

  private final Provider<CardReaderPaymentFlowController> mCardReaderPaymentFlowControllerProvider;

  private final Provider<PaymentController> mPaymentControllerProvider;

  private final Provider<ReaderCoreManager> mReaderCoreManagerProvider;

  private final Provider<CardReaderFirmwareUpdateController> mCardReaderFirmwareUpdateControllerProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider;

  /**
   * This is the only member dependency without a constructor counterpart, so RemoteConfig reaches
   * the presenter only by field injection after construction.
   */
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<Analytics> mAnalyticsTrackerProvider;

  private final Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider;

  private final Provider<ReaderCheckoutTracking> mReaderCheckoutTrackingProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<ConfigProvider> mConfigProvider;

  private final Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider;

  private final Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider;

  private final Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider;

  private final Provider<IdentityModel> mIdentityModelProvider;

  private final Provider<UsbDiscoveryController> mUsbDiscoveryControllerProvider;

  /**
   * Stores all forty-one providers without calling any of them, so building the factory cannot
   * fail on an unavailable dependency; such failures appear only when get() runs. Parameters are
   * matched by position and many share a type, for example bluetoothHelperProvider and
   * mBluetoothHelperProvider, so swapping two same-typed arguments still compiles but wires the
   * presenter wrongly.
   */
  public CardReaderPresenter_Factory(Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider,
      Provider<EmvCardReaderController> emvCardReaderControllerProvider,
      Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider,
      Provider<PaymentController> paymentControllerProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider,
      Provider<ReaderCheckoutTracking> readerCheckoutTrackingProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<LocationManager> locationManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider,
      Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider,
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      Provider<IdentityModel> identityModelProvider,
      Provider<UsbDiscoveryController> usbDiscoveryControllerProvider,
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider,
      Provider<EmvCardReaderController> mEmvCardReaderControllerProvider,
      Provider<CardReaderPaymentFlowController> mCardReaderPaymentFlowControllerProvider,
      Provider<PaymentController> mPaymentControllerProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<CardReaderFirmwareUpdateController> mCardReaderFirmwareUpdateControllerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
      Provider<RemoteConfig> mRemoteConfigProvider, Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider,
      Provider<ReaderCheckoutTracking> mReaderCheckoutTrackingProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ConfigProvider> mConfigProvider,
      Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider,
      Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider,
      Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider,
      Provider<IdentityModel> mIdentityModelProvider,
      Provider<UsbDiscoveryController> mUsbDiscoveryControllerProvider) {
    // Each field keeps the provider itself rather than a resolved value, which is why each get()
    // can receive new dependency objects whenever a provider returns new ones.
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.cardReaderBTSmartDiscoveryControllerProvider = cardReaderBTSmartDiscoveryControllerProvider;
    this.emvCardReaderControllerProvider = emvCardReaderControllerProvider;
    this.cardReaderPaymentFlowControllerProvider = cardReaderPaymentFlowControllerProvider;
    this.paymentControllerProvider = paymentControllerProvider;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.cardReaderFirmwareUpdateControllerProvider = cardReaderFirmwareUpdateControllerProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.observabilityAdapterProvider = observabilityAdapterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.cardReaderMetricsHelperProvider = cardReaderMetricsHelperProvider;
    this.readerCheckoutTrackingProvider = readerCheckoutTrackingProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.configProvider = configProvider;
    this.tipOnCardReaderHelperProvider = tipOnCardReaderHelperProvider;
    this.readerQualityIndicatorEventHandlerProvider = readerQualityIndicatorEventHandlerProvider;
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
    this.identityModelProvider = identityModelProvider;
    this.usbDiscoveryControllerProvider = usbDiscoveryControllerProvider;
    // From here the m-prefixed member-injection providers are stored; they stay separate from the
    // constructor providers even where the types match.
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
    this.mCardReaderBTSmartDiscoveryControllerProvider = mCardReaderBTSmartDiscoveryControllerProvider;
    this.mEmvCardReaderControllerProvider = mEmvCardReaderControllerProvider;
    this.mCardReaderPaymentFlowControllerProvider = mCardReaderPaymentFlowControllerProvider;
    this.mPaymentControllerProvider = mPaymentControllerProvider;
    this.mReaderCoreManagerProvider = mReaderCoreManagerProvider;
    this.mCardReaderFirmwareUpdateControllerProvider = mCardReaderFirmwareUpdateControllerProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mObservabilityAdapterProvider = mObservabilityAdapterProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mCardReaderMetricsHelperProvider = mCardReaderMetricsHelperProvider;
    this.mReaderCheckoutTrackingProvider = mReaderCheckoutTrackingProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mConfigProvider = mConfigProvider;
    this.mTipOnCardReaderHelperProvider = mTipOnCardReaderHelperProvider;
    this.mReaderQualityIndicatorEventHandlerProvider = mReaderQualityIndicatorEventHandlerProvider;
    this.mPythiaMonitoringLoggerProvider = mPythiaMonitoringLoggerProvider;
    this.mIdentityModelProvider = mIdentityModelProvider;
    this.mUsbDiscoveryControllerProvider = mUsbDiscoveryControllerProvider;
  }

  /**
   * Produces a fully wired presenter: it constructs it first, then performs twenty-one field
   * injections, and returns only after every member is set.
   */
  @Override
  public CardReaderPresenter get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order. For
    // example, if readerCoreManagerProvider, the sixth, throws, the five providers before it have
    // already been called, the fourteen after it are never asked and no presenter is built.
    CardReaderPresenter instance = newInstance(bluetoothHelperProvider.get(), cardReaderBTSmartDiscoveryControllerProvider.get(), emvCardReaderControllerProvider.get(), cardReaderPaymentFlowControllerProvider.get(), paymentControllerProvider.get(), readerCoreManagerProvider.get(), cardReaderFirmwareUpdateControllerProvider.get(), readerPreferencesManagerProvider.get(), observabilityAdapterProvider.get(), analyticsTrackerProvider.get(), cardReaderMetricsHelperProvider.get(), readerCheckoutTrackingProvider.get(), cardReaderHelperProvider.get(), locationManagerProvider.get(), configProvider.get(), tipOnCardReaderHelperProvider.get(), readerQualityIndicatorEventHandlerProvider.get(), pythiaMonitoringLoggerProvider.get(), identityModelProvider.get(), usbDiscoveryControllerProvider.get());
    // Injection starts only after the constructor has returned, so the presenter's constructor
    // body cannot see any of these fields; anything it needs at that time must come from the
    // twenty constructor arguments. mBluetoothHelperProvider.get() is a separate call from
    // bluetoothHelperProvider.get() above, and whether both return the same BluetoothHelper
    // depends on how the supplied providers are scoped.
    CardReaderPresenter_MembersInjector.injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
    // The same two-source pattern holds for each injection down to
    // mUsbDiscoveryControllerProvider, so one get() makes forty-one provider calls in all: twenty
    // for the constructor and twenty-one here.
    CardReaderPresenter_MembersInjector.injectMCardReaderBTSmartDiscoveryController(instance, mCardReaderBTSmartDiscoveryControllerProvider.get());
    CardReaderPresenter_MembersInjector.injectMEmvCardReaderController(instance, mEmvCardReaderControllerProvider.get());
    CardReaderPresenter_MembersInjector.injectMCardReaderPaymentFlowController(instance, mCardReaderPaymentFlowControllerProvider.get());
    CardReaderPresenter_MembersInjector.injectMPaymentController(instance, mPaymentControllerProvider.get());
    CardReaderPresenter_MembersInjector.injectMReaderCoreManager(instance, mReaderCoreManagerProvider.get());
    CardReaderPresenter_MembersInjector.injectMCardReaderFirmwareUpdateController(instance, mCardReaderFirmwareUpdateControllerProvider.get());
    CardReaderPresenter_MembersInjector.injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    // The injected observability member is again typed as ReaderObservabilityAdapterApi, so
    // whether it is the same object as the observabilityAdapter constructor argument depends on
    // its provider.
    CardReaderPresenter_MembersInjector.injectMObservabilityAdapter(instance, mObservabilityAdapterProvider.get());
    // This is the first time get() requests RemoteConfig, since no constructor argument needs it.
    CardReaderPresenter_MembersInjector.injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    CardReaderPresenter_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    CardReaderPresenter_MembersInjector.injectMCardReaderMetricsHelper(instance, mCardReaderMetricsHelperProvider.get());
    CardReaderPresenter_MembersInjector.injectMReaderCheckoutTracking(instance, mReaderCheckoutTrackingProvider.get());
    CardReaderPresenter_MembersInjector.injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    CardReaderPresenter_MembersInjector.injectMLocationManager(instance, mLocationManagerProvider.get());
    // Injects the ConfigProvider member from mConfigProvider, a different Provider field from the
    // configProvider that fed the constructor.
    CardReaderPresenter_MembersInjector.injectMConfigProvider(instance, mConfigProvider.get());
    CardReaderPresenter_MembersInjector.injectMTipOnCardReaderHelper(instance, mTipOnCardReaderHelperProvider.get());
    CardReaderPresenter_MembersInjector.injectMReaderQualityIndicatorEventHandler(instance, mReaderQualityIndicatorEventHandlerProvider.get());
    // If mPythiaMonitoringLoggerProvider throws here, eighteen members are already injected, get()
    // exits with that exception, and the partly wired presenter is dropped rather than returned.
    CardReaderPresenter_MembersInjector.injectMPythiaMonitoringLogger(instance, mPythiaMonitoringLoggerProvider.get());
    CardReaderPresenter_MembersInjector.injectMIdentityModel(instance, mIdentityModelProvider.get());
    CardReaderPresenter_MembersInjector.injectMUsbDiscoveryController(instance, mUsbDiscoveryControllerProvider.get());
    // Each call hands back a new instance, and the factory keeps no reference to it, so it holds
    // no presenter between calls.
    return instance;
  }

  /**
   * Builds a new factory from the same forty-one providers, in the same positional order as the
   * constructor; like the constructor, it requests nothing from them.
   */
  public static CardReaderPresenter_Factory create(Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider,
      Provider<EmvCardReaderController> emvCardReaderControllerProvider,
      Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider,
      Provider<PaymentController> paymentControllerProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider,
      Provider<ReaderCheckoutTracking> readerCheckoutTrackingProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<LocationManager> locationManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider,
      Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider,
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      Provider<IdentityModel> identityModelProvider,
      Provider<UsbDiscoveryController> usbDiscoveryControllerProvider,
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider,
      Provider<EmvCardReaderController> mEmvCardReaderControllerProvider,
      Provider<CardReaderPaymentFlowController> mCardReaderPaymentFlowControllerProvider,
      Provider<PaymentController> mPaymentControllerProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<CardReaderFirmwareUpdateController> mCardReaderFirmwareUpdateControllerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider,
      Provider<ReaderCheckoutTracking> mReaderCheckoutTrackingProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ConfigProvider> mConfigProvider,
      Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider,
      Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider,
      Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider,
      Provider<IdentityModel> mIdentityModelProvider,
      Provider<UsbDiscoveryController> mUsbDiscoveryControllerProvider) {
    // Arguments are forwarded in declaration order. The compiler catches a type mismatch but not a
    // swap between same-typed providers such as configProvider and mConfigProvider.
    return new CardReaderPresenter_Factory(bluetoothHelperProvider, cardReaderBTSmartDiscoveryControllerProvider, emvCardReaderControllerProvider, cardReaderPaymentFlowControllerProvider, paymentControllerProvider, readerCoreManagerProvider, cardReaderFirmwareUpdateControllerProvider, readerPreferencesManagerProvider, observabilityAdapterProvider, analyticsTrackerProvider, cardReaderMetricsHelperProvider, readerCheckoutTrackingProvider, cardReaderHelperProvider, locationManagerProvider, configProvider, tipOnCardReaderHelperProvider, readerQualityIndicatorEventHandlerProvider, pythiaMonitoringLoggerProvider, identityModelProvider, usbDiscoveryControllerProvider, mBluetoothHelperProvider, mCardReaderBTSmartDiscoveryControllerProvider, mEmvCardReaderControllerProvider, mCardReaderPaymentFlowControllerProvider, mPaymentControllerProvider, mReaderCoreManagerProvider, mCardReaderFirmwareUpdateControllerProvider, mReaderPreferencesManagerProvider, mObservabilityAdapterProvider, mRemoteConfigProvider, mAnalyticsTrackerProvider, mCardReaderMetricsHelperProvider, mReaderCheckoutTrackingProvider, mCardReaderHelperProvider, mLocationManagerProvider, mConfigProvider, mTipOnCardReaderHelperProvider, mReaderQualityIndicatorEventHandlerProvider, mPythiaMonitoringLoggerProvider, mIdentityModelProvider, mUsbDiscoveryControllerProvider);
  }

  /**
   * Constructs a presenter from twenty already resolved dependencies and performs no member
   * injection. The fields that get() fills through CardReaderPresenter_MembersInjector therefore
   * keep whatever values the presenter's own code gives them.
   */
  public static CardReaderPresenter newInstance(BluetoothHelper bluetoothHelper,
      CardReaderBTSmartDiscoveryController cardReaderBTSmartDiscoveryController,
      EmvCardReaderController emvCardReaderController,
      CardReaderPaymentFlowController cardReaderPaymentFlowController,
      PaymentController paymentController, ReaderCoreManager readerCoreManager,
      CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController,
      ReaderPreferencesManager readerPreferencesManager,
      ReaderObservabilityAdapterApi observabilityAdapter, Analytics analyticsTracker,
      CardReaderMetricsHelper cardReaderMetricsHelper,
      ReaderCheckoutTracking readerCheckoutTracking, CardReaderHelper cardReaderHelper,
      LocationManager locationManager, ConfigProvider configProvider,
      TipOnCardReaderHelper tipOnCardReaderHelper,
      ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler,
      PythiaMonitoringLogger pythiaMonitoringLogger, IdentityModel identityModel,
      UsbDiscoveryController usbDiscoveryController) {
    // The twenty constructor parameters have distinct declared types, so the compiler rejects a
    // swap of two arguments here unless one type can be assigned to the other.
    return new CardReaderPresenter(bluetoothHelper, cardReaderBTSmartDiscoveryController, emvCardReaderController, cardReaderPaymentFlowController, paymentController, readerCoreManager, cardReaderFirmwareUpdateController, readerPreferencesManager, observabilityAdapter, analyticsTracker, cardReaderMetricsHelper, readerCheckoutTracking, cardReaderHelper, locationManager, configProvider, tipOnCardReaderHelper, readerQualityIndicatorEventHandler, pythiaMonitoringLogger, identityModel, usbDiscoveryController);
  }
}
