package com.fenvevo.base.common.permission;

/**
 * The notification permission that the host's manifest declares, or null where the platform has none.
 */
public interface NotificationPermissionCompatibility {

    String notificationPermissionManifestTag();
}
