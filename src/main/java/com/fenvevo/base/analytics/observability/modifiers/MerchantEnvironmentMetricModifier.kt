/*
 * Supplies metric parameters with the server environment name and merchant country, delegating to
 * the two-argument baseInfo in MerchantEnvironmentModifier.kt.
 */
package com.fenvevo.base.analytics.observability.modifiers

import dagger.Lazy
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import javax.inject.Inject

class MerchantEnvironmentMetricModifier @Inject constructor(
    private val userDetailsProvider: Lazy<UserDetailsProvider>,
    private val environmentHandler: Lazy<EnvironmentHandler>,
) : MetricModifier {
    /**
     * Recomputed on every read rather than cached, so a switch of environment or merchant shows up
     * in the next metric.
     */
    override val parameters: Map<String, LogParameterValue>
        get() {
            val environment = environmentHandler.get()
            return baseInfo(
                environmentHandler = environment,
                userDetailsProvider = userDetailsProvider.get(),
            )
        }
}
