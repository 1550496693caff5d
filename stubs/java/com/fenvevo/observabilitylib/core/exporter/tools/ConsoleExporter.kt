// Stand-in for the SDK maker's observability library (not served): writes records to the Android log in debug builds.
package com.fenvevo.observabilitylib.core.exporter.tools

import android.util.Log
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.exporter.EventExporter
import com.fenvevo.observabilitylib.core.exporter.ExceptionExporter
import com.fenvevo.observabilitylib.core.exporter.MetricExporter
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric

class ConsoleExporter : EventExporter, ExceptionExporter, MetricExporter {

    override suspend fun export(event: LogEvent, context: ExportContext) {
        if (ObservabilityFactory.isDebug) Log.i(TAG, "[${context.logDomain}] ${event.level} ${event.name} ${event.parameters}")
    }

    override suspend fun export(e: LogException, context: ExportContext) {
        if (ObservabilityFactory.isDebug) Log.e(TAG, "[${context.logDomain}] ${e.name} ${e.parameters}", e.error)
    }

    override suspend fun export(metric: LogMetric, context: ExportContext) {
        if (ObservabilityFactory.isDebug) Log.i(TAG, "[${context.logDomain}] metric ${metric.name} ${metric.parameters}")
    }

    private companion object {
        const val TAG = "Observability"
    }
}
