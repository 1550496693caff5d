/*
 * Supplies MergedCheckoutFeatureFlag objects from three inputs: the reader preferences manager, a
 * CardReaderHelper and the analytics RemoteConfig. get() resolves the providers at call time and
 * passes their values to newInstance. A flag built later therefore receives whatever instances the
 * providers return then, not ones captured when the factory was made.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class MergedCheckoutFeatureFlag_Factory implements Provider<MergedCheckoutFeatureFlag> {
  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public MergedCheckoutFeatureFlag_Factory(
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public MergedCheckoutFeatureFlag get() {
    // The order here (preferences, card reader helper, remote config) differs from
    // EndpointResolver_Factory's order, but every parameter has a distinct type, so a swapped
    // argument fails to compile instead of being miswired.
    return newInstance(readerPreferencesManagerProvider.get(), cardReaderHelperProvider.get(), remoteConfigProvider.get());
  }

  public static MergedCheckoutFeatureFlag_Factory create(
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new MergedCheckoutFeatureFlag_Factory(readerPreferencesManagerProvider, cardReaderHelperProvider, remoteConfigProvider);
  }

  public static MergedCheckoutFeatureFlag newInstance(
      ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper,
      RemoteConfig remoteConfig) {
    return new MergedCheckoutFeatureFlag(readerPreferencesManager, cardReaderHelper, remoteConfig);
  }
}
