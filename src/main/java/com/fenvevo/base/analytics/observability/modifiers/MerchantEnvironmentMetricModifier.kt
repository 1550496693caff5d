package com.fenvevo.base.analytics.observability.modifiers

import ad.a_2
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import javax.inject.Inject

class MerchantEnvironmentMetricModifier @Inject constructor(
    private val userDetailsProvider: a_2<UserDetailsProvider>,
    private val environmentHandler: a_2<EnvironmentHandler>,
) : MetricModifier {
    override val parameters: Map<String, LogParameterValue>
        get() {
            val environment = environmentHandler.get()
            return baseInfo(
                environmentHandler = environment,
                userDetailsProvider = userDetailsProvider.get(),
            )
        }
}
