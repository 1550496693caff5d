// Stand-in for the SDK maker's observability library (not served): the loggers and tracer of one log domain.
package com.fenvevo.observabilitylib;

import com.fenvevo.observabilitylib.tracking.EventLogger;
import com.fenvevo.observabilitylib.tracking.ExceptionLogger;
import com.fenvevo.observabilitylib.tracking.MetricLogger;
import com.fenvevo.observabilitylib.tracking.trace.Tracer;

public interface ObservabilityProvider {

    EventLogger getEventLogger();

    MetricLogger getMetricLogger();

    ExceptionLogger getExceptionLogger();

    Tracer getTracer();
}
