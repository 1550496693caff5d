package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;

/**
 * The merchant login screen of the SSO flow (SSOLoginViewModel). LoginIntentProvider opens it and finishes
 * it; the reader graph injects its fields (SSOLoginActivity_MembersInjector).
 */
public class SSOLoginActivity extends AppCompatActivity {

    /** The running login screen, for finishStatic. */
    private static SSOLoginActivity sInstance;

    LocationManager locationManager;
    PermissionUtils permissionUtils;
    SSOLoginViewModel.Factory viewModelFactory;
    LoginIntentProvider loginIntentProvider;
    ReaderAffiliateHelper readerAffiliateHelper;

    public static void finishStatic() {
        if (sInstance != null) {
            sInstance.finish();
        }
    }

    public static void startForExpiredAccessTokenPassingDeepLink(boolean isCrossAftCase, String deeplinkUrl) {
        start();
    }

    public static void startForInvalidAuthToken(AuthManager authManager) {
        authManager.clear();
        start();
    }

    private static void start() {
        Context context = ReaderModuleCoreState.Instance().getContext();
        context.startActivity(new Intent(context, SSOLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
    }

    @Override
    protected void onDestroy() {
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
