/*
 * Closed set of login-related actions, so a when over OnLoginAction can cover every case without
 * an else branch.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin

import com.fenvevo.identity.auth.data.network.model.LoginFlowError

internal sealed class OnLoginAction {
    object FirstSSOLogin : OnLoginAction()
    data class LoginError(val loginFlowError: LoginFlowError) : OnLoginAction()
    object Logout : OnLoginAction()
    object AutoLogin : OnLoginAction()
    /**
     * Carries a callback that takes a String. Data class equality includes this lambda, so two
     * instances with different lambdas are not equal.
     */
    data class AutoLoginSucceeded(val isAutoLogin: Boolean, val setMigratedPaxStoneSerial: (String) -> Unit) : OnLoginAction()
    data class AutoLoginErrorMessage(val loginFlowError: LoginFlowError) : OnLoginAction()
    object TerminalSDKTransparentAuthSuccess : OnLoginAction()
    object TerminalSDKTransparentAuthError : OnLoginAction()
    object MigrationFailed : OnLoginAction()
    data class CancelUnauthenticatedPayment(val url: String?) : OnLoginAction()
}
