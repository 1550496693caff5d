package com.fenvevo.merchant.reader.jsonRpcUtilities;

import de.a_2;
import de.e_2;

import okhttp3.a0_2;

import toothpick.Scope;

/**
 * Factory creating JsonRpcHttpClient instances and injecting their fields.
 */
public final class JsonRpcHttpClient$$Factory implements a_2<JsonRpcHttpClient> {
    private e_2<JsonRpcHttpClient> memberInjector = new JsonRpcHttpClient$$MemberInjector();

    @Override public JsonRpcHttpClient createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        a0_2 httpClient = targetScope.a(a0_2.class);
        JsonRpcHttpClient instance = new JsonRpcHttpClient(httpClient);
        memberInjector.inject(instance, targetScope);
        return instance;
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

}
