package com.fenvevo.merchant.reader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.models.APIInformation;
import com.fenvevo.merchant.reader.ui.activities.PaymentSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import webservice.ReaderBackendServer;

/**
 * Waits on the SDK graph (SumUpState.init -> DaggerHandler) and the SDK 4 screens: the reader settings
 * answer "log in first" (code 8) until the merchant logs in through the SDK's login screen, then open.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsLoginStateTest {

    @After
    public void tearDown() {
        ReaderBackendServer.stop();
    }

    /** Logs the merchant in through the SDK's login screen with an access token; returns the finished screen. */
    public static Activity logIn(Application app, String accessToken) throws InterruptedException {
        Activity login = Robolectric.buildActivity(SSOLoginActivity.class, new Intent(app, SSOLoginActivity.class)
                .putExtra(APIInformation.KEY_ACCESS_TOKEN, accessToken)).setup().get();
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return login;
    }

    private static void assertLogInFirst() {
        Activity settings = Robolectric.buildActivity(LoadSumUpCardReaderSettingsActivity.class).setup().get();
        assertTrue(settings.isFinishing());
        assertEquals(SumUpAPI.RESULT_ERROR_NOT_LOGGED_IN, shadowOf(settings).getResultCode());
        assertEquals(SumUpAPI.RESULT_ERROR_NOT_LOGGED_IN,
                shadowOf(settings).getResultIntent().getIntExtra(SumUpAPI.RESULT_CODE, 0));
    }

    @Test
    public void settingsAnswerLogInFirstUntilTheBackendAcceptsTheMerchantsToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SumUpState.init(app);
        ReaderBackendServer.start(ReaderModuleCoreState.getHardwareUrl());

        assertLogInFirst();

        // A refused login (no token) leaves the merchant logged out.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(logIn(app, "")).getResultCode());
        assertLogInFirst();

        assertEquals(Activity.RESULT_OK, shadowOf(logIn(app, "header.payload.signature")).getResultCode());
        Activity settings = Robolectric.buildActivity(LoadSumUpCardReaderSettingsActivity.class).setup().get();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(PaymentSettingsActivity.class.getName(), opened.getComponent().getClassName());
    }
}
