/*
 * Fills the ten injected fields of CardReaderPaymentAPIDrivenPageActivity, from payment flow
 * control and location through identity, configuration, permissions and tipping. The constructor
 * stores one provider per field. injectMembers queries each provider once and writes the result
 * straight into the activity, so those fields cannot be private there. The static inject methods
 * each set a single field from a value the caller already holds and leave the others untouched.
 */
package com.fenvevo.merchant.reader.ui.activities;

import dagger.MembersInjector;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Provider;

public final class CardReaderPaymentAPIDrivenPageActivity_MembersInjector implements MembersInjector<CardReaderPaymentAPIDrivenPageActivity> {
  /**
   * Providers are stored instead of their values, so dependencies are resolved at injection time,
   * not when the injector is built.
   */
  private final Provider<CardReaderPaymentFlowController> mCardReaderPaymentFlowControllerProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<AffiliateModel> mAffiliateModelProvider;

  private final Provider<ReaderAffiliateHelper> mReaderAffiliateHelperProvider;

  /**
   * IdentityModel is also the only dependency of
   * GetTroubleshootedReaderArrayByCountryUseCase_Factory, which likewise takes it from a provider.
   */
  private final Provider<IdentityModel> mIdentityModelProvider;

  private final Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider;

  /**
   * Unlike its siblings, this provider field has no Provider suffix, so its name equals the
   * activity field it fills; see the assignment in injectMembers.
   */
  private final Provider<ConfigProvider> mConfigProvider;

  private final Provider<PermissionUtils> mPermissionUtilsProvider;

  /**
   * The same rpcReaderManager type is also supplied to FeatureSettingsUpdateHandler through its
   * factory.
   */
  private final Provider<rpcReaderManager> mRpcReaderManagerProvider;

  private final Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider;

  /**
   * Every parameter has a distinct type, so a misordered call fails to compile instead of wiring
   * the wrong dependency.
   */
  public CardReaderPaymentAPIDrivenPageActivity_MembersInjector(
      Provider<CardReaderPaymentFlowController> mCardReaderPaymentFlowControllerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<ReaderAffiliateHelper> mReaderAffiliateHelperProvider,
      Provider<IdentityModel> mIdentityModelProvider,
      Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
      Provider<ConfigProvider> mConfigProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider,
      Provider<rpcReaderManager> mRpcReaderManagerProvider,
      Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider) {
    this.mCardReaderPaymentFlowControllerProvider = mCardReaderPaymentFlowControllerProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mAffiliateModelProvider = mAffiliateModelProvider;
    this.mReaderAffiliateHelperProvider = mReaderAffiliateHelperProvider;
    this.mIdentityModelProvider = mIdentityModelProvider;
    this.mObservabilityAdapterProvider = mObservabilityAdapterProvider;
    this.mConfigProvider = mConfigProvider;
    this.mPermissionUtilsProvider = mPermissionUtilsProvider;
    this.mRpcReaderManagerProvider = mRpcReaderManagerProvider;
    this.mTipOnCardReaderHelperProvider = mTipOnCardReaderHelperProvider;
  }

  /**
   * Each provider is asked once, in field order; if any get() throws, the fields after it stay
   * unassigned and the activity is left partly injected.
   */
  @Override
  public void injectMembers(CardReaderPaymentAPIDrivenPageActivity instance) {
    instance.mCardReaderPaymentFlowController = mCardReaderPaymentFlowControllerProvider.get();
    instance.mLocationManager = mLocationManagerProvider.get();
    instance.mAffiliateModel = mAffiliateModelProvider.get();
    instance.mReaderAffiliateHelper = mReaderAffiliateHelperProvider.get();
    instance.mIdentityModel = mIdentityModelProvider.get();
    instance.mObservabilityAdapter = mObservabilityAdapterProvider.get();
    // The left side is the activity's field and the right side is this injector's Provider field
    // of the same name; renaming either one needs care to keep the two distinct.
    instance.mConfigProvider = mConfigProvider.get();
    instance.mPermissionUtils = mPermissionUtilsProvider.get();
    instance.mRpcReaderManager = mRpcReaderManagerProvider.get();
    instance.mTipOnCardReaderHelper = mTipOnCardReaderHelperProvider.get();
  }

  /**
   * Builds a new injector on every call; nothing is cached across calls.
   */
  public static MembersInjector<CardReaderPaymentAPIDrivenPageActivity> create(
      Provider<CardReaderPaymentFlowController> mCardReaderPaymentFlowControllerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<ReaderAffiliateHelper> mReaderAffiliateHelperProvider,
      Provider<IdentityModel> mIdentityModelProvider,
      Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
      Provider<ConfigProvider> mConfigProvider,
      Provider<PermissionUtils> mPermissionUtilsProvider,
      Provider<rpcReaderManager> mRpcReaderManagerProvider,
      Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider) {
    return new CardReaderPaymentAPIDrivenPageActivity_MembersInjector(mCardReaderPaymentFlowControllerProvider, mLocationManagerProvider, mAffiliateModelProvider, mReaderAffiliateHelperProvider, mIdentityModelProvider, mObservabilityAdapterProvider, mConfigProvider, mPermissionUtilsProvider, mRpcReaderManagerProvider, mTipOnCardReaderHelperProvider);
  }

  /**
   * Static setters like this one write a single field from an already-resolved value and never
   * touch the providers, which suits callers that wire one dependency by hand.
   */
  public static void injectMCardReaderPaymentFlowController(
      CardReaderPaymentAPIDrivenPageActivity instance,
      CardReaderPaymentFlowController mCardReaderPaymentFlowController) {
    instance.mCardReaderPaymentFlowController = mCardReaderPaymentFlowController;
  }

  public static void injectMLocationManager(CardReaderPaymentAPIDrivenPageActivity instance,
      LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }

  public static void injectMAffiliateModel(CardReaderPaymentAPIDrivenPageActivity instance,
      AffiliateModel mAffiliateModel) {
    instance.mAffiliateModel = mAffiliateModel;
  }

  public static void injectMReaderAffiliateHelper(CardReaderPaymentAPIDrivenPageActivity instance,
      ReaderAffiliateHelper mReaderAffiliateHelper) {
    instance.mReaderAffiliateHelper = mReaderAffiliateHelper;
  }

  public static void injectMIdentityModel(CardReaderPaymentAPIDrivenPageActivity instance,
      IdentityModel mIdentityModel) {
    instance.mIdentityModel = mIdentityModel;
  }

  public static void injectMObservabilityAdapter(CardReaderPaymentAPIDrivenPageActivity instance,
      ReaderObservabilityAdapterApi mObservabilityAdapter) {
    instance.mObservabilityAdapter = mObservabilityAdapter;
  }

  /**
   * This takes the resolved ConfigProvider object, not the Provider wrapper that injectMembers
   * uses, even though the two share a field name.
   */
  public static void injectMConfigProvider(CardReaderPaymentAPIDrivenPageActivity instance,
      ConfigProvider mConfigProvider) {
    instance.mConfigProvider = mConfigProvider;
  }

  public static void injectMPermissionUtils(CardReaderPaymentAPIDrivenPageActivity instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  public static void injectMRpcReaderManager(CardReaderPaymentAPIDrivenPageActivity instance,
      rpcReaderManager mRpcReaderManager) {
    instance.mRpcReaderManager = mRpcReaderManager;
  }

  /**
   * Like the other setters, this replaces whatever injectMembers assigned earlier, so calling it
   * after injectMembers overrides the provider's value.
   */
  public static void injectMTipOnCardReaderHelper(
      CardReaderPaymentAPIDrivenPageActivity instance,
      TipOnCardReaderHelper mTipOnCardReaderHelper) {
    instance.mTipOnCardReaderHelper = mTipOnCardReaderHelper;
  }
}
