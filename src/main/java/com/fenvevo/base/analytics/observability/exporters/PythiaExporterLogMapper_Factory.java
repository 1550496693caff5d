/*
 * Supplies PythiaExporterLogMapper objects. The factory itself is a single instance held in
 * InstanceHolder and created on first access. Each get call returns a newly built mapper that
 * takes no dependencies.
 */
package com.fenvevo.base.analytics.observability.exporters;

import javax.inject.Provider;

public final class PythiaExporterLogMapper_Factory implements Provider<PythiaExporterLogMapper> {
  @Override
  public PythiaExporterLogMapper get() {
    return newInstance();
  }

  public static PythiaExporterLogMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PythiaExporterLogMapper newInstance() {
    return new PythiaExporterLogMapper();
  }

  public static final class InstanceHolder {
    private static final PythiaExporterLogMapper_Factory INSTANCE = new PythiaExporterLogMapper_Factory();

    private InstanceHolder() {}
  }
}
