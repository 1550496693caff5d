/*
 * Builds and holds the dependency scope for monitoring. The constructor registers itself as the
 * shared instance, opens the BaseAnalyticsScope, installs a ToothpickMonitoringModule built from
 * the context and configuration, and then injects into itself. Other code reaches the graph
 * through getInstance, followed by get or inject.
 */
package com.fenvevo.base.analytics.di;

import android.content.Context;

import com.fenvevo.base.analytics.model.AppConfiguration;

import logging.AppLog;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

public class MonitoringInjectionManager {

    private static MonitoringInjectionManager sInstance;
    private final Context mContext;
    private final Scope mScope;
    private AppConfiguration mAppConfiguration;


    public MonitoringInjectionManager(Context context, AppConfiguration appConfiguration) {
        AppLog.log("MonitoringInjectionManager() called with: context = [" + context + "]");
        sInstance = this;
        mContext = context.getApplicationContext();
        // The configuration must be stored before createGraph, because getGraphModules passes it
        // into the module.
        mAppConfiguration = appConfiguration;
        mScope = createGraph();
        // getInstance already returns this object because sInstance was set first, and mScope must
        // be assigned before this call.
        getInstance().inject(this);
    }

    public static MonitoringInjectionManager getInstance() {
        AppLog.log("getInstance() called");
        return sInstance;
    }

    public Scope createGraph() {
        AppLog.log("createGraph() called");
        Scope scope = Toothpick.openScope(BaseAnalyticsScope.class);
        scope.installModules(getGraphModules());
        return scope;
    }

    public <T> T get(Class<T> injected) {
        return mScope.getInstance(injected);
    }

    public Module[] getGraphModules() {
        return new Module[] {
                new ToothpickMonitoringModule(mContext, mAppConfiguration)
        };
    }

    public void inject(Object injected) {
        Toothpick.inject(injected, mScope);
    }
}
