package com.fenvevo.identity.auth.tracking;

public interface LoginTracer {
    /**
     * Authentication flow started.
     */
    void authenticationFlowStarted(boolean showLoading, boolean showDebug);

    /**
     * Authentication flow finished.
     */
    void authenticationFlowFinished(boolean isLoading, boolean isDebugMode, Throwable error, boolean showRetry);

    /**
     * Authentication started with the given type.
     */
    void authenticationStarted(AuthType authType);

    /**
     * Authentication step started.
     */
    void authenticationStepStarted(AuthStep step);

    /**
     * Authentication step finished with the specified result.
     */
    void authenticationStepFinished(AuthStep step, AuthResult result);

    /**
     * Authentication finished with the specified result.
     */
    void authenticationFinished(AuthResult result);
}
