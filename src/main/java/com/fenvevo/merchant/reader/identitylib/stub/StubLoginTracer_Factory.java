/*
 * Builds StubLoginTracer objects on demand: get and newInstance both call the no-argument
 * constructor each time, and create always returns the same factory stored in InstanceHolder.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import javax.inject.Provider;

public final class StubLoginTracer_Factory implements Provider {
  @Override
  public StubLoginTracer get() {
    return newInstance();
  }

  public static StubLoginTracer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StubLoginTracer newInstance() {
    return new StubLoginTracer();
  }

  public static final class InstanceHolder {
    private static final StubLoginTracer_Factory INSTANCE = new StubLoginTracer_Factory();

    private InstanceHolder() {}
  }
}
