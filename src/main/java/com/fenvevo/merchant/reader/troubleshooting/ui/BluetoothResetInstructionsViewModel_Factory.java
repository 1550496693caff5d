/*
 * Builds BluetoothResetInstructionsViewModel instances from three use cases. get resolves each
 * provider at call time and passes the results to newInstance, which calls the view model
 * constructor. The constructor order is UI model use case, marketing name use case, then support
 * URL use case, which differs from the order the fragment injector uses for the same types. Each
 * get call yields a new view model, and the three use cases are shared or fresh depending only on
 * their providers.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import javax.inject.Provider;

public final class BluetoothResetInstructionsViewModel_Factory implements Provider<BluetoothResetInstructionsViewModel> {
  /**
   * Kept as providers so no use case is built until a view model is requested.
   */
  private final Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;

  public BluetoothResetInstructionsViewModel_Factory(
      Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
    this.getBluetoothResetInstructionsUiModelUseCaseProvider = getBluetoothResetInstructionsUiModelUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
    this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
  }

  @Override
  public BluetoothResetInstructionsViewModel get() {
    // The argument order here must match newInstance: UI model, marketing name, support URL.
    return newInstance(getBluetoothResetInstructionsUiModelUseCaseProvider.get(), getReaderMarketingNameUseCaseProvider.get(), getBaseSupportUrlByCountryUseCaseProvider.get());
  }

  public static BluetoothResetInstructionsViewModel_Factory create(
      Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
    // Static constructor wrapper; it keeps the constructor's parameter order and does no checks of
    // its own.
    return new BluetoothResetInstructionsViewModel_Factory(getBluetoothResetInstructionsUiModelUseCaseProvider, getReaderMarketingNameUseCaseProvider, getBaseSupportUrlByCountryUseCaseProvider);
  }

  public static BluetoothResetInstructionsViewModel newInstance(
      GetBluetoothResetInstructionsUiModelUseCase getBluetoothResetInstructionsUiModelUseCase,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase,
      GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
    // No null checks, so a null use case is passed straight to the view model constructor.
    return new BluetoothResetInstructionsViewModel(getBluetoothResetInstructionsUiModelUseCase, getReaderMarketingNameUseCase, getBaseSupportUrlByCountryUseCase);
  }
}
