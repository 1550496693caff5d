package com.fenvevo.identity.auth.data.migration

internal data class PreAuthResponse(
    val hint: String,
)
