/*
 * Response body holding the single hint string returned by pre-auth.
 */
package com.fenvevo.identity.auth.data.migration

data class PreAuthResponse(
    val hint: String,
)
