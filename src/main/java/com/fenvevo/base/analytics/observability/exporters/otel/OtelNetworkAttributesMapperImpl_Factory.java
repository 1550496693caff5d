/*
 * Supplies OtelNetworkAttributesMapperImpl objects. Each one is built from the set of Modifier
 * objects the provider returns when get runs. The constructor and create only keep the provider.
 */
package com.fenvevo.base.analytics.observability.exporters.otel;

import com.fenvevo.observabilitylib.core.modifier.Modifier;

import java.util.Set;

import javax.inject.Provider;

public final class OtelNetworkAttributesMapperImpl_Factory implements Provider<OtelNetworkAttributesMapperImpl> {
  private final Provider<Set<Modifier>> modifiersProvider;

  public OtelNetworkAttributesMapperImpl_Factory(Provider<Set<Modifier>> modifiersProvider) {
    this.modifiersProvider = modifiersProvider;
  }

  /**
   * The set is fetched on each call and passed whole to the constructor; an empty set is passed
   * through as is.
   */
  @Override
  public OtelNetworkAttributesMapperImpl get() {
    return newInstance(modifiersProvider.get());
  }

  public static OtelNetworkAttributesMapperImpl_Factory create(
      Provider<Set<Modifier>> modifiersProvider) {
    return new OtelNetworkAttributesMapperImpl_Factory(modifiersProvider);
  }

  public static OtelNetworkAttributesMapperImpl newInstance(Set<Modifier> modifiers) {
    return new OtelNetworkAttributesMapperImpl(modifiers);
  }
}
