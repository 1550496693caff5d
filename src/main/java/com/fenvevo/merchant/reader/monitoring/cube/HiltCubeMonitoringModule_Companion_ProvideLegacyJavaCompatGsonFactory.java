/*
 * Provider of the legacy-compatible Gson. On each get() it takes a Gson from the injected provider
 * and passes it to HiltCubeMonitoringModule.Companion.provideLegacyJavaCompatGson, which must not
 * return null. Because this factory holds a provider, create returns a new factory on each call
 * instead of a shared singleton.
 */
package com.fenvevo.merchant.reader.monitoring.cube;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactory implements Provider<Gson> {
  private final Provider<Gson> gsonProvider;

  public HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactory(
      Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Gson get() {
    return provideLegacyJavaCompatGson(gsonProvider.get());
  }

  public static HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactory create(
      Provider<Gson> gsonProvider) {
    return new HiltCubeMonitoringModule_Companion_ProvideLegacyJavaCompatGsonFactory(gsonProvider);
  }

  public static Gson provideLegacyJavaCompatGson(Gson gson) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(HiltCubeMonitoringModule.Companion.provideLegacyJavaCompatGson(gson));
  }
}
