/*
 * Assembles CardReaderTileHelper from eight collaborators: the reader core manager, the Bluetooth
 * and card reader helpers, the identity model, reader preferences, the firmware update controller,
 * and two use cases for the page icon and the marketing name. The factory holds only providers, so
 * nothing is resolved until get() runs. Each get() then pulls one value from every provider, in
 * constructor order, and builds a new helper through newInstance. create() wires the factory from
 * providers, and newInstance builds the helper from values the caller already holds.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import javax.inject.Provider;

public final class CardReaderTileHelper_Factory implements Provider<CardReaderTileHelper> {
  /**
   * Providers are stored unresolved, so building the factory constructs none of its dependencies.
   */
  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  private final Provider<IdentityModel> identityModelProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider;

  private final Provider<GetCardReaderPageIconUseCase> getCardReaderPageIconUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  /**
   * Plain assignment with no null checks, so a null provider only shows up as a
   * NullPointerException on the first get().
   */
  public CardReaderTileHelper_Factory(Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<IdentityModel> identityModelProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider,
      Provider<GetCardReaderPageIconUseCase> getCardReaderPageIconUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.identityModelProvider = identityModelProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.cardReaderFirmwareUpdateControllerProvider = cardReaderFirmwareUpdateControllerProvider;
    this.getCardReaderPageIconUseCaseProvider = getCardReaderPageIconUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
  }

  @Override
  public CardReaderTileHelper get() {
    // Java evaluates arguments left to right, so the providers are called in the listed order.
    // Each value is fetched again on every call unless its provider caches it.
    return newInstance(readerCoreManagerProvider.get(), bluetoothHelperProvider.get(), identityModelProvider.get(), cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get(), cardReaderFirmwareUpdateControllerProvider.get(), getCardReaderPageIconUseCaseProvider.get(), getReaderMarketingNameUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static CardReaderTileHelper_Factory create(
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<IdentityModel> identityModelProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider,
      Provider<GetCardReaderPageIconUseCase> getCardReaderPageIconUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    return new CardReaderTileHelper_Factory(readerCoreManagerProvider, bluetoothHelperProvider, identityModelProvider, cardReaderHelperProvider, readerPreferencesManagerProvider, cardReaderFirmwareUpdateControllerProvider, getCardReaderPageIconUseCaseProvider, getReaderMarketingNameUseCaseProvider);
  }

  /**
   * Builds the helper directly from resolved values, skipping the providers; get() ends here after
   * resolving them.
   */
  public static CardReaderTileHelper newInstance(ReaderCoreManager readerCoreManager,
      BluetoothHelper bluetoothHelper, IdentityModel identityModel,
      CardReaderHelper cardReaderHelper, ReaderPreferencesManager readerPreferencesManager,
      CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController,
      GetCardReaderPageIconUseCase getCardReaderPageIconUseCase,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    return new CardReaderTileHelper(readerCoreManager, bluetoothHelper, identityModel, cardReaderHelper, readerPreferencesManager, cardReaderFirmwareUpdateController, getCardReaderPageIconUseCase, getReaderMarketingNameUseCase);
  }
}
