/*
 * Supplies NetworkTracingSpanInterceptor objects that pair a span controller with the
 * OpenTelemetry SDK. The two providers stay unresolved until get. get asks each provider in turn,
 * controller first, and hands both values to newInstance, the only place the interceptor
 * constructor is called.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import javax.inject.Provider;

public final class NetworkTracingSpanInterceptor_Factory implements Provider<NetworkTracingSpanInterceptor> {
  private final Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider;

  private final Provider<OpenTelemetrySdk> openTelemetrySdkProvider;

  public NetworkTracingSpanInterceptor_Factory(
      Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider) {
    this.networkTracingSpanControllerProvider = networkTracingSpanControllerProvider;
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
  }

  /**
   * A new interceptor is built on each call. If the controller provider returns the same object
   * each time, several interceptors will use that same controller.
   */
  @Override
  public NetworkTracingSpanInterceptor get() {
    return newInstance(networkTracingSpanControllerProvider.get(), openTelemetrySdkProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it performs no provider lookups.
   */
  public static NetworkTracingSpanInterceptor_Factory create(
      Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider) {
    return new NetworkTracingSpanInterceptor_Factory(networkTracingSpanControllerProvider, openTelemetrySdkProvider);
  }

  public static NetworkTracingSpanInterceptor newInstance(
      NetworkTracingSpanController networkTracingSpanController,
      OpenTelemetrySdk openTelemetrySdk) {
    return new NetworkTracingSpanInterceptor(networkTracingSpanController, openTelemetrySdk);
  }
}
