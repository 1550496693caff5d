package com.fenvevo.identity.auth.token;

import kotlinx.coroutines.flow.Flow;

/**
 * Provides the new authentication access token upon a token refresh.
 */
public interface RefreshTokenProvider {

    /**
     * @return flow emitting the raw value of each refreshed access token
     */
    Flow<String> observeTokenRefresh();
}
