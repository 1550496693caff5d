package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Picks the backend endpoint for the saved reader and the checkout flag (used by NetworkUtils).
 */
@Singleton
public class EndpointResolver {

    private final CardReaderHelper mCardReaderHelper;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final MergedCheckoutFeatureFlag mMergedCheckoutFeatureFlag;

    @Inject
    public EndpointResolver(CardReaderHelper cardReaderHelper, ReaderPreferencesManager readerPreferencesManager,
            MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag) {
        mCardReaderHelper = cardReaderHelper;
        mReaderPreferencesManager = readerPreferencesManager;
        mMergedCheckoutFeatureFlag = mergedCheckoutFeatureFlag;
    }
}
