/*
 * Constructs DeviceModifier objects from a deferred DeviceInformation and an eagerly fetched
 * Context. Each get() builds a fresh DoubleCheck.lazy wrapper around the device provider, which
 * runs its provider only on the modifier's first access and caches the result. The Context
 * provider is called once per get(), before the constructor runs.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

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
public final class DeviceModifier_Factory implements Provider {
  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<Context> contextProvider;

  public DeviceModifier_Factory(Provider<DeviceInformation> deviceInformationProvider,
      Provider<Context> contextProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceModifier get() {
    // Only contextProvider is invoked at this point; deviceInformationProvider stays untouched
    // until the modifier reads the Lazy.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider), contextProvider.get());
  }

  public static DeviceModifier_Factory create(
      Provider<DeviceInformation> deviceInformationProvider, Provider<Context> contextProvider) {
    return new DeviceModifier_Factory(deviceInformationProvider, contextProvider);
  }

  // newInstance does no wrapping, so the caller decides whether the Lazy caches.
  public static DeviceModifier newInstance(Lazy<DeviceInformation> deviceInformationProvider,
      Context context) {
    return new DeviceModifier(deviceInformationProvider, context);
  }
}
