// Stand-in for the SDK maker's observability library (not served): the loggers a provider hands out.
package com.fenvevo.observabilitylib.tracking

import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric

interface EventLogger {
    fun logEventSupport(event: LogEvent)
}

interface MetricLogger {
    fun logMetricSupport(metric: LogMetric)
}

interface ExceptionLogger {
    fun logExceptionSupport(exception: LogException)
}
