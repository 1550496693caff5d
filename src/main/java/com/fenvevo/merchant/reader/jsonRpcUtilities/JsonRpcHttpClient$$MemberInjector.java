package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;

import de.e_2;

import ib.a_2;

import toothpick.Scope;

/**
 * Reflection free injector for the injected fields of JsonRpcHttpClient.
 */
public final class JsonRpcHttpClient$$MemberInjector implements e_2<JsonRpcHttpClient> {
    @Override public void inject(JsonRpcHttpClient target, Scope scope) {
        target.mAnalyticsTracker = scope.a(a_2.class);
        target.mCrashTracker = scope.a(CrashTracker.class);
        target.mJsonRpcCallResultLogger = scope.a(JsonRpcCallResultLogger.class);
    }

}
