package com.fenvevo.merchant.reader.identitylib.ui.activities;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.authlogin.LoginViewModel;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;

/**
 * The merchant login screen of the older (non-SSO) flow. LoginIntentProvider opens it and finishes it;
 * the reader graph injects its fields (LoginActivity_MembersInjector).
 */
public class LoginActivity extends BaseLoginActivity {

    AffiliateModel mAffiliateModel;
    Analytics mAnalyticsTracker;
    AuthManager mAuthManager;
    CancelConsentUnauthenticatedUseCase mCancelConsentUnauthenticatedUseCase;
    ConfigProvider mConfigProvider;
    IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    IdentityModel mIdentityModel;
    IdentityObservabilityLogger mIdentityObservabilityLogger;
    IdentityPreferencesManager mIdentityPreferencesManager;
    LocationManager mLocationManager;
    LoginFlowTracker mLoginFlowTracker;
    LoginIntentProvider mLoginIntentProvider;
    LoginViewModel.Factory mLoginViewModelFactory;
    PaxStoneMigrationPreferencesManager mPaxStoneMigrationPreferencesManager;
    PermissionUtils mPermissionUtils;
    ReaderAffiliateHelper mReaderAffiliateHelper;
    ReaderConfigurationModel mReaderConfigurationModel;
    ReaderPreferencesManager mReaderPreferencesManager;
    RegisterSerialNumberTracking mRegisterSerialNumberTracking;
    RemoteConfig mRemoteConfiguration;
    rpcReaderManager mRpcReaderManager;
    UrlUtils mUrlUtils;

    public static void finishStatic() {
        finishStatic(LoginActivity.class);
    }

    public static void startForExpiredAccessTokenPassingDeepLink(boolean isCrossAftCase, String deeplinkUrl,
            AffiliateModel affiliateModel) {
        start(LoginActivity.class);
    }

    public static void startForInvalidAuthToken(AuthManager authManager) {
        authManager.clear();
        start(LoginActivity.class);
    }
}
