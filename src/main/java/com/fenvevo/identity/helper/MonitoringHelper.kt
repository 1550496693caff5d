package com.fenvevo.identity.helper

/**
 * Reports the identity flow's failures and token refreshes to monitoring.
 */
interface MonitoringHelper {
    fun logFailedAuth(e: Throwable? = null)

    fun logFailedGetDiscoveryConfig(e: Throwable?)

    fun logTokenRefreshResult(success: Boolean, e: Throwable? = null)
}
