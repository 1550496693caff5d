package com.fenvevo.receipts.core.data.extensions

import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.auth.token.TokenProvider
import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.data.model.api.ApiError
import logging.AppLog

/**
 * Tries to refresh the access token and runs an API call.
 * If fresh access token is available it executes the [executeAction] with refreshed access token,
 * otherwise it reports an "Invalid access token" error to [responseListener].
 *
 * @param executeAction function that runs the API call
 */
fun <T> TokenProvider.runWithFreshToken(
    executeAction: (token: String) -> Unit,
    responseListener: ResultCallback<T>
) {
    AppLog.debug("runWithFreshToken() called")

    this.getToken(object : TokenProvider.TokenCallback {
        override fun onSuccess(token: String) {
            executeAction(token)
        }

        override fun onError(error: TokenError) {
            responseListener.onFailure(ApiError("Invalid access token", null, null))
        }
    })
}
