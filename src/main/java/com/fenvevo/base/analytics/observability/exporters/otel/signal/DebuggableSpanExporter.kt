package com.fenvevo.base.analytics.observability.exporters.otel.signal

import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.data.SpanData
import io.opentelemetry.sdk.trace.export.SpanExporter
import logging.AppLog

/**
 * Exports through [delegate] and logs each span batch and its outcome.
 */
class DebuggableSpanExporter(private val delegate: SpanExporter) : SpanExporter {

    override fun export(spans: Collection<SpanData>): CompletableResultCode {
        AppLog.debug("Exporting spans: ${spans.map { it.name }}")
        val result = delegate.export(spans)
        result.whenComplete { AppLog.debug("Span export ${if (result.isSuccess) "succeeded" else "failed"}") }
        return result
    }

    override fun flush(): CompletableResultCode = delegate.flush()

    override fun shutdown(): CompletableResultCode = delegate.shutdown()
}
