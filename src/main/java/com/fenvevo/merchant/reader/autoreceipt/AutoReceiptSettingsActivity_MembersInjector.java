/*
 * Sets the view-model factory field on an AutoReceiptSettingsActivity that already exists,
 * following Dagger's MembersInjector contract. The injector keeps one Provider. injectMembers asks
 * it for a factory and passes that to the static injectViewModelFactory, which assigns the
 * activity's field directly.
 */
package com.fenvevo.merchant.reader.autoreceipt;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoReceiptSettingsActivity_MembersInjector implements MembersInjector<AutoReceiptSettingsActivity> {
  private final Provider<AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory> viewModelFactoryProvider;

  public AutoReceiptSettingsActivity_MembersInjector(
      Provider<AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * The provider is queried once per call, so running injection again can replace the factory the
   * activity already holds.
   */
  public void injectMembers(AutoReceiptSettingsActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<AutoReceiptSettingsActivity> create(
      Provider<AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory> viewModelFactoryProvider) {
    return new AutoReceiptSettingsActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Direct field write with no checks, so null is stored unchanged.
   */
  public static void injectViewModelFactory(AutoReceiptSettingsActivity instance,
      AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
