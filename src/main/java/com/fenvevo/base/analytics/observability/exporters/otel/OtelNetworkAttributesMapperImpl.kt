/*
 * Flattens the parameters of every injected Modifier into one OpenTelemetry Attributes set and
 * drops the "is_exception" key. Int and float literals are widened to long and double, booleans
 * are kept, and every other kind is stored as its rawValue. The result is rebuilt on every call,
 * so it reflects each modifier's current parameters.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.Modifier
import io.opentelemetry.api.common.Attributes
import javax.inject.Inject

internal class OtelNetworkAttributesMapperImpl @Inject constructor(
    private val modifiers: Set<@JvmSuppressWildcards Modifier>,
) : OtelNetworkAttributesMapper {

    /**
     * Keys listed here never reach span attributes.
     */
    private val excludedAttributes by lazy {
        listOf("is_exception")
    }

    override fun fromModifiersToAttributes(): Attributes {
        val attributes = Attributes.builder()
        // Set iteration order decides which modifier writes last when two modifiers share a key.
        modifiers.forEach { modifier ->
            val parametersMap = modifier.parameters.filterKeys { excludedAttributes.contains(it).not() }
            parametersMap.forEach { (key: String, value: LogParameterValue) ->
                when (value) {
                    is LogParameterValue.BooleanLiteral -> attributes.put(key, value.value)
                    is LogParameterValue.FloatLiteral -> attributes.put(key, value.value.toDouble())
                    is LogParameterValue.DoubleLiteral -> attributes.put(key, value.value)
                    is LogParameterValue.IntLiteral -> attributes.put(key, value.value.toLong())
                    is LogParameterValue.LongLiteral -> attributes.put(key, value.value)
                    else -> {
                        // Any parameter kind not matched above is stored by its rawValue.
                        attributes.put(key, value.rawValue)
                    }
                }
            }
        }
        return attributes.build()
    }
}
