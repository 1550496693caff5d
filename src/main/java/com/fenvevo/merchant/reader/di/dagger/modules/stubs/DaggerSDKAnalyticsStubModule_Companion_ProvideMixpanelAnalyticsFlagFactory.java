/*
 * Supplies a MixpanelAnalyticsFlag to Dagger by calling provideMixpanelAnalyticsFlag on
 * DaggerSDKAnalyticsStubModule.COMPANION. It has no dependencies, so create() returns one shared
 * factory that InstanceHolder builds lazily.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory implements Provider<MixpanelAnalyticsFlag> {
  @Override
  public MixpanelAnalyticsFlag get() {
    return provideMixpanelAnalyticsFlag();
  }

  public static DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MixpanelAnalyticsFlag provideMixpanelAnalyticsFlag() {
    // The companion returns a new MixpanelAnalyticsFlagStub on each call, so every get() without
    // outer scoping yields a fresh object. checkNotNull throws if null comes back.
    return Preconditions.checkNotNull(DaggerSDKAnalyticsStubModule.COMPANION.provideMixpanelAnalyticsFlag());
  }

  public static final class InstanceHolder {
    private static final DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory INSTANCE = new DaggerSDKAnalyticsStubModule_Companion_ProvideMixpanelAnalyticsFlagFactory();

    private InstanceHolder() {}
  }
}
