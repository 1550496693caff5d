package com.fenvevo.base.common.config.model

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

/**
 * What the backends and the observability records are told about this device and app.
 */
data class DeviceInformation(
    val language: String,
    val deviceId: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val systemName: String,
    val systemVersion: String,
    val appVersionName: String,
    val bundleIdentifier: String,
    val appVersionCode: Int = -1,
    val preferredAbi: String? = Build.SUPPORTED_ABIS?.firstOrNull(),
) {

    class Builder(
        private val language: String,
        private val deviceId: String,
        private val deviceManufacturer: String,
        private val deviceModel: String,
        private val systemName: String,
        private val systemVersion: String,
        private val appVersionName: String,
        private val bundleIdentifier: String,
    ) {
        fun build() = DeviceInformation(
            language, deviceId, deviceManufacturer, deviceModel, systemName, systemVersion, appVersionName, bundleIdentifier,
        )
    }

    companion object {

        @JvmStatic
        fun create(context: Context, deviceId: String): DeviceInformation {
            val packageInfo = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (_: PackageManager.NameNotFoundException) {
                null
            }
            @Suppress("DEPRECATION")
            return DeviceInformation(
                language = Locale.getDefault().language,
                deviceId = deviceId,
                deviceManufacturer = Build.MANUFACTURER.orEmpty(),
                deviceModel = Build.MODEL.orEmpty(),
                systemName = "Android",
                systemVersion = Build.VERSION.RELEASE.orEmpty(),
                appVersionName = packageInfo?.versionName.orEmpty(),
                bundleIdentifier = context.packageName,
                appVersionCode = packageInfo?.versionCode ?: -1,
            )
        }
    }
}
