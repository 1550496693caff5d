package com.fenvevo.merchant.reader.identitylib.util;

import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

/** Login rules shared by the login flows. */
public final class LoginUtils {
    private LoginUtils() {
    }

    /** A merchant whose credentials are saved, outside an affiliate session, can be logged in without asking. */
    public static boolean canLogInImmediately(IdentityPreferencesManager identityPreferencesManager, AffiliateModel affiliateModel) {
        return !affiliateModel.isAffiliate()
                && identityPreferencesManager.getLastLoggedInMerchantCode() != null
                && identityPreferencesManager.getPassword() != null;
    }
}
