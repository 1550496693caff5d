/*
 * Static helpers that send login, signup, profile-completion and auth-migration events to a given
 * Analytics instance. Login, signup and complete-profile events carry a Bundle built by
 * generateTrackingParams, whose "method" entry says whether the flow used SSO or in-app login. The
 * auth-migration events are sent with null parameters. The class holds no state, so the helpers
 * can be called in any order.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import android.os.Bundle;

import com.fenvevo.analyticskit.Analytics;

public class LoginFlowTracking {
    /**
     * The click, success and complete-profile event names are public. The pre-auth event names and
     * the parameter keys are private, so only the helpers here send those events.
     */
    public static final String EVENT_SIGNUP_CLICKED = "welcome_screen_sign_up_clicked";
    public static final String EVENT_LOGIN_CLICKED = "welcome_screen_login_clicked";
    public static final String EVENT_SIGNUP_SUCCESS = "sign_up";
    public static final String EVENT_LOGIN_SUCCESS = "login";

    public static final String EVENT_COMPLETE_PROFILE_AFTER_LOGIN = "completeprof_present_after_login";
    public static final String EVENT_COMPLETE_PROFILE_AFTER_SIGNUP = "completeprof_present_after_signup";

    private static final String EVENT_PRE_AUTH_STARTED = "preauth_start";
    private static final String EVENT_PRE_AUTH_SCREEN_PRESENTED = "preauth_screen_present";
    private static final String EVENT_PRE_AUTH_SCREEN_CANCELED = "preauth_canceled";
    private static final String EVENT_PRE_AUTH_MAIN_SCREEN_PRESENTATION = "main_screen_present_after_preauth";
    private static final String METHOD = "method";
    private static final String METHOD_IN_APP = "in_app";
    private static final String METHOD_SSO = "sso";

    /**
     * Creates a new Bundle on each call. isSsoLogin true yields method=sso, and false yields
     * method=in_app.
     */
    private static Bundle generateTrackingParams(boolean isSsoLogin) {
        final Bundle params = new Bundle();
        params.putString(METHOD, isSsoLogin ? METHOD_SSO : METHOD_IN_APP);
        return params;
    }

    public static void trackAuthMigrationCanceled(final Analytics analytics) {
        // Sends the event with null parameters, as the other pre-auth helpers do.
        analytics.trackEvent(EVENT_PRE_AUTH_SCREEN_CANCELED, null);
    }

    public static void trackAuthMigrationScreenPresented(final Analytics analytics) {
        analytics.trackEvent(EVENT_PRE_AUTH_SCREEN_PRESENTED, null);
    }

    public static void trackAuthMigrationStarted(final Analytics analytics) {
        analytics.trackEvent(EVENT_PRE_AUTH_STARTED, null);
    }

    public static void trackCompleteProfile(final Analytics analytics, final boolean isSsoLogin, final boolean isAfterSignup) {
        // isAfterSignup picks the event: true gives completeprof_present_after_signup and false
        // gives completeprof_present_after_login. isSsoLogin sets the method parameter
        // independently of that choice.
        final String eventName = isAfterSignup ? EVENT_COMPLETE_PROFILE_AFTER_SIGNUP : EVENT_COMPLETE_PROFILE_AFTER_LOGIN;
        analytics.trackEvent(eventName, generateTrackingParams(isSsoLogin));
    }

    public static void trackMainScreenPresentationAfterAuthMigration(final Analytics analytics) {
        analytics.trackEvent(EVENT_PRE_AUTH_MAIN_SCREEN_PRESENTATION, null);
    }

    public static void trackLoginClicked(final Analytics analytics, final boolean isSsoLogin) {
        analytics.trackEvent(EVENT_LOGIN_CLICKED, generateTrackingParams(isSsoLogin));
    }

    public static void trackLoginSuccess(final Analytics analytics, final boolean isSsoLogin) {
        analytics.trackEvent(EVENT_LOGIN_SUCCESS, generateTrackingParams(isSsoLogin));
    }

    public static void trackSignupClicked(final Analytics analytics, final boolean isSsoLogin) {
        analytics.trackEvent(EVENT_SIGNUP_CLICKED, generateTrackingParams(isSsoLogin));
    }

    public static void trackSignupSuccess(final Analytics analytics, final boolean isSsoLogin) {
        analytics.trackEvent(EVENT_SIGNUP_SUCCESS, generateTrackingParams(isSsoLogin));
    }
}
