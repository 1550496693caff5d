package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.ui.activities.BaseLoginActivity;
import com.fenvevo.merchant.reader.models.APIInformation;

/**
 * The merchant login screen of the SSO flow (SSOLoginViewModel). LoginIntentProvider opens it and finishes
 * it; the reader graph injects its fields (SSOLoginActivity_MembersInjector). Opened with the calling app's
 * access token (APIInformation), it logs the merchant in on the backend and answers RESULT_OK, or
 * RESULT_CANCELED when the backend refuses the token.
 */
public class SSOLoginActivity extends BaseLoginActivity {

    LocationManager locationManager;
    PermissionUtils permissionUtils;
    SSOLoginViewModel.Factory viewModelFactory;
    LoginIntentProvider loginIntentProvider;
    ReaderAffiliateHelper readerAffiliateHelper;

    public static void finishStatic() {
        finishStatic(SSOLoginActivity.class);
    }

    public static void startForExpiredAccessTokenPassingDeepLink(boolean isCrossAftCase, String deeplinkUrl) {
        start(SSOLoginActivity.class);
    }

    public static void startForInvalidAuthToken(AuthManager authManager) {
        authManager.clear();
        start(SSOLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        SSOLoginViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(SSOLoginViewModel.class);
        viewModel.getOnLoginAction().observe(this, action -> {
            if (action == OnLoginAction.TerminalSDKTransparentAuthSuccess.INSTANCE) {
                setResult(RESULT_OK);
                finish();
            } else if (action == OnLoginAction.TerminalSDKTransparentAuthError.INSTANCE) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        if (savedInstanceState == null && getIntent().hasExtra(APIInformation.KEY_ACCESS_TOKEN)) {
            viewModel.initTerminalSDKTransparentAuth(getIntent());
        }
    }
}
