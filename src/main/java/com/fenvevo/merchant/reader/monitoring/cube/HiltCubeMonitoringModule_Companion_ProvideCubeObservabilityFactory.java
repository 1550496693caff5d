/*
 * Stateless provider of the ObservabilityProvider built by HiltCubeMonitoringModule.Companion.
 * get() calls through to the module on every call. Preconditions.checkNotNullFromProvides throws
 * if the module returns null. Whether the same instance comes back each time depends on the
 * module. create always returns the one shared factory.
 */
package com.fenvevo.merchant.reader.monitoring.cube;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory implements Provider<ObservabilityProvider> {
  @Override
  public ObservabilityProvider get() {
    return provideCubeObservability();
  }

  public static HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static ObservabilityProvider provideCubeObservability() {
    return Preconditions.checkNotNullFromProvides(HiltCubeMonitoringModule.Companion.provideCubeObservability());
  }

  /**
   * INSTANCE is created once, on first access to this holder.
   */
  public static final class InstanceHolder {
    private static final HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory INSTANCE = new HiltCubeMonitoringModule_Companion_ProvideCubeObservabilityFactory();

    private InstanceHolder() {}
  }
}
