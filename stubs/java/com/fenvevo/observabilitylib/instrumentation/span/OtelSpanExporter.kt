// Stand-in for the SDK maker's observability library (not served): opens spans in OpenTelemetry.
package com.fenvevo.observabilitylib.instrumentation.span

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.exporter.SpanExporter
import com.fenvevo.observabilitylib.tracking.trace.Span
import com.fenvevo.observabilitylib.tracking.trace.ThirdPartySpan
import io.opentelemetry.api.trace.Tracer
import io.opentelemetry.context.Context

class OtelSpanExporter(private val tracer: Tracer) : SpanExporter {

    override fun startSpan(span: Span, parent: Span?): ThirdPartySpan {
        val builder = tracer.spanBuilder(span.name)
        parent?.thirdPartySpans?.filterIsInstance<OtelThirdPartySpan>()?.lastOrNull()?.let {
            builder.setParent(Context.current().with(it.span))
        }
        return OtelThirdPartySpan(builder.startSpan())
    }
}

class OtelThirdPartySpan(val span: io.opentelemetry.api.trace.Span) : ThirdPartySpan {

    override fun end(parameters: Map<String, LogParameterValue>) {
        parameters.forEach { (key, value) ->
            when (value) {
                is LogParameterValue.BooleanLiteral -> span.setAttribute(key, value.value)
                is LogParameterValue.IntLiteral -> span.setAttribute(key, value.value)
                is LogParameterValue.LongLiteral -> span.setAttribute(key, value.value)
                is LogParameterValue.DoubleLiteral -> span.setAttribute(key, value.value)
                is LogParameterValue.FloatLiteral -> span.setAttribute(key, value.value.toDouble())
                else -> span.setAttribute(key, value.rawValue)
            }
        }
        span.end()
    }
}
