/*
 * Adds the mobile network's country code, as reported by the telephony service, as one parameter
 * on events, exceptions and traces passed through the observability library. The map is rebuilt on
 * each read of parameters, so it reflects the network at logging time rather than at construction.
 */
package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import android.telephony.TelephonyManager
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

class NetworkModifier @Inject constructor(
    private val context: Context,
) : EventModifier, ExceptionModifier, TraceModifier {

    @Suppress("MissingPermission")
    override val parameters: Map<String, LogParameterValue>
        get() {
            // The safe cast leaves the manager null when the service is unavailable. The null-safe
            // chain then hands null to observabilityStringValueOrEmpty instead of throwing.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            return mapOf(NETWORK_COUNTRY_PARAM to telephonyManager?.networkCountryIso.observabilityStringValueOrEmpty())
        }

    private companion object {
        const val NETWORK_COUNTRY_PARAM = "network.carrier.icc"
    }
}
