/*
 * Supplies GetBluetoothResetInstructionsUiModelUseCase objects through the javax.inject Provider
 * contract; the use case takes no dependencies, so one shared factory can serve every caller.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetBluetoothResetInstructionsUiModelUseCase_Factory implements Provider {
  @Override
  public GetBluetoothResetInstructionsUiModelUseCase get() {
    // There is no caching here: each call builds a separate use case.
    return newInstance();
  }

  public static GetBluetoothResetInstructionsUiModelUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GetBluetoothResetInstructionsUiModelUseCase newInstance() {
    return new GetBluetoothResetInstructionsUiModelUseCase();
  }

  public static final class InstanceHolder {
    /**
     * This is created the first time InstanceHolder is touched, so create() returns this same
     * factory on every call.
     */
    private static final GetBluetoothResetInstructionsUiModelUseCase_Factory INSTANCE = new GetBluetoothResetInstructionsUiModelUseCase_Factory();

    private InstanceHolder() {
    }

    static GetBluetoothResetInstructionsUiModelUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
