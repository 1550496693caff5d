package com.fenvevo.identity.auth.tracking;

/**
 * Represents the different types of authentication flows.
 */
public enum AuthType {

    /**
     * Login flow.
     */
    LOGIN("login"),

    /**
     * Sign-up flow.
     */
    SIGN_UP("signup"),

    /**
     * Auto-login flow.
     */
    AUTO_LOGIN("auto_login");
    private final String typeName;

    AuthType(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the string representation of this authentication type.
     */
    public final String getTypeName() {
        return typeName;
    }
}
