/*
 * A Provider that builds a new PlayStoreUtils from the UrlUtils its wrapped provider returns at
 * each get() call.
 */
package com.fenvevo.base.common.util;

import javax.inject.Provider;

public final class PlayStoreUtils_Factory implements Provider<PlayStoreUtils> {
  private final Provider<UrlUtils> urlUtilsProvider;

  public PlayStoreUtils_Factory(Provider<UrlUtils> urlUtilsProvider) {
    this.urlUtilsProvider = urlUtilsProvider;
  }

  public static PlayStoreUtils_Factory create(Provider<UrlUtils> urlUtilsProvider) {
    return new PlayStoreUtils_Factory(urlUtilsProvider);
  }

  public static PlayStoreUtils newInstance(UrlUtils urlUtils) {
    return new PlayStoreUtils(urlUtils);
  }

  @Override
  public PlayStoreUtils get() {
    // No caching is done here, so each call yields a distinct instance.
    return newInstance(urlUtilsProvider.get());
  }
}
