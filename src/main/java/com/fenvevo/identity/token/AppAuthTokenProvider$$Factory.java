/*
 * Toothpick factory for AppAuthTokenProvider. It resolves the AppAuth authorization service, the
 * auth repository, a MonitoringHelper and an AuthErrorHelper from the requesting scope, in that
 * order, and passes them to the constructor. Both flags return false, so each call makes a new
 * provider with its own coroutine scope and mutex, and two providers do not serialize refreshes
 * against each other.
 */
package com.fenvevo.identity.token;

import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.helper.AuthErrorHelper;
import com.fenvevo.identity.helper.MonitoringHelper;
import toothpick.Factory;
import net.openid.appauth.AuthorizationService;
import toothpick.Scope;

public final class AppAuthTokenProvider$$Factory implements Factory<com.fenvevo.identity.token.AppAuthTokenProvider> {

  @Override
  public com.fenvevo.identity.token.AppAuthTokenProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthorizationService authorizationService = targetScope.getInstance(AuthorizationService.class);
    AuthRepository repository = targetScope.getInstance(AuthRepository.class);
    // MonitoringHelper is an interface, so the implementation used is whatever the scope binds to
    // it.
    MonitoringHelper monitoringHelper = targetScope.getInstance(MonitoringHelper.class);
    AuthErrorHelper authErrorHelper = targetScope.getInstance(AuthErrorHelper.class);
    com.fenvevo.identity.token.AppAuthTokenProvider primaryObject = new com.fenvevo.identity.token.AppAuthTokenProvider(authorizationService, repository, monitoringHelper, authErrorHelper);
    return primaryObject;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
