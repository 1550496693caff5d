/*
 * Contract for starting and completing the app's authorization flows and reading the stored auth
 * state. The show methods launch an activity for result. The returned Intent must then go to
 * finalizeAuthorization, which reports the outcome through AuthorizationCallback.
 */
package com.fenvevo.identity.auth.manager

import android.app.Activity
import android.content.Intent
import com.fenvevo.base.network.model.ApiResponse
import com.fenvevo.identity.auth.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.data.network.model.LoginFlowError

interface AuthManager {

    companion object {
        /**
         * Request codes that callers match in onActivityResult; in AppAuthManager, login and
         * sign-up both use RC_AUTH, and migration alone uses RC_MIGRATION.
         */
        const val RC_AUTH = 34
        const val RC_MIGRATION = 35
    }

    interface AuthorizationCallback {
        /**
         * The token is nullable, so callers must handle a success without one.
         */
        fun onSuccess(accessToken: String?)
        fun onError(error: LoginFlowError)
    }

    fun clear()

    fun isAuthenticated(): Boolean

    fun needsTokenRefresh(): Boolean

    suspend fun showAuthorization(
        activity: Activity,
        prefillEmail: String?,
        deviceId: java.util.UUID? = null,
    )

    suspend fun showMigration(
        activity: Activity,
        hint: String?,
        deviceId: java.util.UUID? = null,
    )

    suspend fun showSignUp(activity: Activity, deviceId: java.util.UUID? = null)

    /**
     * Expects the Intent delivered for RC_AUTH or RC_MIGRATION after one of the show methods ran.
     */
    fun finalizeAuthorization(data: Intent, authorizationCallback: AuthorizationCallback)

    fun getCachedToken(): String?

    suspend fun getMigrationHint(
        token: String?,
        email: String?,
        password: String?,
    ): ApiResponse<PreAuthResponse?>
}
