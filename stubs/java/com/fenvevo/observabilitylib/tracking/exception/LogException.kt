// Stand-in for the SDK maker's observability library (not served): a logged exception.
package com.fenvevo.observabilitylib.tracking.exception

import com.fenvevo.observabilitylib.core.LogParameterValue

data class LogException(
    val name: String? = null,
    val error: Throwable,
    val parameters: Map<String, LogParameterValue> = emptyMap(),
)
