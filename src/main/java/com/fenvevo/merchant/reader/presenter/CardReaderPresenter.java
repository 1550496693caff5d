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

import javax.inject.Inject;

/**
 * The card-reader payment screens' presenter: the reader, payment and firmware controllers it drives,
 * handed in by its constructor and again by CardReaderPresenter_MembersInjector.
 */
public class CardReaderPresenter {

    BluetoothHelper mBluetoothHelper;
    CardReaderBTSmartDiscoveryController mCardReaderBTSmartDiscoveryController;
    EmvCardReaderController mEmvCardReaderController;
    CardReaderPaymentFlowController mCardReaderPaymentFlowController;
    PaymentController mPaymentController;
    ReaderCoreManager mReaderCoreManager;
    CardReaderFirmwareUpdateController mCardReaderFirmwareUpdateController;
    ReaderPreferencesManager mReaderPreferencesManager;
    ReaderObservabilityAdapterApi mObservabilityAdapter;
    Analytics mAnalyticsTracker;
    RemoteConfig mRemoteConfig;
    CardReaderMetricsHelper mCardReaderMetricsHelper;
    ReaderCheckoutTracking mReaderCheckoutTracking;
    CardReaderHelper mCardReaderHelper;
    LocationManager mLocationManager;
    ConfigProvider mConfigProvider;
    TipOnCardReaderHelper mTipOnCardReaderHelper;
    ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler;
    PythiaMonitoringLogger mPythiaMonitoringLogger;
    IdentityModel mIdentityModel;
    UsbDiscoveryController mUsbDiscoveryController;

    @Inject
    public CardReaderPresenter(BluetoothHelper bluetoothHelper,
            CardReaderBTSmartDiscoveryController cardReaderBTSmartDiscoveryController,
            EmvCardReaderController emvCardReaderController,
            CardReaderPaymentFlowController cardReaderPaymentFlowController,
            PaymentController paymentController,
            ReaderCoreManager readerCoreManager,
            CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController,
            ReaderPreferencesManager readerPreferencesManager,
            ReaderObservabilityAdapterApi observabilityAdapter,
            Analytics analyticsTracker,
            CardReaderMetricsHelper cardReaderMetricsHelper,
            ReaderCheckoutTracking readerCheckoutTracking,
            CardReaderHelper cardReaderHelper,
            LocationManager locationManager,
            ConfigProvider configProvider,
            TipOnCardReaderHelper tipOnCardReaderHelper,
            ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler,
            PythiaMonitoringLogger pythiaMonitoringLogger,
            IdentityModel identityModel,
            UsbDiscoveryController usbDiscoveryController) {
        mBluetoothHelper = bluetoothHelper;
        mCardReaderBTSmartDiscoveryController = cardReaderBTSmartDiscoveryController;
        mEmvCardReaderController = emvCardReaderController;
        mCardReaderPaymentFlowController = cardReaderPaymentFlowController;
        mPaymentController = paymentController;
        mReaderCoreManager = readerCoreManager;
        mCardReaderFirmwareUpdateController = cardReaderFirmwareUpdateController;
        mReaderPreferencesManager = readerPreferencesManager;
        mObservabilityAdapter = observabilityAdapter;
        mAnalyticsTracker = analyticsTracker;
        mCardReaderMetricsHelper = cardReaderMetricsHelper;
        mReaderCheckoutTracking = readerCheckoutTracking;
        mCardReaderHelper = cardReaderHelper;
        mLocationManager = locationManager;
        mConfigProvider = configProvider;
        mTipOnCardReaderHelper = tipOnCardReaderHelper;
        mReaderQualityIndicatorEventHandler = readerQualityIndicatorEventHandler;
        mPythiaMonitoringLogger = pythiaMonitoringLogger;
        mIdentityModel = identityModel;
        mUsbDiscoveryController = usbDiscoveryController;
    }
}
