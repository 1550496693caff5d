/*
 * Contract that configures a caller-owned OkHttpClient.Builder in place, since nothing is
 * returned.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import okhttp3.OkHttpClient;

public interface OtelOkhttpFactory {
    void configureOtelInterceptor(OkHttpClient.Builder okhttpBuilder);
}
