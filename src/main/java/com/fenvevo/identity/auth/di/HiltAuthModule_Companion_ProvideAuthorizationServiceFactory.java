/*
 * Supplies the AppAuth AuthorizationService to Dagger by resolving a Context and passing it to
 * HiltAuthModule.Companion.provideAuthorizationService. Nothing is cached here, so each get()
 * calls the module method again unless Dagger wraps this factory in a scope.
 */
package com.fenvevo.identity.auth.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

public final class HiltAuthModule_Companion_ProvideAuthorizationServiceFactory implements Provider {
  private final Provider<Context> contextProvider;

  public HiltAuthModule_Companion_ProvideAuthorizationServiceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizationService get() {
    return provideAuthorizationService(contextProvider.get());
  }

  public static HiltAuthModule_Companion_ProvideAuthorizationServiceFactory create(
      Provider<Context> contextProvider) {
    return new HiltAuthModule_Companion_ProvideAuthorizationServiceFactory(contextProvider);
  }

  public static AuthorizationService provideAuthorizationService(Context context) {
    // checkNotNullFromProvides throws instead of letting a null from the module method reach an
    // injection site.
    return Preconditions.checkNotNullFromProvides(HiltAuthModule.Companion.provideAuthorizationService(context));
  }
}
