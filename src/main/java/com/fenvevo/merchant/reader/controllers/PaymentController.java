package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.util.NetworkUtils;

import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionCheckout;
import com.fenvevo.merchant.reader.serverdriven.model.Directive;

import javax.inject.Inject;

/**
 * Runs a card payment's backend calls on the reader configuration, the saved reader and the checkout flag.
 */
public class PaymentController {

    private final ReaderConfigurationModel mReaderConfigurationModel;
    private final CardReaderHelper mCardReaderHelper;
    private final rpcReaderManager mRpcReaderManager;
    private final NetworkUtils mNetworkUtils;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final MergedCheckoutFeatureFlag mMergedCheckoutFeatureFlag;
    private Directive.Api mDefaultApi;

    @Inject
    public PaymentController(ReaderConfigurationModel readerConfigurationModel,
            CardReaderHelper cardReaderHelper,
            rpcReaderManager rpcReaderManager,
            NetworkUtils networkUtils,
            ReaderPreferencesManager readerPreferencesManager,
            MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag) {
        mReaderConfigurationModel = readerConfigurationModel;
        mCardReaderHelper = cardReaderHelper;
        mRpcReaderManager = rpcReaderManager;
        mNetworkUtils = networkUtils;
        mReaderPreferencesManager = readerPreferencesManager;
        mMergedCheckoutFeatureFlag = mergedCheckoutFeatureFlag;
    }

    /** The backend API a payment goes through unless its directive names another. */
    public void setDefaultApi(Directive.Api api) {
        mDefaultApi = api;
    }

    /** Sends the order with the card that was read to the backend; the answer comes on the bus as rpcEventCheckout. */
    public void checkout(String currency, String cardLastDigits, String cardExpiry) {
        mRpcReaderManager.postAction(new rpcActionCheckout(OrderModel.Instance(), currency, cardLastDigits, cardExpiry));
    }
}
