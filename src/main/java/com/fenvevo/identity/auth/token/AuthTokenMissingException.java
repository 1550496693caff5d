package com.fenvevo.identity.auth.token;

import java.io.IOException;

/**
 * Exception to indicate that the authentication token is missing.
 */
public final class AuthTokenMissingException extends IOException {

    public AuthTokenMissingException() {
        super("Authentication token is missing");
    }
}
