/*
 * Supplies PythiaMonitoringLoggerStub objects. The create method returns a single factory that the
 * nested holder class builds when first loaded, and each get call forwards to newInstance, which
 * constructs a new stub.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

public final class PythiaMonitoringLoggerStub_Factory implements Provider<PythiaMonitoringLoggerStub> {
  @Override
  public PythiaMonitoringLoggerStub get() {
    return newInstance();
  }

  public static PythiaMonitoringLoggerStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PythiaMonitoringLoggerStub newInstance() {
    return new PythiaMonitoringLoggerStub();
  }

  private static final class InstanceHolder {
    static final PythiaMonitoringLoggerStub_Factory INSTANCE = new PythiaMonitoringLoggerStub_Factory();
  }
}
