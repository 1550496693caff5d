/*
 * Supplies ReaderQualityIndicatorEventHandler instances that combine the reader preferences
 * manager, a CardReaderHelper and a ReaderObservabilityAdapterApi. The providers are stored on
 * construction and read only when get() runs, after which newInstance constructs a new handler
 * from the three values.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Provider;

public final class ReaderQualityIndicatorEventHandler_Factory implements Provider<ReaderQualityIndicatorEventHandler> {
  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  /**
   * Declared against the ReaderObservabilityAdapterApi type, so any binding for it can be
   * supplied. The field name matches newInstance's observabilityAdapter parameter, not the type
   * name.
   */
  private final Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider;

  public ReaderQualityIndicatorEventHandler_Factory(
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider) {
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.observabilityAdapterProvider = observabilityAdapterProvider;
  }

  @Override
  public ReaderQualityIndicatorEventHandler get() {
    // If any provider throws, the exception leaves get() before the handler constructor runs, so
    // no partly wired handler is returned.
    return newInstance(readerPreferencesManagerProvider.get(), cardReaderHelperProvider.get(), observabilityAdapterProvider.get());
  }

  public static ReaderQualityIndicatorEventHandler_Factory create(
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider) {
    return new ReaderQualityIndicatorEventHandler_Factory(readerPreferencesManagerProvider, cardReaderHelperProvider, observabilityAdapterProvider);
  }

  public static ReaderQualityIndicatorEventHandler newInstance(
      ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper,
      ReaderObservabilityAdapterApi observabilityAdapter) {
    return new ReaderQualityIndicatorEventHandler(readerPreferencesManager, cardReaderHelper, observabilityAdapter);
  }
}
