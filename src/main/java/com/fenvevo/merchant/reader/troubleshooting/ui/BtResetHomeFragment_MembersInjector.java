/*
 * Fills the injectable fields of a BtResetHomeFragment. Three of its fields are inherited:
 * injectMembers sets the preferences manager, presenter and observability adapter through
 * BtTroubleshootingFragment_MembersInjector's static setters. Those setters accept a
 * BtResetHomeFragment because it is a BtTroubleshootingFragment subtype. injectMembers then sets
 * the configuration model and OS utils through this class's own setters. Providers are stored at
 * construction and only queried during injectMembers.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Provider;

public final class BtResetHomeFragment_MembersInjector implements MembersInjector<BtResetHomeFragment> {
  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider;

  private final Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider;

  private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

  private final Provider<ReaderOSUtils> mOSUtilsReaderProvider;

  /**
   * Takes the three providers for the parent fragment's fields before the two for this fragment's
   * own fields, the same order that create() and injectMembers use.
   */
  public BtResetHomeFragment_MembersInjector(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
      Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<ReaderOSUtils> mOSUtilsReaderProvider) {
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mBtTroubleshootingPresenterProvider = mBtTroubleshootingPresenterProvider;
    this.mObservabilityAdapterProvider = mObservabilityAdapterProvider;
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
    this.mOSUtilsReaderProvider = mOSUtilsReaderProvider;
  }

  @Override
  public void injectMembers(BtResetHomeFragment instance) {
    // Inherited fields are filled first, through the parent injector's setters, so this class does
    // not repeat that logic; each provider's get() is called once per injection.
    BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, mBtTroubleshootingPresenterProvider.get());
    BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, mObservabilityAdapterProvider.get());
    injectMReaderConfigurationModel(instance, mReaderConfigurationModelProvider.get());
    injectMOSUtilsReader(instance, mOSUtilsReaderProvider.get());
  }

  public static MembersInjector<BtResetHomeFragment> create(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
      Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<ReaderOSUtils> mOSUtilsReaderProvider) {
    return new BtResetHomeFragment_MembersInjector(mReaderPreferencesManagerProvider, mBtTroubleshootingPresenterProvider, mObservabilityAdapterProvider, mReaderConfigurationModelProvider, mOSUtilsReaderProvider);
  }

  /**
   * Sets only a field declared on the subclass; the inherited fields have no setters in this
   * class.
   */
  public static void injectMOSUtilsReader(BtResetHomeFragment instance,
      ReaderOSUtils mOSUtilsReader) {
    instance.mOSUtilsReader = mOSUtilsReader;
  }

  /**
   * Called from injectMembers after the inherited fields and before injectMOSUtilsReader.
   */
  public static void injectMReaderConfigurationModel(BtResetHomeFragment instance,
      ReaderConfigurationModel mReaderConfigurationModel) {
    instance.mReaderConfigurationModel = mReaderConfigurationModel;
  }
}
