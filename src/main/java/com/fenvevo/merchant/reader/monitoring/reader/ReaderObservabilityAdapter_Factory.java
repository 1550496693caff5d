/*
 * Builds a ReaderObservabilityAdapter around an ObservabilityProvider taken from an injected
 * provider. get() asks that provider for a value on each call and passes it to newInstance(),
 * which builds a new adapter every time. create() wraps a given provider in a new factory.
 */
package com.fenvevo.merchant.reader.monitoring.reader;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import javax.inject.Provider;

public final class ReaderObservabilityAdapter_Factory implements Provider<ReaderObservabilityAdapter> {
  private final Provider<ObservabilityProvider> observabilityProvider;

  public ReaderObservabilityAdapter_Factory(Provider<ObservabilityProvider> observabilityProvider) {
    this.observabilityProvider = observabilityProvider;
  }

  @Override
  public ReaderObservabilityAdapter get() {
    return newInstance(observabilityProvider.get());
  }

  public static ReaderObservabilityAdapter_Factory create(
      Provider<ObservabilityProvider> observabilityProvider) {
    return new ReaderObservabilityAdapter_Factory(observabilityProvider);
  }

  public static ReaderObservabilityAdapter newInstance(ObservabilityProvider observabilityProvider) {
    return new ReaderObservabilityAdapter(observabilityProvider);
  }
}
