/*
 * Provides CrashTrackerStub objects. The create method hands out a single shared factory held in a
 * holder class, while get and newInstance each build a new stub.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

public final class CrashTrackerStub_Factory implements Provider<CrashTrackerStub> {
  @Override
  public CrashTrackerStub get() {
    return newInstance();
  }

  public static CrashTrackerStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrashTrackerStub newInstance() {
    return new CrashTrackerStub();
  }

  private static final class InstanceHolder {
    static final CrashTrackerStub_Factory INSTANCE = new CrashTrackerStub_Factory();
  }
}
