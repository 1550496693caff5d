/*
 * Supplies the Gson instance from the serialization module companion. The factory has no
 * dependencies, so one shared factory object serves every request.
 */
package com.fenvevo.base.common.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltBaseSerializationModule_Companion_ProvideGsonFactory implements Provider<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static HiltBaseSerializationModule_Companion_ProvideGsonFactory create() {
    // Returns the single holder instance instead of allocating a new factory each time.
    return InstanceHolder.getInstance();
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(HiltBaseSerializationModule.Companion.provideGson());
  }

  /**
   * The holder class defers creating INSTANCE until getInstance first touches it, and JVM class
   * initialization makes that creation happen exactly once.
   */
  public static final class InstanceHolder {
    private static final HiltBaseSerializationModule_Companion_ProvideGsonFactory INSTANCE = new HiltBaseSerializationModule_Companion_ProvideGsonFactory();

    private InstanceHolder() {}

    static HiltBaseSerializationModule_Companion_ProvideGsonFactory getInstance() {
      return INSTANCE;
    }
  }
}
