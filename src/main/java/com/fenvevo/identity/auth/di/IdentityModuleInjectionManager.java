/*
 * Holds an InvalidTokenHandler and exposes the most recently constructed instance through a static
 * getter. Because the constructor sets the static field, getInstance() returns null until the
 * first construction, and each later construction replaces the earlier instance.
 */
package com.fenvevo.identity.auth.di;

import android.content.Context;

import com.fenvevo.identity.auth.token.InvalidTokenHandler;

import logging.AppLog;

public class IdentityModuleInjectionManager {

    private static IdentityModuleInjectionManager sInstance;

    private final InvalidTokenHandler mInvalidTokenHandler;

    public IdentityModuleInjectionManager(Context context, InvalidTokenHandler invalidTokenHandler) {
        AppLog.log("IdentityModuleInjectionManager() called with: context = ["
                + context + "], invalidTokenHandler = [" + invalidTokenHandler + "]");
        sInstance = this;
        mInvalidTokenHandler = invalidTokenHandler;
    }

    public static IdentityModuleInjectionManager getInstance() {
        AppLog.log("getInstance() called");
        return sInstance;
    }

    public InvalidTokenHandler getInvalidTokenHandler() {
        return mInvalidTokenHandler;
    }
}
