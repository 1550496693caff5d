/*
 * Supplies AnalyticsTrackerStub objects. The create method returns one shared factory held in a
 * lazily loaded holder class, and each get call makes a fresh stub.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

public final class AnalyticsTrackerStub_Factory implements Provider<AnalyticsTrackerStub> {
  @Override
  public AnalyticsTrackerStub get() {
    return newInstance();
  }

  public static AnalyticsTrackerStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsTrackerStub newInstance() {
    return new AnalyticsTrackerStub();
  }

  private static final class InstanceHolder {
    static final AnalyticsTrackerStub_Factory INSTANCE = new AnalyticsTrackerStub_Factory();
  }
}
