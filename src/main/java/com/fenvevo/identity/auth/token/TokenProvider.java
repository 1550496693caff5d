package com.fenvevo.identity.auth.token;

import com.fenvevo.identity.auth.data.network.model.TokenError;

/**
 * Provides API for retrieving an access token asynchronously and getting it through a callback.
 */
public interface TokenProvider {

    /**
     * Requests for the token.
     *
     * @param callback The callback to receive the token on success or error on failure.
     */
    void getToken(TokenCallback callback);

    /**
     * Clients must use this interface to implement callbacks for the token provider.
     */
    interface TokenCallback {

        /**
         * This gets called on successful token retrieval.
         *
         * @param token The token retrieved.
         */
        void onSuccess(String token);

        /**
         * This gets called if an error occurs while retrieving the auth token.
         *
         * @param error The error.
         */
        void onError(TokenError error);
    }
}
