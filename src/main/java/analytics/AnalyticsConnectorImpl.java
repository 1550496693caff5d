/*
 * Forwards analytics calls to one process-wide MeasurementSdk, and each call must pass b_2 checks
 * before it reaches the delegate. getInstance builds the single instance lazily under a class
 * lock. For the default app it also subscribes to data-collection default changes, so later
 * toggles are pushed to that same delegate. Listeners are kept per origin in a concurrent map, so
 * each origin holds at most one.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import util.Preconditions;

import com.google.android.gms.internal.measurement.w2_2;
import com.google.firebase.analytics.connector.internal.b_2;
import com.google.firebase.analytics.connector.internal.d_2;
import com.google.firebase.analytics.connector.internal.f_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import events.Subscriber;

import core.DataCollectionDefaultChange;
import core.FirebaseApp;

import measurement.MeasurementSdk;

public class AnalyticsConnectorImpl implements AnalyticsConnector {

    /**
     * Volatile so that the unsynchronized first null check in getInstance sees a fully built
     * instance published by another thread.
     */
    private static volatile AnalyticsConnector instance;

    final MeasurementSdk delegate;
    final Map listeners;

    /**
     * Only the first call that reaches construction builds the instance. On later calls app,
     * context and subscriber are still null-checked but otherwise ignored.
     */
    public static AnalyticsConnector getInstance(FirebaseApp app, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null)
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    Bundle options = new Bundle(1);
                    if (app.isDefaultApp()) {
                        // Runnable::run delivers the event on the publishing thread. The class
                        // lock orders it with construction, and checkNotNull throws if an event
                        // arrives before instance is assigned.
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            boolean enabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
                            synchronized (AnalyticsConnectorImpl.class) {
                                ((AnalyticsConnectorImpl) Preconditions.checkNotNull(instance)).delegate.setDataCollectionEnabled(enabled);
                            }
                        });
                        // For a non-default app the options bundle stays empty, so only the
                        // default app passes its data-collection default along.
                        options.putBoolean("dataCollectionDefaultEnabled", app
                           .isDataCollectionDefaultEnabled());
                    }

                    w2_2 result = w2_2.s(context, null, null, null, options);
                    instance = new AnalyticsConnectorImpl(result.p());
                }
            }
        return instance;
    }

    AnalyticsConnectorImpl(MeasurementSdk measurementSdk) {
        Preconditions.checkNotNull(measurementSdk);
        delegate = measurementSdk;
        listeners = new ConcurrentHashMap<>();
    }

    @Override
    public Registration registerListener(String str, ResultCallback callback) {
        Preconditions.checkNotNull(callback);
        if (!b_2.f(str)) return null;
        if (hasListener(str)) return null;

        Object listener = null;
        MeasurementSdk analyticsDelegate = delegate;
        if ("fiam"
            .equals(str))
            listener = new d_2(analyticsDelegate, callback);
        else if ("crash"
                     .equals(str) || "clx"
                                         .equals(str))
            listener = new f_2(analyticsDelegate, callback);
        if (listener != null) {
            listeners.put(str, listener);
            return new Registration() {
            };
        }
        return null;
    }

    @Override // analytics.AnalyticsConnector
    public void logEvent(String origin, String name, Bundle params) {
        // A null params is replaced so that the checks and the delegate always receive a Bundle.
        if (params == null) {
            params = new Bundle();
        }
        if (!b_2.f(origin)) {
            return;
        }
        // The checks run in order and any failure drops the event silently; b_2.b runs on params
        // only after all three pass.
        if (!b_2.d(name, params)) {
            return;
        }
        if (!b_2.c(origin, name, params)) {
            return;
        }
        b_2.b(origin, name, params);
        delegate.logEvent(origin, name, params);
    }

    @Override // analytics.AnalyticsConnector
    public void setUserProperty(String origin, String name, Object value) {
        if (!b_2.f(origin)) {
            return;
        }
        if (!b_2.g(origin, name)) {
            return;
        }
        delegate.setUserProperty(origin, name, value);
    }

    /**
     * An empty origin never counts as registered, even if the map holds an entry for it.
     */
    private final boolean hasListener(String s) {
        return !s.isEmpty() && listeners.containsKey(s) &&
                                   listeners.get(s) != null;
    }
}
