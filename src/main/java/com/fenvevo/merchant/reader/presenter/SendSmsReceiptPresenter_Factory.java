/*
 * Creates a SendSmsReceiptPresenter by resolving three Providers and passing their values to its
 * constructor, building a new presenter on every get() call.
 */
package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Provider;

public final class SendSmsReceiptPresenter_Factory implements Provider {
    private final Provider<IdentityModel> identityModelProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<rpcReaderManager> rpcReaderManagerProvider;

    /**
     * Keeps the Providers unresolved, so nothing is built until get() is called.
     */
    public SendSmsReceiptPresenter_Factory(Provider<IdentityModel> identityModelProvider,
            Provider<Analytics> analyticsProvider, Provider<rpcReaderManager> rpcReaderManagerProvider) {
        this.identityModelProvider = identityModelProvider;
        this.analyticsProvider = analyticsProvider;
        this.rpcReaderManagerProvider = rpcReaderManagerProvider;
    }

    @Override
    public SendSmsReceiptPresenter get() {
        // Providers are resolved left to right; an exception from one stops construction before
        // the later ones are asked.
        return newInstance(identityModelProvider.get(), analyticsProvider.get(), rpcReaderManagerProvider.get());
    }

    public static SendSmsReceiptPresenter_Factory create(
            Provider<IdentityModel> identityModelProvider,
            Provider<Analytics> analyticsProvider, Provider<rpcReaderManager> rpcReaderManagerProvider) {
        return new SendSmsReceiptPresenter_Factory(identityModelProvider, analyticsProvider, rpcReaderManagerProvider);
    }

    /**
     * Static path for callers that already have the three values; it performs no null checks
     * before calling the constructor.
     */
    public static SendSmsReceiptPresenter newInstance(IdentityModel identityModel,
            Analytics analytics, rpcReaderManager rpcReaderManager) {
        return new SendSmsReceiptPresenter(identityModel, analytics, rpcReaderManager);
    }
}
