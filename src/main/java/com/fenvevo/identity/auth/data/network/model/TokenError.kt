/*
 * Payload-free token failure cases, each a singleton object under AuthError.
 */
package com.fenvevo.identity.auth.data.network.model

sealed class TokenError : AuthError() {
    object GenericError : TokenError()
    object NetworkError : TokenError()
    object UnrecoverableError : TokenError()
}
