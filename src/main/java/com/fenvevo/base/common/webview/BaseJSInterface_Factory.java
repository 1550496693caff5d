/*
 * Supplies BaseJSInterface objects for dependency injection; each get() or newInstance() call
 * returns a new instance, and the factory itself needs no inputs.
 */
package com.fenvevo.base.common.webview;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseJSInterface_Factory implements Provider<BaseJSInterface> {
  @Override
  public BaseJSInterface get() {
    return newInstance();
  }

  public static BaseJSInterface_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseJSInterface newInstance() {
    return new BaseJSInterface();
  }

  public static final class InstanceHolder {
    /**
     * Class initialization builds this once, lazily, on the first create() call, so every caller
     * shares one factory.
     */
    private static final BaseJSInterface_Factory INSTANCE = new BaseJSInterface_Factory();

    private InstanceHolder() {
    }
  }
}
