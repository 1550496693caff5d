/*
 * Supplies a BuildConfiguration to Dagger by calling
 * DaggerSDKSingletonModule.Companion.provideBuildConfiguration. That method takes no dependencies,
 * so one shared factory instance can serve every caller.
 */
package com.fenvevo.merchant.reader.di.dagger.modules;

import com.fenvevo.base.common.config.BuildConfiguration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory implements Provider<BuildConfiguration> {
  @Override
  public BuildConfiguration get() {
    return provideBuildConfiguration();
  }

  public static DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildConfiguration provideBuildConfiguration() {
    // If the companion method returns null, checkNotNull throws a NullPointerException here, so
    // null never reaches an injection site.
    return Preconditions.checkNotNull(DaggerSDKSingletonModule.Companion.provideBuildConfiguration());
  }

  /**
   * The JVM initializes this holder only when create() first touches INSTANCE, so the factory is
   * built lazily and only once.
   */
  public static final class InstanceHolder {
    private static final DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory INSTANCE = new DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory();

    private InstanceHolder() {}
  }
}
