package com.fenvevo.base.common.di;

import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Singleton;

/**
 * Module that binds {@link AppConfigProvider} as the {@link ConfigProvider} implementation.
 */
public interface HiltBaseCommonConfigurationModule {

    @Singleton
    ConfigProvider bindConfigProvider(AppConfigProvider configProvider);
}
