/*
 * Supplies WakeupCardReaderUseCase instances through javax.inject.Provider from a single
 * ReaderCoreManager provider. get() resolves it and calls newInstance, and create wraps the
 * provider without resolving it.
 */
package com.fenvevo.merchant.reader.controllers.usecase;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;

import javax.inject.Provider;

public final class WakeupCardReaderUseCase_Factory implements Provider<WakeupCardReaderUseCase> {
  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  public WakeupCardReaderUseCase_Factory(Provider<ReaderCoreManager> readerCoreManagerProvider) {
    this.readerCoreManagerProvider = readerCoreManagerProvider;
  }

  @Override
  public WakeupCardReaderUseCase get() {
    // Builds a new use case on each call; whether the ReaderCoreManager is shared depends on its
    // provider.
    return newInstance(readerCoreManagerProvider.get());
  }

  public static WakeupCardReaderUseCase_Factory create(
      Provider<ReaderCoreManager> readerCoreManagerProvider) {
    return new WakeupCardReaderUseCase_Factory(readerCoreManagerProvider);
  }

  public static WakeupCardReaderUseCase newInstance(ReaderCoreManager readerCoreManager) {
    return new WakeupCardReaderUseCase(readerCoreManager);
  }
}
