/*
 * Binds remote configuration, analytics and crash tracking to stub classes whose methods do
 * nothing or return empty values.
 */
package com.fenvevo.base.analytics.di;

import com.fenvevo.base.analytics.remoteconfig.RemoteConfigurationStub;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.analytics.reporting.CrashTrackerStub;
import com.fenvevo.base.analytics.tracking.AnalyticsTrackerStub;

import toothpick.config.Module;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;

/**
 * Binds the analytics interfaces to their no-op stub implementations.
 **/
public final class StubToothpickBaseAnalyticsModule extends Module {
    {
        // singletonInScope makes each binding create one instance on first request and reuse it
        // within the scope the module is installed in.
        bind(RemoteConfig.class).to(RemoteConfigurationStub.class).singletonInScope();

        bind(Analytics.class).to(AnalyticsTrackerStub.class).singletonInScope();

        bind(CrashTracker.class).to(CrashTrackerStub.class).singletonInScope();
    }
}
