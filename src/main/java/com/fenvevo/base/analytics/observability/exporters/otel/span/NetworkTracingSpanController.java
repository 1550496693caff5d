package com.fenvevo.base.analytics.observability.exporters.otel.span;

import com.fenvevo.observabilitylib.tracking.trace.Span;

/**
 * Keeps active span for network purposes.
 */
public interface NetworkTracingSpanController {
    Span activeSpan();

    void activate(Span span);

    void deactivate(Span span);
}
