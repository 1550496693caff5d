/*
 * Fills the three injected fields of a JsonRpcHttpClient from the scope after construction.
 * doJSONRequest calls the tracker, adapter and logger, so a client that skips this step throws
 * NullPointerException when it reaches them.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Reflection free injector for the injected fields of JsonRpcHttpClient.
 */
public final class JsonRpcHttpClient$$MemberInjector implements MemberInjector<JsonRpcHttpClient> {
    @Override public void inject(JsonRpcHttpClient target, Scope scope) {
        target.mAnalyticsTracker = scope.getInstance(Analytics.class);
        target.mObservabilityAdapter = scope.getInstance(ReaderObservabilityAdapterApi.class);
        target.mJsonRpcCallResultLogger = scope.getInstance(JsonRpcCallResultLogger.class);
    }

}
