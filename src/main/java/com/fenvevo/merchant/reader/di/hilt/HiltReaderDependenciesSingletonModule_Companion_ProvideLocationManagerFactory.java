/*
 * Dagger provider that builds a LocationManager from a Context, a LocationServicesHealthTracker
 * and a ConfigProvider. get() pulls one value from each of the three providers and passes them to
 * the static provideLocationManager, which delegates to the companion method on
 * HiltReaderDependenciesSingletonModule and rejects a null result. The factory caches nothing, so
 * every get() repeats the whole call.
 */
package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.location.LocationServicesHealthTracker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory implements Provider<LocationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

  private final Provider<ConfigProvider> configProvider;

  public HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory(
      Provider<Context> contextProvider,
      Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider,
      Provider<ConfigProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.locationServicesHealthTrackerProvider = locationServicesHealthTrackerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LocationManager get() {
    // Java evaluates arguments left to right, so the Context provider is asked first; if any
    // provider throws, provideLocationManager is never reached.
    return provideLocationManager(contextProvider.get(), locationServicesHealthTrackerProvider.get(), configProvider.get());
  }

  public static HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory create(
      Provider<Context> contextProvider,
      Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider,
      Provider<ConfigProvider> configProvider) {
    return new HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory(contextProvider, locationServicesHealthTrackerProvider, configProvider);
  }

  public static LocationManager provideLocationManager(Context context,
      LocationServicesHealthTracker locationServicesHealthTracker, ConfigProvider configProvider) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null LocationManager.
    return Preconditions.checkNotNullFromProvides(HiltReaderDependenciesSingletonModule.Companion.provideLocationManager(context, locationServicesHealthTracker, configProvider));
  }
}
