/*
 * Supplies NotificationPermissionSDK objects, which need no constructor arguments. The factory
 * itself is a single lazily created instance held in InstanceHolder and returned by create(), yet
 * every get() builds a new SDK object.
 */
package com.fenvevo.merchant.reader.platform;

import javax.inject.Provider;

public final class NotificationPermissionSDK_Factory implements Provider<NotificationPermissionSDK> {
  @Override
  public NotificationPermissionSDK get() {
    return newInstance();
  }

  public static NotificationPermissionSDK_Factory create() {
    return NotificationPermissionSDK_Factory.InstanceHolder.INSTANCE;
  }

  public static NotificationPermissionSDK newInstance() {
    return new NotificationPermissionSDK();
  }

  public static final class InstanceHolder {
    private static final NotificationPermissionSDK_Factory INSTANCE = new NotificationPermissionSDK_Factory();

    private InstanceHolder() {}
  }
}
