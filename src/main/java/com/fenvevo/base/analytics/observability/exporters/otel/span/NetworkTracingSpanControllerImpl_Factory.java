/*
 * Hands out NetworkTracingSpanControllerImpl objects through the javax.inject Provider interface.
 * The factory needs no dependencies, so create() always returns one shared factory, while get()
 * and newInstance() build a new controller on every call.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.span;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkTracingSpanControllerImpl_Factory implements Provider {
  @Override
  public NetworkTracingSpanControllerImpl get() {
    return newInstance();
  }

  public static NetworkTracingSpanControllerImpl_Factory create() {
    return InstanceHolder.instance();
  }

  public static NetworkTracingSpanControllerImpl newInstance() {
    return new NetworkTracingSpanControllerImpl();
  }

  // The holder idiom defers building INSTANCE until the class is first used, such as on the first
  // create() call. JVM class-initialization rules then give every thread the same single factory
  // without explicit locking.
  public static final class InstanceHolder {
    private static final NetworkTracingSpanControllerImpl_Factory INSTANCE = new NetworkTracingSpanControllerImpl_Factory();

    private InstanceHolder() {}

    static NetworkTracingSpanControllerImpl_Factory instance() {
      return INSTANCE;
    }
  }
}
