/*
 * Supplies GetBluetoothSetupInstructionsUiModelUseCase objects through the javax.inject Provider
 * contract; the use case has no dependencies, so one shared factory serves all callers.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import javax.inject.Provider;

public final class GetBluetoothSetupInstructionsUiModelUseCase_Factory implements Provider {
  @Override
  public GetBluetoothSetupInstructionsUiModelUseCase get() {
    // Each call constructs a new use case; nothing is reused between calls.
    return newInstance();
  }

  public static GetBluetoothSetupInstructionsUiModelUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GetBluetoothSetupInstructionsUiModelUseCase newInstance() {
    return new GetBluetoothSetupInstructionsUiModelUseCase();
  }

  public static final class InstanceHolder {
    /**
     * This is initialised lazily when InstanceHolder is first accessed, and create() always hands
     * back this one object.
     */
    private static final GetBluetoothSetupInstructionsUiModelUseCase_Factory INSTANCE = new GetBluetoothSetupInstructionsUiModelUseCase_Factory();

    private InstanceHolder() {
    }

    static GetBluetoothSetupInstructionsUiModelUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
