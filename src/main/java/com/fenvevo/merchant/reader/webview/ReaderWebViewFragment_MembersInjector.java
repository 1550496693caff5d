/*
 * Assigns the fragment's observability adapter from a provider. injectMembers pulls one value from
 * the provider on each call and writes it straight into the fragment's observabilityAdapter field
 * through the static helper. Other code can also call that helper with an adapter it already
 * holds.
 */
package com.fenvevo.merchant.reader.webview;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Provider;

public final class ReaderWebViewFragment_MembersInjector implements MembersInjector<ReaderWebViewFragment> {
    private final Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider;

    public ReaderWebViewFragment_MembersInjector(Provider<ReaderObservabilityAdapterApi> provider) {
        observabilityAdapterProvider = provider;
    }

    public static MembersInjector<ReaderWebViewFragment> create(Provider<ReaderObservabilityAdapterApi> provider) {
        return new ReaderWebViewFragment_MembersInjector(provider);
    }

    public static void injectObservabilityAdapter(ReaderWebViewFragment readerWebViewFragment, ReaderObservabilityAdapterApi readerObservabilityAdapterApi) {
        readerWebViewFragment.observabilityAdapter = readerObservabilityAdapterApi;
    }

    public void injectMembers(ReaderWebViewFragment readerWebViewFragment) {
        // Each injection makes a new get call, so the provider decides whether fragments share one
        // adapter.
        injectObservabilityAdapter(readerWebViewFragment, observabilityAdapterProvider.get());
    }
}
