/*
 * Makes Dagger satisfy requests for NotificationPermissionCompatibility with a
 * NotificationPermissionSDK. The binding carries no scope annotation.
 */
package com.fenvevo.merchant.reader.di.dagger.modules;

import com.fenvevo.base.common.permission.NotificationPermissionCompatibility;
import com.fenvevo.merchant.reader.platform.NotificationPermissionSDK;

import dagger.Binds;
import dagger.Module;

@Module
public interface DaggerNotificationCompatibilitySDKModule {

    @Binds
    NotificationPermissionCompatibility bindManifestPermission(NotificationPermissionSDK impl);
}
