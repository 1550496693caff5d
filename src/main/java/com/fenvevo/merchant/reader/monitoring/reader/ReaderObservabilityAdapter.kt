/*
 * Forwards reader events, metrics and exception messages to the ReaderObservability provider,
 * turning each into the matching log object. Events and metrics keep their tag keys unchanged but
 * pass every value through observabilityStringValueOrEmpty before sending, so both paths convert
 * tags the same way.
 */
package com.fenvevo.merchant.reader.monitoring.reader

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import javax.inject.Inject
import logging.AppLog

class ReaderObservabilityAdapter @Inject constructor(
    @ReaderObservability private val observabilityProvider: ObservabilityProvider,
) : ReaderObservabilityAdapterApi {

    override fun logEvent(name: String, tags: Map<String, String>) {
        val convertedTags = tags.mapValues { (_, value) ->
            value.observabilityStringValueOrEmpty()
        }
        observabilityProvider.eventLogger.logEventSupport(
            LogEvent(name, convertedTags),
        )
    }

    override fun logException(message: String) {
        // The message goes both to the local app log and to the exception logger. For the
        // exception logger it is wrapped in a new IllegalStateException that carries only the
        // message text.
        AppLog.error(message)
        observabilityProvider.exceptionLogger.logExceptionSupport(
            LogException(error = IllegalStateException(message)),
        )
    }

    override fun logMetric(name: String, tags: Map<String, String>) {
        val convertedTags = tags.mapValues { (_, value) ->
            value.observabilityStringValueOrEmpty()
        }
        observabilityProvider.metricLogger.logMetricSupport(
            LogMetric(
                name,
                convertedTags,
            ),
        )
    }
}
