package com.fenvevo.merchant.reader.identitylib.models;

import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.util.Utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The logged-in merchant: access token and the currency the backend reported. */
@Singleton
public class IdentityModel {
    private final IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    private final AuthManager mAuthManager;
    private final IdentityPreferencesManager mIdentityPreferencesManager;
    private final Utils.DeviceUuidFactory mDeviceUuidFactory;

    private String mAccessToken;
    private String mServerCurrencyCode;
    private boolean mIsLoggedInWithAuth;

    @Inject
    public IdentityModel(IdentityAuthLoginToggle identityAuthLoginToggle, AuthManager authManager,
            IdentityPreferencesManager identityPreferencesManager, Utils.DeviceUuidFactory deviceUuidFactory) {
        mIdentityAuthLoginToggle = identityAuthLoginToggle;
        mAuthManager = authManager;
        mIdentityPreferencesManager = identityPreferencesManager;
        mDeviceUuidFactory = deviceUuidFactory;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void clearAccessToken() {
        mAccessToken = null;
    }

    /** A merchant is logged in while an access token is held. */
    public boolean isLoggedIn() {
        return mAccessToken != null;
    }

    public String getServerCurrencyCode() {
        return mServerCurrencyCode;
    }

    /** The country the merchant's business is registered in, as saved at login. */
    public String getBusinessCountryCode() {
        return mIdentityPreferencesManager.getCountry();
    }

    /** The logged-in merchant's code, as saved at login. */
    public String getMerchantCode() {
        return mIdentityPreferencesManager.getLastLoggedInMerchantCode();
    }

    public void setIsLoggedInWithAuth(boolean isLoggedInWithAuth) {
        mIsLoggedInWithAuth = isLoggedInWithAuth;
    }
}
