/*
 * Builds AppMetricModifier objects that receive device information as a Dagger Lazy instead of a
 * value already resolved. get() wraps the stored Provider with DoubleCheck.lazy, so no
 * DeviceInformation is looked up while the modifier is built. The lookup runs the first time the
 * modifier calls get() on the Lazy, and that Lazy then keeps returning the same cached result.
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
public final class AppMetricModifier_Factory implements Provider {
  private final Provider<DeviceInformation> deviceInformationProvider;

  public AppMetricModifier_Factory(Provider<DeviceInformation> deviceInformationProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
  }

  @Override
  public AppMetricModifier get() {
    // Each call makes a new Lazy wrapper, so two modifiers from two get() calls resolve the
    // provider separately instead of sharing one cached value.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider));
  }

  public static AppMetricModifier_Factory create(
      Provider<DeviceInformation> deviceInformationProvider) {
    return new AppMetricModifier_Factory(deviceInformationProvider);
  }

  public static AppMetricModifier newInstance(
      Lazy<DeviceInformation> deviceInformationProvider) {
    return new AppMetricModifier(deviceInformationProvider);
  }
}
