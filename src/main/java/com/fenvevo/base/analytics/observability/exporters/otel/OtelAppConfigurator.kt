/*
 * Builds the app's OpenTelemetry SDK when the remote flag "observabilitykit_enabled" is on, and
 * returns null when it is off. The SDK gets a W3C trace-context propagator and a tracer provider.
 * Each ended span goes to DebuggableSpanProcessor, then a BatchSpanProcessor, then
 * DebuggableSpanExporter, which wraps an OTLP HTTP exporter. The result is also registered as the
 * global OpenTelemetry instance, and the library accepts only one global registration.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.observability.exporters.otel.signal.DebuggableSpanExporter
import com.fenvevo.base.analytics.observability.exporters.otel.signal.DebuggableSpanProcessor
import com.fenvevo.base.common.environment.EnvironmentHandler
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.OpenTelemetrySdkBuilder
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor
import javax.inject.Inject
import logging.AppLog

internal class OtelAppConfigurator @Inject constructor(
    private val environmentHandler: EnvironmentHandler,
    private val remoteConfig: RemoteConfig,
) : OtelConfigurator {

    /**
     * Recomputed on every read from the cached remote value. A cached key "abc" gives "Basic abc".
     */
    private val otelAuthHeader: String
        get() {
            val authKey = remoteConfig.cachedStringForIdentifier(OTEL_FIREBASE_AUTH_HEADER)
            return OTEL_COLLECTOR_AUTH_VALUE_PREFIX + authKey
        }

    override fun getOtelSDK(): OpenTelemetrySdk? {
        // The SDK is returned straight from the builder. Null comes only from the disabled branch.
        return if (remoteConfig.boolForIdentifier("observabilitykit_enabled")) {
            AppLog.log("Building and registering global instance of Otel")
            val builder = OpenTelemetrySdk.builder()
            // The propagator set here is what NetworkTracingSpanInterceptor uses to inject
            // headers.
            setContextPropagator(builder)
            setTracerProvider(builder)
            return builder.buildAndRegisterGlobal()
        } else {
            AppLog.log("Observability not enabled")
            null
        }
    }

    private fun setContextPropagator(
        builder: OpenTelemetrySdkBuilder,
    ) {
        // Only the W3C trace-context headers are propagated, since no other propagator is added.
        builder.setPropagators(
            ContextPropagators.create(
                W3CTraceContextPropagator.getInstance(),
            ),
        )
    }

    private fun setTracerProvider(
        builder: OpenTelemetrySdkBuilder,
    ) {
        // The auth header is read once here, so a later change to the remote key does not reach an
        // SDK that is already built. The endpoint is the environment's collector URL followed by
        // "/v1/traces".
        val otlpHttpSpanExporter = OtlpHttpSpanExporter
            .builder()
            .addHeader(OTEL_COLLECTOR_AUTH_HEADER_NAME, otelAuthHeader)
            .setEndpoint("${environmentHandler.otelCollectorUrl}/$OTEL_COLLECTOR_ENDPOINT_PATH")
            .build()

        // The batch processor uses default settings and hands whole batches to the wrapping
        // exporter, which passes them to the OTLP exporter.
        val batchSpanProcessor = BatchSpanProcessor
            .builder(DebuggableSpanExporter(otlpHttpSpanExporter))
            .build()

        // The tracer provider gets only this wrapper, so every span passes through it before
        // reaching the batch processor.
        val debuggableSpanProcessor = DebuggableSpanProcessor(batchSpanProcessor)

        builder.setTracerProvider(
            SdkTracerProvider.builder()
                .addSpanProcessor(debuggableSpanProcessor)
                .build(),
        )
    }

    companion object {

        private const val OTEL_COLLECTOR_AUTH_VALUE_PREFIX = "Basic "
        private const val OTEL_COLLECTOR_AUTH_HEADER_NAME = "Authorization"
        private const val OTEL_COLLECTOR_ENDPOINT_PATH = "v1/traces"
        /**
         * This is the remote-config key whose cached value follows the "Basic " prefix in the
         * Authorization header.
         */
        private const val OTEL_FIREBASE_AUTH_HEADER = "otel_network_tracing_auth_key"
    }
}
