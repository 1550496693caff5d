/*
 * Creates FeatureFlagPreferenceManager objects backed by SharedPreferences. get pulls the
 * preferences from the injected provider and calls the constructor through newInstance.
 */
package com.fenvevo.base.common.featureflag;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class FeatureFlagPreferenceManager_Factory implements Provider<FeatureFlagPreferenceManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FeatureFlagPreferenceManager_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FeatureFlagPreferenceManager get() {
    // Each call constructs a new manager around whatever SharedPreferences the provider returns at
    // that moment.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static FeatureFlagPreferenceManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FeatureFlagPreferenceManager_Factory(sharedPreferencesProvider);
  }

  /**
   * Static constructor wrapper for callers that already hold a SharedPreferences instance.
   */
  public static FeatureFlagPreferenceManager newInstance(SharedPreferences sharedPreferences) {
    return new FeatureFlagPreferenceManager(sharedPreferences);
  }
}
