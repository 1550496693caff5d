/*
 * Static helpers that each send one fixed analytics event name for login and sign-up clicks and
 * completions through the Analytics instance passed in.
 */
package com.fenvevo.merchant.reader.identitylib.tracking;

import com.fenvevo.analyticskit.Analytics;

public class LoginScreenTracking {
    public static final String EVENT_LOGIN_CLICKED = "login_clicked";
    public static final String EVENT_LOGIN_SUCCESS = "login";
    public static final String EVENT_SIGNUP_CLICKED = "sign_up_clicked";
    public static final String EVENT_SIGNUP_SUCCESS = "sign_up";

    /**
     * Every helper sends null as the event properties, so only the event name is recorded.
     */
    public static void trackLoginClicked(Analytics analyticsTracker) {
        analyticsTracker.trackEvent(EVENT_LOGIN_CLICKED, null);
    }

    public static void trackLoginSuccess(Analytics analyticsTracker) {
        analyticsTracker.trackEvent(EVENT_LOGIN_SUCCESS, null);
    }

    public static void trackSignupClicked(Analytics analyticsTracker) {
        analyticsTracker.trackEvent(EVENT_SIGNUP_CLICKED, null);
    }

    public static void trackSignupSuccess(Analytics analyticsTracker) {
        analyticsTracker.trackEvent(EVENT_SIGNUP_SUCCESS, null);
    }
}
