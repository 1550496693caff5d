package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.observabilitylib.core.LogParameterValue

internal fun baseInfo(
    environmentHandler: EnvironmentHandler,
    userDetailsProvider: UserDetailsProvider,
): Map<String, LogParameterValue> {
    return mapOf(
        "sumup.server.environment" to LogParameterValue.StringLiteral(
            environmentHandler
                .environmentName
                .replaceFirstChar { char -> char.uppercase() },
        ),
        "sumup.merchant.country" to userDetailsProvider.businessCountryCode.observabilityStringValueOrEmpty(),
    )
}
