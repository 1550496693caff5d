/*
 * Links the app's own active network-tracing span to OpenTelemetry for each OkHttp call. The
 * interceptor asks the span controller for the active span and picks the OpenTelemetry span
 * attached to it. If one is found, it writes that span's trace context into the request headers
 * through the SDK's text-map propagator. It then runs the rest of the chain with that context made
 * current. Without such a span, the request passes through unchanged.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController
import com.fenvevo.observabilitylib.instrumentation.span.OtelThirdPartySpan
import io.opentelemetry.context.Context
import io.opentelemetry.context.propagation.TextMapSetter
import io.opentelemetry.sdk.OpenTelemetrySdk
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class NetworkTracingSpanInterceptor @Inject constructor(
    private val networkTracingSpanController: NetworkTracingSpanController,
    private val openTelemetrySdk: OpenTelemetrySdk?,
) : Interceptor {

    /**
     * The setter keeps no state, so one instance serves every call.
     */
    private val textMapSetter = HeaderSetter()

    override fun intercept(chain: Interceptor.Chain): Response {
        val activeSpan = networkTracingSpanController.activeSpan()
        // When several OtelThirdPartySpans are attached, the last in the list wins. A null active
        // span, an empty list or no match all give null.
        val otelSpan = activeSpan?.thirdPartySpans
            ?.filterIsInstance(OtelThirdPartySpan::class.java)
            ?.lastOrNull()
            ?.span

        if (otelSpan == null) {
            return chain.proceed(chain.request())
        }

        val context = Context.current().with(otelSpan)
        val request = chain.request().newBuilder()
        // With a null SDK or propagator, no headers are written, but the context is still made
        // current below.
        openTelemetrySdk?.propagators?.textMapPropagator?.inject(
            context,
            request,
            textMapSetter,
        )
        // use closes the scope when proceed returns or throws, which restores the previous
        // context. Interceptors later in the chain see otelSpan as the current span.
        context.makeCurrent().use {
            return chain.proceed(request.build())
        }
    }

    // Writes the propagated trace context into the outgoing request headers.
    private class HeaderSetter : TextMapSetter<Request.Builder> {
        override fun set(carrier: Request.Builder?, key: String, value: String) {
            if (carrier == null) return
            // addHeader appends, so an existing header with the same key stays alongside the new
            // one.
            carrier.addHeader(key, value)
        }
    }
}
