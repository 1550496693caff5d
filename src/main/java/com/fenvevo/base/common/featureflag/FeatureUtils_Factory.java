/*
 * Creates FeatureUtils objects from their two collaborators. get resolves the preference manager
 * provider and then the flag provider, and passes both to newInstance in the order the
 * FeatureUtils constructor expects.
 */
package com.fenvevo.base.common.featureflag;

import javax.inject.Provider;

public final class FeatureUtils_Factory implements Provider<FeatureUtils> {
  private final Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  public FeatureUtils_Factory(
      Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    this.featureFlagPreferenceManagerProvider = featureFlagPreferenceManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public FeatureUtils get() {
    // Each call resolves both providers and builds a separate FeatureUtils, and this factory keeps
    // no instance of it.
    return newInstance(featureFlagPreferenceManagerProvider.get(), featureFlagProvider.get());
  }

  public static FeatureUtils_Factory create(
      Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    return new FeatureUtils_Factory(featureFlagPreferenceManagerProvider, featureFlagProvider);
  }

  /**
   * Static path for callers that already hold both collaborators, skipping the providers entirely.
   */
  public static FeatureUtils newInstance(
      FeatureFlagPreferenceManager featureFlagPreferenceManager,
      FeatureFlagProvider featureFlagProvider) {
    return new FeatureUtils(featureFlagPreferenceManager, featureFlagProvider);
  }
}
