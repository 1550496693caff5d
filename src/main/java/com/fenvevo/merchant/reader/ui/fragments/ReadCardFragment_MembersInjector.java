/*
 * Fills eleven injectable fields of a ReadCardFragment from providers fixed at construction.
 * injectMembers first routes two values through CardReaderPaymentFragment_MembersInjector, whose
 * static setters accept this fragment type. It then calls the nine static setters declared here,
 * in constructor-argument order. Two of the providers share the AffiliateModel type, so argument
 * position alone decides which one reaches which setter.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;

import javax.inject.Provider;

/**
 * The fields are declared alphabetically, apart from the second AffiliateModel provider, which
 * sits among them under its own name; none of this matches the constructor's argument order.
 */
public final class ReadCardFragment_MembersInjector implements MembersInjector<ReadCardFragment> {
    /**
     * Feeds CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel, not this class's own
     * injectMAffiliateModel.
     */
    private final Provider<AffiliateModel> mAffiliateModelProvider;
    private final Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider;
    private final Provider<CardReaderHelper> mCardReaderHelperProvider;
    private final Provider<CardReaderPresenter> mCardReaderPresenterProvider;
    private final Provider<ConfigProvider> mConfigProvider;
    /**
     * Feeds this class's injectMAffiliateModel; it comes from the constructor's fourth argument.
     */
    private final Provider<AffiliateModel> mAffiliateModelProvider2;
    private final Provider<GetCardReaderSetupActivityIntentUseCase> mGetCardReaderSetupActivityIntentUseCaseProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<PermissionUtils> mPermissionUtilsProvider;
    private final Provider<ReaderAffiliateHelper> mReaderAffiliateHelperProvider;
    private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

    /**
     * The first and fourth arguments are both Provider<AffiliateModel>, so swapping them still
     * compiles but sends each provider to the other setter. The other nine types differ from each
     * other.
     */
    public ReadCardFragment_MembersInjector(Provider<AffiliateModel> provider, Provider<ConfigProvider> provider2, Provider<ImageLoader> provider3, Provider<AffiliateModel> provider4, Provider<ReaderAffiliateHelper> provider5, Provider<ReaderPreferencesManager> provider6, Provider<CardReaderHelper> provider7, Provider<GetCardReaderSetupActivityIntentUseCase> provider8, Provider<BtTroubleshootingContract.Presenter> provider9, Provider<PermissionUtils> provider10, Provider<CardReaderPresenter> provider11) {
        this.mAffiliateModelProvider = provider;
        this.mConfigProvider = provider2;
        this.mImageLoaderProvider = provider3;
        this.mAffiliateModelProvider2 = provider4;
        this.mReaderAffiliateHelperProvider = provider5;
        this.mReaderPreferencesManagerProvider = provider6;
        this.mCardReaderHelperProvider = provider7;
        this.mGetCardReaderSetupActivityIntentUseCaseProvider = provider8;
        this.mBtTroubleshootingPresenterProvider = provider9;
        this.mPermissionUtilsProvider = provider10;
        this.mCardReaderPresenterProvider = provider11;
    }

    /**
     * Forwards all eleven providers to the constructor unchanged and in the same order.
     */
    public static MembersInjector<ReadCardFragment> create(Provider<AffiliateModel> provider, Provider<ConfigProvider> provider2, Provider<ImageLoader> provider3, Provider<AffiliateModel> provider4, Provider<ReaderAffiliateHelper> provider5, Provider<ReaderPreferencesManager> provider6, Provider<CardReaderHelper> provider7, Provider<GetCardReaderSetupActivityIntentUseCase> provider8, Provider<BtTroubleshootingContract.Presenter> provider9, Provider<PermissionUtils> provider10, Provider<CardReaderPresenter> provider11) {
        return new ReadCardFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Every injection reads all eleven providers once each, so scoping on each provider decides
     * which of these objects are shared between fragments. A throw from any get stops the sequence
     * and leaves the later fields unset.
     */
    public void injectMembers(ReadCardFragment readCardFragment) {
        // Runs before the setters declared here; its parameter type must accept a ReadCardFragment
        // for this call to compile.
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(readCardFragment, this.mAffiliateModelProvider.get());
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(readCardFragment, this.mConfigProvider.get());
        // The nine setters from here on each write one field of ReadCardFragment directly, so
        // those fields must be visible to this class.
        injectMImageLoader(readCardFragment, this.mImageLoaderProvider.get());
        // Uses the second AffiliateModel provider, fetched with its own get call, so it can hold a
        // different object from the value passed two lines above.
        injectMAffiliateModel(readCardFragment, this.mAffiliateModelProvider2.get());
        injectMReaderAffiliateHelper(readCardFragment, this.mReaderAffiliateHelperProvider.get());
        injectMReaderPreferencesManager(readCardFragment, this.mReaderPreferencesManagerProvider.get());
        injectMCardReaderHelper(readCardFragment, this.mCardReaderHelperProvider.get());
        injectMGetCardReaderSetupActivityIntentUseCase(readCardFragment, this.mGetCardReaderSetupActivityIntentUseCaseProvider.get());
        injectMBtTroubleshootingPresenter(readCardFragment, this.mBtTroubleshootingPresenterProvider.get());
        injectMPermissionUtils(readCardFragment, this.mPermissionUtilsProvider.get());
        injectMCardReaderPresenter(readCardFragment, this.mCardReaderPresenterProvider.get());
    }

    /**
     * Writes ReadCardFragment.mAffiliateModel as given, null included; it has no link to the
     * setter of the same name in CardReaderPaymentFragment_MembersInjector.
     */
    public static void injectMAffiliateModel(ReadCardFragment readCardFragment, AffiliateModel affiliateModel) {
        readCardFragment.mAffiliateModel = affiliateModel;
    }

    /**
     * Stores the BtTroubleshootingContract.Presenter without attaching it to the fragment or
     * calling it; any wiring beyond the field write happens elsewhere.
     */
    public static void injectMBtTroubleshootingPresenter(ReadCardFragment readCardFragment, BtTroubleshootingContract.Presenter presenter) {
        readCardFragment.mBtTroubleshootingPresenter = presenter;
    }

    public static void injectMCardReaderHelper(ReadCardFragment readCardFragment, CardReaderHelper cardReaderHelper) {
        readCardFragment.mCardReaderHelper = cardReaderHelper;
    }

    public static void injectMCardReaderPresenter(ReadCardFragment readCardFragment, CardReaderPresenter cardReaderPresenter) {
        readCardFragment.mCardReaderPresenter = cardReaderPresenter;
    }

    public static void injectMGetCardReaderSetupActivityIntentUseCase(ReadCardFragment readCardFragment, GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase) {
        readCardFragment.mGetCardReaderSetupActivityIntentUseCase = getCardReaderSetupActivityIntentUseCase;
    }

    public static void injectMImageLoader(ReadCardFragment readCardFragment, ImageLoader imageLoader) {
        readCardFragment.mImageLoader = imageLoader;
    }

    public static void injectMPermissionUtils(ReadCardFragment readCardFragment, PermissionUtils permissionUtils) {
        readCardFragment.mPermissionUtils = permissionUtils;
    }

    public static void injectMReaderAffiliateHelper(ReadCardFragment readCardFragment, ReaderAffiliateHelper readerAffiliateHelper) {
        readCardFragment.mReaderAffiliateHelper = readerAffiliateHelper;
    }

    public static void injectMReaderPreferencesManager(ReadCardFragment readCardFragment, ReaderPreferencesManager readerPreferencesManager) {
        readCardFragment.mReaderPreferencesManager = readerPreferencesManager;
    }
}
