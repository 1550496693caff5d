/*
 * Makes LoginTracerImpl objects from an ObservabilityProvider and a NetworkTracingSpanController,
 * each reached through a javax.inject.Provider. The constructor or create captures both providers.
 * get() resolves them in that order and forwards the values to newInstance, which calls the
 * LoginTracerImpl constructor.
 */
package com.fenvevo.identity.auth.tracking;

import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController;
import com.fenvevo.observabilitylib.ObservabilityProvider;

import javax.inject.Provider;

/**
 * A provider-style "factory" function of dagger-generated class which creates {@link LoginTracerImpl} objects.
 * It's used by dagger under the hood, no need to put any code here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginTracerImpl_Factory implements Provider {
  private final Provider<ObservabilityProvider> observabilityProvider;

  // Neither provider field is checked for null, so a null one fails with a NullPointerException at
  // get() time, not at construction.
  private final Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider;

  public LoginTracerImpl_Factory(Provider<ObservabilityProvider> observabilityProvider,
      Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider) {
    this.observabilityProvider = observabilityProvider;
    this.networkTracingSpanControllerProvider = networkTracingSpanControllerProvider;
  }

  @Override
  public LoginTracerImpl get() {
    // No instance is cached, so each call creates a separate LoginTracerImpl. Whether two of them
    // share a span controller depends on the provider passed in.
    return newInstance(observabilityProvider.get(), networkTracingSpanControllerProvider.get());
  }

  public static LoginTracerImpl_Factory create(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<NetworkTracingSpanController> networkTracingSpanControllerProvider) {
    return new LoginTracerImpl_Factory(observabilityProvider, networkTracingSpanControllerProvider);
  }

  public static LoginTracerImpl newInstance(ObservabilityProvider observabilityProvider,
      NetworkTracingSpanController networkTracingSpanController) {
    return new LoginTracerImpl(observabilityProvider, networkTracingSpanController);
  }
}
