package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.receipts.core.ReceiptsService;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Carries a card payment from the payment controller to its receipt (ReceiptsService, fetched lazily).
 */
@Singleton
public class CardReaderPaymentFlowController {

    private final PaymentController mPaymentController;
    private final Provider<ReceiptsService> mReceiptsServiceLazyProvider;
    private final rpcReaderManager mRpcReaderManager;
    private final NetworkUtils mNetworkUtils;

    @Inject
    public CardReaderPaymentFlowController(PaymentController paymentController,
            Provider<ReceiptsService> receiptsServiceLazyProvider,
            rpcReaderManager rpcReaderManager,
            NetworkUtils networkUtils) {
        mPaymentController = paymentController;
        mReceiptsServiceLazyProvider = receiptsServiceLazyProvider;
        mRpcReaderManager = rpcReaderManager;
        mNetworkUtils = networkUtils;
    }
}
