/*
 * Populates a TxFailedFragment's fields from seven providers, resolving each provider once per
 * injectMembers call. The affiliate model and the config provider each come from two separate
 * providers. The first of each pair is applied through CardReaderPaymentFragment_MembersInjector's
 * setters, and the second through this class's own setters later in the sequence. The static
 * setters write single fields and can be used on their own.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Provider;

public final class TxFailedFragment_MembersInjector implements MembersInjector<TxFailedFragment> {
    private final Provider<AffiliateModel> mAffiliateModelProvider;

    /**
     * Kept apart from mAffiliateModelProvider although it has the same type: the first feeds the
     * CardReaderPaymentFragment setter and this one feeds injectMAffiliateModel below.
     */
    private final Provider<AffiliateModel> mAffiliateModelProvider2;

    private final Provider<ConfigProvider> mConfigProvider;

    /**
     * Paired with mConfigProvider in the same way: the first goes to the CardReaderPaymentFragment
     * setter and this one goes to this class's injectMConfigProvider.
     */
    private final Provider<ConfigProvider> mConfigProvider2;

    private final Provider<ImageLoader> mImageLoaderProvider;

    private final Provider<IdentityAuthLoginToggle> mIdentityAuthLoginToggleProvider;

    private final Provider<LoginIntentProvider> mLoginIntentProvider;

    /**
     * Two pairs of parameters share a type, so swapping them at a call site still compiles. Keep
     * the order identical to what create forwards.
     */
    public TxFailedFragment_MembersInjector(Provider<AffiliateModel> mAffiliateModelProvider,
            Provider<ConfigProvider> mConfigProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AffiliateModel> mAffiliateModelProvider2,
            Provider<IdentityAuthLoginToggle> mIdentityAuthLoginToggleProvider,
            Provider<ConfigProvider> mConfigProvider2,
            Provider<LoginIntentProvider> mLoginIntentProvider) {
        this.mAffiliateModelProvider = mAffiliateModelProvider;
        this.mConfigProvider = mConfigProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAffiliateModelProvider2 = mAffiliateModelProvider2;
        this.mIdentityAuthLoginToggleProvider = mIdentityAuthLoginToggleProvider;
        this.mConfigProvider2 = mConfigProvider2;
        this.mLoginIntentProvider = mLoginIntentProvider;
    }

    public static MembersInjector<TxFailedFragment> create(
            Provider<AffiliateModel> mAffiliateModelProvider,
            Provider<ConfigProvider> mConfigProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AffiliateModel> mAffiliateModelProvider2,
            Provider<IdentityAuthLoginToggle> mIdentityAuthLoginToggleProvider,
            Provider<ConfigProvider> mConfigProvider2,
            Provider<LoginIntentProvider> mLoginIntentProvider) {
        return new TxFailedFragment_MembersInjector(mAffiliateModelProvider,
                mConfigProvider,
                mImageLoaderProvider,
                mAffiliateModelProvider2,
                mIdentityAuthLoginToggleProvider,
                mConfigProvider2,
                mLoginIntentProvider);
    }

    public static void injectMAffiliateModel(TxFailedFragment instance,
            AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMConfigProvider(TxFailedFragment instance,
            ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMIdentityAuthLoginToggle(TxFailedFragment instance,
            IdentityAuthLoginToggle mIdentityAuthLoginToggle) {
        instance.mIdentityAuthLoginToggle = mIdentityAuthLoginToggle;
    }

    public static void injectMImageLoader(TxFailedFragment instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMLoginIntentProvider(TxFailedFragment instance,
            LoginIntentProvider mLoginIntentProvider) {
        instance.mLoginIntentProvider = mLoginIntentProvider;
    }

    /**
     * Runs in a fixed order: the CardReaderPaymentFragment setters first, then the image loader,
     * the second affiliate model, the login toggle, the second config provider and the login
     * intent provider. If both affiliate setters write the same field, the value from
     * mAffiliateModelProvider2 is the one that remains, and likewise for the config provider.
     */
    public void injectMembers(TxFailedFragment instance) {
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, this.mAffiliateModelProvider.get());
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, this.mConfigProvider.get());
        injectMImageLoader(instance, this.mImageLoaderProvider.get());
        injectMAffiliateModel(instance, this.mAffiliateModelProvider2.get());
        injectMIdentityAuthLoginToggle(instance, this.mIdentityAuthLoginToggleProvider.get());
        injectMConfigProvider(instance, this.mConfigProvider2.get());
        injectMLoginIntentProvider(instance, this.mLoginIntentProvider.get());
    }
}
