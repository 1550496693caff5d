package com.fenvevo.analyticskit.core;

public final class R {

    private R() {
    }
}
