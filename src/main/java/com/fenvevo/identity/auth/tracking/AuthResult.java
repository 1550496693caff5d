package com.fenvevo.identity.auth.tracking;

/**
 * Represents the result of an authentication attempt.
 */
public enum AuthResult {

    /**
     * Authentication was successful.
     */
    SUCCESS(0),

    /**
     * Authentication was cancelled.
     */
    CANCELLED(1),

    /**
     * Authentication failed with an error.
     */
    ERROR(2);
    private final int statusCode;

    AuthResult(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns the status code associated with this authentication result.
     */
    public final int getStatusCode() {
        return statusCode;
    }
}
