// Stand-in for the SDK maker's observability library (not served): a logged event and its level.
package com.fenvevo.observabilitylib.tracking.event

import com.fenvevo.observabilitylib.core.LogParameterValue

data class LogEvent(
    val name: String,
    val parameters: Map<String, LogParameterValue> = emptyMap(),
    val level: LogLevel = LogLevel.INFO,
)

enum class LogLevel { INFO, ERROR }
