package com.fenvevo.identity.auth.data.migration

internal data class PreAuthRequest(
    val username: String,
    val password: String,
)
