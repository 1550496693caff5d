package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Drives an EMV reader through a payment.
 */
@Singleton
public class EmvCardReaderController {

    private final PaymentController mPaymentController;
    private final ReaderConfigurationModel mReaderConfigurationModel;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler;
    private final CardReaderHelper mCardReaderHelper;
    private final rpcReaderManager mRpcReaderManager;
    private final MergedCheckoutFeatureFlag mMergedCheckoutFeatureFlag;

    @Inject
    public EmvCardReaderController(PaymentController paymentController,
            ReaderConfigurationModel readerConfigurationModel,
            ReaderPreferencesManager readerPreferencesManager,
            ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler,
            CardReaderHelper cardReaderHelper,
            rpcReaderManager rpcReaderManager,
            MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag) {
        mPaymentController = paymentController;
        mReaderConfigurationModel = readerConfigurationModel;
        mReaderPreferencesManager = readerPreferencesManager;
        mReaderQualityIndicatorEventHandler = readerQualityIndicatorEventHandler;
        mCardReaderHelper = cardReaderHelper;
        mRpcReaderManager = rpcReaderManager;
        mMergedCheckoutFeatureFlag = mergedCheckoutFeatureFlag;
    }
}
