/*
 * Hilt module installed in the singleton component that binds AuthManager to AppAuthManager, so
 * every AuthManager injection receives one app-wide AppAuthManager instance.
 */
package com.fenvevo.identity.auth.di;

import com.fenvevo.identity.auth.manager.AppAuthManager;
import com.fenvevo.identity.auth.manager.AuthManager;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public interface HiltAuthManagerModule {
  @Singleton
  @Binds
  AuthManager bindAuthManager(AppAuthManager appAuthManager);
}
