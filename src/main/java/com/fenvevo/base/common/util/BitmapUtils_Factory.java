/*
 * A Provider whose get() always returns a new BitmapUtils. create() hands out one shared factory
 * instance.
 */
package com.fenvevo.base.common.util;

import javax.inject.Provider;

public final class BitmapUtils_Factory implements Provider<BitmapUtils> {
  @Override
  public BitmapUtils get() {
    return newInstance();
  }

  public static BitmapUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BitmapUtils newInstance() {
    return new BitmapUtils();
  }

  /**
   * The holder class is loaded on first use, so the shared factory is created lazily and only
   * once.
   */
  public static final class InstanceHolder {
    private static final BitmapUtils_Factory INSTANCE = new BitmapUtils_Factory();
  }
}
