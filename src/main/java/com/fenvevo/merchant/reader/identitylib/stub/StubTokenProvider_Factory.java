/*
 * Supplies StubTokenProvider objects: create returns the one shared factory from InstanceHolder,
 * and get, through newInstance, constructs a separate StubTokenProvider on every call without
 * caching.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import javax.inject.Provider;

public final class StubTokenProvider_Factory implements Provider {
  @Override
  public StubTokenProvider get() {
    return newInstance();
  }

  public static StubTokenProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StubTokenProvider newInstance() {
    return new StubTokenProvider();
  }

  public static final class InstanceHolder {
    private static final StubTokenProvider_Factory INSTANCE = new StubTokenProvider_Factory();

    private InstanceHolder() {}
  }
}
