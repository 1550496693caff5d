/*
 * Bridges the observability library to Pythia: each event, exception or metric becomes at most one
 * pythia.log call. Parameters flow through createPythiaParameters, which keeps raw values, renames
 * keys via PythiaExporterLogMapper and adds the export context's log domain. Events and exceptions
 * send the result as custom dimensions. Metrics instead wrap it in a single counter metric.
 */
package com.fenvevo.base.analytics.observability.exporters

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.exporter.EventExporter
import com.fenvevo.observabilitylib.core.exporter.ExceptionExporter
import com.fenvevo.observabilitylib.core.exporter.MetricExporter
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import com.fenvevo.pythia.kit.CounterMetric
import com.fenvevo.pythia.kit.LogLevel
import com.fenvevo.pythia.kit.Metric
import com.fenvevo.pythia.kit.Pythia
import javax.inject.Inject

@Suppress("TooManyFunctions")
class PythiaExporter @Inject constructor(
    private val pythia: Pythia,
    private val pythiaExporterLogMapper: PythiaExporterLogMapper,
) : MetricExporter,
    ExceptionExporter,
    EventExporter {

    /**
     * The when has no else, so it covers exactly INFO and ERROR; a new library level must be
     * mapped here before this compiles.
     */
    private fun mapToPythia(level: com.fenvevo.observabilitylib.tracking.event.LogLevel): LogLevel = when (level) {
        com.fenvevo.observabilitylib.tracking.event.LogLevel.INFO -> LogLevel.INFO
        com.fenvevo.observabilitylib.tracking.event.LogLevel.ERROR -> LogLevel.ERROR
    }

    private fun createPythiaMetrics(
        metric: LogMetric,
        context: ExportContext,
        parameters: Map<String, LogParameterValue>,
    ): List<CounterMetric> = listOf(CounterMetric(metric.name, createPythiaParameters(context, parameters)))

    private fun createPythiaParameters(
        context: ExportContext,
        parameters: Map<String, LogParameterValue>,
    ): MutableMap<String, String> {
        val newParameters = mutableMapOf<String, String>()

        // Only the raw value of each parameter is kept.
        parameters.forEach { (key, value) ->
            newParameters[key] = value.rawValue
        }

        val previouslyFormatedParams =
            pythiaExporterLogMapper.mapParams(newParameters).toMutableMap()

        // Set after key mapping, so the context's domain overwrites any parameter already named
        // log_domain; e.g. {os.version=14} becomes {system_version=14, log_domain=<domain>}.
        previouslyFormatedParams[LOG_DOMAIN_KEY] = context.logDomain

        return previouslyFormatedParams
    }

    override suspend fun export(event: LogEvent, context: ExportContext) {
        logPythia(
            level = mapToPythia(event.level),
            name = event.name,
            map = createPythiaParameters(context, event.parameters),
        )
    }

    override suspend fun export(e: LogException, context: ExportContext) {
        // Prefers the exception's name, then its error message; if both are null the exception is
        // dropped without logging.
        val message = e.name ?: e.error.message ?: return

        logPythia(
            level = LogLevel.ERROR,
            name = message,
            map = createPythiaParameters(context, e.parameters),
        )
    }

    override suspend fun export(metric: LogMetric, context: ExportContext) {
        // Here the counter carries the parameters, so custom dimensions stay at their empty
        // default and the metric name doubles as the log text.
        logPythia(
            level = LogLevel.INFO,
            name = metric.name,
            list = createPythiaMetrics(
                metric = metric,
                context = context,
                parameters = metric.parameters,
            ),
        )
    }

    private fun logPythia(
        level: LogLevel,
        name: String,
        map: Map<String, String> = hashMapOf(),
        list: List<Metric> = emptyList(),
    ) {
        // User custom dimensions are always sent empty from this exporter.
        pythia.log(
            level = level,
            text = name,
            userCustomDimensions = hashMapOf(),
            customDimensions = map,
            metrics = list,
        )
    }

    companion object {
        private const val LOG_DOMAIN_KEY = "log_domain"
    }
}
