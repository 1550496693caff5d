/*
 * Runs an OAuth authorization-code login through the AppAuth library and keeps the resulting
 * AuthState in AuthRepository. showAuthorization fetches the service configuration, persists a new
 * AuthState built from it, and starts the authorization activity with request code
 * AuthManager.RC_AUTH. The caller must then pass that activity's result Intent to
 * finalizeAuthorization. finalizeAuthorization folds the response or error into the stored state
 * and, on success, exchanges the code for tokens asynchronously. The exchange updates the state
 * again before reporting the access token through the callback. The three query methods each read
 * the latest stored state, and clear drops it.
 */
package com.fenvevo.identity.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.fenvevo.identity.auth.AuthManager.AuthorizationCallback
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper

import javax.inject.Inject

import logging.AppLog as Logger

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

class AppAuthManager @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val monitoringHelper: MonitoringHelper,
    private val authErrorHelper: AuthErrorHelper,
) : AuthManager {

    /**
     * Requested on every authorization request built by getAuthorizationRequest.
     */
    private val scopes = listOf("openid", "offline", "classic")

    override fun getCachedToken(): String? {
        Logger.debug("getCachedToken() called")
        return repository.getLatestAuthState()
            .accessToken
    }

    override fun isAuthenticated(): Boolean {
        Logger.debug("isAuthenticated() called")
        return repository.getLatestAuthState()
            .isAuthorized
    }

    override fun needsTokenRefresh(): Boolean {
        Logger.debug("needsTokenRefresh() called")
        return repository.getLatestAuthState()
            .needsTokenRefresh
    }

    override suspend fun showAuthorization(activity: Activity, authServiceUrl: String) {
        Logger.debug("showAuthorization() called with: activity = $activity, authServiceUrl = $authServiceUrl")

        val authorizationServiceConfiguration = repository.fetchConfiguration(authServiceUrl)
        // Persisting a state built only from the fetched configuration means the later
        // updateAuthState calls, which read getLatestAuthState, add to this state rather than to
        // an earlier session's.
        AuthState(authorizationServiceConfiguration)
            .also(repository::persistAuthState)
        startAuthorization(activity, getAuthorizationRequest(authorizationServiceConfiguration))
    }

    override fun finalizeAuthorization(
        data: Intent,
        authorizationCallback: AuthorizationCallback
    ) {
        Logger.debug("handleAuthorizationResult() called with: data = [$data]")
        val authorizationResponse = AuthorizationResponse.fromIntent(data)
        val authorizationException = AuthorizationException.fromIntent(data)
        Logger.info("Authorization response=$authorizationResponse" +
                "exception=$authorizationException")
        // When the Intent carries neither a response nor an error, the stored state is left
        // untouched and the else branch below reports the failure.
        if (authorizationResponse != null || authorizationException != null) {
            updateAuthState(authorizationResponse, authorizationException)
        }

        when {
            // The exception branch is checked first, so if both values were present the error path
            // would win and no token exchange would start.
            authorizationException != null -> {
                Logger.error("Authentication failed, ex=$authorizationException")
                authorizationCallback.onError(
                    authErrorHelper.getLoginFlowErrorFromException(
                        authorizationException,
                    )
                )
                monitoringHelper.logFailedAuth(authorizationException)
            }
            authorizationResponse != null -> {
                exchangeToken(
                    authorizationService,
                    authorizationResponse,
                    authorizationCallback
                )
            }
            else -> {
                Logger.error("Authentication response is null")
                authorizationCallback.onError(
                    authErrorHelper.getLoginFlowErrorFromException(null)
                )
                monitoringHelper.logFailedAuth()
            }
        }
    }

    override fun clear() {
        Logger.debug("clear() called")
        repository.clearAuthState()
    }

    /**
     * Builds a code-flow request. Prompt "login" is the OpenID Connect value that asks the server
     * to show its login screen even when a session exists.
     */
    private fun getAuthorizationRequest(serviceConfig: AuthorizationServiceConfiguration): AuthorizationRequest {
        return AuthorizationRequest.Builder(
            serviceConfig,
            CLIENT_ID,
            ResponseTypeValues.CODE,
            Uri.parse(REDIRECT_URI)
        ).setScopes(scopes)
            .setPrompt("login")
            .setAdditionalParameters(mapOf("in_app" to "true"))
            .build()
    }

    private fun startAuthorization(
        activity: Activity,
        authorizationRequest: AuthorizationRequest
    ) {
        Logger.debug(
                "startAuthorization() called with: " +
                        "activity = $activity, authorizationRequest = $authorizationRequest"
        )
        // AuthorizationService wraps the request in an Intent. The outcome comes back to the
        // activity's result with request code RC_AUTH.
        val intent: Intent = authorizationService.getAuthorizationRequestIntent(
            authorizationRequest
        )

        // Request code for the authorization activity result
        activity.startActivityForResult(intent, AuthManager.RC_AUTH)
    }

    private fun exchangeToken(
        authorizationService: AuthorizationService,
        authorizationResponse: AuthorizationResponse,
        authorizationCallback: AuthorizationCallback
    ) {
        Logger.debug(
            "exchangeToken() called with: " +
                    "authorizationService = $authorizationService, " +
                    "authorizationResponse = $authorizationResponse, " +
                    "authorizationCallback = $authorizationCallback"
        )
        // The token request is derived from the response and the original authorization request it
        // carries.
        val tokenExchangeRequest = authorizationResponse.createTokenExchangeRequest()
        // The call is asynchronous, so finalizeAuthorization returns before the callback below
        // decides success or failure.
        authorizationService.performTokenRequest(
            tokenExchangeRequest,
            object : AuthorizationService.TokenResponseCallback {
                override fun onTokenRequestCompleted(
                    tokenResponse: TokenResponse?,
                    authException: AuthorizationException?
                ) {

                    // Success is judged only by a non-null token response. On failure the stored
                    // state is not updated with authException.
                    if (tokenResponse == null) {
                        Logger.error("Authorization token exchange failed, ex=$authException")
                        authorizationCallback.onError(
                            authErrorHelper.getLoginFlowErrorFromException(
                                authException
                            )
                        )
                        monitoringHelper.logFailedAuth(authException)
                    } else {
                        Logger.info("Authorization token exchange succeeded")
                        // The state is persisted before onSuccess, so code run inside the callback
                        // already sees the new token through getCachedToken.
                        updateAuthState(tokenResponse, authException)
                        authorizationCallback.onSuccess(tokenResponse.accessToken)
                    }
                }
            })
    }

    /**
     * The update is a read-modify-persist step: AppAuth's update changes the fetched object in
     * memory, and only the persistAuthState call stores the change.
     */
    private fun updateAuthState(
        authResp: AuthorizationResponse?,
        ex: AuthorizationException?
    ) {
        Logger.debug("updateAuthState() called with: authResp = $authResp, ex = $ex")
        repository.getLatestAuthState().apply {
            update(authResp, ex)
            repository.persistAuthState(this)
        }
    }

    /**
     * Same read-modify-persist sequence as the overload above, applied to the token response from
     * the code exchange.
     */
    private fun updateAuthState(
        tokenResp: TokenResponse?,
        ex: AuthorizationException?
    ) {
        Logger.debug("updateAuthState() called with: tokenResp = $tokenResp, ex = $ex")
        repository.getLatestAuthState().apply {
            update(tokenResp, ex)
            repository.persistAuthState(this)
        }
    }

    companion object {
        private const val CLIENT_ID = "YOUR_CLIENT_ID"
        private const val REDIRECT_URI = "sumupmerchantdebug://oauth2redirect"
    }
}
