package com.fenvevo.merchant.reader.autoreceipt;

import ad.ScheduleGridView;

import javax.inject.Provider;

public final class AutoReceiptSettingsActivity_MembersInjector implements ScheduleGridView<AutoReceiptSettingsActivity> {
  private final Provider<AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory> viewModelFactoryProvider;

  public AutoReceiptSettingsActivity_MembersInjector(
      Provider<AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public void injectMembers(Object instance) {
    injectMembers((AutoReceiptSettingsActivity) instance);
  }

  public void injectMembers(AutoReceiptSettingsActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static ScheduleGridView<AutoReceiptSettingsActivity> create(
      Provider<AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory> viewModelFactoryProvider) {
    return new AutoReceiptSettingsActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(AutoReceiptSettingsActivity instance,
      AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
