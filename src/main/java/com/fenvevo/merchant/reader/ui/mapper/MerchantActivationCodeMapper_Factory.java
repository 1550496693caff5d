/*
 * Supplies MerchantActivationCodeMapper instances to Dagger by resolving a context and a
 * preferences manager from their providers on each get() call. It passes them, in that order, to
 * the mapper's constructor through newInstance, and create is a static shorthand for the factory
 * constructor.
 */
package com.fenvevo.merchant.reader.ui.mapper;

import android.content.Context;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class MerchantActivationCodeMapper_Factory implements Provider<MerchantActivationCodeMapper> {
    private final Provider<Context> contextProvider;
    private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    public MerchantActivationCodeMapper_Factory(Provider<Context> contextProvider, Provider<ReaderPreferencesManager> readerPreferencesManagerProvider) {
        this.contextProvider = contextProvider;
        this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    }

    @Override
    public MerchantActivationCodeMapper get() {
        // Every call constructs a new mapper; nothing is cached here, so two calls never return
        // the same mapper.
        return newInstance(this.contextProvider.get(), this.readerPreferencesManagerProvider.get());
    }

    public static MerchantActivationCodeMapper_Factory create(Provider<Context> contextProvider, Provider<ReaderPreferencesManager> readerPreferencesManagerProvider) {
        return new MerchantActivationCodeMapper_Factory(contextProvider, readerPreferencesManagerProvider);
    }

    /**
     * Usable without providers when both values are already at hand.
     */
    public static MerchantActivationCodeMapper newInstance(Context context, ReaderPreferencesManager readerPreferencesManager) {
        return new MerchantActivationCodeMapper(context, readerPreferencesManager);
    }
}
