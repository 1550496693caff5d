/*
 * Supplies StubAuthManager objects for injection: create returns one shared factory held in
 * InstanceHolder, and each get or newInstance call builds a fresh StubAuthManager with no
 * arguments.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import javax.inject.Provider;

public final class StubAuthManager_Factory implements Provider {
  @Override
  public StubAuthManager get() {
    return newInstance();
  }

  public static StubAuthManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StubAuthManager newInstance() {
    return new StubAuthManager();
  }

  public static final class InstanceHolder {
    private static final StubAuthManager_Factory INSTANCE = new StubAuthManager_Factory();

    private InstanceHolder() {}
  }
}
