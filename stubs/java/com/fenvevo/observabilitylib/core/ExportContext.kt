// Stand-in for the SDK maker's observability library (not served): where an exported record comes from.
package com.fenvevo.observabilitylib.core

data class ExportContext(val logDomain: String)
