/*
 * Implements IdentityObservabilityLogger with empty bodies, so every token, login, discovery and
 * exception event passed in is dropped without being recorded or rethrown.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger
import javax.inject.Inject

class StubIdentityObservabilityLogger @Inject constructor() : IdentityObservabilityLogger {
    /**
     * Both overloads ignore their arguments, so a TokenError or a Throwable passed in is discarded
     * either way.
     */
    override fun logTokenRefreshResult(success: Boolean, tokenError: TokenError?) {}

    override fun logTokenRefreshResult(success: Boolean, throwable: Throwable?) {}

    override fun logAccessTokenCheck(success: Boolean) {}

    override fun logFailedAuth(e: Throwable?) {}

    override fun logFailedGetDiscoveryConfig(e: Throwable?) {}

    override fun logException(name: String, throwable: Throwable) {}

    override fun logLoginResult(success: Boolean) {}

    /**
     * All six arguments are ignored.
     */
    override fun logLoginMobileSteps(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
        e: Throwable?
    ) {
    }
}
