/*
 * Adds the time of the last successful remote config fetch as a long value to events, exceptions
 * and traces.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

class RemoteConfigModifier @Inject constructor(
    private val remoteConfig: RemoteConfig,
) : ExceptionModifier, EventModifier, TraceModifier {

    /**
     * The getter queries RemoteConfig on each read, so logs written after a newer fetch carry the
     * updated time without a new modifier instance.
     */
    override val parameters: Map<String, LogParameterValue>
        get() = mapOf(
            "firebase.remote_config_last_fetch_time" to LogParameterValue.LongLiteral(remoteConfig.lastSuccessfulFetchTimeMillis()),
        )
}
