/*
 * Hands out StubIdentityObservabilityLogger objects: the single factory lives in InstanceHolder
 * and is made when create first touches that holder, while get simply delegates to newInstance, so
 * every call returns a new logger.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import javax.inject.Provider;

public final class StubIdentityObservabilityLogger_Factory implements Provider {
  @Override
  public StubIdentityObservabilityLogger get() {
    return newInstance();
  }

  public static StubIdentityObservabilityLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StubIdentityObservabilityLogger newInstance() {
    return new StubIdentityObservabilityLogger();
  }

  public static final class InstanceHolder {
    private static final StubIdentityObservabilityLogger_Factory INSTANCE = new StubIdentityObservabilityLogger_Factory();

    private InstanceHolder() {}
  }
}
