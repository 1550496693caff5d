/*
 * Supplies dependency-free GetBtResetOptionUiModelUseCase objects through the Provider contract,
 * behind one shared factory object.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetBtResetOptionUiModelUseCase_Factory implements Provider {
  @Override
  public GetBtResetOptionUiModelUseCase get() {
    // This builds a fresh use case per call, with no caching.
    return newInstance();
  }

  public static GetBtResetOptionUiModelUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GetBtResetOptionUiModelUseCase newInstance() {
    return new GetBtResetOptionUiModelUseCase();
  }

  public static final class InstanceHolder {
    /**
     * This is initialised when InstanceHolder is first used and then returned by each create()
     * call.
     */
    private static final GetBtResetOptionUiModelUseCase_Factory INSTANCE = new GetBtResetOptionUiModelUseCase_Factory();

    private InstanceHolder() {
    }

    static GetBtResetOptionUiModelUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
