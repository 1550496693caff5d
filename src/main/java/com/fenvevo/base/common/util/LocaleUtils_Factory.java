package com.fenvevo.base.common.util;

import javax.inject.Provider;

/**
 * A Provider that makes a new LocaleUtils on each get(), with one lazily created shared factory
 * returned by create().
 */
public final class LocaleUtils_Factory implements Provider<LocaleUtils> {
  @Override
  public LocaleUtils get() {
    return newInstance();
  }

  public static LocaleUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocaleUtils newInstance() {
    return new LocaleUtils();
  }

  /**
   * The factory has no state, so a single instance serves every caller.
   */
  public static final class InstanceHolder {
    private static final LocaleUtils_Factory INSTANCE = new LocaleUtils_Factory();
  }
}
