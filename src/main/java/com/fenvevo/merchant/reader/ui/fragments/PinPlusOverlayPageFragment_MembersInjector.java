/*
 * Injects a ReaderObservabilityAdapterApi into a PinPlusOverlayPageFragment. The provider is
 * captured at construction, and injectMembers reads it once per call and passes the value to the
 * static setter, which assigns the field.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Provider;

public final class PinPlusOverlayPageFragment_MembersInjector implements MembersInjector<PinPlusOverlayPageFragment> {
    private final Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider;

    public PinPlusOverlayPageFragment_MembersInjector(Provider<ReaderObservabilityAdapterApi> provider) {
        this.mObservabilityAdapterProvider = provider;
    }

    public static MembersInjector<PinPlusOverlayPageFragment> create(Provider<ReaderObservabilityAdapterApi> provider) {
        return new PinPlusOverlayPageFragment_MembersInjector(provider);
    }

    /**
     * Only one field is set, so a provider failure leaves the fragment with no adapter at all.
     */
    public void injectMembers(PinPlusOverlayPageFragment pinPlusOverlayPageFragment) {
        injectMObservabilityAdapter(pinPlusOverlayPageFragment, this.mObservabilityAdapterProvider.get());
    }

    public static void injectMObservabilityAdapter(PinPlusOverlayPageFragment pinPlusOverlayPageFragment, ReaderObservabilityAdapterApi readerObservabilityAdapterApi) {
        pinPlusOverlayPageFragment.mObservabilityAdapter = readerObservabilityAdapterApi;
    }
}
