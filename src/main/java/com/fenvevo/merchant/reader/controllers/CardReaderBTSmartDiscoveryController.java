package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Discovers Bluetooth Smart readers for the setup controller.
 */
@Singleton
public class CardReaderBTSmartDiscoveryController {

    private final BluetoothHelper mBluetoothHelper;
    private final ReaderCoreManager mReaderCoreManager;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final Analytics mAnalyticsTracker;
    private final AffiliateModel mAffiliateModel;
    private final CardReaderHelper mCardReaderHelper;

    @Inject
    public CardReaderBTSmartDiscoveryController(BluetoothHelper bluetoothHelper,
            ReaderCoreManager readerCoreManager,
            ReaderPreferencesManager readerPreferencesManager,
            Analytics analyticsTracker,
            AffiliateModel affiliateModel,
            CardReaderHelper cardReaderHelper) {
        mBluetoothHelper = bluetoothHelper;
        mReaderCoreManager = readerCoreManager;
        mReaderPreferencesManager = readerPreferencesManager;
        mAnalyticsTracker = analyticsTracker;
        mAffiliateModel = affiliateModel;
        mCardReaderHelper = cardReaderHelper;
    }
}
