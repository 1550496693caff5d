/*
 * Fills four fields of a BtResetOptionFragment from javax.inject Providers: a UI-model use case,
 * the reader marketing name use case and two Bluetooth helpers. The constructor and create() keep
 * the providers. injectMembers calls get() on each provider once and passes the result to a static
 * setter that writes the field directly. No provider is read before injectMembers, and no value is
 * checked before it is stored.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import javax.inject.Provider;

public final class BtResetOptionFragment_MembersInjector implements MembersInjector<BtResetOptionFragment> {
  private final Provider<GetBtResetOptionUiModelUseCase> getBtResetOptionUiModelUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  private final Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider;

  /**
   * Parameter order matches create() and the order of injection below.
   */
  public BtResetOptionFragment_MembersInjector(
      Provider<GetBtResetOptionUiModelUseCase> getBtResetOptionUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider) {
    this.getBtResetOptionUiModelUseCaseProvider = getBtResetOptionUiModelUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.bluetoothStateChangeHelperProvider = bluetoothStateChangeHelperProvider;
  }

  @Override
  public void injectMembers(BtResetOptionFragment instance) {
    // Sets the use cases first, then the Bluetooth helpers. If a get() throws part-way, the fields
    // already written keep their values and the rest stay as they were.
    injectGetBtResetOptionUiModelUseCase(instance, getBtResetOptionUiModelUseCaseProvider.get());
    injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCaseProvider.get());
    injectBluetoothHelper(instance, bluetoothHelperProvider.get());
    injectBluetoothStateChangeHelper(instance, bluetoothStateChangeHelperProvider.get());
  }

  /**
   * Same as calling the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<BtResetOptionFragment> create(
      Provider<GetBtResetOptionUiModelUseCase> getBtResetOptionUiModelUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider) {
    return new BtResetOptionFragment_MembersInjector(getBtResetOptionUiModelUseCaseProvider, getReaderMarketingNameUseCaseProvider, bluetoothHelperProvider, bluetoothStateChangeHelperProvider);
  }

  /**
   * Static, so callers can set this one field without building the injector; the field must be
   * reachable from this package.
   */
  public static void injectBluetoothHelper(BtResetOptionFragment instance,
      BluetoothHelper bluetoothHelper) {
    instance.bluetoothHelper = bluetoothHelper;
  }

  /**
   * Replaces any helper already in the field.
   */
  public static void injectBluetoothStateChangeHelper(BtResetOptionFragment instance,
      BluetoothStateChangeHelper bluetoothStateChangeHelper) {
    instance.bluetoothStateChangeHelper = bluetoothStateChangeHelper;
  }

  public static void injectGetBtResetOptionUiModelUseCase(BtResetOptionFragment instance,
      GetBtResetOptionUiModelUseCase getBtResetOptionUiModelUseCase) {
    instance.getBtResetOptionUiModelUseCase = getBtResetOptionUiModelUseCase;
  }

  public static void injectGetReaderMarketingNameUseCase(BtResetOptionFragment instance,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
  }
}
