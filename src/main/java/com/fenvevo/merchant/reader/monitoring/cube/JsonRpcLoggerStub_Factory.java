/*
 * Provider for the no-op-style JsonRpcLoggerStub. create returns one shared stateless factory, and
 * get() builds a new stub on each call.
 */
package com.fenvevo.merchant.reader.monitoring.cube;

import javax.inject.Provider;

public final class JsonRpcLoggerStub_Factory implements Provider<JsonRpcLoggerStub> {
  @Override
  public JsonRpcLoggerStub get() {
    return newInstance();
  }

  public static JsonRpcLoggerStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsonRpcLoggerStub newInstance() {
    return new JsonRpcLoggerStub();
  }

  /**
   * INSTANCE is built once, when this holder class is first used.
   */
  public static final class InstanceHolder {
    private static final JsonRpcLoggerStub_Factory INSTANCE = new JsonRpcLoggerStub_Factory();

    private InstanceHolder() {}
  }
}
