package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger
import javax.inject.Inject

class StubIdentityObservabilityLogger @Inject constructor() : IdentityObservabilityLogger {
    override fun logTokenRefreshResult(isSuccess: Boolean, tokenError: TokenError?) {}

    override fun logTokenRefreshResult(isSuccess: Boolean, error: Throwable?) {}

    override fun logAccessTokenCheck(isExpired: Boolean) {}

    override fun logFailedAuth(error: Throwable?) {}

    override fun logFailedGetDiscoveryConfig(error: Throwable?) {}

    override fun logException(name: String, throwable: Throwable) {}

    override fun logLoginResult(isLoginSuccess: Boolean) {}

    override fun logLoginMobileSteps(
        isSuccess: Boolean,
        step: String,
        deviceId: String?,
        migrateAggregator: Boolean,
        isMigrateAll: Boolean,
        throwable: Throwable?
    ) {
    }
}
