// Stand-in for the SDK maker's observability library (not served): modifiers add their parameters to what is logged.
package com.fenvevo.observabilitylib.core.modifier

import com.fenvevo.observabilitylib.core.LogParameterValue

interface Modifier {
    val parameters: Map<String, LogParameterValue>
}

interface EventModifier : Modifier

interface ExceptionModifier : Modifier

interface MetricModifier : Modifier

interface TraceModifier : Modifier
