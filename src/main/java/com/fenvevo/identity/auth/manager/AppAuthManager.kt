/*
 * Drives the AppAuth authorization-code flow for login, sign-up and account migration. Each show
 * method fetches the service configuration for the current environment, persists a fresh AuthState
 * in place of the old one, builds a request and launches the authorization intent with a request
 * code from AuthManager. The caller then passes the returned Intent to finalizeAuthorization. That
 * method records the result in the stored state and, on success, exchanges the code for tokens
 * before reporting to the callback. The query methods read the latest persisted AuthState through
 * the repository.
 */
package com.fenvevo.identity.auth.manager

import android.app.Activity
import android.content.Intent
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.network.model.ApiResponse
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.helper.AuthErrorHelper
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger
import java.util.Locale
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import logging.AppLog

internal class AppAuthManager @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val identityObservabilityLogger: IdentityObservabilityLogger,
    private val authErrorHelper: AuthErrorHelper,
    private val authConfig: AuthConfig,
    private val environmentHandler: EnvironmentHandler,
) : AuthManager {

    companion object {
        private const val PROMPT_CREATE = "create"
        private const val PROMPT_LOGIN = "login"
        private const val PARAM_PRE_AUTH_HINT = "preauth_hint"
        private const val DEVICE_ID = "device_id"
    }

    /**
     * Sent as the scope list on every request that getAuthorizationRequest builds.
     */
    private val scopes = listOf("openid", "offline", "classic")

    private fun exchangeToken(
        authorizationService: AuthorizationService,
        authorizationResponse: AuthorizationResponse,
        authorizationCallback: AuthManager.AuthorizationCallback,
    ) {
        AppLog.debug("exchangeToken() called with: authorizationService = $authorizationService," +
                " authorizationResponse = $authorizationResponse, authorizationCallback = $authorizationCallback")
        // The exchange request reuses the authorization code and the original request details
        // carried by the response.
        val tokenRequest = authorizationResponse.createTokenExchangeRequest()
        // The result arrives asynchronously through this callback, so the caller hears of success
        // or failure only when handleTokenExchange runs.
        authorizationService.performTokenRequest(tokenRequest) { authResp, ex ->
            handleTokenExchange(authorizationCallback, authResp, ex)
        }
    }

    private fun handleTokenExchange(
        authorizationCallback: AuthManager.AuthorizationCallback,
        authResp: TokenResponse?,
        ex: AuthorizationException?,
    ) {
        // A non-null token response counts as success whatever ex holds; ex is still passed on so
        // AuthState records both.
        if (authResp != null) {
            AppLog.info("Authorization token exchange succeeded")
            // The state is persisted before onSuccess, so a callback that calls getCachedToken
            // already sees the new token.
            updateAuthState(authResp, ex)
            authorizationCallback.onSuccess(authResp.accessToken)
        } else {
            AppLog.error("Authorization token exchange failed, ex=$ex")
            // On failure the stored state is left untouched, so it keeps the authorization
            // response saved by finalizeAuthorization.
            authorizationCallback.onError(authErrorHelper.getLoginFlowErrorFromException(ex))
            identityObservabilityLogger.logFailedAuth(ex)
        }
    }

    private fun getAuthorizationRequest(
        authorizationServiceConfiguration: AuthorizationServiceConfiguration,
        prefillEmail: String?,
        isSignUp: Boolean = false,
        preAuthHint: String? = null,
        deviceId: java.util.UUID? = null,
    ): AuthorizationRequest {
        val authorizationRequestBuilder = AuthorizationRequest.Builder(
            authorizationServiceConfiguration,
            authConfig.clientId,
            ResponseTypeValues.CODE,
            authConfig.redirectUri,
        )
            .setScopes(scopes)
            .setLoginHint(prefillEmail)
            .setPrompt(if (isSignUp) PROMPT_CREATE else PROMPT_LOGIN)
        // ui_locales comes from the device default Locale, for example en_US, and in_app is sent
        // as the string true.
        val additionalParams = mutableMapOf(
            "ui_locales" to Locale.getDefault().toString(),
            "in_app" to "true",
        )
        // Optional parameters are added only when present, so a missing hint or device id never
        // appears in the request.
        if (preAuthHint != null) {
            additionalParams[PARAM_PRE_AUTH_HINT] = preAuthHint
        }
        if (deviceId != null) {
            additionalParams[DEVICE_ID] = deviceId.toString()
        }
        authorizationRequestBuilder.setAdditionalParameters(additionalParams)
        return authorizationRequestBuilder.build()
    }

    private fun startAuthorization(
        activity: Activity,
        authorizationRequest: AuthorizationRequest,
    ) {
        AppLog.debug("startAuthorization() called with: activity = $activity, authorizationRequest = $authorizationRequest")
        val authIntent = authorizationService.getAuthorizationRequestIntent(authorizationRequest)
        // The result comes back to the activity's onActivityResult under RC_AUTH, and the caller
        // must route it to finalizeAuthorization.
        activity.startActivityForResult(authIntent, AuthManager.RC_AUTH)
    }

    /**
     * Both overloads follow the same read, update and write cycle on the repository's AuthState,
     * so later reads see the merged result.
     */
    private fun updateAuthState(authResp: AuthorizationResponse?, ex: AuthorizationException?) {
        AppLog.debug("updateAuthState() called with: authResp = $authResp, ex = $ex")
        val authState = repository.getLatestAuthState()
        authState.update(authResp, ex)
        repository.persistAuthState(authState)
    }

    private fun updateAuthState(tokenResp: TokenResponse, ex: AuthorizationException?) {
        AppLog.debug("updateAuthState() called with: tokenResp = $tokenResp, ex = $ex")
        val authState = repository.getLatestAuthState()
        authState.update(tokenResp, ex)
        repository.persistAuthState(authState)
    }

    override fun clear() {
        AppLog.debug("clear() called")
        repository.clearAuthState()
    }

    override fun isAuthenticated(): Boolean {
        AppLog.debug("isAuthenticated() called")
        return repository.getLatestAuthState().isAuthorized
    }

    override fun needsTokenRefresh(): Boolean {
        AppLog.debug("needsTokenRefresh() called")
        return repository.getLatestAuthState().needsTokenRefresh
    }

    override suspend fun showAuthorization(activity: Activity, prefillEmail: String?, deviceId: java.util.UUID?) {
        AppLog.debug("showAuthorization() called with: activity = $activity, prefillEmail = $prefillEmail")
        val configuration = repository.fetchConfiguration(environmentHandler.authUrl)
        val authState = AuthState(configuration)
        // A new AuthState built only from the configuration takes the place of the stored one,
        // discarding earlier tokens before the flow starts.
        repository.persistAuthState(authState)
        val authorizationRequest = getAuthorizationRequest(configuration, prefillEmail, deviceId = deviceId)
        startAuthorization(activity, authorizationRequest)
    }

    override suspend fun showMigration(activity: Activity, hint: String?, deviceId: java.util.UUID?) {
        AppLog.debug("showMigration() called with: activity = $activity, hint = $hint")
        val configuration = repository.fetchConfiguration(environmentHandler.authUrl)
        val authState = AuthState(configuration)
        repository.persistAuthState(authState)
        val authorizationRequest = getAuthorizationRequest(
            authorizationServiceConfiguration = configuration,
            prefillEmail = null,
            preAuthHint = hint,
            deviceId = deviceId,
        )
        val authIntent = authorizationService.getAuthorizationRequestIntent(authorizationRequest)
        // Launched directly instead of through startAuthorization so that migration results return
        // under RC_MIGRATION and stay separate from normal login.
        activity.startActivityForResult(authIntent, AuthManager.RC_MIGRATION)
    }

    override suspend fun showSignUp(activity: Activity, deviceId: java.util.UUID?) {
        AppLog.debug("signUp() called with: activity = $activity")
        // This local shadows the injected authConfig only inside this method;
        // getAuthorizationRequest still reads the field for the client id and redirect URI.
        val authConfig = repository.fetchConfiguration(environmentHandler.authUrl)
        val authState = AuthState(authConfig)
        repository.persistAuthState(authState)
        val authorizationRequest = getAuthorizationRequest(
            authorizationServiceConfiguration = authConfig,
            prefillEmail = null,
            isSignUp = true,
            deviceId = deviceId,
        )
        startAuthorization(activity, authorizationRequest)
    }

    override fun finalizeAuthorization(data: Intent, authorizationCallback: AuthManager.AuthorizationCallback) {
        AppLog.debug("handleAuthorizationResult() called with: data = [$data]")
        val authResp = AuthorizationResponse.fromIntent(data)
        val ex = AuthorizationException.fromIntent(data)
        AppLog.info("Authorization response=$authResp" + "exception=$ex")
        // The state is updated only when the intent carried a response or an error; with neither,
        // it stays as the show method persisted it.
        if (authResp != null || ex != null) updateAuthState(authResp, ex)
        // An exception takes precedence: if both are present, the error is reported and no token
        // exchange happens.
        when {
            ex != null -> {
                AppLog.error("Authentication failed, ex=$ex")
                authorizationCallback.onError(authErrorHelper.getLoginFlowErrorFromException(ex))
                identityObservabilityLogger.logFailedAuth(ex)
            }

            authResp != null -> exchangeToken(authorizationService, authResp, authorizationCallback)
            else -> {
                AppLog.error("Authentication response is null")
                // Passing null maps to the generic login error.
                authorizationCallback.onError(authErrorHelper.getLoginFlowErrorFromException(null))
                identityObservabilityLogger.logFailedAuth()
            }
        }
    }

    override fun getCachedToken(): String? {
        AppLog.debug("getCachedToken() called")
        // Returns the last stored token as is; no refresh happens here, so callers check
        // needsTokenRefresh separately.
        return repository.getLatestAuthState().accessToken
    }

    override suspend fun getMigrationHint(
        legacyToken: String?,
        legacyEmail: String?,
        legacyPassword: String?,
    ): ApiResponse<PreAuthResponse?> {
        // The legacy token and password are masked in the log, and only the email appears in clear
        // text.
        AppLog.debug(
            "getMigrationHint() called with: " +
                    "legacyToken=***, legacyEmail=$legacyEmail, legacyPassword=***",
        )
        return repository.getLoginMigrationHint(legacyToken, legacyEmail, legacyPassword)
    }
}
