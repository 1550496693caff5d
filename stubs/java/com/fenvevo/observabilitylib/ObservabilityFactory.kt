// Stand-in for the SDK maker's observability library (not served): applies the modifiers and hands each record to the exporters.
package com.fenvevo.observabilitylib

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.exporter.EventExporter
import com.fenvevo.observabilitylib.core.exporter.ExceptionExporter
import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.core.exporter.MetricExporter
import com.fenvevo.observabilitylib.core.exporter.SpanExporter
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import com.fenvevo.observabilitylib.core.modifier.Modifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import com.fenvevo.observabilitylib.tracking.EventLogger
import com.fenvevo.observabilitylib.tracking.ExceptionLogger
import com.fenvevo.observabilitylib.tracking.MetricLogger
import com.fenvevo.observabilitylib.tracking.trace.Tracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ObservabilityFactory {

    @Volatile
    private var modifiers: List<Modifier> = emptyList()

    @Volatile
    private var exporters: List<Exporter> = emptyList()

    @Volatile
    var isDebug: Boolean = false
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Until this is called, what is logged goes nowhere. */
    fun setUp(modifiers: List<Modifier>, exporters: List<Exporter>, isDebug: Boolean) {
        this.modifiers = modifiers
        this.exporters = exporters
        this.isDebug = isDebug
    }

    fun getProvider(domain: String): ObservabilityProvider = DomainProvider(ExportContext(domain))

    private inline fun <reified M : Modifier> parametersOf(): Map<String, LogParameterValue> =
        modifiers.filterIsInstance<M>().fold(emptyMap()) { acc, m -> acc + m.parameters }

    private class DomainProvider(private val context: ExportContext) : ObservabilityProvider {

        private val eventLogger = object : EventLogger {
            override fun logEventSupport(event: com.fenvevo.observabilitylib.tracking.event.LogEvent) {
                val modified = event.copy(parameters = parametersOf<EventModifier>() + event.parameters)
                exporters.filterIsInstance<EventExporter>().forEach { scope.launch { it.export(modified, context) } }
            }
        }

        private val metricLogger = object : MetricLogger {
            override fun logMetricSupport(metric: com.fenvevo.observabilitylib.tracking.metric.LogMetric) {
                val modified = com.fenvevo.observabilitylib.tracking.metric.LogMetric(
                    metric.name,
                    parametersOf<MetricModifier>() + metric.parameters,
                )
                exporters.filterIsInstance<MetricExporter>().forEach { scope.launch { it.export(modified, context) } }
            }
        }

        private val exceptionLogger = object : ExceptionLogger {
            override fun logExceptionSupport(exception: com.fenvevo.observabilitylib.tracking.exception.LogException) {
                val modified = exception.copy(parameters = parametersOf<ExceptionModifier>() + exception.parameters)
                exporters.filterIsInstance<ExceptionExporter>().forEach { scope.launch { it.export(modified, context) } }
            }
        }

        private val tracer = Tracer(
            exporters = { exporters.filterIsInstance<SpanExporter>() },
            modifiers = { modifiers.filterIsInstance<TraceModifier>() },
        )

        override fun getEventLogger(): EventLogger = eventLogger

        override fun getMetricLogger(): MetricLogger = metricLogger

        override fun getExceptionLogger(): ExceptionLogger = exceptionLogger

        override fun getTracer(): Tracer = tracer
    }
}
