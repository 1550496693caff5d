/*
 * Implements LoginFlowTracker as a no-op. Each override has an empty body, covering login clicks,
 * sign-up and SSO flows, migration steps, auto-login, and app auth start and finish. Callers can
 * therefore report any step of the login journey in any order with no side effects and no kept
 * state.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker
import javax.inject.Inject

class StubLoginFlowTracker @Inject constructor() : LoginFlowTracker {
    override fun logLoginClicked() {}

    override fun logStartedFlow(isSignUp: Boolean, isSso: Boolean) {}

    override fun logPresentedFlow(isSignUp: Boolean, isSso: Boolean) {}

    override fun logFlowResult(
        isSignUp: Boolean,
        isSso: Boolean,
        error: Throwable?,
        isAutoLogin: Boolean
    ) {
    }

    override fun logButtonClicked(isSignUp: Boolean, isSso: Boolean) {}

    override fun logMainScreenPresentation(
        isSignUp: Boolean,
        isSso: Boolean,
        autoLogin: Boolean
    ) {
    }

    override fun logRefactoredLogin(isRefactored: Boolean) {}

    override fun logCompleteProfilePresentation(isSignUp: Boolean, isSso: Boolean) {}

    override fun logMigrationStarted() {}

    override fun logMigrationMainScreenPresented() {}

    override fun logSignUpProcess(action: String) {}

    override fun logSSOLoginFlowCancel() {}

    /**
     * The error code and description are dropped, not stored or forwarded.
     */
    override fun logSSOSignupFlowCancel(errorCode: Int, errorDescription: String?) {}

    override fun autoLoginStarted() {}

    override fun logMigrationPreAuthPagePresented() {}

    override fun appAuthLoginFinished(isError: Boolean) {}

    override fun appAuthLoginStarted() {}

    /**
     * A failed step and error reason, when given, are discarded just like the success flag.
     */
    override fun logMigrationResult(
        isSuccess: Boolean,
        failedStep: String?,
        errorReason: String?
    ) {
    }
}
