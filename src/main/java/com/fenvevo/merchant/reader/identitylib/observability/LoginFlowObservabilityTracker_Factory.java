/*
 * Supplies LoginFlowObservabilityTracker instances through javax.inject. get() resolves an
 * ObservabilityProvider and a LoginTracer and passes them to newInstance, which calls the
 * constructor. create() only wraps the providers and does not resolve them.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.identity.auth.tracking.LoginTracer;
import com.fenvevo.observabilitylib.ObservabilityProvider;

import javax.inject.Provider;

public final class LoginFlowObservabilityTracker_Factory implements Provider<LoginFlowObservabilityTracker> {
  /**
   * This field is a javax.inject Provider that yields ObservabilityProvider objects; it is not an
   * ObservabilityProvider itself.
   */
  private final Provider<ObservabilityProvider> observabilityProvider;

  private final Provider<LoginTracer> loginTracerProvider;

  public LoginFlowObservabilityTracker_Factory(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<LoginTracer> loginTracerProvider) {
    this.observabilityProvider = observabilityProvider;
    this.loginTracerProvider = loginTracerProvider;
  }

  @Override
  public LoginFlowObservabilityTracker get() {
    // get() builds a new tracker on each call. Sharing one instance relies on the singleton
    // binding declared in the Hilt module.
    return newInstance(observabilityProvider.get(), loginTracerProvider.get());
  }

  public static LoginFlowObservabilityTracker_Factory create(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<LoginTracer> loginTracerProvider) {
    return new LoginFlowObservabilityTracker_Factory(observabilityProvider, loginTracerProvider);
  }

  public static LoginFlowObservabilityTracker newInstance(
      ObservabilityProvider observabilityProvider, LoginTracer loginTracer) {
    return new LoginFlowObservabilityTracker(observabilityProvider, loginTracer);
  }
}
