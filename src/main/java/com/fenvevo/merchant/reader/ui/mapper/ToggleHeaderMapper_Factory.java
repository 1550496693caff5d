/*
 * Produces ToggleHeaderMapper objects for Dagger: get() resolves a context, a tile helper and a
 * ReaderConfigurationModel from the three stored providers and hands them to the constructor
 * through newInstance. create builds the factory from those providers, and newInstance builds a
 * mapper from resolved values without any provider.
 */
package com.fenvevo.merchant.reader.ui.mapper;

import android.content.Context;

import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import javax.inject.Provider;

public final class ToggleHeaderMapper_Factory implements Provider<ToggleHeaderMapper> {
    private final Provider<Context> contextProvider;
    private final Provider<CardReaderTileHelper> cardReaderTileHelperProvider;
    /**
     * Held unresolved until get(), so each mapper receives whatever configuration model this
     * provider returns at the moment that mapper is built.
     */
    private final Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

    public ToggleHeaderMapper_Factory(Provider<Context> contextProvider, Provider<CardReaderTileHelper> cardReaderTileHelperProvider, Provider<ReaderConfigurationModel> readerConfigurationModelProvider) {
        this.contextProvider = contextProvider;
        this.cardReaderTileHelperProvider = cardReaderTileHelperProvider;
        this.readerConfigurationModelProvider = readerConfigurationModelProvider;
    }

    @Override
    public ToggleHeaderMapper get() {
        return newInstance(this.contextProvider.get(), this.cardReaderTileHelperProvider.get(), this.readerConfigurationModelProvider.get());
    }

    public static ToggleHeaderMapper_Factory create(Provider<Context> contextProvider, Provider<CardReaderTileHelper> cardReaderTileHelperProvider, Provider<ReaderConfigurationModel> readerConfigurationModelProvider) {
        return new ToggleHeaderMapper_Factory(contextProvider, cardReaderTileHelperProvider, readerConfigurationModelProvider);
    }

    /**
     * Parameter order mirrors the mapper's constructor, and a new mapper results from each call.
     */
    public static ToggleHeaderMapper newInstance(Context context, CardReaderTileHelper cardReaderTileHelper, ReaderConfigurationModel readerConfigurationModel) {
        return new ToggleHeaderMapper(context, cardReaderTileHelper, readerConfigurationModel);
    }
}
