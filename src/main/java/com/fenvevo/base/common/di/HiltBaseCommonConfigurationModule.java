/*
 * Binds the ConfigProvider interface to AppConfigProvider in the application-wide Hilt component,
 * so a class that injects ConfigProvider receives an AppConfigProvider.
 */
package com.fenvevo.base.common.di;

import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.ConfigProvider;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * Module that binds {@link AppConfigProvider} as the {@link ConfigProvider} implementation.
 */
@Module
@InstallIn({SingletonComponent.class})
public interface HiltBaseCommonConfigurationModule {

    // The singleton scope means one AppConfigProvider instance is shared by every consumer of
    // ConfigProvider.
    @Singleton
    @Binds
    ConfigProvider bindConfigProvider(AppConfigProvider configProvider);
}
