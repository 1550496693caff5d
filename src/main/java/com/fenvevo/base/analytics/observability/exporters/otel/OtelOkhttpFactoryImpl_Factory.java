/*
 * Supplies OtelOkhttpFactoryImpl objects from four javax.inject providers: an HTTP custom
 * attributes extractor, remote config, the OpenTelemetry SDK and a network tracing span
 * interceptor. The providers are stored unresolved at construction. They are queried only in get,
 * in constructor-argument order, and newInstance then calls the constructor.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.analyticskit.RemoteConfig;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import javax.inject.Provider;

public final class OtelOkhttpFactoryImpl_Factory implements Provider<OtelOkhttpFactoryImpl> {
  private final Provider<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<OpenTelemetrySdk> openTelemetrySdkProvider;

  /**
   * Fields hold providers rather than values, so nothing is built until an instance is requested.
   */
  private final Provider<NetworkTracingSpanInterceptor> networkTracingSpanInterceptorProvider;

  public OtelOkhttpFactoryImpl_Factory(
      Provider<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider,
      Provider<NetworkTracingSpanInterceptor> networkTracingSpanInterceptorProvider) {
    this.otelHttpCustomAttributesExtractorProvider = otelHttpCustomAttributesExtractorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.openTelemetrySdkProvider = openTelemetrySdkProvider;
    this.networkTracingSpanInterceptorProvider = networkTracingSpanInterceptorProvider;
  }

  /**
   * Each call resolves all four providers and builds a new factory object; no result is cached
   * here.
   */
  @Override
  public OtelOkhttpFactoryImpl get() {
    return newInstance(otelHttpCustomAttributesExtractorProvider.get(), remoteConfigProvider.get(), openTelemetrySdkProvider.get(), networkTracingSpanInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the four providers without calling any of
   * them.
   */
  public static OtelOkhttpFactoryImpl_Factory create(
      Provider<OtelHttpCustomAttributesExtractor> otelHttpCustomAttributesExtractorProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<OpenTelemetrySdk> openTelemetrySdkProvider,
      Provider<NetworkTracingSpanInterceptor> networkTracingSpanInterceptorProvider) {
    return new OtelOkhttpFactoryImpl_Factory(otelHttpCustomAttributesExtractorProvider, remoteConfigProvider, openTelemetrySdkProvider, networkTracingSpanInterceptorProvider);
  }

  /**
   * Direct construction path that takes resolved dependencies. get uses it, and so can callers
   * that build the objects themselves.
   */
  public static OtelOkhttpFactoryImpl newInstance(
      OtelHttpCustomAttributesExtractor otelHttpCustomAttributesExtractor,
      RemoteConfig remoteConfig, OpenTelemetrySdk openTelemetrySdk,
      NetworkTracingSpanInterceptor networkTracingSpanInterceptor) {
    return new OtelOkhttpFactoryImpl(otelHttpCustomAttributesExtractor, remoteConfig, openTelemetrySdk, networkTracingSpanInterceptor);
  }
}
