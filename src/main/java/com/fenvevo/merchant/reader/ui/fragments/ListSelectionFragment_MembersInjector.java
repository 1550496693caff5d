/*
 * Fills the injected fields of a ListSelectionFragment. Two are inherited, the affiliate model and
 * config provider, and are set through the CardReaderPaymentFragment injector's static methods.
 * The other two belong to this fragment, the observability adapter and the location manager. Each
 * injectMembers call asks every one of the four providers for a value once.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Provider;

public final class ListSelectionFragment_MembersInjector implements MembersInjector<ListSelectionFragment> {
   private final Provider<AffiliateModel> mAffiliateModelProvider;
   private final Provider<ConfigProvider> mConfigProvider;
   private final Provider<LocationManager> mLocationManagerProvider;
   private final Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider;

   /**
    * The parameter order (affiliate, config, observability, location) differs from the field
    * declaration order, so create and any direct caller must pass providers in this parameter
    * order.
    */
   public ListSelectionFragment_MembersInjector(Provider<AffiliateModel> mAffiliateModelProvider, Provider<ConfigProvider> mConfigProvider, Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider, Provider<LocationManager> mLocationManagerProvider) {
      this.mAffiliateModelProvider = mAffiliateModelProvider;
      this.mConfigProvider = mConfigProvider;
      this.mObservabilityAdapterProvider = mObservabilityAdapterProvider;
      this.mLocationManagerProvider = mLocationManagerProvider;
   }

   public static MembersInjector<ListSelectionFragment> create(Provider<AffiliateModel> affiliateModelProvider, Provider<ConfigProvider> configProvider, Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider, Provider<LocationManager> locationManagerProvider) {
      return new ListSelectionFragment_MembersInjector(affiliateModelProvider, configProvider, observabilityAdapterProvider, locationManagerProvider);
   }

   /**
    * Static so a single field can be set from a ready value, with no provider involved.
    */
   public static void injectMLocationManager(ListSelectionFragment fragment, LocationManager mLocationManager) {
      fragment.mLocationManager = mLocationManager;
   }

   public static void injectMObservabilityAdapter(ListSelectionFragment fragment, ReaderObservabilityAdapterApi mObservabilityAdapter) {
      fragment.mObservabilityAdapter = mObservabilityAdapter;
   }

   /**
    * Inherited fields are set first, then this fragment's own. Each get may hand back a new or a
    * shared object, depending on how the provider is scoped.
    */
   public void injectMembers(ListSelectionFragment fragment) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(fragment, this.mAffiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(fragment, this.mConfigProvider.get());
      injectMObservabilityAdapter(fragment, this.mObservabilityAdapterProvider.get());
      injectMLocationManager(fragment, this.mLocationManagerProvider.get());
   }
}
