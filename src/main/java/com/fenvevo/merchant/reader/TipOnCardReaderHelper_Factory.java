/*
 * Builds TipOnCardReaderHelper objects for dependency injection from two Providers, one for reader
 * preferences and one for the identity model, kept from construction. get resolves both providers
 * and passes their values to the static newInstance, which calls the helper's constructor. create
 * is a static shortcut for the constructor.
 */
package com.fenvevo.merchant.reader;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class TipOnCardReaderHelper_Factory implements Provider {
  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<IdentityModel> identityModelProvider;

  public TipOnCardReaderHelper_Factory(
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<IdentityModel> identityModelProvider) {
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public TipOnCardReaderHelper get() {
    // Both providers are queried on every call and each result is a new helper, so whether
    // dependencies are shared depends only on the providers' own scoping.
    return newInstance(readerPreferencesManagerProvider.get(), identityModelProvider.get());
  }

  public static TipOnCardReaderHelper_Factory create(
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<IdentityModel> identityModelProvider) {
    return new TipOnCardReaderHelper_Factory(readerPreferencesManagerProvider, identityModelProvider);
  }

  /**
   * Lets callers that already hold the two dependencies build a helper without wrapping them in
   * Providers first.
   */
  public static TipOnCardReaderHelper newInstance(
      ReaderPreferencesManager readerPreferencesManager, IdentityModel identityModel) {
    return new TipOnCardReaderHelper(readerPreferencesManager, identityModel);
  }
}
