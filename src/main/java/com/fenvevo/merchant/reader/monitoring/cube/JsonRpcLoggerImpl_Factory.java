/*
 * Wires JsonRpcLoggerImpl from four injected dependencies: the observability sink, the identity
 * auth-login toggle, Gson and the environment handler. The factory only stores the providers. Each
 * get() resolves all four at that moment and builds a new logger from them. newInstance builds a
 * logger from values the caller already holds, and create wraps providers. Neither does any
 * validation.
 */
package com.fenvevo.merchant.reader.monitoring.cube;

import com.google.gson.Gson;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.observabilitylib.ObservabilityProvider;

import javax.inject.Provider;

/**
 * A provider-factory of {@link JsonRpcLoggerImpl}.
 */
public final class JsonRpcLoggerImpl_Factory implements Provider<JsonRpcLoggerImpl> {
  /**
   * Destination the built logger reports to.
   */
  private final Provider<ObservabilityProvider> observabilityProvider;

  /**
   * Toggle passed to the logger unchanged. How it is used happens inside JsonRpcLoggerImpl.
   */
  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Environment handler passed to the logger unchanged.
   */
  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public JsonRpcLoggerImpl_Factory(Provider<ObservabilityProvider> observabilityProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider, Provider<Gson> gsonProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    this.observabilityProvider = observabilityProvider;
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.gsonProvider = gsonProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public JsonRpcLoggerImpl get() {
    // The providers are resolved in constructor order, so any side effects of their get() calls
    // happen in that order every time.
    return newInstance(observabilityProvider.get(), identityAuthLoginToggleProvider.get(), gsonProvider.get(), environmentHandlerProvider.get());
  }

  public static JsonRpcLoggerImpl_Factory create(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider, Provider<Gson> gsonProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    return new JsonRpcLoggerImpl_Factory(observabilityProvider, identityAuthLoginToggleProvider, gsonProvider, environmentHandlerProvider);
  }

  /**
   * Skips the providers entirely; the caller must supply all four values.
   */
  public static JsonRpcLoggerImpl newInstance(ObservabilityProvider observabilityProvider,
      IdentityAuthLoginToggle identityAuthLoginToggle, Gson gson,
      EnvironmentHandler environmentHandler) {
    return new JsonRpcLoggerImpl(observabilityProvider, identityAuthLoginToggle, gson, environmentHandler);
  }
}
