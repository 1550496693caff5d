/*
 * Supplies UrlUtils objects through the javax.inject Provider interface, each built from an
 * OSUtils obtained from the stored provider.
 */
package com.fenvevo.base.common.util;

import javax.inject.Provider;

public final class UrlUtils_Factory implements Provider<UrlUtils> {
  private final Provider<OSUtils> osUtilsProvider;

  public UrlUtils_Factory(Provider<OSUtils> osUtilsProvider) {
    this.osUtilsProvider = osUtilsProvider;
  }

  @Override
  public UrlUtils get() {
    // A fresh UrlUtils is built on every get() call, since nothing is cached here.
    return newInstance(osUtilsProvider.get());
  }

  public static UrlUtils_Factory create(Provider<OSUtils> osUtilsProvider) {
    return new UrlUtils_Factory(osUtilsProvider);
  }

  public static UrlUtils newInstance(OSUtils osUtils) {
    return new UrlUtils(osUtils);
  }
}
