/*
 * Supplies FreshAuthStateProvider to Dagger, building a new one through newInstance on each get().
 * The factory holds no state, so create() hands out one shared instance that InstanceHolder
 * creates when first needed.
 */
package com.fenvevo.identity.auth.helper;

import javax.inject.Provider;

public final class FreshAuthStateProvider_Factory implements Provider {
  @Override
  public FreshAuthStateProvider get() {
    return newInstance();
  }

  public static FreshAuthStateProvider_Factory create() {
    return InstanceHolder.instance();
  }

  public static FreshAuthStateProvider newInstance() {
    return new FreshAuthStateProvider();
  }

  public static final class InstanceHolder {
    private static final FreshAuthStateProvider_Factory INSTANCE = new FreshAuthStateProvider_Factory();

    private InstanceHolder() {
    }

    static FreshAuthStateProvider_Factory instance() {
      return INSTANCE;
    }
  }
}
