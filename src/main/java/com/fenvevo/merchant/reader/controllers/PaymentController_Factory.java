/*
 * Builds PaymentController instances for injection through javax.inject.Provider, keeping one
 * Provider per constructor dependency. get() pulls a value from each of the six providers and
 * passes them to newInstance, which calls the PaymentController constructor directly. create only
 * wraps a set of providers, so no dependency is fetched until get() runs. newInstance also works
 * alone when a caller already holds the six dependencies.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.util.NetworkUtils;

import javax.inject.Provider;

public final class PaymentController_Factory implements Provider<PaymentController> {
  /**
   * Each field stays unresolved; its value is fetched only inside get().
   */
  private final Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<rpcReaderManager> rpcReaderManagerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider;

  /**
   * Stores the providers as given with no null checks, so a bad provider only shows up when get()
   * runs.
   */
  public PaymentController_Factory(Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider) {
    this.readerConfigurationModelProvider = readerConfigurationModelProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.rpcReaderManagerProvider = rpcReaderManagerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.mergedCheckoutFeatureFlagProvider = mergedCheckoutFeatureFlagProvider;
  }

  @Override
  public PaymentController get() {
    // Every call asks each provider again, in constructor parameter order. Whether the new
    // controller shares dependencies with earlier ones depends on how each provider scopes its
    // values.
    return newInstance(readerConfigurationModelProvider.get(), cardReaderHelperProvider.get(), rpcReaderManagerProvider.get(), networkUtilsProvider.get(), readerPreferencesManagerProvider.get(), mergedCheckoutFeatureFlagProvider.get());
  }

  public static PaymentController_Factory create(Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider) {
    return new PaymentController_Factory(readerConfigurationModelProvider, cardReaderHelperProvider, rpcReaderManagerProvider, networkUtilsProvider, readerPreferencesManagerProvider, mergedCheckoutFeatureFlagProvider);
  }

  /**
   * Argument order must match the PaymentController constructor: configuration model, card reader
   * helper, rpcReaderManager, network utils, preferences manager, merged checkout flag.
   */
  public static PaymentController newInstance(
      ReaderConfigurationModel readerConfigurationModel, CardReaderHelper cardReaderHelper,
      rpcReaderManager rpcReaderManager, NetworkUtils networkUtils,
      ReaderPreferencesManager readerPreferencesManager,
      MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag) {
    return new PaymentController(readerConfigurationModel, cardReaderHelper, rpcReaderManager, networkUtils, readerPreferencesManager, mergedCheckoutFeatureFlag);
  }
}
