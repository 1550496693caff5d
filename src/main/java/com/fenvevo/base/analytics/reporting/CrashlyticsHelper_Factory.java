/*
 * Supplies CrashlyticsHelper instances for injection. create() returns one shared factory, held in
 * InstanceHolder and built on first access, and each get() builds a new helper through newInstance
 * because the constructor needs no dependencies.
 */
package com.fenvevo.base.analytics.reporting;

import javax.inject.Provider;

public final class CrashlyticsHelper_Factory implements Provider<CrashlyticsHelper> {
  @Override
  public CrashlyticsHelper get() {
    return newInstance();
  }

  public static CrashlyticsHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrashlyticsHelper newInstance() {
    return new CrashlyticsHelper();
  }

  public static final class InstanceHolder {
    private static final CrashlyticsHelper_Factory INSTANCE = new CrashlyticsHelper_Factory();

    private InstanceHolder() {
    }
  }
}
