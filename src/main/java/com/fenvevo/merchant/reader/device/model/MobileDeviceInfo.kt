/*
 * Collects app and device descriptors from the package manager, the platform build constants, the
 * default locale and the identity model kept in the shared reader-module state. Each getter stands
 * alone. Except for the device identifier and the fixed system name, each one turns a caught
 * failure into an empty string or -1 instead of throwing.
 */
package com.fenvevo.merchant.reader.device.model

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel

import java.util.Locale

class MobileDeviceInfo {
    /**
     * Returns -1 only when the package manager cannot find this app's own package, which is the
     * only exception caught here.
     */
    fun getAppVersionCode(context: Context) = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (_: PackageManager.NameNotFoundException) {
        -1
    }

    fun getAppVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (_: PackageManager.NameNotFoundException) {
        ""
    }

    /**
     * Not wrapped in a try, so a failure to resolve the identity model reaches the caller.
     */
    fun getDeviceId(): String =
        ReaderModuleCoreState.Instance().get(IdentityModel::class.java).deviceUUID.toString()

    fun getLanguage(): String = try {
        Locale.getDefault().language
    } catch (_: Exception) {
        ""
    }

    fun getSystemName(): String = "Android"

    fun getSystemVersion(): String = try {
        Build.VERSION.RELEASE
    } catch (_: Exception) {
        ""
    }

    fun getBundleIdentifier(context: Context) = try {
        context.packageName
    } catch (_: Exception) {
        ""
    }

    fun getDeviceManufacturer(): String = try {
        Build.MANUFACTURER
    } catch (_: Exception) {
        ""
    }

    fun getDeviceModel(): String = try {
        Build.MODEL
    } catch (_: Exception) {
        ""
    }
}
