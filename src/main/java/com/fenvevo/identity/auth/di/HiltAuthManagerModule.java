package com.fenvevo.identity.auth.di;

import com.fenvevo.identity.auth.manager.AppAuthManager;
import com.fenvevo.identity.auth.manager.AuthManager;

import javax.inject.Singleton;

public interface HiltAuthManagerModule {
  @Singleton
  AuthManager bindAuthManager(AppAuthManager appAuthManager);
}
