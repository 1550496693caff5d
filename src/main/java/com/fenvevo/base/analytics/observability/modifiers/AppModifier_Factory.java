/*
 * Creates AppModifier objects whose DeviceInformation dependency is deferred. The stored Provider
 * is wrapped in DoubleCheck.lazy on every get(), so the provider is consulted only when the
 * modifier first reads the value. After that first read, the Lazy returns its cached result.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.config.model.DeviceInformation;

import dagger.Lazy;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModifier_Factory implements Provider {
  private final Provider<DeviceInformation> deviceInformationProvider;

  public AppModifier_Factory(Provider<DeviceInformation> deviceInformationProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
  }

  @Override
  public AppModifier get() {
    // Wrapping does not call deviceInformationProvider, so building the modifier cannot fail
    // because of that provider.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider));
  }

  public static AppModifier_Factory create(Provider<DeviceInformation> deviceInformationProvider) {
    return new AppModifier_Factory(deviceInformationProvider);
  }

  // Uses the Lazy exactly as passed, with no extra wrapping or caching added here.
  public static AppModifier newInstance(Lazy<DeviceInformation> deviceInformationProvider) {
    return new AppModifier(deviceInformationProvider);
  }
}
