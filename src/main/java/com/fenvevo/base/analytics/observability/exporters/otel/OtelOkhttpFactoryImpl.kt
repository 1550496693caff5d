/*
 * Adds OpenTelemetry tracing to an OkHttp client builder when "observabilitykit_enabled" is on and
 * an SDK exists. Two interceptors are added. The library's telemetry interceptor is appended, and
 * NetworkTracingSpanInterceptor goes to the front, so the app span is current before the telemetry
 * interceptor runs. The telemetry instance, which carries the custom attributes extractor, is
 * built once per factory.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.analyticskit.RemoteConfig
import io.opentelemetry.instrumentation.okhttp.v3_0.OkHttpTelemetry
import io.opentelemetry.sdk.OpenTelemetrySdk
import javax.inject.Inject
import logging.AppLog
import okhttp3.OkHttpClient

internal class OtelOkhttpFactoryImpl @Inject constructor(
    private val otelHttpCustomAttributesExtractor: OtelHttpCustomAttributesExtractor,
    private val remoteConfig: RemoteConfig,
    private val openTelemetrySdk: OpenTelemetrySdk?,
    private val networkTracingSpanInterceptor: NetworkTracingSpanInterceptor,
) : OtelOkhttpFactory {

    override fun configureOtelInterceptor(builder: OkHttpClient.Builder) {
        val observabilityKitEnabled = remoteConfig.boolForIdentifier(
            "observabilitykit_enabled",
        )
        if (observabilityKitEnabled) {
            // A null SDK leaves okHttpTelemetry null, so no interceptors are added even when the
            // flag is on.
            okHttpTelemetry?.let {
                builder.addInterceptor(okHttpTelemetry!!.newInterceptor())

                // Index 0 places this interceptor ahead of every interceptor already on the
                // builder, including the telemetry one.
                builder.interceptors().add(0, networkTracingSpanInterceptor)

                AppLog.log("Otel Inteceptor Added to OkHttp Client")
            }
        }
    }

    /**
     * Built on the first configure call and reused for every builder that this factory configures
     * afterwards.
     */
    private val okHttpTelemetry: OkHttpTelemetry? by lazy {
        openTelemetrySdk?.let {
            OkHttpTelemetry.builder(openTelemetrySdk)
                .addAttributesExtractor(otelHttpCustomAttributesExtractor)
                .build()
        }
    }
}
