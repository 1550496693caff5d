/*
 * Provider of StubMigrationRepository objects with no dependencies: callers obtain the one factory
 * through create, which reads InstanceHolder's constant, and each get then constructs a new
 * repository via newInstance.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import javax.inject.Provider;

public final class StubMigrationRepository_Factory implements Provider {
  @Override
  public StubMigrationRepository get() {
    return newInstance();
  }

  public static StubMigrationRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StubMigrationRepository newInstance() {
    return new StubMigrationRepository();
  }

  public static final class InstanceHolder {
    private static final StubMigrationRepository_Factory INSTANCE = new StubMigrationRepository_Factory();

    private InstanceHolder() {}
  }
}
