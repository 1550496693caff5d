/*
 * Builds ReaderCheckoutTracking objects from seven dependency providers. The factory stores the
 * providers when it is made, and each get call asks every provider for a value and passes the
 * results, in a fixed order, to newInstance, which calls the constructor. The static create method
 * wraps the constructor, and newInstance can be used on its own when the dependencies are already
 * at hand.
 */
package com.fenvevo.merchant.reader.tracking;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Provider;

public final class ReaderCheckoutTracking_Factory implements Provider<ReaderCheckoutTracking> {
  private final Provider<Analytics> trackerProvider;

  private final Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<IdentityModel> identityModelProvider;

  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  /**
   * Providers are kept as given and not queried here, so no dependency is created until get is
   * called.
   */
  public ReaderCheckoutTracking_Factory(Provider<Analytics> trackerProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<ConfigProvider> configProvider,
      Provider<IdentityModel> identityModelProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.observabilityAdapterProvider = observabilityAdapterProvider;
    this.configProvider = configProvider;
    this.identityModelProvider = identityModelProvider;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
  }

  /**
   * Builds a new tracking object on each call; whether dependencies are shared between calls
   * depends on what each provider returns. Providers are queried in the constructor's parameter
   * order: analytics, observability adapter, config, identity model, core manager, card reader
   * helper, preferences manager.
   */
  @Override
  public ReaderCheckoutTracking get() {
    return newInstance(trackerProvider.get(), observabilityAdapterProvider.get(), configProvider.get(), identityModelProvider.get(), readerCoreManagerProvider.get(), cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get());
  }

  /**
   * Same as the constructor; no instance is cached, so each call yields a separate factory.
   */
  public static ReaderCheckoutTracking_Factory create(
      Provider<Analytics> trackerProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<ConfigProvider> configProvider,
      Provider<IdentityModel> identityModelProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider) {
    return new ReaderCheckoutTracking_Factory(trackerProvider, observabilityAdapterProvider, configProvider, identityModelProvider, readerCoreManagerProvider, cardReaderHelperProvider, readerPreferencesManagerProvider);
  }

  /**
   * Argument order must match the ReaderCheckoutTracking constructor, since the values are passed
   * straight through.
   */
  public static ReaderCheckoutTracking newInstance(Analytics tracker,
      ReaderObservabilityAdapterApi observabilityAdapter, ConfigProvider configProvider,
      IdentityModel identityModel, ReaderCoreManager readerCoreManager,
      CardReaderHelper cardReaderHelper, ReaderPreferencesManager readerPreferencesManager) {
    return new ReaderCheckoutTracking(tracker, observabilityAdapter, configProvider, identityModel, readerCoreManager, cardReaderHelper, readerPreferencesManager);
  }
}
