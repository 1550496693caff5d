/*
 * Supplies UUIDFactoryImpl objects through a Provider that needs no dependencies, so one shared
 * factory instance can serve every caller.
 */
package com.fenvevo.base.common.util;

import javax.inject.Provider;

public final class UUIDFactoryImpl_Factory implements Provider<UUIDFactoryImpl> {
  @Override
  public UUIDFactoryImpl get() {
    return newInstance();
  }

  public static UUIDFactoryImpl_Factory create() {
    // The holder class is initialized by the JVM only on first access, creating the single
    // instance lazily.
    return InstanceHolder.INSTANCE;
  }

  public static UUIDFactoryImpl newInstance() {
    return new UUIDFactoryImpl();
  }

  public static final class InstanceHolder {
    private static final UUIDFactoryImpl_Factory INSTANCE = new UUIDFactoryImpl_Factory();

    private InstanceHolder() {}
  }
}
