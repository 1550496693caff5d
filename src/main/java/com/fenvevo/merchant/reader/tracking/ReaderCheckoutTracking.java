package com.fenvevo.merchant.reader.tracking;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Inject;

/**
 * Checkout tracking for CardReaderPresenter.
 */
public class ReaderCheckoutTracking {

    private final Analytics mTracker;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final ConfigProvider mConfigProvider;
    private final IdentityModel mIdentityModel;
    private final ReaderCoreManager mReaderCoreManager;
    private final CardReaderHelper mCardReaderHelper;
    private final ReaderPreferencesManager mReaderPreferencesManager;

    @Inject
    public ReaderCheckoutTracking(Analytics tracker, ReaderObservabilityAdapterApi observabilityAdapter,
            ConfigProvider configProvider, IdentityModel identityModel, ReaderCoreManager readerCoreManager,
            CardReaderHelper cardReaderHelper, ReaderPreferencesManager readerPreferencesManager) {
        mTracker = tracker;
        mObservabilityAdapter = observabilityAdapter;
        mConfigProvider = configProvider;
        mIdentityModel = identityModel;
        mReaderCoreManager = readerCoreManager;
        mCardReaderHelper = cardReaderHelper;
        mReaderPreferencesManager = readerPreferencesManager;
    }
}
