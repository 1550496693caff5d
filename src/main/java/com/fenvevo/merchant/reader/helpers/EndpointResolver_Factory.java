/*
 * Supplies EndpointResolver instances built from a CardReaderHelper, the reader preferences
 * manager and a MergedCheckoutFeatureFlag. The three providers are kept as given and resolved only
 * inside get(), which passes their current values, in that order, to newInstance. Each get()
 * therefore yields a separate resolver.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class EndpointResolver_Factory implements Provider<EndpointResolver> {
  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  /**
   * The flag comes from its own provider. If that provider is MergedCheckoutFeatureFlag_Factory,
   * which also takes a CardReaderHelper and a preferences manager, then building one resolver may
   * request each of those twice.
   */
  private final Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider;

  public EndpointResolver_Factory(Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider) {
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.mergedCheckoutFeatureFlagProvider = mergedCheckoutFeatureFlagProvider;
  }

  @Override
  public EndpointResolver get() {
    return newInstance(cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get(), mergedCheckoutFeatureFlagProvider.get());
  }

  public static EndpointResolver_Factory create(
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<MergedCheckoutFeatureFlag> mergedCheckoutFeatureFlagProvider) {
    return new EndpointResolver_Factory(cardReaderHelperProvider, readerPreferencesManagerProvider, mergedCheckoutFeatureFlagProvider);
  }

  public static EndpointResolver newInstance(CardReaderHelper cardReaderHelper,
      ReaderPreferencesManager readerPreferencesManager,
      MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag) {
    return new EndpointResolver(cardReaderHelper, readerPreferencesManager, mergedCheckoutFeatureFlag);
  }
}
