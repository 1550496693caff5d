/*
 * Supplies PaxStoneMigrationPreferencesManager instances through javax.inject. get() fetches a
 * SharedPreferences and an IdentityModel from the two held providers and hands them to
 * newInstance, which calls the constructor. create() is a static shortcut for the constructor and
 * resolves nothing.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.SharedPreferences;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class PaxStoneMigrationPreferencesManager_Factory implements Provider<PaxStoneMigrationPreferencesManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<IdentityModel> identityModelProvider;

  public PaxStoneMigrationPreferencesManager_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IdentityModel> identityModelProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public PaxStoneMigrationPreferencesManager get() {
    // Both providers are queried on every get(). The manager accepts a null IdentityModel and then
    // falls back to keys without a merchant suffix.
    return newInstance(sharedPreferencesProvider.get(), identityModelProvider.get());
  }

  public static PaxStoneMigrationPreferencesManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IdentityModel> identityModelProvider) {
    return new PaxStoneMigrationPreferencesManager_Factory(sharedPreferencesProvider, identityModelProvider);
  }

  public static PaxStoneMigrationPreferencesManager newInstance(SharedPreferences sharedPreferences,
      IdentityModel identityModel) {
    return new PaxStoneMigrationPreferencesManager(sharedPreferences, identityModel);
  }
}
