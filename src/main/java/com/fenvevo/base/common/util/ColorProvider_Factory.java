/*
 * A Provider that returns a new ColorProvider on each get(). create() returns the single factory
 * kept in InstanceHolder.
 */
package com.fenvevo.base.common.util;

import javax.inject.Provider;

public final class ColorProvider_Factory implements Provider<ColorProvider> {
  @Override
  public ColorProvider get() {
    return newInstance();
  }

  public static ColorProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ColorProvider newInstance() {
    return new ColorProvider();
  }

  /**
   * The shared factory is built lazily when create() first touches this holder.
   */
  public static final class InstanceHolder {
    private static final ColorProvider_Factory INSTANCE = new ColorProvider_Factory();
  }
}
