/*
 * Supplies dependency-free GetReaderSelectionIconUseCase objects through the Provider contract,
 * behind one shared factory object.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetReaderSelectionIconUseCase_Factory implements Provider {
  @Override
  public GetReaderSelectionIconUseCase get() {
    // A new use case is built on each call, without caching.
    return newInstance();
  }

  public static GetReaderSelectionIconUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GetReaderSelectionIconUseCase newInstance() {
    return new GetReaderSelectionIconUseCase();
  }

  public static final class InstanceHolder {
    /**
     * This is set up on the first access to InstanceHolder; create() returns it every time.
     */
    private static final GetReaderSelectionIconUseCase_Factory INSTANCE = new GetReaderSelectionIconUseCase_Factory();

    private InstanceHolder() {
    }

    static GetReaderSelectionIconUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
