/*
 * Dagger provider for OrderModel whose module method takes no arguments, so the factory holds no
 * state and one shared instance serves every create() call.
 */
package com.fenvevo.merchant.reader.di.hilt;

import com.fenvevo.merchant.reader.models.OrderModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory implements Provider<OrderModel> {
  @Override
  public OrderModel get() {
    return provideOrderModel();
  }

  public static HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderModel provideOrderModel() {
    return Preconditions.checkNotNullFromProvides(HiltReaderDependenciesSingletonModule.Companion.provideOrderModel());
  }

  /**
   * The holder defers building INSTANCE until create() first touches it, and JVM class
   * initialization makes that single construction thread-safe.
   */
  public static final class InstanceHolder {
    private static final HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory INSTANCE = new HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory();

    private InstanceHolder() {}
  }
}
