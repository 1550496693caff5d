/*
 * Fills the injectable fields of BluetoothResetInstructionsFragment, an object created by the
 * Android framework rather than by this code, so its dependencies are set after construction
 * instead of passed in. The constructor and create only store five providers. injectMembers pulls
 * one value from each and writes it into the fragment through the static inject methods, which can
 * also be called one at a time. Because these methods assign the fields directly, the fields must
 * be visible from this package, and they stay null until injection has run.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import dagger.MembersInjector;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import javax.inject.Provider;

public final class BluetoothResetInstructionsFragment_MembersInjector implements MembersInjector<BluetoothResetInstructionsFragment> {
  /**
   * Providers are held unresolved; each is queried only when injectMembers runs, once per injected
   * fragment.
   */
  private final Provider<WebUtil> webUtilProvider;

  private final Provider<ConfigProvider> appConfigProvider;

  private final Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider;

  private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  public BluetoothResetInstructionsFragment_MembersInjector(Provider<WebUtil> webUtilProvider,
      Provider<ConfigProvider> appConfigProvider,
      Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    this.webUtilProvider = webUtilProvider;
    this.appConfigProvider = appConfigProvider;
    this.getBluetoothResetInstructionsUiModelUseCaseProvider = getBluetoothResetInstructionsUiModelUseCaseProvider;
    this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class, so callers depend only
   * on injectMembers.
   */
  public static MembersInjector<BluetoothResetInstructionsFragment> create(
      Provider<WebUtil> webUtilProvider, Provider<ConfigProvider> appConfigProvider,
      Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider,
      Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
    return new BluetoothResetInstructionsFragment_MembersInjector(webUtilProvider, appConfigProvider, getBluetoothResetInstructionsUiModelUseCaseProvider, getBaseSupportUrlByCountryUseCaseProvider, getReaderMarketingNameUseCaseProvider);
  }

  @Override
  public void injectMembers(BluetoothResetInstructionsFragment instance) {
    // Fields are set in a fixed order, each from a fresh provider call; injecting the same
    // fragment again overwrites all five with whatever the providers return then.
    injectWebUtil(instance, webUtilProvider.get());
    injectAppConfigProvider(instance, appConfigProvider.get());
    injectGetBluetoothResetInstructionsUiModelUseCase(instance, getBluetoothResetInstructionsUiModelUseCaseProvider.get());
    injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCaseProvider.get());
    injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCaseProvider.get());
  }

  public static void injectAppConfigProvider(BluetoothResetInstructionsFragment instance,
      ConfigProvider appConfigProvider) {
    // Plain assignment with no null check, so a provider that yields null leaves this field null
    // in the fragment.
    instance.appConfigProvider = appConfigProvider;
  }

  public static void injectGetBaseSupportUrlByCountryUseCase(
      BluetoothResetInstructionsFragment instance,
      GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
    // Same direct write as above; the fragment sees the value as soon as this returns, with
    // nothing else updated.
    instance.getBaseSupportUrlByCountryUseCase = getBaseSupportUrlByCountryUseCase;
  }

  public static void injectGetBluetoothResetInstructionsUiModelUseCase(
      BluetoothResetInstructionsFragment instance,
      GetBluetoothResetInstructionsUiModelUseCase getBluetoothResetInstructionsUiModelUseCase) {
    // Stores the use case that builds the reset instructions UI model; injectMembers sets it
    // third, after the web helper and config.
    instance.getBluetoothResetInstructionsUiModelUseCase = getBluetoothResetInstructionsUiModelUseCase;
  }

  public static void injectGetReaderMarketingNameUseCase(
      BluetoothResetInstructionsFragment instance,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    // Sets the marketing name use case, the one dependency the setup instructions injector does
    // not have.
    instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
  }

  public static void injectWebUtil(BluetoothResetInstructionsFragment instance, WebUtil webUtil) {
    // Static so a caller can set just this field, for example in a test, without building the
    // whole injector.
    instance.webUtil = webUtil;
  }
}
