/*
 * Supplies a ReaderNotFoundFragment with its two use cases, each drawn from a stored provider when
 * injectMembers runs. Build the injector with create or the constructor, then inject each fragment
 * instance. The static setters write the fields directly and can also be called on their own with
 * ready values.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import javax.inject.Provider;

public final class ReaderNotFoundFragment_MembersInjector implements MembersInjector<ReaderNotFoundFragment> {
  /**
   * Left unresolved until injectMembers runs, so each injection asks the provider afresh.
   */
  private final Provider<GetReaderNotFoundUiModelUseCase> getReaderNotFoundUiModelUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  public ReaderNotFoundFragment_MembersInjector(
      Provider<GetReaderNotFoundUiModelUseCase> getReaderNotFoundUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    this.getReaderNotFoundUiModelUseCaseProvider = getReaderNotFoundUiModelUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
  }

  @Override
  public void injectMembers(ReaderNotFoundFragment instance) {
    // The UI model use case is set before the marketing name one; if the first get throws, the
    // second field stays unset.
    injectGetReaderNotFoundUiModelUseCase(instance, getReaderNotFoundUiModelUseCaseProvider.get());
    injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCaseProvider.get());
  }

  public static MembersInjector<ReaderNotFoundFragment> create(
      Provider<GetReaderNotFoundUiModelUseCase> getReaderNotFoundUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    return new ReaderNotFoundFragment_MembersInjector(getReaderNotFoundUiModelUseCaseProvider, getReaderMarketingNameUseCaseProvider);
  }

  /**
   * Plain field write with no null check; it compiles only because the target field is not
   * private.
   */
  public static void injectGetReaderMarketingNameUseCase(ReaderNotFoundFragment instance,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
  }

  public static void injectGetReaderNotFoundUiModelUseCase(ReaderNotFoundFragment instance,
      GetReaderNotFoundUiModelUseCase getReaderNotFoundUiModelUseCase) {
    // Replaces any earlier value, so a second injectMembers call overwrites both fields.
    instance.getReaderNotFoundUiModelUseCase = getReaderNotFoundUiModelUseCase;
  }
}
