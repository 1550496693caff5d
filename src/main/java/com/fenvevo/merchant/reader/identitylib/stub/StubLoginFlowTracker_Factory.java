/*
 * Provider for StubLoginFlowTracker whose get delegates to newInstance, so no tracker is cached or
 * reused; only the factory itself is shared, through the InstanceHolder constant that create
 * returns.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import javax.inject.Provider;

public final class StubLoginFlowTracker_Factory implements Provider {
  @Override
  public StubLoginFlowTracker get() {
    return newInstance();
  }

  public static StubLoginFlowTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StubLoginFlowTracker newInstance() {
    return new StubLoginFlowTracker();
  }

  public static final class InstanceHolder {
    private static final StubLoginFlowTracker_Factory INSTANCE = new StubLoginFlowTracker_Factory();

    private InstanceHolder() {}
  }
}
