// Stand-in for the SDK maker's observability library (not served): traced spans, opened in each span exporter.
package com.fenvevo.observabilitylib.tracking.trace

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.exporter.SpanExporter
import com.fenvevo.observabilitylib.core.modifier.TraceModifier

/** A span as an exporter keeps it; it is ended with all the span's parameters. */
interface ThirdPartySpan {
    fun end(parameters: Map<String, LogParameterValue>)
}

class Span internal constructor(
    val name: String,
    private val parent: Span?,
    private val exporters: List<SpanExporter>,
    private val modifiers: List<TraceModifier>,
) {
    var parameters: Map<String, LogParameterValue> = emptyMap()

    var thirdPartySpans: List<ThirdPartySpan> = emptyList()
        private set

    fun start() {
        thirdPartySpans = exporters.map { it.startSpan(this, parent) }
    }

    fun end() {
        val all = modifiers.fold(emptyMap<String, LogParameterValue>()) { acc, m -> acc + m.parameters } + parameters
        thirdPartySpans.forEach { it.end(all) }
    }
}

class Tracer internal constructor(
    private val exporters: () -> List<SpanExporter>,
    private val modifiers: () -> List<TraceModifier>,
) {
    fun createSpan(name: String, parent: Span? = null): Span = Span(name, parent, exporters(), modifiers())
}
