/*
 * Fills the injected fields of a ManualEntryFragment: the affiliate model and config provider it
 * inherits, set through CardReaderPaymentFragment_MembersInjector's static methods, and its own
 * PaymentController. Each injectMembers call asks each of the three providers for one value.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Provider;

public final class ManualEntryFragment_MembersInjector implements MembersInjector<ManualEntryFragment> {
   private final Provider<AffiliateModel> mAffiliateModelProvider;
   private final Provider<ConfigProvider> mConfigProvider;
   private final Provider<PaymentController> mPaymentControllerProvider;

   public ManualEntryFragment_MembersInjector(Provider<AffiliateModel> mAffiliateModelProvider, Provider<ConfigProvider> mConfigProvider, Provider<PaymentController> mPaymentControllerProvider) {
      this.mAffiliateModelProvider = mAffiliateModelProvider;
      this.mConfigProvider = mConfigProvider;
      this.mPaymentControllerProvider = mPaymentControllerProvider;
   }

   public static MembersInjector<ManualEntryFragment> create(Provider<AffiliateModel> affiliateModelProvider, Provider<ConfigProvider> configProvider, Provider<PaymentController> paymentControllerProvider) {
      return new ManualEntryFragment_MembersInjector(affiliateModelProvider, configProvider, paymentControllerProvider);
   }

   /**
    * Assigns the public field directly. ManualEntryFragment's onCreateView calls setDefaultApi on
    * it, so it must be set before the view is created.
    */
   public static void injectMPaymentController(ManualEntryFragment fragment, PaymentController mPaymentController) {
      fragment.mPaymentController = mPaymentController;
   }

   /**
    * Inherited fields are injected before the fragment's own field, in the same order the
    * ListSelectionFragment injector uses.
    */
   public void injectMembers(ManualEntryFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.mAffiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.mConfigProvider.get());
      injectMPaymentController(fragment, this.mPaymentControllerProvider.get());
   }
}
