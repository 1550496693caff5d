/*
 * Supplies BaseChromeClient objects for dependency injection; get() and newInstance() both build a
 * fresh instance on every call, and there are no dependencies to resolve.
 */
package com.fenvevo.base.common.webview;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseChromeClient_Factory implements Provider<BaseChromeClient> {
  @Override
  public BaseChromeClient get() {
    return newInstance();
  }

  public static BaseChromeClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseChromeClient newInstance() {
    return new BaseChromeClient();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this only when create() first touches InstanceHolder, so the shared factory
     * needs no locking.
     */
    private static final BaseChromeClient_Factory INSTANCE = new BaseChromeClient_Factory();

    private InstanceHolder() {
    }
  }
}
