/*
 * Builds PermissionManager instances for dependency injection through javax.inject.Provider. The
 * factory stores one Provider for each of the five constructor dependencies. Each get() call pulls
 * a fresh value from every provider in constructor order and passes them to newInstance.
 * newInstance always calls the constructor, so this factory itself creates a new PermissionManager
 * on every call and keeps none.
 */
package com.fenvevo.base.common.permission;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

public final class PermissionManager_Factory implements Provider<PermissionManager> {
    private final Provider<PermissionDialogHelper> permissionDialogHelperProvider;
    private final Provider<PermissionPreferenceStorage> permissionPreferenceStorageProvider;
    private final Provider<PermissionSettings> permissionSettingsProvider;
    private final Provider<ConfigProvider> configProvider;
    private final Provider<NotificationPermissionCompatibility> notificationPermissionCompatibilityProvider;

    public PermissionManager_Factory(Provider<PermissionDialogHelper> permissionDialogHelperProvider, Provider<PermissionPreferenceStorage> permissionPreferenceStorageProvider, Provider<PermissionSettings> permissionSettingsProvider, Provider<ConfigProvider> configProvider, Provider<NotificationPermissionCompatibility> notificationPermissionCompatibilityProvider) {
        this.permissionDialogHelperProvider = permissionDialogHelperProvider;
        this.permissionPreferenceStorageProvider = permissionPreferenceStorageProvider;
        this.permissionSettingsProvider = permissionSettingsProvider;
        this.configProvider = configProvider;
        this.notificationPermissionCompatibilityProvider = notificationPermissionCompatibilityProvider;
    }

    /**
     * Each call pulls from all five providers, so any scoping of the dependencies rests with those
     * providers.
     */
    @Override public PermissionManager get() {
        return newInstance(permissionDialogHelperProvider.get(), permissionPreferenceStorageProvider.get(), permissionSettingsProvider.get(), configProvider.get(), notificationPermissionCompatibilityProvider.get());
    }

    /**
     * Static entry point that only wraps the given providers; nothing is resolved until get() is
     * called.
     */
    public static PermissionManager_Factory create(Provider<PermissionDialogHelper> permissionDialogHelperProvider, Provider<PermissionPreferenceStorage> permissionPreferenceStorageProvider, Provider<PermissionSettings> permissionSettingsProvider, Provider<ConfigProvider> configProvider, Provider<NotificationPermissionCompatibility> notificationPermissionCompatibilityProvider) {
        return new PermissionManager_Factory(permissionDialogHelperProvider, permissionPreferenceStorageProvider, permissionSettingsProvider, configProvider, notificationPermissionCompatibilityProvider);
    }

    /**
     * Builds a manager from values already resolved, without going through any Provider.
     */
    public static PermissionManager newInstance(PermissionDialogHelper permissionDialogHelper, PermissionPreferenceStorage permissionPreferenceStorage, PermissionSettings permissionSettings, ConfigProvider configProvider, NotificationPermissionCompatibility notificationPermissionCompatibility) {
        return new PermissionManager(permissionDialogHelper, permissionPreferenceStorage, permissionSettings, configProvider, notificationPermissionCompatibility);
    }
}
