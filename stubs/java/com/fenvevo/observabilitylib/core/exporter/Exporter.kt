// Stand-in for the SDK maker's observability library (not served): exporters send logged records on.
package com.fenvevo.observabilitylib.core.exporter

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import com.fenvevo.observabilitylib.tracking.trace.Span
import com.fenvevo.observabilitylib.tracking.trace.ThirdPartySpan

interface Exporter

interface EventExporter : Exporter {
    suspend fun export(event: LogEvent, context: ExportContext)
}

interface ExceptionExporter : Exporter {
    suspend fun export(e: LogException, context: ExportContext)
}

interface MetricExporter : Exporter {
    suspend fun export(metric: LogMetric, context: ExportContext)
}

/** Opens a span of its own for each span started, see [Span.thirdPartySpans]. */
interface SpanExporter : Exporter {
    fun startSpan(span: Span, parent: Span?): ThirdPartySpan
}
