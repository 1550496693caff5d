/*
 * Produces OtelOkhttpFactoryStub objects. The shared factory instance returned by create is built
 * once by the holder class, and each get or newInstance call makes a distinct stub.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

public final class OtelOkhttpFactoryStub_Factory implements Provider<OtelOkhttpFactoryStub> {
  @Override
  public OtelOkhttpFactoryStub get() {
    return newInstance();
  }

  public static OtelOkhttpFactoryStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OtelOkhttpFactoryStub newInstance() {
    return new OtelOkhttpFactoryStub();
  }

  private static final class InstanceHolder {
    static final OtelOkhttpFactoryStub_Factory INSTANCE = new OtelOkhttpFactoryStub_Factory();
  }
}
