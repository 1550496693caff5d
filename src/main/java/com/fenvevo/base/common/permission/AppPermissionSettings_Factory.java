/*
 * Supplies AppPermissionSettings for injection: create() returns one factory that the JVM builds
 * when InstanceHolder is first loaded, and get() and newInstance() construct a fresh
 * AppPermissionSettings on every call.
 */
package com.fenvevo.base.common.permission;

import javax.inject.Provider;

public final class AppPermissionSettings_Factory implements Provider {
  @Override
  public AppPermissionSettings get() {
    return newInstance();
  }

  public static AppPermissionSettings_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppPermissionSettings newInstance() {
    return new AppPermissionSettings();
  }

  public static final class InstanceHolder {
    private static final AppPermissionSettings_Factory INSTANCE = new AppPermissionSettings_Factory();

    private InstanceHolder() {}
  }
}
