/*
 * Fixed, payload-free failure cases of the login flow, each a singleton object.
 */
package com.fenvevo.identity.auth.data.network.model

sealed class LoginFlowError : AuthError() {
    object LocationPermissionDenied : LoginFlowError()
    object GenericError : LoginFlowError()
    object NetworkError : LoginFlowError()
    object InvalidToken : LoginFlowError()
}
