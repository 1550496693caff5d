/*
 * Translates AppAuth exceptions into the app's own error types, with one mapping for the
 * interactive login flow and one for token operations. Each `when` matches the exception against
 * AppAuth's predefined error constants by equality. Anything unmatched, including null, falls back
 * to the generic error.
 */
package com.fenvevo.identity.auth.helper

import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.identity.auth.data.network.model.TokenError
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationException.AuthorizationRequestErrors
import net.openid.appauth.AuthorizationException.GeneralErrors
import net.openid.appauth.AuthorizationException.TokenRequestErrors

open class AuthErrorHelper @Inject constructor() {

    open fun getLoginFlowErrorFromException(ex: AuthorizationException?): LoginFlowError = when (ex) {
        GeneralErrors.NETWORK_ERROR -> LoginFlowError.NetworkError
        GeneralErrors.ID_TOKEN_VALIDATION_ERROR -> LoginFlowError.InvalidToken
        else -> LoginFlowError.GenericError
    }

    fun getTokenErrorFromException(ex: Exception): TokenError = when (ex) {
        GeneralErrors.NETWORK_ERROR -> TokenError.NetworkError
        // Client errors and invalid token requests become unrecoverable, so callers can tell them
        // apart from transient network failures.
        AuthorizationRequestErrors.CLIENT_ERROR -> TokenError.UnrecoverableError
        TokenRequestErrors.INVALID_REQUEST -> TokenError.UnrecoverableError
        else -> TokenError.GenericError
    }
}
