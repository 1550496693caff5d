/*
 * Injectable helper whose getFreshAuthState returns a newly constructed AppAuth AuthState on every
 * call.
 */
package com.fenvevo.identity.auth.helper;

import javax.inject.Inject;

import net.openid.appauth.AuthState;

public final class FreshAuthStateProvider {
    @Inject
    public FreshAuthStateProvider() {}

    public final AuthState getFreshAuthState() {
        return new AuthState();
    }
}
