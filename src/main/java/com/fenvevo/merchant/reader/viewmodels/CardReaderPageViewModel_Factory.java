/*
 * Supplies CardReaderPageViewModel instances through javax.inject.Provider, using the same six
 * dependency types as the supplier of the nested CardReaderPageViewModelFactory. get() resolves
 * each dependency from its provider and hands them to newInstance, which calls the view model
 * constructor, so every get() yields a distinct view model. create builds this supplier from
 * providers, and newInstance serves callers that already hold the dependencies.
 */
package com.fenvevo.merchant.reader.viewmodels;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.ui.mapper.CardReaderTileMapper;
import com.fenvevo.merchant.reader.ui.mapper.MerchantActivationCodeMapper;
import com.fenvevo.merchant.reader.ui.mapper.ToggleHeaderMapper;

import javax.inject.Provider;

public final class CardReaderPageViewModel_Factory implements Provider<CardReaderPageViewModel> {
    /**
     * Each field is the source of one constructor dependency; it is kept final and queried again
     * on every get().
     */
    private final Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

    private final Provider<CardReaderTileMapper> cardReaderTileMapperProvider;

    private final Provider<MerchantActivationCodeMapper> merchantActivationCodeMapperProvider;

    private final Provider<ToggleHeaderMapper> toggleHeaderMapperProvider;

    private final Provider<ReaderCoreManager> readerCoreManagerProvider;

    private final Provider<CardReaderTileHelper> cardReaderTileHelperProvider;

    /**
     * Stores the references only; nothing is resolved until get() is called.
     */
    public CardReaderPageViewModel_Factory(Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
                                           Provider<CardReaderTileMapper> cardReaderTileMapperProvider,
                                           Provider<MerchantActivationCodeMapper> merchantActivationCodeMapperProvider,
                                           Provider<ToggleHeaderMapper> toggleHeaderMapperProvider,
                                           Provider<ReaderCoreManager> readerCoreManagerProvider,
                                           Provider<CardReaderTileHelper> cardReaderTileHelperProvider) {
        this.readerConfigurationModelProvider = readerConfigurationModelProvider;
        this.cardReaderTileMapperProvider = cardReaderTileMapperProvider;
        this.merchantActivationCodeMapperProvider = merchantActivationCodeMapperProvider;
        this.toggleHeaderMapperProvider = toggleHeaderMapperProvider;
        this.readerCoreManagerProvider = readerCoreManagerProvider;
        this.cardReaderTileHelperProvider = cardReaderTileHelperProvider;
    }

    @Override
    public CardReaderPageViewModel get() {
        return newInstance(readerConfigurationModelProvider.get(), cardReaderTileMapperProvider.get(), merchantActivationCodeMapperProvider.get(), toggleHeaderMapperProvider.get(), readerCoreManagerProvider.get(), cardReaderTileHelperProvider.get());
    }

    /**
     * Static factory method that behaves like calling the constructor directly with the same
     * providers.
     */
    public static CardReaderPageViewModel_Factory create(Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
                                                         Provider<CardReaderTileMapper> cardReaderTileMapperProvider,
                                                         Provider<MerchantActivationCodeMapper> merchantActivationCodeMapperProvider,
                                                         Provider<ToggleHeaderMapper> toggleHeaderMapperProvider,
                                                         Provider<ReaderCoreManager> readerCoreManagerProvider,
                                                         Provider<CardReaderTileHelper> cardReaderTileHelperProvider) {
        return new CardReaderPageViewModel_Factory(readerConfigurationModelProvider, cardReaderTileMapperProvider, merchantActivationCodeMapperProvider, toggleHeaderMapperProvider, readerCoreManagerProvider, cardReaderTileHelperProvider);
    }

    /**
     * Because every parameter has its own type, passing the dependencies in the wrong order fails
     * to compile rather than silently miswiring the view model.
     */
    public static CardReaderPageViewModel newInstance(ReaderConfigurationModel readerConfigurationModel,
                                                      CardReaderTileMapper cardReaderTileMapper,
                                                      MerchantActivationCodeMapper merchantActivationCodeMapper,
                                                      ToggleHeaderMapper toggleHeaderMapper,
                                                      ReaderCoreManager readerCoreManager,
                                                      CardReaderTileHelper cardReaderTileHelper) {
        return new CardReaderPageViewModel(readerConfigurationModel, cardReaderTileMapper, merchantActivationCodeMapper, toggleHeaderMapper, readerCoreManager, cardReaderTileHelper);
    }
}
