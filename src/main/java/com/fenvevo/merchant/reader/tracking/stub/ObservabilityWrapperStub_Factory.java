/*
 * Supplies ObservabilityWrapperStub objects through the Provider interface. The factory itself is
 * a single instance created when the nested holder class is first used, and each get delegates to
 * newInstance for a new stub.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

public final class ObservabilityWrapperStub_Factory implements Provider<ObservabilityWrapperStub> {
  @Override
  public ObservabilityWrapperStub get() {
    return newInstance();
  }

  public static ObservabilityWrapperStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObservabilityWrapperStub newInstance() {
    return new ObservabilityWrapperStub();
  }

  private static final class InstanceHolder {
    static final ObservabilityWrapperStub_Factory INSTANCE = new ObservabilityWrapperStub_Factory();
  }
}
