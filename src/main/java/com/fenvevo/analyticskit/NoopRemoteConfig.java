/*
 * Implements RemoteConfig with no source of values. Every lookup, cached or not, returns false,
 * null or zero, fetch does nothing, and no notifier is stored.
 */
package com.fenvevo.analyticskit;

import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration;

public class NoopRemoteConfig implements RemoteConfig {

    @Override
    public boolean boolForIdentifier(String identifier) {
        // Callers get false for every identifier, whether or not a flag exists for it.
        return false;
    }

    @Override
    public RemoteFeatureConfiguration remoteFeatureConfigurationForIdentifier(String identifier)
        throws IllegalStateException {
        return null;
    }

    @Override
    public String stringForIdentifier(String identifier) {
        return null;
    }

    @Override
    public Double doubleForIdentifier(String identifier) {
        // Returns a boxed null, not 0.0. Assigning it to a primitive double unboxes it and throws
        // NullPointerException.
        return null;
    }

    @Override
    public Long longForIdentifier(String identifier) {
        return null;
    }

    @Override
    public boolean cachedBoolForIdentifier(String identifier) {
        return false;
    }

    @Override
    public RemoteFeatureConfiguration cachedRemoteFeatureConfigurationForIdentifier(String identifier)
        throws IllegalStateException {
        return null;
    }

    @Override
    public String cachedStringForIdentifier(String identifier) {
        return null;
    }

    @Override
    public Double cachedDoubleForIdentifier(String identifier) {
        return null;
    }

    @Override
    public Long cachedLongForIdentifier(String identifier) {
        return null;
    }

    @Override
    public void fetch(long minimumFetchTimeout) {
    }

    @Override
    public long lastSuccessfulFetchTimeMillis() {
        // Reports zero because no fetch is ever made.
        return 0;
    }

    @Override
    public void setNotifier(Notifier notifier) {
    }

    @Override
    public Notifier getNotifier() {
        // Returns a new object on each call. The notifier passed to setNotifier is never returned,
        // and two calls give different instances.
        return new NoopNotifier();
    }
}
