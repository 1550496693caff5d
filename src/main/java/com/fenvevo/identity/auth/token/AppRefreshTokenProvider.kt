/*
 * Publishes refreshed access tokens to observers and schedules those refreshes itself. Each new
 * subscription runs startRefreshTokenIfNeeded, which reads the stored access-token expiry and
 * schedules a getToken call on the TaskScheduler for that moment. Every completion, success or
 * error, repeats the same check to schedule the next refresh. Successful tokens go into a
 * replay-one shared flow, so a new subscriber immediately receives the latest one.
 */
package com.fenvevo.identity.auth.token

import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.auth.helper.TaskScheduler
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import logging.AppLog

internal class AppRefreshTokenProvider @Inject constructor(
    private val tokenProvider: TokenProvider,
    private val taskScheduler: TaskScheduler,
    private val repository: AuthRepository,
    private val identityObservabilityLogger: IdentityObservabilityLogger,
) : RefreshTokenProvider {
    private var taskScheduled: ScheduledFuture<*>? = null
    /**
     * With a replay of one and DROP_OLDEST, tryEmit always succeeds and replaces the previous
     * token, so only the newest is kept.
     */
    private val refreshToken = MutableSharedFlow<String?>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override fun observeTokenRefresh(): Flow<String?> {
        return refreshToken.onSubscription {
            AppLog.info("Start observing auto token refresh.")
            startRefreshTokenIfNeeded()
        }
    }

    /**
     * Synchronized because it runs both on subscription and from the scheduled callback, and the
     * check-then-assign of taskScheduled must not interleave.
     */
    @Synchronized
    private fun startRefreshTokenIfNeeded() {
        val expirationDate = repository.getLatestAuthState().getAccessTokenExpirationTime()
        // A missing expiry becomes 0, which gives a negative delay, so nothing is scheduled. An
        // expiry 10000 ms ahead schedules a refresh in 10000 ms, while an already expired token
        // schedules none.
        val expirationDelay = (expirationDate ?: 0L) - System.currentTimeMillis()
        if (hasSubscribers && expirationDelay >= 0 && !hasScheduledTask) {
            taskScheduled = taskScheduler.schedule(
                delay = expirationDelay,
                block = {
                    tokenProvider.getToken(
                        object : TokenProvider.TokenCallback {
                            override fun onSuccess(accessToken: String?) {
                                AppLog.info("Token refreshed with success.")
                                identityObservabilityLogger.logTokenRefreshResult(
                                    success = true,
                                    tokenError = null,
                                )
                                refreshToken.tryEmit(value = accessToken)
                                startRefreshTokenIfNeeded()
                            }

                            override fun onError(error: TokenError?) {
                                AppLog.info("Error on auto-refresh token. Error: ${error?.message}")
                                identityObservabilityLogger.logTokenRefreshResult(
                                    success = false,
                                    tokenError = error,
                                )
                                startRefreshTokenIfNeeded()
                            }
                        },
                    )
                },
            )
        }
    }

    /**
     * A task counts as scheduled only while its remaining delay is positive; once it has fired, or
     * if none exists, a new one may be scheduled.
     */
    private val hasScheduledTask
        get() = (taskScheduled?.getDelay(TimeUnit.MILLISECONDS) ?: 0L) > 0

    private val hasSubscribers
        get() = refreshToken.subscriptionCount.value > 0
}
