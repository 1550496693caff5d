/*
 * Supplies the nested LoginViewModel.Factory type, each one built around the FirebaseWrapper that
 * its single provider yields. Each get() call asks that provider again and returns a new factory
 * object. create() and newInstance are the static entry points for wrapping a provider or passing
 * a ready value.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.base.analytics.observability.FirebaseWrapper;

import javax.inject.Provider;

public final class LoginViewModel_Factory_Factory implements Provider<LoginViewModel.Factory> {
  private final Provider<FirebaseWrapper> firebaseWrapperProvider;

  public LoginViewModel_Factory_Factory(Provider<FirebaseWrapper> firebaseWrapperProvider) {
    this.firebaseWrapperProvider = firebaseWrapperProvider;
  }

  @Override
  public LoginViewModel.Factory get() {
    return newInstance(firebaseWrapperProvider.get());
  }

  public static LoginViewModel_Factory_Factory create(
      Provider<FirebaseWrapper> firebaseWrapperProvider) {
    return new LoginViewModel_Factory_Factory(firebaseWrapperProvider);
  }

  public static LoginViewModel.Factory newInstance(FirebaseWrapper firebaseWrapper) {
    return new LoginViewModel.Factory(firebaseWrapper);
  }
}
