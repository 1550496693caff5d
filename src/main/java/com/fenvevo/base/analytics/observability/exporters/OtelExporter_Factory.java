/*
 * Supplies OtelExporter objects. It resolves the OpenTelemetry SDK provider on each get call and
 * passes the SDK to the injected constructor.
 */
package com.fenvevo.base.analytics.observability.exporters;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import javax.inject.Provider;

public final class OtelExporter_Factory implements Provider<OtelExporter> {
  private final Provider<OpenTelemetrySdk> openTelemetrySdkProvider;

  public OtelExporter_Factory(Provider<OpenTelemetrySdk> openTelemetrySdkProvider) {
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
  }

  @Override
  public OtelExporter get() {
    return newInstance(openTelemetrySdkProvider.get());
  }

  /**
   * Only stores the provider, so no SDK is obtained until get runs.
   */
  public static OtelExporter_Factory create(Provider<OpenTelemetrySdk> openTelemetrySdkProvider) {
    return new OtelExporter_Factory(openTelemetrySdkProvider);
  }

  public static OtelExporter newInstance(OpenTelemetrySdk openTelemetrySdk) {
    return new OtelExporter(openTelemetrySdk);
  }
}
