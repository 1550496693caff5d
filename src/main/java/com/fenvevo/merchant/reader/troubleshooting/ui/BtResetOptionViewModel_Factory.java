/*
 * Supplies BtResetOptionViewModel instances: get() reads the single use-case provider and passes
 * the result to newInstance, which calls the constructor, so every get() returns a new view model.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase;

import javax.inject.Provider;

public final class BtResetOptionViewModel_Factory implements Provider<BtResetOptionViewModel> {
  private final Provider<GetBtResetOptionUiModelUseCase> getBtResetOptionUiModelUseCaseProvider;

  public BtResetOptionViewModel_Factory(
      Provider<GetBtResetOptionUiModelUseCase> getBtResetOptionUiModelUseCaseProvider) {
    this.getBtResetOptionUiModelUseCaseProvider = getBtResetOptionUiModelUseCaseProvider;
  }

  @Override
  public BtResetOptionViewModel get() {
    // The provider is queried on each call, so whether view models share a use case depends on how
    // that provider is bound.
    return newInstance(getBtResetOptionUiModelUseCaseProvider.get());
  }

  public static BtResetOptionViewModel_Factory create(
      Provider<GetBtResetOptionUiModelUseCase> getBtResetOptionUiModelUseCaseProvider) {
    return new BtResetOptionViewModel_Factory(getBtResetOptionUiModelUseCaseProvider);
  }

  public static BtResetOptionViewModel newInstance(
      GetBtResetOptionUiModelUseCase getBtResetOptionUiModelUseCase) {
    return new BtResetOptionViewModel(getBtResetOptionUiModelUseCase);
  }
}
