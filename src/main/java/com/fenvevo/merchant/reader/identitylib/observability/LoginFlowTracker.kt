/*
 * Contract for reporting login, sign-up and migration milestones. The null defaults on
 * logMigrationResult and logFlowResult let callers leave out failure details. In logFlowResult,
 * isAutoLogin follows a defaulted parameter, so skipping error means passing isAutoLogin by name.
 * Through this interface, the third parameter of logMainScreenPresentation is named autoLogin.
 */
package com.fenvevo.merchant.reader.identitylib.observability

interface LoginFlowTracker {
    fun logStartedFlow(isSignUp: Boolean, isSso: Boolean)
    fun logPresentedFlow(isSignUp: Boolean, isSso: Boolean)
    fun logLoginClicked()
    fun logButtonClicked(isSignUp: Boolean, isSso: Boolean)
    fun logMainScreenPresentation(isSignUp: Boolean, isSso: Boolean, autoLogin: Boolean)
    fun logMigrationStarted()
    fun logMigrationPreAuthPagePresented()
    fun logMigrationMainScreenPresented()
    fun logMigrationResult(isSuccess: Boolean, failedStep: String? = null, errorReason: String? = null)
    fun logFlowResult(isSignUp: Boolean, isSso: Boolean, error: Throwable? = null, isAutoLogin: Boolean)
    fun logCompleteProfilePresentation(isSignUp: Boolean, isSso: Boolean)
    fun autoLoginStarted()
    fun appAuthLoginStarted()
    fun appAuthLoginFinished(isError: Boolean)
    fun logSignUpProcess(action: String)
    fun logRefactoredLogin(isRefactored: Boolean)
    fun logSSOLoginFlowCancel()
    fun logSSOSignupFlowCancel(errorCode: Int, errorDescription: String?)
}
