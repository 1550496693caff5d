/*
 * Provider for ReaderConfigurationModel. create hands out one shared factory, because the factory
 * has no state, while get() builds a new model on every call.
 */
package com.fenvevo.merchant.reader.models;

import javax.inject.Provider;

public final class ReaderConfigurationModel_Factory implements Provider<ReaderConfigurationModel> {
  @Override
  public ReaderConfigurationModel get() {
    return newInstance();
  }

  public static ReaderConfigurationModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReaderConfigurationModel newInstance() {
    return new ReaderConfigurationModel();
  }

  /**
   * The JVM initializes INSTANCE only once, when InstanceHolder is first used.
   */
  public static final class InstanceHolder {
    private static final ReaderConfigurationModel_Factory INSTANCE = new ReaderConfigurationModel_Factory();

    private InstanceHolder() {}
  }
}
