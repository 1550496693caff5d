/*
 * Toothpick factory for JsonRpcHttpClient. createInstance takes the OkHttpClient from the scope it
 * is given and passes it to the constructor. It then runs the member injector on that same scope
 * to fill the injected fields. It reports neither a scope nor a singleton annotation, and it
 * resolves against the caller's scope unchanged.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory creating JsonRpcHttpClient instances and injecting their fields.
 */
public final class JsonRpcHttpClient$$Factory implements Factory<JsonRpcHttpClient> {
    private MemberInjector<JsonRpcHttpClient> memberInjector = new JsonRpcHttpClient$$MemberInjector();

    @Override public JsonRpcHttpClient createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        OkHttpClient httpClient = targetScope.getInstance(OkHttpClient.class);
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
