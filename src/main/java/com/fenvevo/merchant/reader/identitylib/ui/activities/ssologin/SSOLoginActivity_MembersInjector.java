/*
 * Fills the five dependency fields of an SSOLoginActivity through Dagger's MembersInjector
 * contract. The constructor, or the equivalent create method, keeps one Provider per field.
 * injectMembers then asks each provider for a value and passes it to the matching static inject
 * method, which assigns it straight to the activity's field. The static methods can also be called
 * one at a time when a value is already at hand, without going through the providers.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

import dagger.MembersInjector;

import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;

import javax.inject.Provider;

public final class SSOLoginActivity_MembersInjector implements MembersInjector<SSOLoginActivity> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<SSOLoginViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LoginIntentProvider> loginIntentProvider;

  private final Provider<ReaderAffiliateHelper> readerAffiliateHelperProvider;

  public SSOLoginActivity_MembersInjector(Provider<LocationManager> locationManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<SSOLoginViewModel.Factory> viewModelFactoryProvider,
      Provider<LoginIntentProvider> loginIntentProvider,
      Provider<ReaderAffiliateHelper> readerAffiliateHelperProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loginIntentProvider = loginIntentProvider;
    this.readerAffiliateHelperProvider = readerAffiliateHelperProvider;
  }

  @Override
  public void injectMembers(SSOLoginActivity instance) {
    // Values are requested in a fixed order, location manager first and affiliate helper last.
    // get() is called on every injection, so whether two activities share an instance depends only
    // on how each provider is set up.
    injectLocationManager(instance, locationManagerProvider.get());
    injectPermissionUtils(instance, permissionUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLoginIntentProvider(instance, loginIntentProvider.get());
    injectReaderAffiliateHelper(instance, readerAffiliateHelperProvider.get());
  }

  /**
   * Same as calling the constructor. The providers are stored, not resolved, so nothing is fetched
   * until injectMembers runs.
   */
  public static MembersInjector<SSOLoginActivity> create(
      Provider<LocationManager> locationManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<SSOLoginViewModel.Factory> viewModelFactoryProvider,
      Provider<LoginIntentProvider> loginIntentProvider,
      Provider<ReaderAffiliateHelper> readerAffiliateHelperProvider) {
    return new SSOLoginActivity_MembersInjector(locationManagerProvider, permissionUtilsProvider, viewModelFactoryProvider, loginIntentProvider, readerAffiliateHelperProvider);
  }

  public static void injectLocationManager(SSOLoginActivity instance,
      LocationManager locationManager) {
    // Direct field assignment means the activity's fields must not be private; a null value is
    // stored as is, since nothing here checks it.
    instance.locationManager = locationManager;
  }

  public static void injectPermissionUtils(SSOLoginActivity instance,
      PermissionUtils permissionUtils) {
    instance.permissionUtils = permissionUtils;
  }

  public static void injectViewModelFactory(SSOLoginActivity instance, SSOLoginViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoginIntentProvider(SSOLoginActivity instance,
      LoginIntentProvider loginIntentProvider) {
    instance.loginIntentProvider = loginIntentProvider;
  }

  public static void injectReaderAffiliateHelper(SSOLoginActivity instance,
      ReaderAffiliateHelper readerAffiliateHelper) {
    instance.readerAffiliateHelper = readerAffiliateHelper;
  }
}
