/*
 * Dagger provider that turns the injected Context into a UsbManager by calling the companion
 * method on HiltReaderDependenciesSingletonModule on each get().
 */
package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;
import android.hardware.usb.UsbManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory implements Provider<UsbManager> {
  private final Provider<Context> contextProvider;

  public HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UsbManager get() {
    // The Context is fetched at call time, not in the constructor, so creating the factory does
    // not need the Context yet.
    return provideUsbManager(contextProvider.get());
  }

  public static HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory create(
      Provider<Context> contextProvider) {
    return new HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory(contextProvider);
  }

  public static UsbManager provideUsbManager(Context context) {
    // A null from the module method fails here with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(HiltReaderDependenciesSingletonModule.Companion.provideUsbManager(context));
  }
}
