/*
 * Supplies LoginIntentProvider objects from three providers: the auth-login toggle, an AuthManager
 * and the affiliate model. Each get() call asks every provider once and hands the results to
 * newInstance, which builds a new LoginIntentProvider. create() wraps the providers for callers
 * that hold only providers.
 */
package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Provider;

public final class LoginIntentProvider_Factory implements Provider<LoginIntentProvider> {
  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AffiliateModel> affiliateModelProvider;

  public LoginIntentProvider_Factory(
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<AuthManager> authManagerProvider, Provider<AffiliateModel> affiliateModelProvider) {
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.authManagerProvider = authManagerProvider;
    this.affiliateModelProvider = affiliateModelProvider;
  }

  @Override
  public LoginIntentProvider get() {
    // The toggle yielded here is the kind IdentityAuthLoginToggle_Factory builds. Its isEnabled
    // answer depends on the app type, feature flags and whether the last login was the old login,
    // so it is read from the toggle rather than fixed at this point.
    return newInstance(identityAuthLoginToggleProvider.get(), authManagerProvider.get(), affiliateModelProvider.get());
  }

  public static LoginIntentProvider_Factory create(
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<AuthManager> authManagerProvider, Provider<AffiliateModel> affiliateModelProvider) {
    return new LoginIntentProvider_Factory(identityAuthLoginToggleProvider, authManagerProvider, affiliateModelProvider);
  }

  public static LoginIntentProvider newInstance(
      IdentityAuthLoginToggle identityAuthLoginToggle, AuthManager authManager,
      AffiliateModel affiliateModel) {
    return new LoginIntentProvider(identityAuthLoginToggle, authManager, affiliateModel);
  }
}
