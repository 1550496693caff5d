/*
 * Builds FeatureSettingsUpdateHandler objects for Dagger from two providers, one for the reader
 * configuration model and one for the rpcReaderManager.
 */
package com.fenvevo.merchant.reader.ui;

import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Provider;

public final class FeatureSettingsUpdateHandler_Factory implements Provider {
  private final Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

  private final Provider<rpcReaderManager> rpcReaderManagerProvider;

  public FeatureSettingsUpdateHandler_Factory(
      Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider) {
    this.readerConfigurationModelProvider = readerConfigurationModelProvider;
    this.rpcReaderManagerProvider = rpcReaderManagerProvider;
  }

  /**
   * Each call fetches both dependencies again, the configuration first, and constructs a new
   * handler; any scoping lives in the providers, not here.
   */
  @Override
  public FeatureSettingsUpdateHandler get() {
    return newInstance(readerConfigurationModelProvider.get(), rpcReaderManagerProvider.get());
  }

  /**
   * Returns a new factory per call, unlike the holder-based factories that have no dependencies.
   */
  public static FeatureSettingsUpdateHandler_Factory create(
      Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
      Provider<rpcReaderManager> rpcReaderManagerProvider) {
    return new FeatureSettingsUpdateHandler_Factory(readerConfigurationModelProvider, rpcReaderManagerProvider);
  }

  /**
   * Gives a direct construction path for callers that already hold both dependencies; the argument
   * order matches the handler's constructor.
   */
  public static FeatureSettingsUpdateHandler newInstance(
      ReaderConfigurationModel readerConfigurationModel, rpcReaderManager rpcReaderManager) {
    return new FeatureSettingsUpdateHandler(readerConfigurationModel, rpcReaderManager);
  }
}
