/*
 * Produces EmvCardReaderController objects from seven providers. The providers are stored by the
 * constructor or by create and called only inside get, once each, in argument order. Their values
 * go to newInstance, the only caller of the controller's constructor. One input is a
 * MergedCheckoutFeatureFlag supplied like any other dependency, so its value is fixed for each
 * controller at the time that controller is built. Another is a PaymentController, which
 * CardReaderPaymentFlowController_Factory also depends on. Whether the two controllers share one
 * instance depends on the supplied providers.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Provider;

/**
 * Keeps only final provider references and no per-call state. Each get is independent of earlier
 * calls.
 */
public final class EmvCardReaderController_Factory implements Provider<EmvCardReaderController> {
  private final Provider<PaymentController> paymentControllerProvider;

  private final Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<rpcReaderManager> rpcReaderManagerProvider;

  /**
   * The flag provider is called on every get. If the flag's value can change, controllers created
   * before and after the change may see different values.
   */
  private final Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider;

  public EmvCardReaderController_Factory(Provider<PaymentController> paymentControllerProvider,
      Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider,
      Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider) {
    // No null checks are made. A missing provider is noticed only when get calls it.
    this.paymentControllerProvider = paymentControllerProvider;
    this.readerConfigurationModelProvider = readerConfigurationModelProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.readerQualityIndicatorEventHandlerProvider = readerQualityIndicatorEventHandlerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.rpcReaderManagerProvider = rpcReaderManagerProvider;
    this.mergedCheckoutFeatureFlagProvider = mergedCheckoutFeatureFlagProvider;
  }

  @Override
  public EmvCardReaderController get() {
    // The order of evaluation follows the argument list, starting with paymentControllerProvider
    // and ending with mergedCheckoutFeatureFlagProvider. A failure partway through skips the
    // remaining providers.
    return newInstance(paymentControllerProvider.get(), readerConfigurationModelProvider.get(), readerPreferencesManagerProvider.get(), readerQualityIndicatorEventHandlerProvider.get(), cardReaderHelperProvider.get(), rpcReaderManagerProvider.get(), mergedCheckoutFeatureFlagProvider.get());
  }

  public static EmvCardReaderController_Factory create(
      Provider<PaymentController> paymentControllerProvider,
      Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider,
      Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider) {
    // Static form of the constructor, taking the same seven providers in the same order.
    return new EmvCardReaderController_Factory(paymentControllerProvider, readerConfigurationModelProvider, readerPreferencesManagerProvider, readerQualityIndicatorEventHandlerProvider, cardReaderHelperProvider, rpcReaderManagerProvider, mergedCheckoutFeatureFlagProvider);
  }

  public static EmvCardReaderController newInstance(PaymentController paymentController,
      ReaderConfigurationModel readerConfigurationModel,
      ReaderPreferencesManager readerPreferencesManager,
      ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler,
      CardReaderHelper cardReaderHelper, rpcReaderManager rpcReaderManager,
      MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag) {
    // A new controller is created on each call from the seven resolved values.
    return new EmvCardReaderController(paymentController, readerConfigurationModel, readerPreferencesManager, readerQualityIndicatorEventHandler, cardReaderHelper, rpcReaderManager, mergedCheckoutFeatureFlag);
  }
}
