/*
 * Supplies metric parameters built by the single-argument baseInfo helper from device information.
 */
package com.fenvevo.base.analytics.observability.modifiers

import dagger.Lazy
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import javax.inject.Inject

class AppMetricModifier @Inject constructor(private val deviceInformation: Lazy<DeviceInformation>) :
    MetricModifier {

    /**
     * Device information is fetched from the lazy provider only on the first read, and the
     * resulting map is cached.
     */
    override val parameters: Map<String, LogParameterValue> by lazy { baseInfo(deviceInformation.get()) }
}
