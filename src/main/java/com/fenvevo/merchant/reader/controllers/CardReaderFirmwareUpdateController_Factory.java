/*
 * Builds CardReaderFirmwareUpdateController objects from seven providers. The providers are stored
 * unresolved by the constructor or by create. get calls each one once, in argument order, and
 * passes the values to newInstance, which runs the controller's constructor. One dependency is a
 * FirmwareDownloadController, which FirmwareDownloadController_Factory in this package can supply.
 * Asking this factory for an update controller therefore also triggers whatever that provider
 * does, for example building a new download controller. Both the download controller and this
 * controller take a NetworkUtils, and each gets one from its own provider.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.util.NetworkUtils;

import javax.inject.Provider;

/**
 * Holds only final references to its seven providers. It keeps no record of the controllers it has
 * produced.
 */
public final class CardReaderFirmwareUpdateController_Factory implements Provider<CardReaderFirmwareUpdateController> {
  private final Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  /**
   * The type name starts with a lowercase letter. It is used exactly as declared, both here and in
   * the parameter lists below.
   */
  private final Provider<rpcReaderManager> rpcReaderManagerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  /**
   * This dependency is resolved through a provider like the others. Each get may therefore receive
   * a new download controller or a shared one, depending on how the provider behaves.
   */
  private final Provider<FirmwareDownloadController> firmwareDownloadControllerProvider;

  public CardReaderFirmwareUpdateController_Factory(
      Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirmwareDownloadController> firmwareDownloadControllerProvider) {
    // The assignments keep the same order as the fields. A null provider is stored as is and fails
    // only when get calls it.
    this.readerQualityIndicatorEventHandlerProvider = readerQualityIndicatorEventHandlerProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.rpcReaderManagerProvider = rpcReaderManagerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.firmwareDownloadControllerProvider = firmwareDownloadControllerProvider;
  }

  @Override
  public CardReaderFirmwareUpdateController get() {
    // Providers run left to right. readerQualityIndicatorEventHandlerProvider is called first and
    // firmwareDownloadControllerProvider last, so an exception from an earlier provider stops the
    // later ones from ever being called.
    return newInstance(readerQualityIndicatorEventHandlerProvider.get(), readerPreferencesManagerProvider.get(), cardReaderHelperProvider.get(), readerCoreManagerProvider.get(), rpcReaderManagerProvider.get(), networkUtilsProvider.get(), firmwareDownloadControllerProvider.get());
  }

  public static CardReaderFirmwareUpdateController_Factory create(
      Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<FirmwareDownloadController> firmwareDownloadControllerProvider) {
    // Static equivalent of the constructor, with the same seven providers in the same order.
    return new CardReaderFirmwareUpdateController_Factory(readerQualityIndicatorEventHandlerProvider, readerPreferencesManagerProvider, cardReaderHelperProvider, readerCoreManagerProvider, rpcReaderManagerProvider, networkUtilsProvider, firmwareDownloadControllerProvider);
  }

  public static CardReaderFirmwareUpdateController newInstance(
      ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler,
      ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper,
      ReaderCoreManager readerCoreManager, rpcReaderManager rpcReaderManager,
      NetworkUtils networkUtils,
      FirmwareDownloadController firmwareDownloadController) {
    // A new controller is created on each call, and the seven values are passed straight through.
    return new CardReaderFirmwareUpdateController(readerQualityIndicatorEventHandler, readerPreferencesManager, cardReaderHelper, readerCoreManager, rpcReaderManager, networkUtils, firmwareDownloadController);
  }
}
