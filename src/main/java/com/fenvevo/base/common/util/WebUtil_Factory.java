/*
 * Supplies WebUtil objects through the javax.inject Provider interface, passing each one a
 * UrlUtils taken from the stored provider.
 */
package com.fenvevo.base.common.util;

import javax.inject.Provider;

public final class WebUtil_Factory implements Provider<WebUtil> {
  private final Provider<UrlUtils> urlUtilsProvider;

  public WebUtil_Factory(Provider<UrlUtils> urlUtilsProvider) {
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public WebUtil get() {
    return newInstance(urlUtilsProvider.get());
  }

  public static WebUtil_Factory create(Provider<UrlUtils> urlUtilsProvider) {
    return new WebUtil_Factory(urlUtilsProvider);
  }

  /**
   * Callers that already hold a UrlUtils can build a WebUtil directly here, without a provider
   * lookup.
   */
  public static WebUtil newInstance(UrlUtils urlUtils) {
    return new WebUtil(urlUtils);
  }
}
