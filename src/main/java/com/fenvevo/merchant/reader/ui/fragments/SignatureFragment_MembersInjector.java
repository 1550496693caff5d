/*
 * Fills the dependency fields of a SignatureFragment from seven providers. The constructor, or
 * create, only stores the providers; nothing is resolved until injectMembers runs. That method
 * calls get() once on each provider and passes each result to a setter. The affiliate model and
 * config provider are written through CardReaderPaymentFragment_MembersInjector's setters first.
 * The five fields specific to this fragment are then written by the public static setters below,
 * which can also be called directly with a value already in hand.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import javax.inject.Provider;

public final class SignatureFragment_MembersInjector implements MembersInjector<SignatureFragment> {
    /**
     * The providers are kept rather than their values, so every injectMembers call asks them
     * again; whether that gives a fresh object or a shared one depends on the binding behind each
     * provider.
     */
    private final Provider<AffiliateModel> mAffiliateModelProvider;

    private final Provider<CardReaderHelper> mCardReaderHelperProvider;

    private final Provider<ConfigProvider> mConfigProvider;

    private final Provider<ImageLoader> mImageLoaderProvider;

    private final Provider<PaymentController> mPaymentControllerProvider;

    private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

    private final Provider<ReaderCoreManager> mReaderCoreManagerProvider;

    /**
     * Stores the providers without checking them, so a null provider fails with a
     * NullPointerException only when injectMembers calls get() on it. The parameter order differs
     * from the field order and must match the order create passes.
     */
    public SignatureFragment_MembersInjector(Provider<AffiliateModel> mAffiliateModelProvider,
            Provider<ConfigProvider> mConfigProvider,
            Provider<ReaderCoreManager> mReaderCoreManagerProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
            Provider<PaymentController> mPaymentControllerProvider,
            Provider<CardReaderHelper> mCardReaderHelperProvider) {
        this.mAffiliateModelProvider = mAffiliateModelProvider;
        this.mConfigProvider = mConfigProvider;
        this.mReaderCoreManagerProvider = mReaderCoreManagerProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
        this.mPaymentControllerProvider = mPaymentControllerProvider;
        this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    }

    /**
     * Forwards its arguments by position to the constructor, so both parameter lists must stay in
     * the same order.
     */
    public static MembersInjector<SignatureFragment> create(
            Provider<AffiliateModel> mAffiliateModelProvider,
            Provider<ConfigProvider> mConfigProvider,
            Provider<ReaderCoreManager> mReaderCoreManagerProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
            Provider<PaymentController> mPaymentControllerProvider,
            Provider<CardReaderHelper> mCardReaderHelperProvider) {
        return new SignatureFragment_MembersInjector(mAffiliateModelProvider,
                mConfigProvider,
                mReaderCoreManagerProvider,
                mImageLoaderProvider,
                mReaderConfigurationModelProvider,
                mPaymentControllerProvider,
                mCardReaderHelperProvider);
    }

    /**
     * Each setter writes one field directly with no check, so passing null simply stores null in
     * the fragment.
     */
    public static void injectMCardReaderHelper(SignatureFragment instance,
            CardReaderHelper mCardReaderHelper) {
        instance.mCardReaderHelper = mCardReaderHelper;
    }

    public static void injectMImageLoader(SignatureFragment instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMPaymentController(SignatureFragment instance,
            PaymentController mPaymentController) {
        instance.mPaymentController = mPaymentController;
    }

    public static void injectMReaderConfigurationModel(SignatureFragment instance,
            ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }

    public static void injectMReaderCoreManager(SignatureFragment instance,
            ReaderCoreManager mReaderCoreManager) {
        instance.mReaderCoreManager = mReaderCoreManager;
    }

    /**
     * The two values handed to CardReaderPaymentFragment_MembersInjector are written first, then
     * this fragment's own fields in the order shown. If any get() throws, the fields set by
     * earlier lines stay set and the later ones stay unset.
     */
    public void injectMembers(SignatureFragment instance) {
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, this.mAffiliateModelProvider.get());
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, this.mConfigProvider.get());
        injectMReaderCoreManager(instance, this.mReaderCoreManagerProvider.get());
        injectMImageLoader(instance, this.mImageLoaderProvider.get());
        injectMReaderConfigurationModel(instance, this.mReaderConfigurationModelProvider.get());
        injectMPaymentController(instance, this.mPaymentControllerProvider.get());
        injectMCardReaderHelper(instance, this.mCardReaderHelperProvider.get());
    }
}
