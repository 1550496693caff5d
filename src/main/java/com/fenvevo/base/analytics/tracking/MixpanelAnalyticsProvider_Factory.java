/*
 * Supplies MixpanelAnalyticsProvider instances for injection, with no dependencies. create()
 * always returns the single factory held in InstanceHolder, which is initialized on first use, and
 * each get() constructs a fresh provider.
 */
package com.fenvevo.base.analytics.tracking;

import javax.inject.Provider;

public final class MixpanelAnalyticsProvider_Factory implements Provider<MixpanelAnalyticsProvider> {
  @Override
  public MixpanelAnalyticsProvider get() {
    return newInstance();
  }

  public static MixpanelAnalyticsProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MixpanelAnalyticsProvider newInstance() {
    return new MixpanelAnalyticsProvider();
  }

  public static final class InstanceHolder {
    private static final MixpanelAnalyticsProvider_Factory INSTANCE = new MixpanelAnalyticsProvider_Factory();

    private InstanceHolder() {
    }
  }
}
