/*
 * Fills the dependency fields of an already built CardReaderPresenter from twenty-one javax.inject
 * Providers. The constructor or the static create method stores the Providers once. Each
 * injectMembers call then asks every Provider for a value and passes it to a static setter, which
 * writes one field of the presenter. No resolved values are cached here, so whether two presenters
 * share an object depends only on how each Provider is bound. The setters write the presenter's
 * fields directly, so those fields must be visible from this package.
 */
package com.fenvevo.merchant.reader.presenter;

import dagger.MembersInjector;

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

/**
 * Holds Providers rather than resolved values, so one injector can serve any number of presenters;
 * every field is final and is set once in the constructor.
 */
public final class CardReaderPresenter_MembersInjector implements MembersInjector<CardReaderPresenter> {
    /**
     * Each Provider is resolved only inside injectMembers, never at construction, so a dependency
     * that cannot be built yet does not fail until a presenter is actually injected.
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
    private final Provider<RemoteConfig> mRemoteConfigProvider;
    private final Provider<Analytics> mAnalyticsTrackerProvider;
    private final Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider;
    private final Provider<ReaderCheckoutTracking> mReaderCheckoutTrackingProvider;
    private final Provider<CardReaderHelper> mCardReaderHelperProvider;
    private final Provider<LocationManager> mLocationManagerProvider;
    /**
     * Unlike the other fields, this one has no Provider suffix in its name, but it still holds a
     * Provider of ConfigProvider and is resolved with get() like the rest.
     */
    private final Provider<ConfigProvider> mConfigProvider;
    private final Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider;
    private final Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider;
    private final Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider;
    /**
     * IdentityModel is also passed to both receipt presenter factories; here it goes into a field
     * rather than into a constructor.
     */
    private final Provider<IdentityModel> mIdentityModelProvider;
    private final Provider<UsbDiscoveryController> mUsbDiscoveryControllerProvider;

    /**
     * Stores the arguments without null checks; a null Provider is kept and fails with a
     * NullPointerException only when injectMembers calls get() on it. Every parameter has a
     * distinct Provider type, so passing two of them in swapped positions does not compile.
     */
    public CardReaderPresenter_MembersInjector(
            Provider<BluetoothHelper> bluetoothHelperProvider,
            Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider,
            Provider<EmvCardReaderController> emvCardReaderControllerProvider,
            Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider,
            Provider<PaymentController> paymentControllerProvider,
            Provider<ReaderCoreManager> readerCoreManagerProvider,
            Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider,
            Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
            Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<Analytics> analyticsTrackerProvider,
            Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider,
            Provider<ReaderCheckoutTracking> readerCheckoutTrackingProvider,
            Provider<CardReaderHelper> cardReaderHelperProvider,
            Provider<LocationManager> locationManagerProvider,
            Provider<ConfigProvider> configProvider,
            Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider,
            Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider,
            Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
            Provider<IdentityModel> identityModelProvider,
            Provider<UsbDiscoveryController> usbDiscoveryControllerProvider) {
        // Assignments follow parameter order one to one. Adding a dependency means adding a
        // parameter here and in create, a field, a setter and a call in injectMembers.
        this.mBluetoothHelperProvider = bluetoothHelperProvider;
        this.mCardReaderBTSmartDiscoveryControllerProvider = cardReaderBTSmartDiscoveryControllerProvider;
        this.mEmvCardReaderControllerProvider = emvCardReaderControllerProvider;
        this.mCardReaderPaymentFlowControllerProvider = cardReaderPaymentFlowControllerProvider;
        this.mPaymentControllerProvider = paymentControllerProvider;
        this.mReaderCoreManagerProvider = readerCoreManagerProvider;
        this.mCardReaderFirmwareUpdateControllerProvider = cardReaderFirmwareUpdateControllerProvider;
        this.mReaderPreferencesManagerProvider = readerPreferencesManagerProvider;
        this.mObservabilityAdapterProvider = observabilityAdapterProvider;
        this.mRemoteConfigProvider = remoteConfigProvider;
        this.mAnalyticsTrackerProvider = analyticsTrackerProvider;
        this.mCardReaderMetricsHelperProvider = cardReaderMetricsHelperProvider;
        this.mReaderCheckoutTrackingProvider = readerCheckoutTrackingProvider;
        this.mCardReaderHelperProvider = cardReaderHelperProvider;
        this.mLocationManagerProvider = locationManagerProvider;
        this.mConfigProvider = configProvider;
        this.mTipOnCardReaderHelperProvider = tipOnCardReaderHelperProvider;
        this.mReaderQualityIndicatorEventHandlerProvider = readerQualityIndicatorEventHandlerProvider;
        this.mPythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
        this.mIdentityModelProvider = identityModelProvider;
        this.mUsbDiscoveryControllerProvider = usbDiscoveryControllerProvider;
    }

    /**
     * Resolves and writes all twenty-one fields in the order the Providers were passed to the
     * constructor, not in the alphabetical order of the setters below. Nothing is rolled back: if
     * a get() call throws, fields set before it keep their new values and later fields keep
     * whatever the presenter held, so a half-injected presenter can remain. A null presenter fails
     * at the first setter.
     */
    @Override
    public void injectMembers(CardReaderPresenter presenter) {
        // get() is called again for every injection, so injecting two presenters asks each
        // Provider twice; whether that yields one shared object or two depends on the Provider's
        // binding.
        injectMBluetoothHelper(presenter, mBluetoothHelperProvider.get());
        injectMCardReaderBTSmartDiscoveryController(presenter, mCardReaderBTSmartDiscoveryControllerProvider.get());
        injectMEmvCardReaderController(presenter, mEmvCardReaderControllerProvider.get());
        injectMCardReaderPaymentFlowController(presenter, mCardReaderPaymentFlowControllerProvider.get());
        injectMPaymentController(presenter, mPaymentControllerProvider.get());
        injectMReaderCoreManager(presenter, mReaderCoreManagerProvider.get());
        injectMCardReaderFirmwareUpdateController(presenter, mCardReaderFirmwareUpdateControllerProvider.get());
        injectMReaderPreferencesManager(presenter, mReaderPreferencesManagerProvider.get());
        // The Providers are independent of each other here: no resolved value is passed to another
        // Provider, so this order only decides which fields are already set if a later get()
        // throws.
        injectMObservabilityAdapter(presenter, mObservabilityAdapterProvider.get());
        injectMRemoteConfig(presenter, mRemoteConfigProvider.get());
        injectMAnalyticsTracker(presenter, mAnalyticsTrackerProvider.get());
        injectMCardReaderMetricsHelper(presenter, mCardReaderMetricsHelperProvider.get());
        injectMReaderCheckoutTracking(presenter, mReaderCheckoutTrackingProvider.get());
        injectMCardReaderHelper(presenter, mCardReaderHelperProvider.get());
        injectMLocationManager(presenter, mLocationManagerProvider.get());
        // mConfigProvider on the injector is the Provider; get() on it yields the ConfigProvider
        // written into the presenter's own mConfigProvider field.
        injectMConfigProvider(presenter, mConfigProvider.get());
        injectMTipOnCardReaderHelper(presenter, mTipOnCardReaderHelperProvider.get());
        injectMReaderQualityIndicatorEventHandler(presenter, mReaderQualityIndicatorEventHandlerProvider.get());
        injectMPythiaMonitoringLogger(presenter, mPythiaMonitoringLoggerProvider.get());
        injectMIdentityModel(presenter, mIdentityModelProvider.get());
        // Last write. Once it returns, every listed dependency of the presenter has been replaced,
        // including fields that held values before the call.
        injectMUsbDiscoveryController(presenter, mUsbDiscoveryControllerProvider.get());
    }

    /**
     * Static factory with the same parameter order as the constructor. It returns the
     * MembersInjector interface, so callers do not depend on this concrete class, and it adds no
     * checks of its own.
     */
    public static MembersInjector<CardReaderPresenter> create(
            Provider<BluetoothHelper> bluetoothHelperProvider,
            Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider,
            Provider<EmvCardReaderController> emvCardReaderControllerProvider,
            Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider,
            Provider<PaymentController> paymentControllerProvider,
            Provider<ReaderCoreManager> readerCoreManagerProvider,
            Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider,
            Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
            Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<Analytics> analyticsTrackerProvider,
            Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider,
            Provider<ReaderCheckoutTracking> readerCheckoutTrackingProvider,
            Provider<CardReaderHelper> cardReaderHelperProvider,
            Provider<LocationManager> locationManagerProvider,
            Provider<ConfigProvider> configProvider,
            Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider,
            Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider,
            Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
            Provider<IdentityModel> identityModelProvider,
            Provider<UsbDiscoveryController> usbDiscoveryControllerProvider) {
        // Forwards the arguments unchanged, so each injector returned keeps its own references to
        // the Providers it was given.
        return new CardReaderPresenter_MembersInjector(
                bluetoothHelperProvider,
                cardReaderBTSmartDiscoveryControllerProvider,
                emvCardReaderControllerProvider,
                cardReaderPaymentFlowControllerProvider,
                paymentControllerProvider,
                readerCoreManagerProvider,
                cardReaderFirmwareUpdateControllerProvider,
                readerPreferencesManagerProvider,
                observabilityAdapterProvider,
                remoteConfigProvider,
                analyticsTrackerProvider,
                cardReaderMetricsHelperProvider,
                readerCheckoutTrackingProvider,
                cardReaderHelperProvider,
                locationManagerProvider,
                configProvider,
                tipOnCardReaderHelperProvider,
                readerQualityIndicatorEventHandlerProvider,
                pythiaMonitoringLoggerProvider,
                identityModelProvider,
                usbDiscoveryControllerProvider);
    }

    /**
     * Each static setter writes exactly one presenter field and overwrites any earlier value, null
     * included. Because they are static, a single dependency can be set without building an
     * injector or resolving any Provider.
     */
    public static void injectMAnalyticsTracker(CardReaderPresenter presenter, Analytics analytics) {
        presenter.mAnalyticsTracker = analytics;
    }

    /**
     * The setters are listed alphabetically by field name, so their order here says nothing about
     * the order in which injectMembers applies them.
     */
    public static void injectMBluetoothHelper(CardReaderPresenter presenter,
            BluetoothHelper bluetoothHelper) {
        presenter.mBluetoothHelper = bluetoothHelper;
    }

    public static void injectMCardReaderBTSmartDiscoveryController(CardReaderPresenter presenter,
            CardReaderBTSmartDiscoveryController controller) {
        presenter.mCardReaderBTSmartDiscoveryController = controller;
    }

    public static void injectMCardReaderFirmwareUpdateController(CardReaderPresenter presenter,
            CardReaderFirmwareUpdateController controller) {
        presenter.mCardReaderFirmwareUpdateController = controller;
    }

    public static void injectMCardReaderHelper(CardReaderPresenter presenter,
            CardReaderHelper helper) {
        presenter.mCardReaderHelper = helper;
    }

    public static void injectMCardReaderMetricsHelper(CardReaderPresenter presenter,
            CardReaderMetricsHelper helper) {
        presenter.mCardReaderMetricsHelper = helper;
    }

    public static void injectMCardReaderPaymentFlowController(CardReaderPresenter presenter,
            CardReaderPaymentFlowController controller) {
        presenter.mCardReaderPaymentFlowController = controller;
    }

    public static void injectMConfigProvider(CardReaderPresenter presenter,
            ConfigProvider configProvider) {
        presenter.mConfigProvider = configProvider;
    }

    public static void injectMEmvCardReaderController(CardReaderPresenter presenter,
            EmvCardReaderController controller) {
        presenter.mEmvCardReaderController = controller;
    }

    /**
     * The same field is written whether this setter is called alone or through injectMembers, so
     * calling both leaves the later value in place.
     */
    public static void injectMIdentityModel(CardReaderPresenter presenter,
            IdentityModel identityModel) {
        presenter.mIdentityModel = identityModel;
    }

    public static void injectMLocationManager(CardReaderPresenter presenter,
            LocationManager locationManager) {
        presenter.mLocationManager = locationManager;
    }

    /**
     * Takes the interface type, so any implementation of ReaderObservabilityAdapterApi can be
     * written into the presenter.
     */
    public static void injectMObservabilityAdapter(CardReaderPresenter presenter,
            ReaderObservabilityAdapterApi observabilityAdapter) {
        presenter.mObservabilityAdapter = observabilityAdapter;
    }

    public static void injectMPaymentController(CardReaderPresenter presenter,
            PaymentController controller) {
        presenter.mPaymentController = controller;
    }

    public static void injectMPythiaMonitoringLogger(CardReaderPresenter presenter,
            PythiaMonitoringLogger logger) {
        presenter.mPythiaMonitoringLogger = logger;
    }

    public static void injectMReaderCheckoutTracking(CardReaderPresenter presenter,
            ReaderCheckoutTracking tracking) {
        presenter.mReaderCheckoutTracking = tracking;
    }

    public static void injectMReaderCoreManager(CardReaderPresenter presenter,
            ReaderCoreManager coreManager) {
        presenter.mReaderCoreManager = coreManager;
    }

    public static void injectMReaderPreferencesManager(CardReaderPresenter presenter,
            ReaderPreferencesManager preferencesManager) {
        presenter.mReaderPreferencesManager = preferencesManager;
    }

    public static void injectMReaderQualityIndicatorEventHandler(CardReaderPresenter presenter,
            ReaderQualityIndicatorEventHandler eventHandler) {
        presenter.mReaderQualityIndicatorEventHandler = eventHandler;
    }

    public static void injectMRemoteConfig(CardReaderPresenter presenter,
            RemoteConfig remoteConfig) {
        presenter.mRemoteConfig = remoteConfig;
    }

    public static void injectMTipOnCardReaderHelper(CardReaderPresenter presenter,
            TipOnCardReaderHelper helper) {
        presenter.mTipOnCardReaderHelper = helper;
    }

    /**
     * Matches the last call in injectMembers. A new dependency's setter goes in its alphabetical
     * place among these, while its call goes wherever its constructor parameter sits.
     */
    public static void injectMUsbDiscoveryController(CardReaderPresenter presenter,
            UsbDiscoveryController controller) {
        presenter.mUsbDiscoveryController = controller;
    }
}
