package com.fenvevo.base.common.config;

/**
 * Tells whether a merchant is logged in.
 */
public interface LoginStateProvider {
    boolean isLoggedIn();
}
