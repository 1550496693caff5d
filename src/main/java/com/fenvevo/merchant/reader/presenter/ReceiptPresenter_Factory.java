/*
 * Builds a new ReceiptPresenter through constructor injection from six Providers. The constructor
 * or create stores the Providers. Each get() call resolves all six in parameter order and hands
 * the values to newInstance, which calls the ReceiptPresenter constructor.
 */
package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Provider;

/**
 * Implements the raw Provider type but narrows get() to return ReceiptPresenter, so code that
 * holds this class directly needs no cast.
 */
public final class ReceiptPresenter_Factory implements Provider {
    private final Provider<AffiliateModel> affiliateModelProvider;
    private final Provider<IdentityModel> identityModelProvider;
    private final Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider;
    private final Provider<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<ConfigProvider> configProvider;

    public ReceiptPresenter_Factory(
            Provider<AffiliateModel> affiliateModelProvider,
            Provider<IdentityModel> identityModelProvider,
            Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
            Provider<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider,
            Provider<Analytics> analyticsProvider,
            Provider<ConfigProvider> configProvider) {
        this.affiliateModelProvider = affiliateModelProvider;
        this.identityModelProvider = identityModelProvider;
        this.observabilityAdapterProvider = observabilityAdapterProvider;
        this.autoReceiptFeatureFlagProvider = autoReceiptFeatureFlagProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
    }

    /**
     * Every call constructs a fresh ReceiptPresenter and caches nothing. If one Provider throws,
     * the Providers after it are not asked and no presenter is built.
     */
    @Override
    public ReceiptPresenter get() {
        return newInstance(
                affiliateModelProvider.get(),
                identityModelProvider.get(),
                observabilityAdapterProvider.get(),
                autoReceiptFeatureFlagProvider.get(),
                analyticsProvider.get(),
                configProvider.get());
    }

    /**
     * Same argument order as the constructor; each call returns a separate factory holding the
     * given Providers.
     */
    public static ReceiptPresenter_Factory create(
            Provider<AffiliateModel> affiliateModelProvider,
            Provider<IdentityModel> identityModelProvider,
            Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
            Provider<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider,
            Provider<Analytics> analyticsProvider,
            Provider<ConfigProvider> configProvider) {
        return new ReceiptPresenter_Factory(
                affiliateModelProvider,
                identityModelProvider,
                observabilityAdapterProvider,
                autoReceiptFeatureFlagProvider,
                analyticsProvider,
                configProvider);
    }

    /**
     * Skips the Providers entirely, so a caller that already holds the six values can build a
     * presenter; the arguments are passed on unchanged and unchecked.
     */
    public static ReceiptPresenter newInstance(
            AffiliateModel affiliateModel,
            IdentityModel identityModel,
            ReaderObservabilityAdapterApi observabilityAdapter,
            AutoReceiptFeatureFlag autoReceiptFeatureFlag,
            Analytics analytics,
            ConfigProvider configProvider) {
        return new ReceiptPresenter(
                affiliateModel,
                identityModel,
                observabilityAdapter,
                autoReceiptFeatureFlag,
                analytics,
                configProvider);
    }
}
