package com.fenvevo.merchant.reader.api;

import android.app.Activity;

import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;

/**
 * Ends a call the app made into the SDK (a payment or the settings) with a result code and message
 * for the caller's onActivityResult.
 */
public class ReaderAffiliateHelper implements AffiliateHelper {

    private final ConfigProvider mConfigProvider;
    private final AffiliateModel mAffiliateModel;

    public ReaderAffiliateHelper(ConfigProvider configProvider, AffiliateModel affiliateModel) {
        mConfigProvider = configProvider;
        mAffiliateModel = affiliateModel;
    }

    public void cancelAffiliateCall(Activity activity, int resultCode, String message) {
        LoadSumUpCardReaderSettingsActivity.sendAffiliateResponse(activity, resultCode, message);
    }

    @Override
    public void cancelAffiliateCallNotLoggedIn(Activity activity, String message) {
        cancelAffiliateCall(activity, SumUpAPI.RESULT_ERROR_NOT_LOGGED_IN, message);
    }

    @Override
    public void cancelAffiliateCallAPILevelTooLow(Activity activity) {
        cancelAffiliateCall(activity, SumUpAPI.RESULT_ERROR_API_LEVEL_TOO_LOW, "Android version too low");
    }
}
