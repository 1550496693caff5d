/*
 * Supplies UriWrapper objects for injection: create() returns one shared factory held in
 * InstanceHolder, while get() and newInstance() build a fresh UriWrapper on every call.
 */
package com.fenvevo.base.common.network;

import javax.inject.Provider;

public final class UriWrapper_Factory implements Provider {
  @Override
  public UriWrapper get() {
    return newInstance();
  }

  public static UriWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UriWrapper newInstance() {
    return new UriWrapper();
  }

  public static final class InstanceHolder {
    private static final UriWrapper_Factory INSTANCE = new UriWrapper_Factory();

    private InstanceHolder() {}
  }
}
