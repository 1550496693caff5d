/*
 * Request body carrying the credentials sent to get a login migration hint.
 */
package com.fenvevo.identity.auth.data.migration

data class PreAuthRequest(
    val username: String,
    val password: String,
)
