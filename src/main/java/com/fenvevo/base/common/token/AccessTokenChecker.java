package com.fenvevo.base.common.token;

/**
 * Checks that the logged-in merchant's access token is still valid.
 */
public interface AccessTokenChecker {
    void checkAccessToken();
}
