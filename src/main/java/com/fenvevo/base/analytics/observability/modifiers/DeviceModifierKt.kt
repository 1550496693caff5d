/*
 * Provides the shared device base map used by DeviceModifier and DeviceMetricModifier: lowercased
 * OS name, phone-or-tablet kind from a boolean resource, and the leading OS version component.
 */
package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.R
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import java.util.Locale

private const val OS_TYPE_PARAM = "os.type"
private const val DEVICE_KIND_PARAM = "sumup.device.kind"

internal fun baseInfo(
    deviceInformation: DeviceInformation,
    context: Context,
): Map<String, LogParameterValue> = buildMap {
    // Locale.ROOT keeps lowercasing independent of the device language, e.g. "Android" becomes
    // "android" under any locale.
    put(
        OS_TYPE_PARAM,
        LogParameterValue.StringLiteral(deviceInformation.systemName.lowercase(Locale.ROOT)),
    )
    put(
        DEVICE_KIND_PARAM,
        if (context.resources.getBoolean(R.bool.isTablet)) {
            LogParameterValue.StringLiteral("tablet")
        } else {
            LogParameterValue.StringLiteral("phone")
        },
    )
    // Only the leading component of the OS version
    put(
        "os.build_id",
        deviceInformation.systemVersion.split(".").first().observabilityStringValueOrEmpty(),
    )
}
