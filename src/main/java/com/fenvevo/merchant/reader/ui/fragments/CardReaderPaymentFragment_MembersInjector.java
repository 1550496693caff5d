/*
 * Fills the two injected fields of a CardReaderPaymentFragment, the affiliate model and the config
 * provider, from Dagger providers. injectMembers asks each provider for one value per call and
 * assigns them in a fixed order. The static inject methods take ready values, so injectors of
 * subclasses can reuse them to set the same inherited fields.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Provider;

public final class CardReaderPaymentFragment_MembersInjector implements MembersInjector<CardReaderPaymentFragment> {
   private final Provider<AffiliateModel> mAffiliateModelProvider;
   private final Provider<ConfigProvider> mConfigProvider;

   public CardReaderPaymentFragment_MembersInjector(Provider<AffiliateModel> mAffiliateModelProvider, Provider<ConfigProvider> mConfigProvider) {
      this.mAffiliateModelProvider = mAffiliateModelProvider;
      this.mConfigProvider = mConfigProvider;
   }

   public static MembersInjector<CardReaderPaymentFragment> create(Provider<AffiliateModel> affiliateModelProvider, Provider<ConfigProvider> configProvider) {
      return new CardReaderPaymentFragment_MembersInjector(affiliateModelProvider, configProvider);
   }

   /**
    * Assigns the field directly, which needs it to be visible within this package; subclass
    * injectors call this for the field they inherit.
    */
   public static void injectMAffiliateModel(CardReaderPaymentFragment fragment, AffiliateModel mAffiliateModel) {
      fragment.mAffiliateModel = mAffiliateModel;
   }

   public static void injectMConfigProvider(CardReaderPaymentFragment fragment, ConfigProvider mConfigProvider) {
      fragment.mConfigProvider = mConfigProvider;
   }

   public void injectMembers(CardReaderPaymentFragment fragment) {
      injectMAffiliateModel(fragment, this.mAffiliateModelProvider.get());
      injectMConfigProvider(fragment, this.mConfigProvider.get());
   }
}
