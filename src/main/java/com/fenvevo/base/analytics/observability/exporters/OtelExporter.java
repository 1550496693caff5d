/*
 * Exporter that accepts events, exceptions and metrics through the three library exporter
 * interfaces and holds the injected OpenTelemetry SDK. Each export overload follows the Kotlin
 * suspend-function convention: it takes a Continuation and returns a result. Returning
 * Unit.INSTANCE directly tells the caller the call finished without suspending.
 */
package com.fenvevo.base.analytics.observability.exporters;

import com.fenvevo.observabilitylib.core.ExportContext;
import com.fenvevo.observabilitylib.core.exporter.EventExporter;
import com.fenvevo.observabilitylib.core.exporter.ExceptionExporter;
import com.fenvevo.observabilitylib.core.exporter.MetricExporter;
import com.fenvevo.observabilitylib.tracking.event.LogEvent;
import com.fenvevo.observabilitylib.tracking.exception.LogException;
import com.fenvevo.observabilitylib.tracking.metric.LogMetric;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class OtelExporter implements MetricExporter, ExceptionExporter, EventExporter {
  private final OpenTelemetrySdk openTelemetrySdk;

  /**
   * Injection entry point; OtelExporter_Factory calls this constructor with the SDK taken from its
   * provider.
   */
  @Inject
  public OtelExporter(OpenTelemetrySdk openTelemetrySdk) {
    this.openTelemetrySdk = openTelemetrySdk;
  }

  public Object export(LogEvent event, ExportContext context, Continuation<? super Unit> _completion) {
      return Unit.INSTANCE;
  }

  public Object export(LogException exception, ExportContext context, Continuation<? super Unit> _completion) {
      return Unit.INSTANCE;
  }

  public Object export(LogMetric metric, ExportContext context, Continuation<? super Unit> _completion) {
      return Unit.INSTANCE;
  }
}
