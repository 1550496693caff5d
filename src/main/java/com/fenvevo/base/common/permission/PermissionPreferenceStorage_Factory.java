/*
 * Builds a new PermissionPreferenceStorage on each get() call from the value that the
 * PreferenceStorageBuilder provider returns. It does no caching of its own.
 */
package com.fenvevo.base.common.permission;

import com.fenvevo.base.common.storage.PreferenceStorageBuilder;

import javax.inject.Provider;

public final class PermissionPreferenceStorage_Factory implements Provider<PermissionPreferenceStorage> {
    private final Provider<PreferenceStorageBuilder> preferenceBuilderProvider;

    public PermissionPreferenceStorage_Factory(Provider<PreferenceStorageBuilder> preferenceBuilderProvider) {
        this.preferenceBuilderProvider = preferenceBuilderProvider;
    }

    @Override public PermissionPreferenceStorage get() {
        return newInstance(preferenceBuilderProvider.get());
    }

    public static PermissionPreferenceStorage_Factory create(Provider<PreferenceStorageBuilder> preferenceBuilderProvider) {
        return new PermissionPreferenceStorage_Factory(preferenceBuilderProvider);
    }

    /**
     * Lets the storage be built from a builder already in hand, without going through a Provider.
     */
    public static PermissionPreferenceStorage newInstance(PreferenceStorageBuilder preferenceBuilder) {
        return new PermissionPreferenceStorage(preferenceBuilder);
    }
}
