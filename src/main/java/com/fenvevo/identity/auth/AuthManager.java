package com.fenvevo.identity.auth;

import android.app.Activity;
import android.content.Intent;

import com.fenvevo.identity.auth.data.network.model.LoginFlowError;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Provides means to start auth process and control auth-related stuff.
 */
public interface AuthManager {

    int RC_AUTH = 34;

    Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Clears stored authentication data.
     */
    void clear();

    /**
     * Finalize the auth process.
     *
     * @param data     the result intent of the auth flow
     * @param callback the callback for auth result
     */
    void finalizeAuthorization(Intent data, AuthorizationCallback callback);

    /**
     * Get the cached authorization token.
     *
     * @return authorization token
     */
    String getCachedToken();

    /**
     * Whether the user is authenticated.
     *
     * @return {@code true} if authenticated
     */
    boolean isAuthenticated();

    boolean needsTokenRefresh();

    /**
     * Initiate the auth process from the given activity; suspending call.
     */
    Object showAuthorization(Activity activity, String authParameter, Continuation<? super Unit> continuation);

    interface AuthorizationCallback {
        void onError(LoginFlowError error);

        void onSuccess(String result);
    }

    final class Companion {
        public static final int RC_AUTH = 34;
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}
    }

}
