/*
 * Hands out ReaderObservabilityAdapterStub objects, which take no dependencies. create() always
 * returns the single factory kept in InstanceHolder, while get() and newInstance() build a new
 * stub on each call.
 */
package com.fenvevo.merchant.reader.monitoring.reader.stub;

import javax.inject.Provider;

public final class ReaderObservabilityAdapterStub_Factory implements Provider<ReaderObservabilityAdapterStub> {
  @Override
  public ReaderObservabilityAdapterStub get() {
    return newInstance();
  }

  public static ReaderObservabilityAdapterStub_Factory create() {
    return ReaderObservabilityAdapterStub_Factory.InstanceHolder.INSTANCE;
  }

  public static ReaderObservabilityAdapterStub newInstance() {
    return new ReaderObservabilityAdapterStub();
  }

  public static final class InstanceHolder {
    private static final ReaderObservabilityAdapterStub_Factory INSTANCE = new ReaderObservabilityAdapterStub_Factory();

    private InstanceHolder() {}
  }
}
