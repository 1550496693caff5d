/*
 * Supplies PermissionDialogHelper for injection: create() always returns the single factory held
 * in InstanceHolder, created on first use, while get() delegates to newInstance(), which
 * constructs a new helper each time it is called.
 */
package com.fenvevo.base.common.permission;

import javax.inject.Provider;

public final class PermissionDialogHelper_Factory implements Provider {
  @Override
  public PermissionDialogHelper get() {
    return newInstance();
  }

  public static PermissionDialogHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionDialogHelper newInstance() {
    return new PermissionDialogHelper();
  }

  public static final class InstanceHolder {
    private static final PermissionDialogHelper_Factory INSTANCE = new PermissionDialogHelper_Factory();

    private InstanceHolder() {}
  }
}
