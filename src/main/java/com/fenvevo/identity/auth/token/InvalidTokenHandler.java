package com.fenvevo.identity.auth.token;

/**
 * Interface to handle invalid token scenarios.
 */
public interface InvalidTokenHandler {
    void onInvalidToken();
}
