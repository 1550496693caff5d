/*
 * Supplies the identity ObservabilityProvider to Dagger from
 * HiltIdentityObservabilityModule.Companion.provideIdentityObservabilityProvider, a method with no
 * parameters. The factory is stateless, so one instance is shared through InstanceHolder. The JVM
 * creates that instance when the holder class is first initialized, which happens on the first
 * create() call.
 */
package com.fenvevo.identity.auth.di;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltIdentityObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory implements Provider {
  @Override
  public ObservabilityProvider get() {
    return provideIdentityObservabilityProvider();
  }

  public static HiltIdentityObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory create(
      ) {
    return InstanceHolder.instance();
  }

  public static ObservabilityProvider provideIdentityObservabilityProvider() {
    // A null from the module method becomes an exception here rather than reaching any injection
    // site.
    return Preconditions.checkNotNullFromProvides(HiltIdentityObservabilityModule.Companion.provideIdentityObservabilityProvider());
  }

  public static final class InstanceHolder {
    private static final HiltIdentityObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory INSTANCE = new HiltIdentityObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory();

    private InstanceHolder() {
    }

    static HiltIdentityObservabilityModule_Companion_ProvideIdentityObservabilityProviderFactory instance() {
      return INSTANCE;
    }
  }
}
