/*
 * Supplies FirebaseWrapperImpl objects through javax.inject.Provider. The factory itself is one
 * shared instance held in InstanceHolder. Each get call builds a new implementation that takes no
 * dependencies.
 */
package com.fenvevo.base.analytics.observability;

import javax.inject.Provider;

public final class FirebaseWrapperImpl_Factory implements Provider<FirebaseWrapperImpl> {
  @Override
  public FirebaseWrapperImpl get() {
    return newInstance();
  }

  public static FirebaseWrapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseWrapperImpl newInstance() {
    return new FirebaseWrapperImpl();
  }

  /**
   * The JVM initializes this holder class only on first access, so INSTANCE is created once and
   * lazily, with no explicit locking.
   */
  public static final class InstanceHolder {
    private static final FirebaseWrapperImpl_Factory INSTANCE = new FirebaseWrapperImpl_Factory();

    private InstanceHolder() {}
  }
}
