/*
 * Supplies access tokens to callers through AppAuth, running each request in a coroutine on the IO
 * dispatcher. getToken loads a state through the overridable getAuthState and asks AppAuth for
 * fresh tokens through a suspend bridge limited to two minutes. It reports the outcome through the
 * callback and, on success, hands the state to the overridable updateAuthState. A mutex serialises
 * requests so only one refresh runs at a time. Unrecoverable errors also invoke the module's
 * invalid-token handler.
 */
package com.fenvevo.identity.auth.token

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.auth.di.IdentityModuleInjectionManager
import com.fenvevo.identity.auth.helper.AuthErrorHelper
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLog
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

internal open class AppAuthTokenProvider @Inject constructor(
    internal val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val identityObservabilityLogger: IdentityObservabilityLogger,
    private val authErrorHelper: AuthErrorHelper,
    coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) : TokenProvider {
    private val coroutineScope = CoroutineScope(coroutinesDispatcherProvider.io)

    private val mutex = Mutex()

    override fun getToken(callback: TokenProvider.TokenCallback) {
        AppLog.debug("getToken() called with: callback = $callback, this=$this")
        coroutineScope.launch {
            AppLog.debug("Locking lock")
            // The lock is held across loading, refreshing and the callback, so a second getToken
            // call starts only after the first has persisted its state.
            mutex.lock()

            // If loading the state throws, the lock is released before rethrowing; otherwise every
            // later getToken would suspend forever on the mutex.
            val authState = try {
                getAuthState()
            } catch (e: Throwable) {
                mutex.unlock()
                throw e
            }
            // Captured before the refresh so it can be compared with the result to tell whether a
            // new token was issued.
            val currentToken = authState.accessToken

            // withTimeoutOrNull returns null once the two-minute limit passes, and that null is
            // turned into a failure Result so the timeout shares the error path below.
            val tokenResult = withTimeoutOrNull(timeMillis = REFRESH_TOKEN_CALL_TIMEOUT) {
                authState.getTokenResult()
            } ?: Result.failure(TimeoutException("Token refresh timed out"))

            // The failure is wrapped in a new Exception before the helper maps it to a TokenError;
            // the caller gets onError and the lock is released before the observability log is
            // written.
            tokenResult.exceptionOrNull()?.let {
                val exception = Exception(it)
                AppLog.error("Negotiation for fresh tokens failed, ex = $exception")
                val error = authErrorHelper.getTokenErrorFromException(exception)
                callback.onError(error)

                if (error is TokenError.UnrecoverableError) {
                    AppLog.info("Unrecoverable token error, calling handler")
                    IdentityModuleInjectionManager.getInstance().invalidTokenHandler.onInvalidToken()
                }

                AppLog.debug("Unlocking lock")
                mutex.unlock()

                identityObservabilityLogger.logTokenRefreshResult(
                    success = false,
                    throwable = exception,
                )
                return@launch
            }

            AppLog.debug("Negotiation for fresh tokens succeeded")
            val freshToken = tokenResult.getOrNull()

            // The state is persisted before onSuccess and before unlocking, so the next queued
            // call's getAuthState runs only after persisting.
            updateAuthState(authState)
            callback.onSuccess(freshToken)

            AppLog.debug("Unlocking lock")
            mutex.unlock()

            // Success is logged only when the token differs from the one held before the call; if
            // AppAuth returns the still-valid cached token, nothing is logged.
            val isSessionAccessToken = currentToken != freshToken
            if (isSessionAccessToken) {
                AppLog.debug("Token has changed")
                identityObservabilityLogger.logTokenRefreshResult(
                    success = true,
                    throwable = null,
                )
            }
        }
    }

    /**
     * Turns AppAuth's callback-based performActionWithFreshTokens into a suspend call that yields
     * a Result: the callback resumes with the access token or with the exception it reports.
     */
    private suspend fun AuthState.getTokenResult(): Result<String?> =
        suspendCancellableCoroutine { continuation ->
            // AppAuth might throw some exceptions when building the auth message
            // We want to abstract that and not crash the app from the caller
            runCatching {
                this.performActionWithFreshTokens(
                    authorizationService,
                ) { accessToken, _, exception ->
                    AppLog.debug("Token refresh finished")
                    if (exception != null) {
                        AppLog.info("Failure when refreshing token")
                        continuation.resume(Result.failure(exception))
                    } else {
                        AppLog.debug("Success when refreshing token")
                        continuation.resume(
                            Result.success(accessToken),
                        )
                    }
                }
            }.onFailure {
                // A synchronous throw from AppAuth becomes a failure Result; the isActive check
                // avoids resuming a continuation that has already been resumed.
                if (continuation.isActive) continuation.resume(Result.failure(it))
            }
        }

    /**
     * Persists the auth state. Subclasses can override this function to not persist it
     */
    open fun updateAuthState(authState: AuthState) {
        repository.persistAuthState(authState)
    }

    /**
     * Provides an auth state to be used for the token refresh.
     * Subclasses can override this function to provide their own auth state.
     */
    open fun getAuthState(): AuthState = repository.getLatestAuthState()

    /**
     * In milliseconds: 2 × 60 × 1000 = 120000.
     */
    companion object {
        // Used to force to reject the token operation in the case something happens and can't be resolved
        const val REFRESH_TOKEN_CALL_TIMEOUT = 2 * 60 * 1000L // 2 minutes
    }
}
