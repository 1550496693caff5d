package com.fenvevo.identity.token;

/**
 * Represents a handler of invalid tokens.
 */
public interface InvalidTokenHandler {

    /**
     * Informs about the fact that used token is invalid.
     */
    void onInvalidToken();
}
