package com.fenvevo.base.analytics.di;

import android.content.Context;

import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import toothpick.config.Module;

/**
 * Binds the monitoring logger of the legacy Toothpick graph to the one the Hilt module builds.
 */
public final class ToothpickMonitoringModule extends Module {

    public ToothpickMonitoringModule(Context context, AppConfiguration appConfiguration) {
        bind(PythiaMonitoringLogger.class).toInstance(
                HiltBaseAnalyticsModule.Companion.providePythiaMonitoringLogger(context, appConfiguration));
    }
}
