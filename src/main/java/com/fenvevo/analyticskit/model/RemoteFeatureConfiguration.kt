package com.fenvevo.analyticskit.model

/**
 * A feature switched on remotely: for everyone, or only for the listed countries and merchants.
 */
data class RemoteFeatureConfiguration(
    val enabled: Boolean,
    val countryCodes: Set<String> = emptySet(),
    val merchantCodes: Set<String> = emptySet(),
) {

    fun isFeatureEnabled(countryCode: String?, merchantCode: String?): Boolean {
        if (!enabled) return false
        if (countryCodes.isEmpty() && merchantCodes.isEmpty()) return true
        return countryCode in countryCodes || merchantCode in merchantCodes
    }
}
