/*
 * Builds the device attribute map shared by events, exceptions and traces. It starts from
 * baseInfo's OS type, device kind and leading OS version component, then adds identifier, model,
 * manufacturer, preferred ABI and the full OS version. The map is computed once, on first read,
 * and kept for the modifier's lifetime.
 */
package com.fenvevo.base.analytics.observability.modifiers

import dagger.Lazy
import android.content.Context
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

class DeviceModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
    private val context: Context,
) : EventModifier,
    ExceptionModifier,
    TraceModifier {

    override val parameters: Map<String, LogParameterValue> by lazy {
        // Right-hand entries win on key clashes; none of these keys overlap baseInfo's, so all
        // eight entries survive.
        baseInfo(deviceInformation.get(), context) + buildMap {
            put(DEVICE_ID_PARAM, LogParameterValue.StringLiteral(deviceInformation.get().deviceId))
            put(
                DEVICE_MODEL_PARAM,
                LogParameterValue.StringLiteral(deviceInformation.get().deviceModel),
            )
            put(
                DEVICE_MANUFACTURER_PARAM,
                LogParameterValue.StringLiteral(deviceInformation.get().deviceManufacturer),
            )
            // Unlike the fields above, the preferred ABI goes through
            // observabilityStringValueOrEmpty instead of being wrapped directly in a
            // StringLiteral.
            put(
                DEVICE_SUPPORTED_ABIS_MODEL_PARAM,
                deviceInformation.get().preferredAbi.observabilityStringValueOrEmpty(),
            )
            // Unlike os.build_id from baseInfo, this keeps the whole version, e.g. "14.1" here
            // versus "14" there.
            put(
                OS_VERSION,
                LogParameterValue.StringLiteral(deviceInformation.get().systemVersion),
            )
        }
    }

    private companion object {
        const val OS_VERSION = "os.version"
        const val DEVICE_ID_PARAM = "device.id"
        const val DEVICE_MODEL_PARAM = "device.model.identifier"
        const val DEVICE_MANUFACTURER_PARAM = "device.manufacturer"
        const val DEVICE_SUPPORTED_ABIS_MODEL_PARAM = "device.supported_abis"
    }
}
