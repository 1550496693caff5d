/*
 * Dependency-injection provider for ReaderPreferencesManager. Each get() takes a SharedPreferences
 * and a Context from the stored providers and builds a new manager from them. create wraps the two
 * providers, and newInstance builds a manager directly from values already in hand.
 */
package com.fenvevo.merchant.reader.managers;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class ReaderPreferencesManager_Factory implements Provider<ReaderPreferencesManager> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  public ReaderPreferencesManager_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReaderPreferencesManager get() {
    // The preferences provider is resolved before the context provider, matching the constructor's
    // argument order.
    return newInstance(preferencesProvider.get(), contextProvider.get());
  }

  public static ReaderPreferencesManager_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider) {
    return new ReaderPreferencesManager_Factory(preferencesProvider, contextProvider);
  }

  public static ReaderPreferencesManager newInstance(SharedPreferences preferences,
      Context context) {
    return new ReaderPreferencesManager(preferences, context);
  }
}
