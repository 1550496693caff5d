package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.util.LoginUtils;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.util.StringUtils;

import javax.inject.Inject;

public class IdentityAuthLoginToggle {

    private final ConfigProvider mConfigProvider;
    private final IdentityPreferencesManager mIdentityPreferencesManager;
    private final AffiliateModel mAffiliateModel;
    private final FeatureUtils mFeatureUtils;

    @Inject
    public IdentityAuthLoginToggle(
            ConfigProvider configProvider,
            IdentityPreferencesManager identityPreferencesManager,
            AffiliateModel affiliateModel,
            FeatureUtils featureUtils
    ) {
        mConfigProvider = configProvider;
        mIdentityPreferencesManager = identityPreferencesManager;
        mAffiliateModel = affiliateModel;
        mFeatureUtils = featureUtils;
    }

    private boolean isReleaseBuild() {
        return StringUtils.equalsIgnoreCase("release", "release");
    }

    /**
     * Migration to the auth login flow only happens in the merchant app, when the user can log in
     * immediately and the last login was done with the old login.
     */
    public boolean canMigrateToAuthLoginFlow() {
        return mIdentityPreferencesManager != null
                && LoginUtils.canLogInImmediately(mIdentityPreferencesManager, mAffiliateModel)
                && mIdentityPreferencesManager.getWasLastLoginOldLogin()
                && isMerchantApp();
    }

    public boolean isEnabled() {
        if (!(isMerchantApp() || isRegisterAppWithSSO())) {
            return false;
        }

        // If the user has logged in with the old login, disable the new login flow
        if (mIdentityPreferencesManager != null
                && LoginUtils.canLogInImmediately(mIdentityPreferencesManager, mAffiliateModel) // migration happens
                && mIdentityPreferencesManager.getWasLastLoginOldLogin()) { // user logged in with old login
            return false;
        }

        return isReleaseBuild()
                || mFeatureUtils.isFeatureEnabled("sumup_reader_module_auth_login");
    }

    private boolean isMerchantApp() {
        return !(mConfigProvider.isSdk() || mConfigProvider.isRegisterApp());
    }

    private boolean isRegisterAppWithSSO() {
        return mConfigProvider.isRegisterApp() && mFeatureUtils.isFeatureEnabled("Register SSO");
    }
}
