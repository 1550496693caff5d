/*
 * Fills the five injected fields of CardReaderPageActivity from providers. injectMembers resolves
 * every provider and assigns the results straight to the activity's fields, so those fields cannot
 * be private there. The static inject methods do the same one field at a time, using values the
 * caller already has in hand, without going through any provider.
 */
package com.fenvevo.merchant.reader.ui.activities;

import dagger.MembersInjector;

import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.ui.FeatureSettingsUpdateHandler;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.viewmodels.CardReaderPageViewModel;

import javax.inject.Provider;

public final class CardReaderPageActivity_MembersInjector implements MembersInjector<CardReaderPageActivity> {
  /**
   * Each provider is stored rather than its value, so every injectMembers call queries it again;
   * whether the same object comes back depends on the binding behind it.
   */
  private final Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

  /**
   * This yields the factory type nested in CardReaderPageViewModel rather than a view model, so
   * the activity receives the factory itself and not a built view model.
   */
  private final Provider<CardReaderPageViewModel.CardReaderPageViewModelFactory> viewModelFactoryProvider;

  private final Provider<FeatureSettingsUpdateHandler> featureSettingsHandlerProvider;

  private final Provider<GetCardReaderSetupActivityIntentUseCase> getCardReaderSetupActivityIntentUseCaseProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public CardReaderPageActivity_MembersInjector(
      Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
      Provider<CardReaderPageViewModel.CardReaderPageViewModelFactory> viewModelFactoryProvider,
      Provider<FeatureSettingsUpdateHandler> featureSettingsHandlerProvider,
      Provider<GetCardReaderSetupActivityIntentUseCase> getCardReaderSetupActivityIntentUseCaseProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.readerConfigurationModelProvider = readerConfigurationModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureSettingsHandlerProvider = featureSettingsHandlerProvider;
    this.getCardReaderSetupActivityIntentUseCaseProvider = getCardReaderSetupActivityIntentUseCaseProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  /**
   * Providers are queried in declaration order, once each; if any get() throws, the fields after
   * it stay unset and the activity is left only partly injected.
   */
  @Override
  public void injectMembers(CardReaderPageActivity instance) {
    instance.readerConfigurationModel = readerConfigurationModelProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.featureSettingsHandler = featureSettingsHandlerProvider.get();
    instance.getCardReaderSetupActivityIntentUseCase = getCardReaderSetupActivityIntentUseCaseProvider.get();
    instance.permissionUtils = permissionUtilsProvider.get();
  }

  /**
   * Returns a new injector on every call; the five providers must be passed in the same order the
   * constructor declares them.
   */
  public static MembersInjector<CardReaderPageActivity> create(
      Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
      Provider<CardReaderPageViewModel.CardReaderPageViewModelFactory> viewModelFactoryProvider,
      Provider<FeatureSettingsUpdateHandler> featureSettingsHandlerProvider,
      Provider<GetCardReaderSetupActivityIntentUseCase> getCardReaderSetupActivityIntentUseCaseProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new CardReaderPageActivity_MembersInjector(readerConfigurationModelProvider, viewModelFactoryProvider, featureSettingsHandlerProvider, getCardReaderSetupActivityIntentUseCaseProvider, permissionUtilsProvider);
  }

  /**
   * The static inject methods set one field from an already-resolved value and never touch the
   * providers, so they can be called singly or in any order.
   */
  public static void injectReaderConfigurationModel(CardReaderPageActivity instance,
      ReaderConfigurationModel readerConfigurationModel) {
    instance.readerConfigurationModel = readerConfigurationModel;
  }

  public static void injectViewModelFactory(CardReaderPageActivity instance,
      CardReaderPageViewModel.CardReaderPageViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFeatureSettingsHandler(CardReaderPageActivity instance,
      FeatureSettingsUpdateHandler featureSettingsHandler) {
    instance.featureSettingsHandler = featureSettingsHandler;
  }

  public static void injectGetCardReaderSetupActivityIntentUseCase(
      CardReaderPageActivity instance,
      GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase) {
    instance.getCardReaderSetupActivityIntentUseCase = getCardReaderSetupActivityIntentUseCase;
  }

  /**
   * Like the other single-field setters, this overwrites any value that injectMembers already
   * assigned to the field.
   */
  public static void injectPermissionUtils(CardReaderPageActivity instance,
      PermissionUtils permissionUtils) {
    instance.permissionUtils = permissionUtils;
  }
}
