/*
 * Fills a TxSuccessFragment's dependency fields from ten providers, one injectMembers call at a
 * time. It first applies an affiliate model and a config provider through
 * CardReaderPaymentFragment_MembersInjector. It then writes its own fields: a second affiliate
 * model and config provider, an ImageLoader, a CrashTracker, PermissionUtils, Analytics, a
 * ReceiptPresenter and a TxSuccessTempViewModelFactory. Each provider is asked once per
 * injectMembers call, and the static setters let a caller write one field without the providers.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragmentTempViewModel.TxSuccessTempViewModelFactory;

import javax.inject.Provider;

public final class TxSuccessFragment_MembersInjector implements MembersInjector<TxSuccessFragment> {
    private final Provider<AffiliateModel> mAffiliateModelProvider;

    /**
     * Same type as mAffiliateModelProvider but used separately: the first feeds the
     * CardReaderPaymentFragment setter and this one feeds injectMAffiliateModel.
     */
    private final Provider<AffiliateModel> mAffiliateModelProvider2;

    private final Provider<Analytics> mAnalyticsProvider;

    private final Provider<ConfigProvider> mConfigProvider;

    /**
     * Used separately from mConfigProvider in the same way: the first goes to the
     * CardReaderPaymentFragment setter and this one goes to this class's injectMConfigProvider.
     */
    private final Provider<ConfigProvider> mConfigProvider2;

    private final Provider<CrashTracker> mCrashTrackerProvider;

    private final Provider<ImageLoader> mImageLoaderProvider;

    private final Provider<PermissionUtils> mPermissionUtilsProvider;

    private final Provider<ReceiptPresenter> mReceiptPresenterProvider;

    /**
     * Holds a provider of the factory type, not a view model itself.
     * TxSuccessFragmentTempViewModel_TxSuccessTempViewModelFactory_Factory.newInstance shows that
     * such a factory is built from a SoloPrinterController.
     */
    private final Provider<TxSuccessTempViewModelFactory> mViewModelFactoryProvider;

    /**
     * Takes ten positional parameters that include two same-typed pairs. The compiler cannot catch
     * a swap between mAffiliateModelProvider and mAffiliateModelProvider2, or between the two
     * config providers.
     */
    public TxSuccessFragment_MembersInjector(Provider<AffiliateModel> mAffiliateModelProvider,
            Provider<ConfigProvider> mConfigProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AffiliateModel> mAffiliateModelProvider2,
            Provider<CrashTracker> mCrashTrackerProvider,
            Provider<PermissionUtils> mPermissionUtilsProvider,
            Provider<Analytics> mAnalyticsProvider,
            Provider<ConfigProvider> mConfigProvider2,
            Provider<ReceiptPresenter> mReceiptPresenterProvider,
            Provider<TxSuccessTempViewModelFactory> mViewModelFactoryProvider) {
        this.mAffiliateModelProvider = mAffiliateModelProvider;
        this.mConfigProvider = mConfigProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAffiliateModelProvider2 = mAffiliateModelProvider2;
        this.mCrashTrackerProvider = mCrashTrackerProvider;
        this.mPermissionUtilsProvider = mPermissionUtilsProvider;
        this.mAnalyticsProvider = mAnalyticsProvider;
        this.mConfigProvider2 = mConfigProvider2;
        this.mReceiptPresenterProvider = mReceiptPresenterProvider;
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    }

    /**
     * Forwards all ten providers in the constructor's parameter order, which differs from the
     * order the fields are declared in.
     */
    public static MembersInjector<TxSuccessFragment> create(
            Provider<AffiliateModel> mAffiliateModelProvider,
            Provider<ConfigProvider> mConfigProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AffiliateModel> mAffiliateModelProvider2,
            Provider<CrashTracker> mCrashTrackerProvider,
            Provider<PermissionUtils> mPermissionUtilsProvider,
            Provider<Analytics> mAnalyticsProvider,
            Provider<ConfigProvider> mConfigProvider2,
            Provider<ReceiptPresenter> mReceiptPresenterProvider,
            Provider<TxSuccessTempViewModelFactory> mViewModelFactoryProvider) {
        return new TxSuccessFragment_MembersInjector(mAffiliateModelProvider,
                mConfigProvider,
                mImageLoaderProvider,
                mAffiliateModelProvider2,
                mCrashTrackerProvider,
                mPermissionUtilsProvider,
                mAnalyticsProvider,
                mConfigProvider2,
                mReceiptPresenterProvider,
                mViewModelFactoryProvider);
    }

    public static void injectMAffiliateModel(TxSuccessFragment instance,
            AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMAnalytics(TxSuccessFragment instance, Analytics mAnalytics) {
        instance.mAnalytics = mAnalytics;
    }

    public static void injectMConfigProvider(TxSuccessFragment instance,
            ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMCrashTracker(TxSuccessFragment instance,
            CrashTracker mCrashTracker) {
        instance.mCrashTracker = mCrashTracker;
    }

    public static void injectMImageLoader(TxSuccessFragment instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMPermissionUtils(TxSuccessFragment instance,
            PermissionUtils mPermissionUtils) {
        instance.mPermissionUtils = mPermissionUtils;
    }

    public static void injectMReceiptPresenter(TxSuccessFragment instance,
            ReceiptPresenter mReceiptPresenter) {
        instance.mReceiptPresenter = mReceiptPresenter;
    }

    /**
     * The only setter here for the view-model factory field; passing null stores null, and the
     * fragment gets no factory.
     */
    public static void injectMViewModelFactory(TxSuccessFragment instance,
            TxSuccessTempViewModelFactory mViewModelFactory) {
        instance.mViewModelFactory = mViewModelFactory;
    }

    /**
     * The CardReaderPaymentFragment setters for the affiliate model and config run before this
     * class's injectMAffiliateModel and injectMConfigProvider. So if they write the same fields,
     * the values from the second providers remain. An exception from any get() stops the sequence,
     * leaving earlier fields set and the rest, through mViewModelFactory, unset.
     */
    public void injectMembers(TxSuccessFragment instance) {
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, this.mAffiliateModelProvider.get());
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, this.mConfigProvider.get());
        injectMImageLoader(instance, this.mImageLoaderProvider.get());
        injectMAffiliateModel(instance, this.mAffiliateModelProvider2.get());
        injectMCrashTracker(instance, this.mCrashTrackerProvider.get());
        injectMPermissionUtils(instance, this.mPermissionUtilsProvider.get());
        injectMAnalytics(instance, this.mAnalyticsProvider.get());
        injectMConfigProvider(instance, this.mConfigProvider2.get());
        injectMReceiptPresenter(instance, this.mReceiptPresenterProvider.get());
        injectMViewModelFactory(instance, this.mViewModelFactoryProvider.get());
    }
}
