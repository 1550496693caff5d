/*
 * Builds CardReaderTileMapper objects for Dagger injection: get() pulls a context, a tile helper
 * and a preferences manager from their providers and passes them to the constructor through
 * newInstance. create wraps three providers in a factory, and newInstance lets callers build a
 * mapper from values they already hold.
 */
package com.fenvevo.merchant.reader.ui.mapper;

import android.content.Context;

import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class CardReaderTileMapper_Factory implements Provider<CardReaderTileMapper> {
    /**
     * Providers are read only inside get(), so each call resolves its dependencies again; whether
     * those objects are shared depends on the providers.
     */
    private final Provider<Context> contextProvider;
    private final Provider<CardReaderTileHelper> cardReaderTileHelperProvider;
    private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    public CardReaderTileMapper_Factory(Provider<Context> contextProvider, Provider<CardReaderTileHelper> cardReaderTileHelperProvider, Provider<ReaderPreferencesManager> readerPreferencesManagerProvider) {
        this.contextProvider = contextProvider;
        this.cardReaderTileHelperProvider = cardReaderTileHelperProvider;
        this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    }

    @Override
    public CardReaderTileMapper get() {
        // Argument order must match the constructor: context, then tile helper, then preferences
        // manager.
        return newInstance(this.contextProvider.get(), this.cardReaderTileHelperProvider.get(), this.readerPreferencesManagerProvider.get());
    }

    public static CardReaderTileMapper_Factory create(Provider<Context> contextProvider, Provider<CardReaderTileHelper> cardReaderTileHelperProvider, Provider<ReaderPreferencesManager> readerPreferencesManagerProvider) {
        return new CardReaderTileMapper_Factory(contextProvider, cardReaderTileHelperProvider, readerPreferencesManagerProvider);
    }

    /**
     * Direct construction path used by get(); it bypasses providers entirely.
     */
    public static CardReaderTileMapper newInstance(Context context, CardReaderTileHelper cardReaderTileHelper, ReaderPreferencesManager readerPreferencesManager) {
        return new CardReaderTileMapper(context, cardReaderTileHelper, readerPreferencesManager);
    }
}
