/*
 * Implements AuthRepository as a thin layer over three collaborators. Auth state and the last
 * migration trial info are read, written and cleared through IdentityStorage. The discovery
 * configuration is fetched through ConfigurationClient on the IO dispatcher, and the migration
 * hint is posted through LoginMigrationHintApi. The class keeps no state of its own, and each
 * clear method writes null through the same storage setter that its persist method uses.
 */
package com.fenvevo.identity.auth.data

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.network.helper.getResponseFromBody
import com.fenvevo.base.network.helper.handleUnexpectedError
import com.fenvevo.base.network.model.ApiResponse
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.data.migration.PreAuthRequest
import com.fenvevo.identity.auth.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.data.network.ConfigurationClient
import com.fenvevo.identity.auth.data.storage.IdentityStorage
import com.fenvevo.migration.MigrationTrialInfo
import javax.inject.Inject
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import logging.AppLog

internal class AppAuthRepository @Inject constructor(
    private val configurationClient: ConfigurationClient,
    private val prefManager: IdentityStorage,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val loginMigrationHintApi: LoginMigrationHintApi,
) : AuthRepository {

    override fun persistAuthState(authState: AuthState) {
        AppLog.log("persistAuthState() called with: authState = $authState")
        prefManager.setAuthState(authState)
    }

    override fun getLatestAuthState(): AuthState? {
        AppLog.log("getLatestAuthState() called")
        return prefManager.getAuthState()
    }

    override fun clearAuthState() {
        AppLog.log("clearAuthState() called")
        prefManager.setAuthState(null)
    }

    override suspend fun fetchConfiguration(authServiceUrl: String): AuthorizationServiceConfiguration {
        AppLog.log("fetchConfiguration() called with: authServiceUrl = $authServiceUrl")
        // Switching to the io dispatcher moves the suspending discovery call off the caller's
        // dispatcher. Whatever ConfigurationClient returns or throws passes straight through to
        // the caller.
        return withContext(coroutinesDispatcherProvider.io) {
            configurationClient.fetchConfiguration(authServiceUrl)
        }
    }

    override suspend fun getLoginMigrationHint(
        authServiceUrl: String,
        username: String,
        password: String,
    ): ApiResponse<PreAuthResponse> {
        // Only the username is written to the log; the password is masked.
        AppLog.log("getLoginMigrationHint() called with: username = $username, password = ***")
        // Any exception from building the request, making the call or reading the body goes to
        // handleUnexpectedError, so callers get an ApiResponse back instead of an exception.
        return try {
            val requestBody = PreAuthRequest(
                username = username,
                password = password,
            )
            val response = loginMigrationHintApi.requestAuthenticationHint(
                clientAuth = "Bearer $authServiceUrl",
                body = requestBody,
            )
            // The simple class name of PreAuthResponse is passed to getResponseFromBody together
            // with the raw response, which turns them into the ApiResponse.
            response.getResponseFromBody(PreAuthResponse::class.simpleName)
        } catch (exception: Exception) {
            handleUnexpectedError(exception)
        }
    }

    /**
     * Trial info lives in the same storage as the auth state and is persisted, read and cleared
     * the same way.
     */
    override fun persistLastMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo) {
        AppLog.log("persistLastLoginMigrationTrialInfo() called")
        prefManager.setLastLoginMigrationTrialInfo(migrationTrialInfo)
    }

    override fun getLastMigrationTrialInfo(): MigrationTrialInfo? {
        AppLog.log("getLastLoginMigrationTrialInfo() called")
        return prefManager.getLastLoginMigrationTrialInfo()
    }

    override fun clearMigrationTrialInfo() {
        AppLog.log("clearLoginMigrationTrialInfo() called")
        prefManager.setLastLoginMigrationTrialInfo(null)
    }
}
