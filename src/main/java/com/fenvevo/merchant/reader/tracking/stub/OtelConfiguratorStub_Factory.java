/*
 * Produces OtelConfiguratorStub objects. The create method always returns the one factory held by
 * the holder class, and get builds a new stub on each call by way of newInstance.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

public final class OtelConfiguratorStub_Factory implements Provider<OtelConfiguratorStub> {
  @Override
  public OtelConfiguratorStub get() {
    return newInstance();
  }

  public static OtelConfiguratorStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OtelConfiguratorStub newInstance() {
    return new OtelConfiguratorStub();
  }

  private static final class InstanceHolder {
    static final OtelConfiguratorStub_Factory INSTANCE = new OtelConfiguratorStub_Factory();
  }
}
