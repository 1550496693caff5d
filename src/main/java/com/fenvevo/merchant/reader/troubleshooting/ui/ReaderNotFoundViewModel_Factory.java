/*
 * Builds ReaderNotFoundViewModel objects for any caller of this javax.inject Provider and passes
 * the two use cases to the view model's constructor. On every call, get pulls both values from the
 * stored providers and hands them to newInstance. newInstance only invokes the constructor, so
 * each get returns a new view model.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import javax.inject.Provider;

public final class ReaderNotFoundViewModel_Factory implements Provider<ReaderNotFoundViewModel> {
  private final Provider<GetReaderNotFoundUiModelUseCase> getReaderNotFoundUiModelUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  public ReaderNotFoundViewModel_Factory(
      Provider<GetReaderNotFoundUiModelUseCase> getReaderNotFoundUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    this.getReaderNotFoundUiModelUseCaseProvider = getReaderNotFoundUiModelUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
  }

  @Override
  public ReaderNotFoundViewModel get() {
    // Java evaluates arguments left to right, so the UI model provider is asked first; this order
    // matches the constructor's parameter order.
    return newInstance(getReaderNotFoundUiModelUseCaseProvider.get(), getReaderMarketingNameUseCaseProvider.get());
  }

  public static ReaderNotFoundViewModel_Factory create(
      Provider<GetReaderNotFoundUiModelUseCase> getReaderNotFoundUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    // Returns a new factory holding exactly these providers; nothing is fetched until get is
    // called.
    return new ReaderNotFoundViewModel_Factory(getReaderNotFoundUiModelUseCaseProvider, getReaderMarketingNameUseCaseProvider);
  }

  /**
   * Usable without a factory when both use cases are already at hand.
   */
  public static ReaderNotFoundViewModel newInstance(
      GetReaderNotFoundUiModelUseCase getReaderNotFoundUiModelUseCase,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    return new ReaderNotFoundViewModel(getReaderNotFoundUiModelUseCase, getReaderMarketingNameUseCase);
  }
}
