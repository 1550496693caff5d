/*
 * Adds the current locale id, in the locale's toString form, to events, exceptions and traces.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.util.LocaleUtils
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

class LocaleModifier @Inject constructor(private val localeUtils: LocaleUtils) :
    EventModifier,
    ExceptionModifier,
    TraceModifier {

    /**
     * A getter rather than lazy, so every read asks localeUtils again and picks up a locale change
     * made while the app runs.
     */
    override val parameters: Map<String, LogParameterValue>
        get() = mapOf(
            LOCALE_ID_PARAM to
                LogParameterValue.StringLiteral(localeUtils.currentLocale().toString()),
        )

    private companion object {
        const val LOCALE_ID_PARAM = "locale.id"
    }
}
