/*
 * Keeps a shared stack of spans currently in use; activation pushes, deactivation removes, and the
 * most recently added remaining span is the active one.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.span

import com.fenvevo.observabilitylib.tracking.trace.Span
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkTracingSpanControllerImpl @Inject constructor() : NetworkTracingSpanController {
    private val activeSpans: MutableList<Span> = mutableListOf()

    override fun activate(span: Span) {
        activeSpans.add(span)
    }

    override fun deactivate(span: Span) {
        // Removes only the first equal entry.
        activeSpans.remove(span)
    }

    override fun activeSpan(): Span? = activeSpans.lastOrNull()
}
