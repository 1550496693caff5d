/*
 * Tags events, exceptions and traces with the server environment and merchant details. The
 * parameters getter rebuilds the map on each access: baseInfo gives the capitalised environment
 * name and business country, then the merchant code and business category code are appended.
 * baseInfo is a file-level function so MerchantEnvironmentMetricModifier can reuse the environment
 * and country part without the merchant fields.
 */
package com.fenvevo.base.analytics.observability.modifiers

import dagger.Lazy
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

class MerchantEnvironmentModifier @Inject constructor(
    private val userDetailsProvider: Lazy<UserDetailsProvider>,
    private val environmentHandler: Lazy<EnvironmentHandler>,
) : ExceptionModifier,
    EventModifier,
    TraceModifier {
    override val parameters: Map<String, LogParameterValue>
        get() {
            val environment = environmentHandler.get()
            return baseInfo(
                environmentHandler = environment,
                userDetailsProvider = userDetailsProvider.get(),
            ) + buildMap {
                // Each get() on the dagger Lazy returns the same provider instance, so repeated
                // calls here read one object.
                put(
                    MERCHANT_CODE_PARAM,
                    userDetailsProvider.get().merchantCode.observabilityStringValueOrEmpty(),
                )
                put(MERCHANT_MCC_PARAM, userDetailsProvider.get().businessCategoryCode.observabilityStringValueOrEmpty())
            }
        }

    private companion object {
        const val MERCHANT_CODE_PARAM = "sumup.merchant.code"
        const val MERCHANT_MCC_PARAM = "sumup.merchant.mcc"
    }
}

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
