package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Inject;

/**
 * The receipt step after a payment (TxSuccessFragment): the merchant, the affiliate's receipt settings and
 * the auto-receipt flag.
 */
public class ReceiptPresenter {

    private final AffiliateModel mAffiliateModel;
    private final IdentityModel mIdentityModel;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final AutoReceiptFeatureFlag mAutoReceiptFeatureFlag;
    private final Analytics mAnalytics;
    private final ConfigProvider mConfigProvider;

    @Inject
    public ReceiptPresenter(AffiliateModel affiliateModel, IdentityModel identityModel,
            ReaderObservabilityAdapterApi observabilityAdapter, AutoReceiptFeatureFlag autoReceiptFeatureFlag,
            Analytics analytics, ConfigProvider configProvider) {
        mAffiliateModel = affiliateModel;
        mIdentityModel = identityModel;
        mObservabilityAdapter = observabilityAdapter;
        mAutoReceiptFeatureFlag = autoReceiptFeatureFlag;
        mAnalytics = analytics;
        mConfigProvider = configProvider;
    }
}
