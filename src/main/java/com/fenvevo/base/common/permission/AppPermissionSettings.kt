/*
 * Opens the system app-details settings screen for this app from an Activity or a Fragment, with
 * or without a request code for a result. All four entry points build the same intent through
 * getSettingsActivityIntent and differ only in which object starts it. If no activity can handle
 * the intent, the failure is logged and swallowed, so callers get no signal.
 */
package com.fenvevo.base.common.permission

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.fragment.app.Fragment

import javax.inject.Inject

import logging.AppLog

public class AppPermissionSettings @Inject constructor() : PermissionSettings {

    private fun getSettingsActivityIntent(activity: Activity): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A package URI built from the app's own package name tells Settings which app's details
        // page to show.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        return intent
    }

    override fun startSettingsActivity(activity: Activity) {
        val intent = getSettingsActivityIntent(activity)
        try {
            activity.startActivity(intent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            AppLog.e("Could not start Settings app.", activityNotFoundException)
        }
    }

    override fun startSettingsActivity(activity: Activity, requestCode: Int) {
        val intent = getSettingsActivityIntent(activity)
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            AppLog.e("Could not start Settings app.", activityNotFoundException)
        }
    }

    override fun startSettingsActivity(fragment: Fragment) {
        // requireActivity throws IllegalStateException when the fragment is not attached, and it
        // runs before the try block, so that exception is not caught here.
        val intent = getSettingsActivityIntent(fragment.requireActivity())
        try {
            fragment.startActivity(intent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            AppLog.e("Could not start Settings app.", activityNotFoundException)
        }
    }

    override fun startSettingsActivity(fragment: Fragment, requestCode: Int) {
        val intent = getSettingsActivityIntent(fragment.requireActivity())
        try {
            fragment.startActivityForResult(intent, requestCode)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            AppLog.e("Could not start Settings app.", activityNotFoundException)
        }
    }
}
