package com.fenvevo.base.common.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Starts the settings screen where the user can grant the application's permissions.
 */
public interface PermissionSettings {

    /**
     * @param activity starting the settings activity.
     */
    void startSettingsActivity(final Activity activity);

    /**
     * @param activity starting the settings activity.
     * @param requestCode which can be used to start the permission settings activity with a
     * return code.
     */
    void startSettingsActivity(final Activity activity, final int requestCode);

    /**
     * @param fragment starting the settings activity.
     */
    void startSettingsActivity(final Fragment fragment);

    /**
     * @param fragment starting the settings activity.
     * @param requestCode which can be used to start the permission settings activity with a
     * return code.
     */
    void startSettingsActivity(final Fragment fragment, final int requestCode);

}
