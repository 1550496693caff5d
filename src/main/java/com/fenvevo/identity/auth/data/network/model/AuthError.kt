/*
 * Root of the sealed error hierarchy used by the auth data layer.
 */
package com.fenvevo.identity.auth.data.network.model

sealed class AuthError : Throwable()
