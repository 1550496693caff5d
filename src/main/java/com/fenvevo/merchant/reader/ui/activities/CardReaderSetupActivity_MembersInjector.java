/*
 * Fills the dependency fields of a CardReaderSetupActivity that already exists. The constructor,
 * or the static create factory, stores fourteen javax.inject Providers, one per field.
 * injectMembers then asks each Provider for one value and passes it to the matching static setter,
 * which assigns it straight onto the activity. Because the setters write the fields from this
 * package, those activity fields cannot be private. The setters are public and static, so a caller
 * can also set a single field without building the injector.
 */
package com.fenvevo.merchant.reader.ui.activities;

import dagger.MembersInjector;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Provider;

/**
 * Holds no state other than the Providers it was given, so one injector can inject any number of
 * activities. Each call asks the same Providers again, so whether two activities share an object
 * depends on how each Provider is bound.
 */
public final class CardReaderSetupActivity_MembersInjector implements MembersInjector<CardReaderSetupActivity> {
  /**
   * Each final Provider field is read only in injectMembers. Nothing calls get() during
   * construction, so no dependency is created until an activity is actually injected.
   */
  private final Provider<BluetoothHelper> mBluetoothHelperProvider;

  private final Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider;

  private final Provider<CardReaderSetupController> mSetupControllerProvider;

  private final Provider<CardReaderFirmwareUpdateController> mPinPlusFirmwareUpdateControllerProvider;

  private final Provider<Analytics> mAnalyticsTrackerProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider;

  private final Provider<AffiliateModel> mAffiliateModelProvider;

  /**
   * Unlike its neighbours, this field has no extra Provider suffix. It holds a Provider of
   * ConfigProvider, while the activity field of the same name holds the ConfigProvider itself.
   */
  private final Provider<ConfigProvider> mConfigProvider;

  private final Provider<PermissionUtils> mPermissionUtilsProvider;

  private final Provider<SoloUsbIdentifier> mSoloUsbIdentifierProvider;

  private final Provider<ReaderOSUtils> mReaderOSUtilsProvider;

  /**
   * Stores each argument without checking it for null. A null Provider only fails later, with a
   * NullPointerException, when injectMembers calls get() on it.
   */
  public CardReaderSetupActivity_MembersInjector(
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider,
      Provider<CardReaderSetupController> mSetupControllerProvider,
      Provider<CardReaderFirmwareUpdateController> mPinPlusFirmwareUpdateControllerProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<ConfigProvider> mConfigProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider,
      Provider<SoloUsbIdentifier> mSoloUsbIdentifierProvider,
      Provider<ReaderOSUtils> mReaderOSUtilsProvider) {
    // Each argument goes into the field of the same name, and the fields are final, so the
    // Providers cannot be swapped once the injector exists.
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
    this.mBluetoothStateChangeHelperProvider = mBluetoothStateChangeHelperProvider;
    this.mSetupControllerProvider = mSetupControllerProvider;
    this.mPinPlusFirmwareUpdateControllerProvider = mPinPlusFirmwareUpdateControllerProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCardReaderMetricsHelperProvider = mCardReaderMetricsHelperProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mBtTroubleshootingPresenterProvider = mBtTroubleshootingPresenterProvider;
    this.mAffiliateModelProvider = mAffiliateModelProvider;
    this.mConfigProvider = mConfigProvider;
    this.mPermissionUtilsProvider = mPermissionUtilsProvider;
    this.mSoloUsbIdentifierProvider = mSoloUsbIdentifierProvider;
    this.mReaderOSUtilsProvider = mReaderOSUtilsProvider;
  }

  /**
   * Sets all fourteen activity fields in the order listed, each from one get() call. If a get()
   * throws, the fields set before it keep their new values and the later ones stay untouched, so
   * the activity can be left partly injected. Calling this again on the same activity overwrites
   * every field with whatever the Providers return at that moment.
   */
  @Override
  public void injectMembers(CardReaderSetupActivity instance) {
    // The first get() runs before any field is written. This order decides which fields remain
    // unset when a later Provider throws.
    injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
    injectMBluetoothStateChangeHelper(instance, mBluetoothStateChangeHelperProvider.get());
    injectMSetupController(instance, mSetupControllerProvider.get());
    injectMPinPlusFirmwareUpdateController(instance, mPinPlusFirmwareUpdateControllerProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMCardReaderMetricsHelper(instance, mCardReaderMetricsHelperProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    // Presenter is the nested type of BtTroubleshootingContract, so whatever implementation the
    // Provider returns is stored as that type.
    injectMBtTroubleshootingPresenter(instance, mBtTroubleshootingPresenterProvider.get());
    injectMAffiliateModel(instance, mAffiliateModelProvider.get());
    injectMConfigProvider(instance, mConfigProvider.get());
    injectMPermissionUtils(instance, mPermissionUtilsProvider.get());
    injectMSoloUsbIdentifier(instance, mSoloUsbIdentifierProvider.get());
    injectMReaderOSUtils(instance, mReaderOSUtilsProvider.get());
  }

  /**
   * A static factory that forwards its arguments, in the same order, to the constructor and
   * returns the result typed as the MembersInjector interface. Every parameter has a distinct
   * Provider type, so passing two in the wrong order fails to compile rather than injecting the
   * wrong object.
   */
  public static MembersInjector<CardReaderSetupActivity> create(
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider,
      Provider<CardReaderSetupController> mSetupControllerProvider,
      Provider<CardReaderFirmwareUpdateController> mPinPlusFirmwareUpdateControllerProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<ConfigProvider> mConfigProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider,
      Provider<SoloUsbIdentifier> mSoloUsbIdentifierProvider,
      Provider<ReaderOSUtils> mReaderOSUtilsProvider) {
    return new CardReaderSetupActivity_MembersInjector(mBluetoothHelperProvider, mBluetoothStateChangeHelperProvider, mSetupControllerProvider, mPinPlusFirmwareUpdateControllerProvider, mAnalyticsTrackerProvider, mReaderPreferencesManagerProvider, mCardReaderMetricsHelperProvider, mCardReaderHelperProvider, mBtTroubleshootingPresenterProvider, mAffiliateModelProvider, mConfigProvider, mPermissionUtilsProvider, mSoloUsbIdentifierProvider, mReaderOSUtilsProvider);
  }

  /**
   * Each static setter below assigns one activity field directly, with no null check, so a null
   * argument leaves that field null. Each one runs independently of the injector and of the other
   * thirteen fields.
   */
  public static void injectMAffiliateModel(CardReaderSetupActivity instance,
      AffiliateModel mAffiliateModel) {
    instance.mAffiliateModel = mAffiliateModel;
  }

  public static void injectMAnalyticsTracker(CardReaderSetupActivity instance,
      Analytics mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  public static void injectMBluetoothHelper(CardReaderSetupActivity instance,
      BluetoothHelper mBluetoothHelper) {
    instance.mBluetoothHelper = mBluetoothHelper;
  }

  public static void injectMBluetoothStateChangeHelper(CardReaderSetupActivity instance,
      BluetoothStateChangeHelper mBluetoothStateChangeHelper) {
    instance.mBluetoothStateChangeHelper = mBluetoothStateChangeHelper;
  }

  public static void injectMBtTroubleshootingPresenter(CardReaderSetupActivity instance,
      BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter) {
    instance.mBtTroubleshootingPresenter = mBtTroubleshootingPresenter;
  }

  public static void injectMCardReaderHelper(CardReaderSetupActivity instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }

  public static void injectMCardReaderMetricsHelper(CardReaderSetupActivity instance,
      CardReaderMetricsHelper mCardReaderMetricsHelper) {
    instance.mCardReaderMetricsHelper = mCardReaderMetricsHelper;
  }

  public static void injectMConfigProvider(CardReaderSetupActivity instance,
      ConfigProvider mConfigProvider) {
    instance.mConfigProvider = mConfigProvider;
  }

  public static void injectMPermissionUtils(CardReaderSetupActivity instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  public static void injectMPinPlusFirmwareUpdateController(CardReaderSetupActivity instance,
      CardReaderFirmwareUpdateController mPinPlusFirmwareUpdateController) {
    instance.mPinPlusFirmwareUpdateController = mPinPlusFirmwareUpdateController;
  }

  public static void injectMReaderOSUtils(CardReaderSetupActivity instance,
      ReaderOSUtils mReaderOSUtils) {
    instance.mReaderOSUtils = mReaderOSUtils;
  }

  public static void injectMReaderPreferencesManager(CardReaderSetupActivity instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  public static void injectMSetupController(CardReaderSetupActivity instance,
      CardReaderSetupController mSetupController) {
    instance.mSetupController = mSetupController;
  }

  /**
   * Like every setter here, this replaces any value the field already held, so calling it after
   * injectMembers overrides what the Provider supplied.
   */
  public static void injectMSoloUsbIdentifier(CardReaderSetupActivity instance,
      SoloUsbIdentifier mSoloUsbIdentifier) {
    instance.mSoloUsbIdentifier = mSoloUsbIdentifier;
  }
}
