package com.fenvevo.identity.auth;

public final class R {
    private R() {
    }
}
