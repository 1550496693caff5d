/*
 * Provider that builds a new PythiaLabelsAndTagsHelper on every get(), while create() hands out
 * one shared factory instance.
 */
package com.fenvevo.base.analytics.monitoring;

import javax.inject.Provider;

public final class PythiaLabelsAndTagsHelper_Factory implements Provider<PythiaLabelsAndTagsHelper> {
  @Override
  public PythiaLabelsAndTagsHelper get() {
    return newInstance();
  }

  public static PythiaLabelsAndTagsHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PythiaLabelsAndTagsHelper newInstance() {
    return new PythiaLabelsAndTagsHelper();
  }

  /**
   * The holder class is initialized, and the shared factory created, only on the first create()
   * call.
   */
  public static final class InstanceHolder {
    private static final PythiaLabelsAndTagsHelper_Factory INSTANCE = new PythiaLabelsAndTagsHelper_Factory();

    private InstanceHolder() {}
  }
}
