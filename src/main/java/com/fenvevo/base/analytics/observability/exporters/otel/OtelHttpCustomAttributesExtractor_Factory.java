/*
 * Supplies OtelHttpCustomAttributesExtractor objects built from an OtelNetworkAttributesMapper and
 * a Gson instance. The providers are stored unresolved. get resolves the mapper first, then Gson,
 * and passes both to newInstance.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class OtelHttpCustomAttributesExtractor_Factory implements Provider<OtelHttpCustomAttributesExtractor> {
  private final Provider<OtelNetworkAttributesMapper> otelNetworkAttributesMapperProvider;

  private final Provider<Gson> gsonProvider;

  public OtelHttpCustomAttributesExtractor_Factory(
      Provider<OtelNetworkAttributesMapper> otelNetworkAttributesMapperProvider,
      Provider<Gson> gsonProvider) {
    this.otelNetworkAttributesMapperProvider = otelNetworkAttributesMapperProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call returns a new extractor with whatever mapper and Gson instance the providers return
   * at that moment; nothing is cached here.
   */
  @Override
  public OtelHttpCustomAttributesExtractor get() {
    return newInstance(otelNetworkAttributesMapperProvider.get(), gsonProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers without calling them.
   */
  public static OtelHttpCustomAttributesExtractor_Factory create(
      Provider<OtelNetworkAttributesMapper> otelNetworkAttributesMapperProvider,
      Provider<Gson> gsonProvider) {
    return new OtelHttpCustomAttributesExtractor_Factory(otelNetworkAttributesMapperProvider, gsonProvider);
  }

  public static OtelHttpCustomAttributesExtractor newInstance(
      OtelNetworkAttributesMapper otelNetworkAttributesMapper, Gson gson) {
    return new OtelHttpCustomAttributesExtractor(otelNetworkAttributesMapper, gson);
  }
}
