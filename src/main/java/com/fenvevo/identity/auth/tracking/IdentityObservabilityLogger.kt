/*
 * Declares identity tracking calls for token checks and refreshes, failed discovery-config and
 * auth attempts, login steps, login results and named exceptions. The two token-refresh overloads
 * differ only in whether a failure arrives as a TokenError or a Throwable.
 */
package com.fenvevo.identity.auth.tracking

import com.fenvevo.identity.auth.data.network.model.TokenError

interface IdentityObservabilityLogger {
    fun logAccessTokenCheck(success: Boolean)

    fun logTokenRefreshResult(success: Boolean, tokenError: TokenError? = null)
    fun logTokenRefreshResult(success: Boolean, throwable: Throwable? = null)

    fun logException(name: String, throwable: Throwable)

    fun logFailedGetDiscoveryConfig(e: Throwable? = null)
    fun logFailedAuth(e: Throwable? = null)

    fun logLoginMobileSteps(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
        e: Throwable? = null
    )

    fun logLoginResult(success: Boolean)
}
