/*
 * Supplies the ObservabilityProvider made by the companion object of HiltReaderObservabilityModule
 * as a Provider. Both get() and the static provideReaderObservability() call that companion
 * method, and create() returns one shared factory held in InstanceHolder.
 */
package com.fenvevo.merchant.reader.monitoring.reader;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory implements Provider<ObservabilityProvider> {
  @Override
  public ObservabilityProvider get() {
    return provideReaderObservability();
  }

  public static HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory create(
      ) {
    return HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory.InstanceHolder.INSTANCE;
  }

  public static ObservabilityProvider provideReaderObservability() {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException if the companion method
    // returns null, so callers never receive null from here.
    return Preconditions.checkNotNull(HiltReaderObservabilityModule.Companion.provideReaderObservability());
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this instance once, on the first call to create(), and does so in a
     * thread-safe way.
     */
    private static final HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory INSTANCE = new HiltReaderObservabilityModule_Companion_ProvideReaderObservabilityFactory();

    private InstanceHolder() {}
  }
}
