/*
 * Creates CardReaderPaymentFlowController objects from four providers. Three of them are resolved
 * inside get. The ReceiptsService provider is not resolved here: it is handed to the controller
 * unchanged, so the controller decides when, or whether, to obtain a ReceiptsService.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.receipts.core.ReceiptsService;

import javax.inject.Provider;

public final class CardReaderPaymentFlowController_Factory implements Provider<CardReaderPaymentFlowController> {
  private final Provider<PaymentController> paymentControllerProvider;

  /**
   * Despite its field role, this provider is never called by the factory. It is passed through
   * intact, which is why newInstance takes a Provider instead of a ReceiptsService.
   */
  private final Provider<ReceiptsService> receiptsServiceLazyProvider;

  private final Provider<rpcReaderManager> rpcReaderManagerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public CardReaderPaymentFlowController_Factory(
      Provider<PaymentController> paymentControllerProvider,
      Provider<ReceiptsService> receiptsServiceLazyProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.paymentControllerProvider = paymentControllerProvider;
    this.receiptsServiceLazyProvider = receiptsServiceLazyProvider;
    this.rpcReaderManagerProvider = rpcReaderManagerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public CardReaderPaymentFlowController get() {
    // Only paymentControllerProvider, rpcReaderManagerProvider and networkUtilsProvider are called
    // here, in that order. Any failure in building a ReceiptsService happens later, inside the
    // controller, not during get.
    return newInstance(paymentControllerProvider.get(), receiptsServiceLazyProvider, rpcReaderManagerProvider.get(), networkUtilsProvider.get());
  }

  public static CardReaderPaymentFlowController_Factory create(
      Provider<PaymentController> paymentControllerProvider,
      Provider<ReceiptsService> receiptsServiceLazyProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new CardReaderPaymentFlowController_Factory(paymentControllerProvider, receiptsServiceLazyProvider, rpcReaderManagerProvider, networkUtilsProvider);
  }

  public static CardReaderPaymentFlowController newInstance(
      PaymentController paymentController, Provider<ReceiptsService> receiptsServiceLazyProvider,
      rpcReaderManager rpcReaderManager, NetworkUtils networkUtils) {
    // Builds a new controller each time, holding the unresolved receipts provider.
    return new CardReaderPaymentFlowController(paymentController, receiptsServiceLazyProvider, rpcReaderManager, networkUtils);
  }
}
