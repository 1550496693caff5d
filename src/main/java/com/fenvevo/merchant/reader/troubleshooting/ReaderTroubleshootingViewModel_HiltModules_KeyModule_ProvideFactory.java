/*
 * Exposes the troubleshooting view model's string key as a Provider by delegating to
 * KeyModule.provide and rejecting a null result.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One stateless instance is shared; every get returns the same constant string.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the key is null, so null is never
    // handed on through this provider.
    return Preconditions.checkNotNullFromProvides(ReaderTroubleshootingViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
