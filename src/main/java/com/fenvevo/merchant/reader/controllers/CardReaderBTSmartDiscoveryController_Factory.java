/*
 * Produces CardReaderBTSmartDiscoveryController objects from six providers. They are stored by the
 * constructor or by create and are resolved only when get runs. get calls each provider once, in
 * field order, and passes the results to newInstance, which is the only caller of the controller's
 * constructor. One of these providers supplies a ReaderCoreManager, a type that
 * ReaderCoreManager_Factory can produce. Each get therefore builds a new controller around
 * whatever ReaderCoreManager that provider returns.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Provider;

public final class CardReaderBTSmartDiscoveryController_Factory implements Provider<CardReaderBTSmartDiscoveryController> {
  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  /**
   * The ReaderCoreManager is resolved only inside get, not when this factory is built. That keeps
   * building the factory independent of building the manager.
   */
  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<AffiliateModel> affiliateModelProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  public CardReaderBTSmartDiscoveryController_Factory(Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<AffiliateModel> affiliateModelProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider) {
    // No validation is done. A null provider surfaces as an exception only when get calls it.
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.affiliateModelProvider = affiliateModelProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
  }

  @Override
  public CardReaderBTSmartDiscoveryController get() {
    // If any provider throws, the providers after it are never called and no controller is built.
    // The call order follows the argument list, from bluetoothHelperProvider to
    // cardReaderHelperProvider.
    return newInstance(bluetoothHelperProvider.get(), readerCoreManagerProvider.get(), readerPreferencesManagerProvider.get(), analyticsTrackerProvider.get(), affiliateModelProvider.get(), cardReaderHelperProvider.get());
  }

  public static CardReaderBTSmartDiscoveryController_Factory create(
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<AffiliateModel> affiliateModelProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider) {
    return new CardReaderBTSmartDiscoveryController_Factory(bluetoothHelperProvider, readerCoreManagerProvider, readerPreferencesManagerProvider, analyticsTrackerProvider, affiliateModelProvider, cardReaderHelperProvider);
  }

  public static CardReaderBTSmartDiscoveryController newInstance(BluetoothHelper bluetoothHelper,
      ReaderCoreManager readerCoreManager,
      ReaderPreferencesManager readerPreferencesManager, Analytics analyticsTracker,
      AffiliateModel affiliateModel, CardReaderHelper cardReaderHelper) {
    // Builds a new controller on every call, with the arguments in the same order as get and
    // create.
    return new CardReaderBTSmartDiscoveryController(bluetoothHelper, readerCoreManager, readerPreferencesManager, analyticsTracker, affiliateModel, cardReaderHelper);
  }
}
