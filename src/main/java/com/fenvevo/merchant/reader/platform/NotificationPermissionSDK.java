package com.fenvevo.merchant.reader.platform;

import android.Manifest;
import android.os.Build;

import com.fenvevo.base.common.permission.NotificationPermissionCompatibility;

import javax.inject.Inject;

/**
 * The SDK's notification permission: POST_NOTIFICATIONS from Android 13 on, none before.
 */
public class NotificationPermissionSDK implements NotificationPermissionCompatibility {

    @Inject
    public NotificationPermissionSDK() {
    }

    @Override
    public String notificationPermissionManifestTag() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.POST_NOTIFICATIONS : null;
    }
}
