/*
 * Turns the callback-based TokenProvider.getToken into a suspend function that returns the token.
 * It yields null both when the provider reports an error and when it succeeds with a null token,
 * so callers cannot tell the two apart from the result alone.
 */
@file:JvmName("TokenProviderKt")

package com.fenvevo.identity.auth.token

import com.fenvevo.identity.auth.data.network.model.TokenError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.AppLog

suspend fun TokenProvider.getAccessToken(): String? {
    return suspendCoroutine { continuation: Continuation<String?> ->
        AppLog.debug("getAccessToken() called")
        this.getToken(
            object : TokenProvider.TokenCallback {
                override fun onSuccess(accessToken: String?) {
                    AppLog.info("fetched token")
                    // The null warning is logged after resuming, so it may appear after the caller
                    // has already continued.
                    continuation.resume(accessToken)
                    if (accessToken == null) {
                        AppLog.warn("Fetched token is null")
                    }
                }

                override fun onError(error: TokenError?) {
                    AppLog.warn("Unable to fetch token")
                    continuation.resume(null)
                }
            },
        )
    }
}
