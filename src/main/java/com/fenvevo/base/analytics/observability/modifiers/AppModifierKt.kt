package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue

internal fun baseInfo(deviceInformation: DeviceInformation): Map<String, LogParameterValue> = mapOf(
    "sumup.app.version" to LogParameterValue.StringLiteral(deviceInformation.appVersionName),
    "sumup.app.id" to LogParameterValue.StringLiteral(deviceInformation.bundleIdentifier),
    "service.name" to LogParameterValue.StringLiteral("merchant-app"),
)
