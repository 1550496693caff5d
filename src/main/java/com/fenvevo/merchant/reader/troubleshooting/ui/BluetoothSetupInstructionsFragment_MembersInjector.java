/*
 * Fills the injectable fields of BluetoothSetupInstructionsFragment after the framework has
 * created it, using four stored providers. injectMembers resolves each provider once and writes
 * the result through one of the static inject methods. Those methods assign fields directly, so
 * the fragment's fields must be visible from this package. The set matches the reset instructions
 * injector except that there is no marketing name dependency and the UI model use case is the
 * setup variant.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import dagger.MembersInjector;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;

import javax.inject.Provider;

public final class BluetoothSetupInstructionsFragment_MembersInjector implements MembersInjector<BluetoothSetupInstructionsFragment> {
  /**
   * None of these providers is called until injectMembers, so building the injector costs nothing.
   */
  private final Provider<WebUtil> webUtilProvider;

  private final Provider<ConfigProvider> appConfigProvider;

  private final Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider;

  private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;

  public BluetoothSetupInstructionsFragment_MembersInjector(Provider<WebUtil> webUtilProvider,
      Provider<ConfigProvider> appConfigProvider,
      Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
    this.webUtilProvider = webUtilProvider;
    this.appConfigProvider = appConfigProvider;
    this.getBluetoothSetupInstructionsUiModelUseCaseProvider = getBluetoothSetupInstructionsUiModelUseCaseProvider;
    this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
  }

  /**
   * Wraps the constructor and returns it as a MembersInjector, keeping the provider order of the
   * constructor.
   */
  public static MembersInjector<BluetoothSetupInstructionsFragment> create(
      Provider<WebUtil> webUtilProvider, Provider<ConfigProvider> appConfigProvider,
      Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
    return new BluetoothSetupInstructionsFragment_MembersInjector(webUtilProvider, appConfigProvider, getBluetoothSetupInstructionsUiModelUseCaseProvider, getBaseSupportUrlByCountryUseCaseProvider);
  }

  @Override
  public void injectMembers(BluetoothSetupInstructionsFragment instance) {
    // Order is web helper, config, UI model use case, support URL use case; each call gets new
    // values from the providers and replaces any set before.
    injectWebUtil(instance, webUtilProvider.get());
    injectAppConfigProvider(instance, appConfigProvider.get());
    injectGetBluetoothSetupInstructionsUiModelUseCase(instance, getBluetoothSetupInstructionsUiModelUseCaseProvider.get());
    injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCaseProvider.get());
  }

  public static void injectAppConfigProvider(BluetoothSetupInstructionsFragment instance,
      ConfigProvider appConfigProvider) {
    // Direct assignment with no checks, so a null from the provider is stored as is.
    instance.appConfigProvider = appConfigProvider;
  }

  public static void injectGetBaseSupportUrlByCountryUseCase(
      BluetoothSetupInstructionsFragment instance,
      GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
    // The same support URL use case type is also injected into the reset instructions fragment.
    instance.getBaseSupportUrlByCountryUseCase = getBaseSupportUrlByCountryUseCase;
  }

  public static void injectGetBluetoothSetupInstructionsUiModelUseCase(
      BluetoothSetupInstructionsFragment instance,
      GetBluetoothSetupInstructionsUiModelUseCase getBluetoothSetupInstructionsUiModelUseCase) {
    // Sets the setup variant of the UI model use case, in place of the reset variant used by the
    // other injector.
    instance.getBluetoothSetupInstructionsUiModelUseCase = getBluetoothSetupInstructionsUiModelUseCase;
  }

  public static void injectWebUtil(BluetoothSetupInstructionsFragment instance, WebUtil webUtil) {
    // Usable on its own to set only the web helper field.
    instance.webUtil = webUtil;
  }
}
