/*
 * Supplies ExpiredTokenCallback objects, each built around the LoginIntentProvider that its one
 * provider yields at that moment. Each get() call asks the provider again and constructs a new
 * callback. create() and newInstance are the static ways to wrap a provider or pass a ready value.
 */
package com.fenvevo.merchant.reader.identitylib.helpers;

import javax.inject.Provider;

public final class ExpiredTokenCallback_Factory implements Provider<ExpiredTokenCallback> {
  private final Provider<LoginIntentProvider> loginIntentProvider;

  public ExpiredTokenCallback_Factory(Provider<LoginIntentProvider> loginIntentProvider) {
    this.loginIntentProvider = loginIntentProvider;
  }

  @Override
  public ExpiredTokenCallback get() {
    return newInstance(loginIntentProvider.get());
  }

  public static ExpiredTokenCallback_Factory create(
      Provider<LoginIntentProvider> loginIntentProvider) {
    return new ExpiredTokenCallback_Factory(loginIntentProvider);
  }

  public static ExpiredTokenCallback newInstance(LoginIntentProvider loginIntentProvider) {
    return new ExpiredTokenCallback(loginIntentProvider);
  }
}
