/*
 * Supplies metric parameters describing the device: OS type, phone or tablet kind and the leading
 * OS version component, built by the two-argument baseInfo.
 */
package com.fenvevo.base.analytics.observability.modifiers

import dagger.Lazy
import android.content.Context
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import javax.inject.Inject

class DeviceMetricModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
    private val context: Context,
) : MetricModifier {

    /**
     * Built once on first read; later changes to resources or device information are not
     * reflected.
     */
    override val parameters: Map<String, LogParameterValue> by lazy {
        baseInfo(deviceInformation.get(), context)
    }
}
