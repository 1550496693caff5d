/*
 * Supplies Performance through one shared factory, since the companion's providePerformance takes
 * no inputs.
 */
package com.fenvevo.base.analytics.di;

import com.fenvevo.analyticskit.Performance;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory
        implements Provider<Performance> {
    public static final class InstanceHolder {

        /**
         * Built lazily on the first create call and then shared by every later caller.
         */
        private static final HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory INSTANCE = new HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory();

        private InstanceHolder() {
        }

        static HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public Performance get() {
        // Calls the companion each time and keeps nothing between calls.
        return providePerformance();
    }

    public static HiltBaseAnalyticsModule_Companion_ProvidePerformanceFactory create() {
        return InstanceHolder.getInstance();
    }

    public static Performance providePerformance() {
        // If the companion returns null, this throws NullPointerException instead of passing null
        // to the caller.
        return Preconditions.checkNotNullFromProvides(HiltBaseAnalyticsModule.Companion.providePerformance());
    }
}
