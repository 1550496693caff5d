// Stand-in for the SDK maker's observability library (not served): a counted metric and its labels.
package com.fenvevo.observabilitylib.tracking.metric

import com.fenvevo.observabilitylib.core.LogParameterValue

class LogMetric(
    val name: String,
    labels: Map<String, LogParameterValue> = emptyMap(),
    val parameters: Map<String, LogParameterValue> = labels,
)
