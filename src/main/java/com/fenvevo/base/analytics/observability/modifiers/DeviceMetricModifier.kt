package com.fenvevo.base.analytics.observability.modifiers

import ad.a_2
import android.content.Context
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import javax.inject.Inject

class DeviceMetricModifier @Inject constructor(
    private val deviceInformation: a_2<DeviceInformation>,
    private val context: Context,
) : MetricModifier {

    override val parameters: Map<String, LogParameterValue> by lazy {
        baseInfo(deviceInformation.get(), context)
    }
}
