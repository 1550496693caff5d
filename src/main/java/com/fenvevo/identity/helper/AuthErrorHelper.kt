/*
 * Translates AppAuth authorization exceptions into the app's login-flow and token error types by
 * matching for equality against the library's predefined exception constants. Anything unmatched,
 * including a null exception, becomes the generic error of that type.
 */
package com.fenvevo.identity.helper

import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.identity.auth.data.network.model.TokenError
import javax.inject.Inject
import net.openid.appauth.AuthorizationException

open class AuthErrorHelper @Inject constructor() {

    open fun getLoginFlowErrorFromException(e: AuthorizationException?) =
        when (e) {
            AuthorizationException.GeneralErrors.NETWORK_ERROR -> LoginFlowError.NetworkError
            AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR -> LoginFlowError.InvalidToken
            else -> LoginFlowError.GenericError
        }

    fun getTokenErrorFromException(ex: Exception) =
        when (ex) {
            AuthorizationException.GeneralErrors.NETWORK_ERROR -> TokenError.NetworkError
            // A client authorization error and an invalid token request both map to
            // UnrecoverableError. AppAuthTokenProvider treats that value as the signal to call the
            // invalid-token handler.
            AuthorizationException.AuthorizationRequestErrors.CLIENT_ERROR -> TokenError.UnrecoverableError
            AuthorizationException.TokenRequestErrors.INVALID_REQUEST -> TokenError.UnrecoverableError
            else -> TokenError.GenericError
        }
}
