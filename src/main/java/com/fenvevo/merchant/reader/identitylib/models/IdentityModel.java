package com.fenvevo.merchant.reader.identitylib.models;

import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.util.Utils;

import com.fenvevo.merchant.reader.identitylib.network.rpcEvents.rpcEventLogin;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/** The logged-in merchant: access token and the currency the backend reported. */
@Singleton
public class IdentityModel {
    private final IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    private final AuthManager mAuthManager;
    private final IdentityPreferencesManager mIdentityPreferencesManager;
    private final Utils.DeviceUuidFactory mDeviceUuidFactory;

    private String mAccessToken;
    private String mServerCurrencyCode;
    private String mMerchantCode;
    private String mBusinessCountryCode;
    private String mBusinessCategoryCode;
    private boolean mIsLoggedInWithAuth;
    private boolean mHasJWTToken;

    @Inject
    public IdentityModel(IdentityAuthLoginToggle identityAuthLoginToggle, AuthManager authManager,
            IdentityPreferencesManager identityPreferencesManager, Utils.DeviceUuidFactory deviceUuidFactory) {
        mIdentityAuthLoginToggle = identityAuthLoginToggle;
        mAuthManager = authManager;
        mIdentityPreferencesManager = identityPreferencesManager;
        mDeviceUuidFactory = deviceUuidFactory;
    }

    /** Takes the merchant's session and profile from the backend's login result. */
    public void processEvent(JSONObject loginData) {
        mAccessToken = loginData.optString("accesstoken", null);
        mMerchantCode = loginData.optString("merchant_code", null);
        mBusinessCountryCode = loginData.optString("country_code", null);
        mServerCurrencyCode = loginData.optString("currency_code", null);
        mBusinessCategoryCode = loginData.optString("mcc", null);
    }

    public void processLoginEvent(rpcEventLogin login) {
        processEvent(login.getResultObject());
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

    /** The country the merchant's business is registered in, from the login or as saved at login. */
    public String getBusinessCountryCode() {
        return mBusinessCountryCode != null ? mBusinessCountryCode : mIdentityPreferencesManager.getCountry();
    }

    /** The logged-in merchant's code, from the login or as saved at login. */
    public String getMerchantCode() {
        return mMerchantCode != null ? mMerchantCode : mIdentityPreferencesManager.getLastLoggedInMerchantCode();
    }

    public String getBusinessCategoryCode() {
        return mBusinessCategoryCode;
    }

    public UUID getDeviceUUID() {
        return mDeviceUuidFactory.getDeviceUuid();
    }

    public void setHasJWTToken(boolean hasJWTToken) {
        mHasJWTToken = hasJWTToken;
    }

    public void setIsLoggedInWithAuth(boolean isLoggedInWithAuth) {
        mIsLoggedInWithAuth = isLoggedInWithAuth;
    }
}
