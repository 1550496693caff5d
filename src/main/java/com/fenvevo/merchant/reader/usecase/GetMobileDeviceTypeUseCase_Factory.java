/*
 * Provides GetMobileDeviceTypeUseCase objects: get() resolves a ConfigProvider from the stored
 * Provider and hands it to the use case's constructor through newInstance.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

public final class GetMobileDeviceTypeUseCase_Factory implements Provider<GetMobileDeviceTypeUseCase> {
    /**
     * This field is a javax Provider wrapping a ConfigProvider, not a ConfigProvider itself; get()
     * must be called on it to obtain one.
     */
    private final Provider<ConfigProvider> configProvider;

    public GetMobileDeviceTypeUseCase_Factory(Provider<ConfigProvider> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public GetMobileDeviceTypeUseCase get() {
        return newInstance(this.configProvider.get());
    }

    public static GetMobileDeviceTypeUseCase_Factory create(Provider<ConfigProvider> configProvider) {
        return new GetMobileDeviceTypeUseCase_Factory(configProvider);
    }

    public static GetMobileDeviceTypeUseCase newInstance(ConfigProvider configProvider) {
        return new GetMobileDeviceTypeUseCase(configProvider);
    }
}
