package com.fenvevo.identity.auth.data.network.config.model

import com.fenvevo.identity.auth.token.TokenProvider

/**
 * The HTTP Client configuration data class
 *
 * @property accessToken The access token for the API
 * @property merchantCode The merchant_code entity for the API
 * @property environmentUrl The base URL of the environment used for API communication
 * @property tokenProvider The token provider interface where the access token is provided
 */
data class Configuration(
    val accessToken: String,
    val environmentUrl: String,
    val merchantCode: String?,
    val tokenProvider: TokenProvider? = null
)
