/*
 * Creates EnvironmentStorage objects from a PreferenceStorageBuilder. get resolves the builder
 * from its provider and passes it to the EnvironmentStorage constructor through newInstance.
 */
package com.fenvevo.base.common.environment;

import com.fenvevo.base.common.storage.PreferenceStorageBuilder;

import javax.inject.Provider;

public final class EnvironmentStorage_Factory implements Provider<EnvironmentStorage> {
  private final Provider<PreferenceStorageBuilder> preferenceBuilderProvider;

  public EnvironmentStorage_Factory(Provider<PreferenceStorageBuilder> preferenceBuilderProvider) {
    this.preferenceBuilderProvider = preferenceBuilderProvider;
  }

  @Override
  public EnvironmentStorage get() {
    // A new EnvironmentStorage is built on each call, and this factory holds only the builder
    // provider.
    return newInstance(preferenceBuilderProvider.get());
  }

  public static EnvironmentStorage_Factory create(
      Provider<PreferenceStorageBuilder> preferenceBuilderProvider) {
    return new EnvironmentStorage_Factory(preferenceBuilderProvider);
  }

  /**
   * Usable directly when a builder is already at hand.
   */
  public static EnvironmentStorage newInstance(PreferenceStorageBuilder preferenceBuilder) {
    return new EnvironmentStorage(preferenceBuilder);
  }
}
