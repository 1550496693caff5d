/*
 * Supplies dependency-free GetReaderNotFoundUiModelUseCase objects through the Provider contract,
 * behind a single shared factory.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetReaderNotFoundUiModelUseCase_Factory implements Provider {
  @Override
  public GetReaderNotFoundUiModelUseCase get() {
    // Every call produces a new use case; nothing is cached.
    return newInstance();
  }

  public static GetReaderNotFoundUiModelUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GetReaderNotFoundUiModelUseCase newInstance() {
    return new GetReaderNotFoundUiModelUseCase();
  }

  public static final class InstanceHolder {
    /**
     * This is created on the first access to InstanceHolder, so all create() calls share it.
     */
    private static final GetReaderNotFoundUiModelUseCase_Factory INSTANCE = new GetReaderNotFoundUiModelUseCase_Factory();

    private InstanceHolder() {
    }

    static GetReaderNotFoundUiModelUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
