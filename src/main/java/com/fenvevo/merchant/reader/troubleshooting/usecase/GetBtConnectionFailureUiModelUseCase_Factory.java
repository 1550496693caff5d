/*
 * Supplies GetBtConnectionFailureUiModelUseCase objects through the Provider contract, using a
 * single shared factory because the use case needs no dependencies.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetBtConnectionFailureUiModelUseCase_Factory implements Provider {
  @Override
  public GetBtConnectionFailureUiModelUseCase get() {
    // Each call returns a new use case rather than a cached one.
    return newInstance();
  }

  public static GetBtConnectionFailureUiModelUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GetBtConnectionFailureUiModelUseCase newInstance() {
    return new GetBtConnectionFailureUiModelUseCase();
  }

  public static final class InstanceHolder {
    /**
     * This is built on the first access to InstanceHolder; every create() call returns it.
     */
    private static final GetBtConnectionFailureUiModelUseCase_Factory INSTANCE = new GetBtConnectionFailureUiModelUseCase_Factory();

    private InstanceHolder() {
    }

    static GetBtConnectionFailureUiModelUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
