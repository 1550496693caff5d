/*
 * Supplies an access token asynchronously and refreshes it with AppAuth when needed. Each getToken
 * call launches a coroutine on the Default dispatcher that takes a shared mutex, reads the latest
 * auth state from the repository and waits up to two minutes for performActionWithFreshTokens. On
 * success the state is persisted and the token goes to the callback. On failure the error is
 * mapped through AuthErrorHelper and reported to the callback, and to the invalid-token handler if
 * it is unrecoverable. In both branches the mutex is released before the monitoring call.
 */
package com.fenvevo.identity.token

import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.di.IdentityModuleInjectionManager
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import javax.inject.Inject
import logging.AppLog as Logger
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import net.openid.appauth.AuthorizationService

public class AppAuthTokenProvider @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val monitoringHelper: MonitoringHelper,
    private val authErrorHelper: AuthErrorHelper,
) : TokenProvider {

    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * The mutex is held from reading the state until after it is persisted, so a queued getToken
     * reads what the previous call stored instead of refreshing the same state twice.
     */
    private val mutex = Mutex()

    @Suppress("LongMethod")
    override fun getToken(callback: TokenProvider.TokenCallback) {
        Logger.d("getToken() called with: callback = $callback, this=$this")
        coroutineScope.launch {
            Logger.d("Locking lock")
            mutex.lock()
            // The lock is taken by hand, so this path must release it itself. If reading the state
            // throws, the callback is never called and the exception escapes the coroutine.
            val authState = try {
                repository.getLatestAuthState()
            } catch (e: Throwable) {
                mutex.unlock()
                throw e
            }
            val oldAccessToken = authState.accessToken
            val result = withTimeoutOrNull(REFRESH_TOKEN_CALL_TIMEOUT) {
                suspendCancellableCoroutine<Result<String?>> { continuation ->
                    kotlin.runCatching {
                        authState.performActionWithFreshTokens(
                            authorizationService,
                        ) { accessToken, _, ex ->
                            Logger.d("Token refresh finished")
                            ex?.let {
                                Logger.d("Failure when refreshing token")
                                continuation.resume(Result.failure(ex))
                            } ?: run {
                                Logger.d("Success when refreshing token")
                                continuation.resume(Result.success(accessToken))
                            }
                        }
                    }.onFailure {
                        // Catches exceptions thrown while starting the refresh. The isActive check
                        // avoids resuming a continuation that the callback has already resumed.
                        if (continuation.isActive) continuation.resume(Result.failure(it))
                    }
                }
            } ?: Result.failure<String?>(TimeoutException("Token refresh timed out"))

            if (result.isFailure) {
                // The cause is wrapped, so the helper receives a plain Exception. A timeout, for
                // example, matches none of the helper's constants and maps to
                // TokenError.GenericError.
                val ex = Exception(result.exceptionOrNull())
                Logger.e("Negotiation for fresh tokens failed, ex = $ex")
                val tokenError = authErrorHelper.getTokenErrorFromException(ex)
                callback.onError(tokenError)

                if (tokenError is TokenError.UnrecoverableError) {
                    Logger.i("Unrecoverable token error, calling handler")
                    IdentityModuleInjectionManager.getInstance()
                        .getInvalidTokenHandler()
                        .onInvalidToken()
                }

                Logger.d("Unlocking lock")
                mutex.unlock()
                monitoringHelper.logTokenRefreshResult(success = false, ex)
            } else {
                Logger.d("Negotiation for fresh tokens succeeded")
                val accessToken = result.getOrNull()
                repository.persistAuthState(authState)
                callback.onSuccess(accessToken)
                Logger.d("Unlocking lock")
                mutex.unlock()

                // No metric is logged when AppAuth returns the same token that was stored before.
                if (oldAccessToken != accessToken) {
                    Logger.d("Token has changed")
                    monitoringHelper.logTokenRefreshResult(true)
                }
            }
        }
    }

    companion object {
        const val REFRESH_TOKEN_CALL_TIMEOUT = 120000L // 2 minutes in milliseconds
    }
}
