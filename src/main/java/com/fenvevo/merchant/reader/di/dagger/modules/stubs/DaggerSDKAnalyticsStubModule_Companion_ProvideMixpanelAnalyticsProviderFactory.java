/*
 * Supplies a MixpanelAnalyticsProvider to Dagger by calling provideMixpanelAnalyticsProvider on
 * DaggerSDKAnalyticsStubModule.COMPANION. Since it needs no inputs, create() returns one shared
 * factory instead of building a new one.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory implements Provider<MixpanelAnalyticsProvider> {
  @Override
  public MixpanelAnalyticsProvider get() {
    return provideMixpanelAnalyticsProvider();
  }

  public static DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MixpanelAnalyticsProvider provideMixpanelAnalyticsProvider() {
    return Preconditions.checkNotNull(DaggerSDKAnalyticsStubModule.COMPANION.provideMixpanelAnalyticsProvider());
  }

  public static final class InstanceHolder {
    /**
     * JVM class initialization runs this line only when create() first touches InstanceHolder, so
     * the instance is built once and lazily with no locking code.
     */
    private static final DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsProviderFactory();

    private InstanceHolder() {}
  }
}
