package com.fenvevo.identity.auth.tracking;

/**
 * Represents the different authentication steps in the flow.
 */
public enum AuthStep {

    /**
     * SSO authentication step.
     */
    SSO("sso"),

    /**
     * Cube authentication step.
     */
    CUBE("cube");
    private final String stepName;

    AuthStep(String stepName) {
        this.stepName = stepName;
    }

    /**
     * Returns the string representation of this authentication step.
     */
    public final String getStepName() {
        return stepName;
    }
}
