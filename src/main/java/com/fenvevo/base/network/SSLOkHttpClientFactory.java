/*
 * Builds the app's OkHttpClient and picks one of two setups by asking BypassSSLHelper once per
 * call. Both paths attach the OpenTelemetry interceptor first and turn off OkHttp's retry on
 * connection failure. Only the normal path limits HTTPS to TLS 1.2, adds the handshake interceptor
 * and, in testing builds, request logging.
 */
package com.fenvevo.base.network;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.network.helper.BypassSSLHelper;
import com.fenvevo.merchant.reader.network.SSLHandShakeInterceptor;

import java.util.Arrays;

import logging.AppLog;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

/**
 * A factory class to create different {@link OkHttpClient} objects.
 */
public class SSLOkHttpClientFactory {

    public static OkHttpClient get(
            BypassSSLHelper bypassSSLHelper,
            OtelOkhttpFactory otelOkhttpFactory,
            ConfigProvider configProvider
    ) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // This runs before the branch, so tracing applies to clients from either path.
        otelOkhttpFactory.configureOtelInterceptor(builder);

        if (bypassSSLHelper.shouldBypassSSL()) {
            AppLog.log("SSLOkHttpClientFactory, without ssl");
            // This path keeps OkHttp's default connection specs and leaves out the handshake and
            // logging interceptors; the socket factory is taken from a throwaway default client.
            return builder
                    .socketFactory(new OkHttpClient().socketFactory())
                    .retryOnConnectionFailure(false)
                    .build();
        } else {
            AppLog.log("SSLOkHttpClientFactory, with ssl");
            builder
                    // TLS 1.2 for https; plain http for the environment's stand-ins on this machine.
                    .connectionSpecs(Arrays.asList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2)
                            .build(), ConnectionSpec.CLEARTEXT))
                    .addInterceptor(new SSLHandShakeInterceptor())
                    .retryOnConnectionFailure(false);

            // Added after the handshake interceptor, so OkHttp calls it later in the interceptor
            // chain; non-testing builds skip it.
            if (configProvider.isTestingBuild())
                LoggingInterceptor.addToBuilder(builder);
            return builder.build();
        }
    }
}
