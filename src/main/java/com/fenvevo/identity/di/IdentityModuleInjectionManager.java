/*
 * Sets up the identity dependency scope and keeps the invalid-token handler passed in. The
 * constructor publishes itself as the static instance, opens the IdentityScope with a
 * ToothpickIdentityModule built from the application context, and injects into itself. Other code
 * uses getInstance, then get, inject or getInvalidTokenHandler.
 */
package com.fenvevo.identity.di;

import android.content.Context;

import com.fenvevo.identity.token.InvalidTokenHandler;

import logging.AppLog;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

/**
 * Manager to set up the DI scope and providers.
 */
public class IdentityModuleInjectionManager {

    private final Context mContext;
    private final Scope mScope;
    private final InvalidTokenHandler mInvalidTokenHandler;
    /**
     * Each construction overwrites this field, and getInstance returns null until the first one.
     */
    private static IdentityModuleInjectionManager sInstance;

    public IdentityModuleInjectionManager(Context context, InvalidTokenHandler invalidTokenHandler) {
        AppLog.log("IdentityModuleInjectionManager() called with: context = [" + context + "], invalidTokenHandler = [" + invalidTokenHandler + "]");
        sInstance = this;
        // The application context is kept rather than the one passed in, and it must be set before
        // createGraph because getGraphModules reads it.
        mContext = context.getApplicationContext();
        mScope = createGraph();
        mInvalidTokenHandler = invalidTokenHandler;
        getInstance().inject(this);
    }

    public static IdentityModuleInjectionManager getInstance() {
        AppLog.log("getInstance() called");
        return sInstance;
    }

    public Scope createGraph() {
        AppLog.log("createGraph() called");
        Scope scope = Toothpick.openScope(IdentityScope.class);
        scope.installModules(getGraphModules());
        return scope;
    }

    public <T> T get(Class<T> injected) {
        return mScope.getInstance(injected);
    }

    public Module[] getGraphModules() {
        return new Module[]{
                new ToothpickIdentityModule(mContext)
        };
    }

    public InvalidTokenHandler getInvalidTokenHandler() {
        return mInvalidTokenHandler;
    }

    public void inject(Object injected) {
        Toothpick.inject(injected, mScope);
    }
}
