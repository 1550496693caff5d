/*
 * Supplies GetIsSoloPrinterConnectedUseCase instances through javax.inject.Provider from five
 * dependencies: the reader core manager, reader preferences, card reader helper, Bluetooth helper
 * and a WakeupCardReaderUseCase. get() resolves each provider and hands the values to newInstance,
 * which calls the use case constructor. create stores providers without resolving them.
 */
package com.fenvevo.merchant.reader.controllers.usecase;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class GetIsSoloPrinterConnectedUseCase_Factory implements Provider<GetIsSoloPrinterConnectedUseCase> {
  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  /**
   * Provider of another use case rather than a plain helper, so resolving it in get() may in turn
   * build that use case's own dependencies.
   */
  private final Provider<WakeupCardReaderUseCase> wakeupCardReaderUseCaseProvider;

  /**
   * Providers are stored as given and not checked; failures surface only when get() resolves them.
   */
  public GetIsSoloPrinterConnectedUseCase_Factory(
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<WakeupCardReaderUseCase> wakeupCardReaderUseCaseProvider) {
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.wakeupCardReaderUseCaseProvider = wakeupCardReaderUseCaseProvider;
  }

  @Override
  public GetIsSoloPrinterConnectedUseCase get() {
    // Resolves all five providers on every call, in constructor order, so each returned use case
    // gets whatever instances the providers hand out at that moment.
    return newInstance(readerCoreManagerProvider.get(), readerPreferencesManagerProvider.get(), cardReaderHelperProvider.get(), bluetoothHelperProvider.get(), wakeupCardReaderUseCaseProvider.get());
  }

  public static GetIsSoloPrinterConnectedUseCase_Factory create(
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<WakeupCardReaderUseCase> wakeupCardReaderUseCaseProvider) {
    return new GetIsSoloPrinterConnectedUseCase_Factory(readerCoreManagerProvider, readerPreferencesManagerProvider, cardReaderHelperProvider, bluetoothHelperProvider, wakeupCardReaderUseCaseProvider);
  }

  public static GetIsSoloPrinterConnectedUseCase newInstance(ReaderCoreManager readerCoreManager,
      ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper,
      BluetoothHelper bluetoothHelper, WakeupCardReaderUseCase wakeupCardReaderUseCase) {
    // Argument order must match the GetIsSoloPrinterConnectedUseCase constructor.
    return new GetIsSoloPrinterConnectedUseCase(readerCoreManager, readerPreferencesManager, cardReaderHelper, bluetoothHelper, wakeupCardReaderUseCase);
  }
}
