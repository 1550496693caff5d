/*
 * Supplies RemoteConfigurationStub objects from another package. The create method returns one
 * shared factory instance held by the holder class, and get calls newInstance, so each request
 * yields a newly constructed stub rather than a shared one.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import com.fenvevo.base.analytics.remoteconfig.RemoteConfigurationStub;

import javax.inject.Provider;

public final class RemoteConfigurationStub_Factory implements Provider<RemoteConfigurationStub> {
  @Override
  public RemoteConfigurationStub get() {
    return newInstance();
  }

  public static RemoteConfigurationStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigurationStub newInstance() {
    return new RemoteConfigurationStub();
  }

  private static final class InstanceHolder {
    static final RemoteConfigurationStub_Factory INSTANCE = new RemoteConfigurationStub_Factory();
  }
}
