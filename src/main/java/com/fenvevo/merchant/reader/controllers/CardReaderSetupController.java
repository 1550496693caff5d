package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Pairs a reader over Bluetooth or USB and saves it.
 */
@Singleton
public class CardReaderSetupController {

    private final BluetoothHelper mBluetoothHelper;
    private final ReaderCoreManager mReaderCoreManager;
    private final ReaderConfigurationModel mReaderConfigurationModel;
    private final CardReaderHelper mCardReaderHelper;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final ReaderQualityIndicatorEventHandler mQualityEventHandler;
    private final LocationManager mLocationManager;
    private final UsbDiscoveryController mUsbDiscoveryController;
    private final Analytics mAnalyticsTracker;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final CardReaderBTSmartDiscoveryController mCardReaderBTSmartDiscoveryController;

    @Inject
    public CardReaderSetupController(BluetoothHelper bluetoothHelper,
            ReaderCoreManager readerCoreManager,
            ReaderConfigurationModel readerConfigurationModel,
            CardReaderHelper cardReaderHelper,
            ReaderPreferencesManager readerPreferencesManager,
            ReaderQualityIndicatorEventHandler qualityEventHandler,
            LocationManager locationManager,
            UsbDiscoveryController usbDiscoveryController,
            Analytics analyticsTracker,
            ReaderObservabilityAdapterApi observabilityAdapter,
            CardReaderBTSmartDiscoveryController cardReaderBTSmartDiscoveryController) {
        mBluetoothHelper = bluetoothHelper;
        mReaderCoreManager = readerCoreManager;
        mReaderConfigurationModel = readerConfigurationModel;
        mCardReaderHelper = cardReaderHelper;
        mReaderPreferencesManager = readerPreferencesManager;
        mQualityEventHandler = qualityEventHandler;
        mLocationManager = locationManager;
        mUsbDiscoveryController = usbDiscoveryController;
        mAnalyticsTracker = analyticsTracker;
        mObservabilityAdapter = observabilityAdapter;
        mCardReaderBTSmartDiscoveryController = cardReaderBTSmartDiscoveryController;
    }
}
