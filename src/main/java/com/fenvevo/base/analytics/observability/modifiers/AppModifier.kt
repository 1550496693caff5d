/*
 * Attaches app details to events, exceptions and traces: the single-argument baseInfo map plus the
 * app version code under a build-version key.
 */
package com.fenvevo.base.analytics.observability.modifiers

import dagger.Lazy
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

class AppModifier @Inject constructor(private val deviceInformation: Lazy<DeviceInformation>) :
    EventModifier,
    ExceptionModifier,
    TraceModifier {

    override val parameters: Map<String, LogParameterValue> by lazy {
        // With Map plus, right-hand entries win, so the version code replaces any same-named key
        // from baseInfo.
        baseInfo(deviceInformation.get()) + buildMap {
            // The Int version code is widened with toLong for IntLiteral, e.g. 412 becomes 412L.
            put(
                APP_BUILD_VERSION_PARAM,
                LogParameterValue.IntLiteral(deviceInformation.get().appVersionCode.toLong()),
            )
        }
    }

    private companion object {
        const val APP_BUILD_VERSION_PARAM = "sumup.app.build_version"
    }
}
