package com.fenvevo.base.analytics.observability.exporters.otel.signal

import io.opentelemetry.context.Context
import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.ReadWriteSpan
import io.opentelemetry.sdk.trace.ReadableSpan
import io.opentelemetry.sdk.trace.SpanProcessor
import logging.AppLog

/**
 * Processes through [delegate] and logs each span's start and end.
 */
class DebuggableSpanProcessor(private val delegate: SpanProcessor) : SpanProcessor {

    override fun onStart(parentContext: Context, span: ReadWriteSpan) {
        AppLog.debug("Span started: ${span.name}")
        delegate.onStart(parentContext, span)
    }

    override fun isStartRequired(): Boolean = true

    override fun onEnd(span: ReadableSpan) {
        AppLog.debug("Span ended: ${span.name}")
        delegate.onEnd(span)
    }

    override fun isEndRequired(): Boolean = true

    override fun shutdown(): CompletableResultCode = delegate.shutdown()

    override fun forceFlush(): CompletableResultCode = delegate.forceFlush()
}
