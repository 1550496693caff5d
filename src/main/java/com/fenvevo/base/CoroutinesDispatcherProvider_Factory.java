/*
 * Supplies CoroutinesDispatcherProvider to the injector. create returns one shared factory, and
 * each get builds a new provider through newInstance.
 */
package com.fenvevo.base;

import javax.inject.Provider;

public final class CoroutinesDispatcherProvider_Factory
        implements Provider<CoroutinesDispatcherProvider> {
    public static final class InstanceHolder {

        /**
         * Built when InstanceHolder is first loaded, which is on the first create call. JVM class
         * initialization makes this happen once, even across threads.
         */
        private static final CoroutinesDispatcherProvider_Factory INSTANCE = new CoroutinesDispatcherProvider_Factory();

        private InstanceHolder() {
        }

        static CoroutinesDispatcherProvider_Factory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public CoroutinesDispatcherProvider get() {
        return newInstance();
    }

    public static CoroutinesDispatcherProvider_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static CoroutinesDispatcherProvider newInstance() {
        return new CoroutinesDispatcherProvider();
    }
}
