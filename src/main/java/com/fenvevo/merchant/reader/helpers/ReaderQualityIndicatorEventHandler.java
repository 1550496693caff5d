package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handles the reader's quality-indicator events for the setup, payment and firmware controllers.
 */
@Singleton
public class ReaderQualityIndicatorEventHandler {

    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final CardReaderHelper mCardReaderHelper;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;

    @Inject
    public ReaderQualityIndicatorEventHandler(ReaderPreferencesManager readerPreferencesManager,
            CardReaderHelper cardReaderHelper, ReaderObservabilityAdapterApi observabilityAdapter) {
        mReaderPreferencesManager = readerPreferencesManager;
        mCardReaderHelper = cardReaderHelper;
        mObservabilityAdapter = observabilityAdapter;
    }
}
