/*
 * Supplies PrintWithSoloPrinterUseCase instances through javax.inject.Provider, combining the
 * reader core manager with a GetIsSoloPrinterConnectedUseCase. get() resolves both providers and
 * calls newInstance, while create only stores the providers.
 */
package com.fenvevo.merchant.reader.controllers.usecase;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;

import javax.inject.Provider;

public final class PrintWithSoloPrinterUseCase_Factory implements Provider<PrintWithSoloPrinterUseCase> {
  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  /**
   * Depends on the connection-check use case, so resolving this provider may build that use case
   * and its own dependencies as well.
   */
  private final Provider<GetIsSoloPrinterConnectedUseCase> getIsSoloPrinterConnectedUseCaseProvider;

  public PrintWithSoloPrinterUseCase_Factory(Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<GetIsSoloPrinterConnectedUseCase> getIsSoloPrinterConnectedUseCaseProvider) {
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.getIsSoloPrinterConnectedUseCaseProvider = getIsSoloPrinterConnectedUseCaseProvider;
  }

  @Override
  public PrintWithSoloPrinterUseCase get() {
    // Both providers are asked again on each call, and the returned use case is a new object each
    // time.
    return newInstance(readerCoreManagerProvider.get(), getIsSoloPrinterConnectedUseCaseProvider.get());
  }

  public static PrintWithSoloPrinterUseCase_Factory create(
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<GetIsSoloPrinterConnectedUseCase> getIsSoloPrinterConnectedUseCaseProvider) {
    return new PrintWithSoloPrinterUseCase_Factory(readerCoreManagerProvider, getIsSoloPrinterConnectedUseCaseProvider);
  }

  public static PrintWithSoloPrinterUseCase newInstance(ReaderCoreManager readerCoreManager,
      GetIsSoloPrinterConnectedUseCase getIsSoloPrinterConnectedUseCase) {
    return new PrintWithSoloPrinterUseCase(readerCoreManager, getIsSoloPrinterConnectedUseCase);
  }
}
