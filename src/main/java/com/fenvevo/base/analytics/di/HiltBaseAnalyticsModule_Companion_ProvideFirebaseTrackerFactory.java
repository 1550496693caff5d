/*
 * Supplies Analytics to the injector. It takes a Context from its provider and passes it to the
 * module companion's provideFirebaseTracker.
 */
package com.fenvevo.base.analytics.di;

import android.content.Context;

import com.fenvevo.analyticskit.Analytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltBaseAnalyticsModule_Companion_ProvideFirebaseTrackerFactory
        implements Provider<Analytics> {
    private final Provider<Context> contextProvider;

    public HiltBaseAnalyticsModule_Companion_ProvideFirebaseTrackerFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Analytics get() {
        // The context is requested again on each get, and this class does not cache the result.
        // Any reuse depends on how the providers are scoped.
        return provideFirebaseTracker(contextProvider.get());
    }

    public static HiltBaseAnalyticsModule_Companion_ProvideFirebaseTrackerFactory create(
            Provider<Context> contextProvider) {
        return new HiltBaseAnalyticsModule_Companion_ProvideFirebaseTrackerFactory(contextProvider);
    }

    public static Analytics provideFirebaseTracker(Context context) {
        // checkNotNullFromProvides returns the value unchanged, or throws NullPointerException if
        // the companion returned null.
        return Preconditions.checkNotNullFromProvides(
                HiltBaseAnalyticsModule.Companion.provideFirebaseTracker(context));
    }
}
