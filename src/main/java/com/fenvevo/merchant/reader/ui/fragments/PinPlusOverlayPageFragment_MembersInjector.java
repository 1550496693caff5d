package com.fenvevo.merchant.reader.ui.fragments;

import ad.b_2;

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Provider;

public final class PinPlusOverlayPageFragment_MembersInjector implements b_2<PinPlusOverlayPageFragment> {
    private final Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider;

    public PinPlusOverlayPageFragment_MembersInjector(Provider<ReaderObservabilityAdapterApi> provider) {
        this.mObservabilityAdapterProvider = provider;
    }

    public static b_2<PinPlusOverlayPageFragment> create(Provider<ReaderObservabilityAdapterApi> provider) {
        return new PinPlusOverlayPageFragment_MembersInjector(provider);
    }

    public void injectMembers(PinPlusOverlayPageFragment pinPlusOverlayPageFragment) {
        injectMObservabilityAdapter(pinPlusOverlayPageFragment, this.mObservabilityAdapterProvider.get());
    }

    public static void injectMObservabilityAdapter(PinPlusOverlayPageFragment pinPlusOverlayPageFragment, ReaderObservabilityAdapterApi readerObservabilityAdapterApi) {
        pinPlusOverlayPageFragment.mObservabilityAdapter = readerObservabilityAdapterApi;
    }
}
