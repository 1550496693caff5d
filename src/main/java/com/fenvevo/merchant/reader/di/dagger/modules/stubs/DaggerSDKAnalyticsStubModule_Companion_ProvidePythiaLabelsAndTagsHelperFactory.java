/*
 * Supplies a PythiaLabelsAndTagsHelper to Dagger through the shared
 * DaggerSDKAnalyticsStubModule.COMPANION instance. It has no dependencies, so create() always
 * returns the single lazily built factory held in InstanceHolder.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvidePythiaLabelsAndTagsHelperFactory implements Provider<PythiaLabelsAndTagsHelper> {
  @Override
  public PythiaLabelsAndTagsHelper get() {
    return providePythiaLabelsAndTagsHelper();
  }

  public static DaggerSDKAnalyticsStubModule_Companion_ProvidePythiaLabelsAndTagsHelperFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static PythiaLabelsAndTagsHelper providePythiaLabelsAndTagsHelper() {
    // Each call makes the companion construct a new PythiaLabelsAndTagsHelper. A null return would
    // throw a NullPointerException here rather than being injected.
    return Preconditions.checkNotNull(DaggerSDKAnalyticsStubModule.COMPANION.providePythiaLabelsAndTagsHelper());
  }

  public static final class InstanceHolder {
    private static final DaggerSDKAnalyticsStubModule_Companion_ProvidePythiaLabelsAndTagsHelperFactory INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvidePythiaLabelsAndTagsHelperFactory();

    private InstanceHolder() {}
  }
}
