package com.fenvevo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.di.BaseCommonInjectionManager;
import com.fenvevo.base.common.di.dagger.BaseCommonComponent;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.ui.SumUpBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** SDK screens open only for a logged-in merchant; otherwise the caller is told to log in first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginGateTest {

    public static class Screen extends SumUpBaseActivity {
        boolean created;

        @Override
        public void onSafeCreate(Bundle savedInstanceState) {
            created = true;
        }
    }

    private String cancelMessage;

    private Screen open(boolean loggedIn) {
        ConfigProvider config = new AppConfigProvider(
                new BuildConfiguration("com.fenvevo.merchant.reader", false, false, "production", true, false));
        LoginStateProvider loginState = () -> loggedIn;
        BaseCommonInjectionManager.setBaseCommonComponent(new BaseCommonComponent() {
            public ConfigProvider configProvider() { return config; }
            public LoginStateProvider loginStateProvider() { return loginState; }
            public AccessTokenChecker accessTokenChecker() { return () -> { }; }
            public ExpiredTokenHandler expiredTokenHandler() { return deeplink -> { }; }
            public AffiliateHelper affiliateHelper() {
                return new AffiliateHelper() {
                    public void cancelAffiliateCallNotLoggedIn(Activity activity, String message) {
                        cancelMessage = message;
                        activity.finish();
                    }

                    public void cancelAffiliateCallAPILevelTooLow(Activity activity) { }
                };
            }
        });
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.create().get();
    }

    @Test
    public void loggedOutMerchantIsSentBackWithLogInFirst() {
        Screen screen = open(false);

        assertFalse(screen.created);
        assertTrue(screen.isFinishing());
        assertEquals("Log in first before proceeding", cancelMessage);
    }

    @Test
    public void loggedInMerchantGetsTheScreen() {
        Screen screen = open(true);

        assertTrue(screen.created);
        assertFalse(screen.isFinishing());
        assertNull(cancelMessage);
    }
}
