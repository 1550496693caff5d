/*
 * Implements AuthManager with fixed answers so the dependency can be injected without real
 * authentication: there is no cached token, the user is never authenticated or due for a refresh,
 * and clearing or showing any flow does nothing.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import android.app.Activity
import android.content.Intent
import com.fenvevo.base.network.model.ApiResponse
import com.fenvevo.identity.auth.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.manager.AuthManager
import java.util.UUID
import javax.inject.Inject

class StubAuthManager @Inject constructor() : AuthManager {

    override fun getCachedToken(): String? {
        return null
    }

    override fun isAuthenticated(): Boolean {
        return false
    }

    override fun needsTokenRefresh(): Boolean {
        return false
    }

    override fun clear() {}

    override suspend fun showAuthorization(activity: Activity, prefillEmail: String?, deviceId: UUID?) {}

    override suspend fun showMigration(activity: Activity, hint: String?, deviceId: UUID?) {}

    override suspend fun showSignUp(activity: Activity, deviceId: UUID?) {}

    /**
     * The callback is never called, so nothing waiting here for an authorization result is ever
     * notified.
     */
    override fun finalizeAuthorization(data: Intent, authorizationCallback: AuthManager.AuthorizationCallback) {}

    override suspend fun getMigrationHint(
        token: String?,
        email: String?,
        password: String?
    ): ApiResponse<PreAuthResponse?> {
        // Succeeds for any arguments, including all nulls.
        return ApiResponse.Success(PreAuthResponse("hint"))
    }
}
