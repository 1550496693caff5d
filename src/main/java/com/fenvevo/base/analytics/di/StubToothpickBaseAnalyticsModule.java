package com.fenvevo.base.analytics.di;

import com.fenvevo.base.analytics.remoteconfig.RemoteConfigurationStub;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.analytics.reporting.CrashTrackerStub;
import com.fenvevo.base.analytics.tracking.AnalyticsTrackerStub;

import toothpick.config.Module;

import ib.AnalyticsTracker;
import ib.RemoteConfiguration;

/**
 * Binds the analytics interfaces to their no-op stub implementations.
 **/
public final class StubToothpickBaseAnalyticsModule extends Module {
    {
        bind(RemoteConfiguration.class).m(RemoteConfigurationStub.class).a();

        bind(AnalyticsTracker.class).m(AnalyticsTrackerStub.class).a();

        bind(CrashTracker.class).m(CrashTrackerStub.class).a();
    }
}
