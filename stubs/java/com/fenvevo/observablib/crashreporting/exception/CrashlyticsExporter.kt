// Stand-in for the SDK maker's crash-reporting exporter (not served): hands logged exceptions and events to crash reporting.
package com.fenvevo.observablib.crashreporting.exception

import com.fenvevo.observabilitylib.core.ExportContext
import com.fenvevo.observabilitylib.core.exporter.EventExporter
import com.fenvevo.observabilitylib.core.exporter.ExceptionExporter
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsExporter(private val crashlytics: FirebaseCrashlytics) : ExceptionExporter, EventExporter {

    override suspend fun export(e: LogException, context: ExportContext) {
        crashlytics.recordException(e.error)
    }

    override suspend fun export(event: LogEvent, context: ExportContext) {
        crashlytics.log("[${context.logDomain}] ${event.name}")
    }
}
