/*
 * Builds the app identifier and version strings from the package manager. ConfigProvider only
 * decides whether lookup failures are logged and whether an internal-build suffix is added.
 */
package com.fenvevo.base.common.config

import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Inject
import logging.AppLog

class AppPropertiesProvider @Inject constructor(
    private val context: Context,
    private val configProvider: ConfigProvider,
) {

    /**
     * Example: package a.kaching.b with version code 42 on an internal build gives "a.sumup.b
     * (42)d". With withVersion false it gives "a.sumup.b". String.replace rewrites every
     * occurrence of the substring.
     */
    fun getId(withVersion: Boolean): String {
        var id = context.packageName
        id = id.replace("kaching", "sumup")
        if (withVersion) {
            id += " ($versionCode)"
            if (configProvider.isInternalBuild) {
                id += "d"
            }
        }
        return id
    }

    val versionCode: Int
        get() = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            if (configProvider.isInternalBuild) {
                AppLog.log("Could not get versionCode from ${context.packageName}")
            }
            // If the package cannot be found, the result is this maximum int, and getId then shows
            // it in place of a real version.
            Integer.MAX_VALUE
        }

    val versionText: String
        get() = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A null versionName and a failed lookup both produce an empty string.
            packageInfo.versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            if (configProvider.isInternalBuild) {
                AppLog.log("Could not get versionName from ${context.packageName}")
            }
            ""
        }
}
