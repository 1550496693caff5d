/*
 * Fills six dependencies of a PinPlusBtToggleFragment from providers held since construction.
 * Callers build the injector with create or the constructor, then call injectMembers for each
 * fragment instance, and each call asks every provider for a value at that moment. Three values go
 * to the static setters of BtTroubleshootingFragment_MembersInjector. The other three go to this
 * class's own static setters, which assign the fragment's fields directly.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;

import javax.inject.Provider;

public final class PinPlusBtToggleFragment_MembersInjector implements MembersInjector<PinPlusBtToggleFragment> {
  /**
   * Each provider is stored as given and read only inside injectMembers, so nothing is fetched
   * when the injector is built.
   */
  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider;

  private final Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider;

  private final Provider<BluetoothHelper> mBluetoothHelperProvider;

  private final Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider;

  private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

  /**
   * No argument is checked for null; a null provider fails with a NullPointerException the first
   * time injectMembers calls get on it.
   */
  public PinPlusBtToggleFragment_MembersInjector(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
      Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider) {
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mBtTroubleshootingPresenterProvider = mBtTroubleshootingPresenterProvider;
    this.mObservabilityAdapterProvider = mObservabilityAdapterProvider;
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
    this.mBluetoothStateChangeHelperProvider = mBluetoothStateChangeHelperProvider;
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
  }

  @Override
  public void injectMembers(PinPlusBtToggleFragment instance) {
    // The first three values go through the setters of BtTroubleshootingFragment_MembersInjector
    // and the rest through this class, in that order; if a provider's get throws, the sequence
    // stops and the later fields stay unset.
    BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, mBtTroubleshootingPresenterProvider.get());
    BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, mObservabilityAdapterProvider.get());
    // A null returned by a provider is assigned as is, since none of these steps checks it.
    injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
    injectMBluetoothStateChangeHelper(instance, mBluetoothStateChangeHelperProvider.get());
    injectMReaderConfigurationModel(instance, mReaderConfigurationModelProvider.get());
  }

  /**
   * Static factory with the same effect as the constructor; it does no extra work and fetches
   * nothing.
   */
  public static MembersInjector<PinPlusBtToggleFragment> create(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
      Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider) {
    return new PinPlusBtToggleFragment_MembersInjector(mReaderPreferencesManagerProvider, mBtTroubleshootingPresenterProvider, mObservabilityAdapterProvider, mBluetoothHelperProvider, mBluetoothStateChangeHelperProvider, mReaderConfigurationModelProvider);
  }

  /**
   * Public and static, so it can be called with a ready value and no injector instance; the direct
   * field write compiles only because mBluetoothHelper is not private.
   */
  public static void injectMBluetoothHelper(PinPlusBtToggleFragment instance,
      BluetoothHelper mBluetoothHelper) {
    instance.mBluetoothHelper = mBluetoothHelper;
  }

  public static void injectMBluetoothStateChangeHelper(PinPlusBtToggleFragment instance,
      BluetoothStateChangeHelper mBluetoothStateChangeHelper) {
    instance.mBluetoothStateChangeHelper = mBluetoothStateChangeHelper;
  }

  /**
   * Overwrites whatever mReaderConfigurationModel held before, so calling injectMembers again
   * replaces this field with a fresh provider result.
   */
  public static void injectMReaderConfigurationModel(PinPlusBtToggleFragment instance,
      ReaderConfigurationModel mReaderConfigurationModel) {
    instance.mReaderConfigurationModel = mReaderConfigurationModel;
  }
}
