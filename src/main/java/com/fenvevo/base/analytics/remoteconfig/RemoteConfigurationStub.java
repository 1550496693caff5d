/*
 * RemoteConfig implementation that holds no data: every lookup, live or cached, returns null or
 * false, fetching and clearing the cache do nothing, and the last fetch time is always 0. Callers
 * therefore see a configuration that has never been fetched.
 */
package com.fenvevo.base.analytics.remoteconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevo.analyticskit.RemoteConfig;

import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration;

import javax.inject.Inject;

public class RemoteConfigurationStub implements RemoteConfig {

    @Inject
    public RemoteConfigurationStub() {
    }

    public Notifier getNotifier() {
        return null;
    }

    /**
     * The notifier is not stored, so getNotifier still returns null after this call.
     */
    public void setNotifier(@Nullable Notifier notifier) {

    }

    @Nullable
    @Override
    public RemoteFeatureConfiguration remoteFeatureConfigurationForIdentifier(String identifier) {
        return null;
    }

    @Override
    public boolean boolForIdentifier(String boolIdentifier) {
        // Returns false for every identifier, including null or empty ones, since the argument is
        // never read.
        return false;
    }

    @Nullable
    public Long longForIdentifier(@NonNull String identifier) {
        return null;
    }

    @Nullable
    public Double doubleForIdentifier(@NonNull String identifier) {
        return null;
    }

    @Nullable
    @Override
    public String stringForIdentifier(@NonNull String identifier) {
        return null;
    }

    @Nullable
    public RemoteFeatureConfiguration cachedRemoteFeatureConfigurationForIdentifier(String identifier) {
        return null;
    }

    @Override
    public boolean cachedBoolForIdentifier(String boolIdentifier) {
        return false;
    }

    @Nullable
    public Long cachedLongForIdentifier(@NonNull String identifier) {
        return null;
    }

    @Nullable
    public Double cachedDoubleForIdentifier(@NonNull String identifier) {
        return null;
    }

    @Nullable
    public String cachedStringForIdentifier(@NonNull String identifier) {
        return null;
    }

    public void clearCache() {

    }

    public void fetch(long timeInSeconds) {

    }

    /**
     * Returns 0 no matter what has been called before, since fetch records nothing.
     */
    @Override
    public long lastSuccessfulFetchTimeMillis() {
        return 0;
    }
}
