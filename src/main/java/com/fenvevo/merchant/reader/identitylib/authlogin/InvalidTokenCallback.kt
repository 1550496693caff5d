/*
 * Forwards the identity library's invalid-token signal to LoginIntentProvider, which opens the SSO
 * or legacy login activity.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin

import com.fenvevo.identity.auth.token.InvalidTokenHandler
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider

class InvalidTokenCallback(private val loginIntentProvider: LoginIntentProvider) :
    InvalidTokenHandler {
    override fun onInvalidToken() {
        loginIntentProvider.startForInvalidAuthToken()
    }
}
