/*
 * Records login, sign-up and migration milestones twice. Each logging method builds one parameter
 * map and sends it as an INFO LogEvent through the event logger and as a LogMetric through the
 * metric logger. Both carry the same name, usually login_flow, signup_flow or preauth_flow. Some
 * methods also drive LoginTracer; its started and finished calls come from separate methods, so
 * callers decide how they pair up. Event names and parameter keys come from the private constants
 * at the bottom, and the class keeps no state of its own between calls.
 */
package com.fenvevo.merchant.reader.identitylib.observability

import com.fenvevo.identity.auth.di.IdentityObservability
import com.fenvevo.identity.auth.tracking.AuthResult
import com.fenvevo.identity.auth.tracking.AuthStep
import com.fenvevo.identity.auth.tracking.AuthType
import com.fenvevo.identity.auth.tracking.LoginTracer
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginFlowObservabilityTracker @Inject constructor(
    @param:IdentityObservability private val observabilityProvider: ObservabilityProvider,
    private val loginTracer: LoginTracer,
) : LoginFlowTracker {
    /**
     * Starts the tracer first. For sign-up or SSO it also logs a button click before the
     * presentation; for a plain in-app login (both false) only the presentation is logged here.
     */
    override fun logStartedFlow(isSignUp: Boolean, isSso: Boolean) {
        loginTracer.authenticationFlowStarted(isSignUp, isSso)
        if (isSignUp || isSso) {
            logButtonClicked(isSignUp, isSso)
        }
        logPresentedFlow(isSignUp, isSso)
    }

    override fun logButtonClicked(isSignUp: Boolean, isSso: Boolean) {
        // For example, isSignUp=false and isSso=true yield login_flow with action=login_clicked
        // and auth_type=sso.
        val flow = if (isSignUp) SIGN_UP_EVENT else LOGIN_EVENT
        val action = if (isSignUp) SIGN_UP_CLICKED else LOGIN_CLICKED
        val authType = if (isSso) SSO else IN_APP
        val params = mapOf(
            // Standard keys
            ACTION to LogParameterValue.StringLiteral(action),
            AUTH_TYPE to LogParameterValue.StringLiteral(authType),
        )
        val logEvent = LogEvent(name = flow, parameters = params, level = LogLevel.INFO)
        val logMetric = LogMetric(name = flow, parameters = params)

        observabilityProvider.getEventLogger().logEventSupport(logEvent)
        observabilityProvider.getMetricLogger().logMetricSupport(logMetric)
    }

    override fun logPresentedFlow(isSignUp: Boolean, isSso: Boolean) {
        val flow = if (isSignUp) SIGN_UP_EVENT else LOGIN_EVENT
        // For example, an in-app sign-up gives signup_flow with action=present, view=signup and
        // auth_type=in_app.
        val view = if (isSignUp) SIGN_UP_VIEW else LOGIN_VIEW
        val authType = if (isSso) SSO else IN_APP
        val params = mapOf(
            // Standard keys
            ACTION to LogParameterValue.StringLiteral(PRESENT),
            VIEW to LogParameterValue.StringLiteral(view),
            AUTH_TYPE to LogParameterValue.StringLiteral(authType),
        )
        val logEvent = LogEvent(name = flow, parameters = params, level = LogLevel.INFO)
        val logMetric = LogMetric(name = flow, parameters = params)

        observabilityProvider.getEventLogger().logEventSupport(logEvent)
        observabilityProvider.getMetricLogger().logMetricSupport(logMetric)
    }

    override fun logLoginClicked() {
        logButtonClicked(isSignUp = false, isSso = false)
    }

    override fun logMainScreenPresentation(isSignUp: Boolean, isSso: Boolean, isAutoLogin: Boolean) {
        // The map is mutable because auto_login is added only on the login branch below.
        val params = mutableMapOf<String, LogParameterValue>()
        params[ACTION] = LogParameterValue.StringLiteral(PRESENT)
        params[VIEW] = LogParameterValue.StringLiteral(MAIN)
        params[AUTH_TYPE] = LogParameterValue.StringLiteral(if (isSso) SSO else IN_APP)

        val flow: String = if (isSignUp) {
            SIGN_UP_EVENT
        } else {
            // auto_login is recorded only for login; for sign-up, isAutoLogin is ignored.
            params[AUTO_LOGIN] = LogParameterValue.BooleanLiteral(isAutoLogin)
            LOGIN_EVENT
        }

        val event = LogEvent(flow, params, LogLevel.INFO)
        val metric = LogMetric(flow, params)
        observabilityProvider.getEventLogger().logEventSupport(event)
        observabilityProvider.getMetricLogger().logMetricSupport(metric)
    }

    override fun logMigrationStarted() {
        // The migration methods all use preauth_flow and never send auth_type.
        val params = mapOf(
            ACTION to LogParameterValue.StringLiteral(START),
        )
        val logEvent = LogEvent(name = PRE_AUTH_EVENT, parameters = params, level = LogLevel.INFO)
        val logMetric = LogMetric(name = PRE_AUTH_EVENT, parameters = params)

        observabilityProvider.getEventLogger().logEventSupport(logEvent)
        observabilityProvider.getMetricLogger().logMetricSupport(logMetric)
    }

    override fun logMigrationPreAuthPagePresented() {
        val params = mapOf(
            ACTION to LogParameterValue.StringLiteral(PRESENT),
            VIEW to LogParameterValue.StringLiteral(PREAUTH),
        )
        val logEvent = LogEvent(name = PRE_AUTH_EVENT, parameters = params, level = LogLevel.INFO)
        val logMetric = LogMetric(name = PRE_AUTH_EVENT, parameters = params)

        observabilityProvider.getEventLogger().logEventSupport(logEvent)
        observabilityProvider.getMetricLogger().logMetricSupport(logMetric)
    }

    override fun logMigrationMainScreenPresented() {
        val params = mapOf(
            ACTION to LogParameterValue.StringLiteral(PRESENT),
            VIEW to LogParameterValue.StringLiteral(MAIN),
        )
        val logEvent = LogEvent(name = PRE_AUTH_EVENT, parameters = params, level = LogLevel.INFO)
        val logMetric = LogMetric(name = PRE_AUTH_EVENT, parameters = params)

        observabilityProvider.getEventLogger().logEventSupport(logEvent)
        observabilityProvider.getMetricLogger().logMetricSupport(logMetric)
    }

    override fun logMigrationResult(
        isSuccess: Boolean,
        failedStep: String?,
        errorReason: String?,
    ) {
        val params = mutableMapOf<String, LogParameterValue>()

        // On failure, a null step or reason becomes an empty string, so both keys are always
        // present when success is false.
        if (isSuccess) {
            params["success"] = LogParameterValue.BooleanLiteral(true)
        } else {
            params["success"] = LogParameterValue.BooleanLiteral(false)
            params["failed_step"] = LogParameterValue.StringLiteral(failedStep.orEmpty())
            params["error_reason"] = LogParameterValue.StringLiteral(errorReason.orEmpty())
        }

        // action=present and view=main are added in every case, after the success-specific keys,
        // which they do not overwrite.
        params.putAll(
            mapOf(
                ACTION to LogParameterValue.StringLiteral(PRESENT),
                VIEW to LogParameterValue.StringLiteral(MAIN),
            )
        )
        val logEvent = LogEvent(name = PRE_AUTH_EVENT, parameters = params, level = LogLevel.INFO)
        val logMetric = LogMetric(name = PRE_AUTH_EVENT, parameters = params)

        observabilityProvider.getEventLogger().logEventSupport(logEvent)
        observabilityProvider.getMetricLogger().logMetricSupport(logMetric)
    }

    override fun logFlowResult(
        isSignUp: Boolean,
        isSso: Boolean,
        error: Throwable?,
        isAutoLogin: Boolean,
    ) {
        // The tracer receives the error and the auto-login flag. isAutoLogin reaches only the
        // tracer and is not added to the event parameters.
        loginTracer.authenticationFlowFinished(isSignUp, isSso, error, isAutoLogin)
        val flow = if (isSignUp) SIGN_UP_EVENT else LOGIN_EVENT
        val params = mutableMapOf<String, LogParameterValue>()
        params[AUTH_TYPE] = LogParameterValue.StringLiteral(if (isSso) SSO else IN_APP)
        params[ACTION] = LogParameterValue.StringLiteral(AUTH_FINISHED)
        // The error key is added only when error is non-null; a null message is sent as the text
        // "null", because that is what toString gives for null.
        error?.let { params[ERROR] = LogParameterValue.StringLiteral(it.message.toString()) }
        val logEvent = LogEvent(name = flow, parameters = params, level = LogLevel.INFO)
        val logMetric = LogMetric(name = flow, parameters = params)

        observabilityProvider.getEventLogger().logEventSupport(logEvent)
        observabilityProvider.getMetricLogger().logMetricSupport(logMetric)
    }

    override fun logCompleteProfilePresentation(isSignUp: Boolean, isSso: Boolean) {
        val params = mutableMapOf<String, LogParameterValue>()
        params[ACTION] = LogParameterValue.StringLiteral(PRESENT)
        params[VIEW] = LogParameterValue.StringLiteral(COMPLETE_PROFILE_VIEW)
        params[AUTH_TYPE] = LogParameterValue.StringLiteral(if (isSso) SSO else IN_APP)
        val flow = if (isSignUp) SIGN_UP_EVENT else LOGIN_EVENT

        val logEvent = LogEvent(name = flow, parameters = params, level = LogLevel.INFO)
        val logMetric = LogMetric(name = flow, parameters = params)

        observabilityProvider.getEventLogger().logEventSupport(logEvent)
        observabilityProvider.getMetricLogger().logMetricSupport(logMetric)
    }

    /**
     * This and the two appAuth methods below only touch the tracer and emit no event or metric.
     */
    override fun autoLoginStarted() {
        loginTracer.authenticationStarted(AuthType.AUTO_LOGIN)
    }

    override fun appAuthLoginStarted() {
        loginTracer.authenticationStepStarted(AuthStep.CUBE)
    }

    override fun appAuthLoginFinished(isError: Boolean) {
        // isError true maps to AuthResult.ERROR, otherwise SUCCESS, closing the CUBE step opened
        // in appAuthLoginStarted.
        val result = if (isError) AuthResult.ERROR else AuthResult.SUCCESS
        loginTracer.authenticationStepFinished(AuthStep.CUBE, result)
    }

    /**
     * The caller's action string is sent verbatim, and auth_type is always sso here.
     */
    override fun logSignUpProcess(action: String) {
        val params = mapOf(
            ACTION to LogParameterValue.StringLiteral(action),
            AUTH_TYPE to LogParameterValue.StringLiteral(SSO),
        )
        val logEvent = LogEvent(name = SIGN_UP_EVENT, parameters = params, level = LogLevel.INFO)
        val logMetric = LogMetric(name = SIGN_UP_EVENT, parameters = params)
        observabilityProvider.getEventLogger().logEventSupport(logEvent)
        observabilityProvider.getMetricLogger().logMetricSupport(logMetric)
    }

    /**
     * Uses its own name, login_refactor, with a single boolean key and no action.
     */
    override fun logRefactoredLogin(isRefactored: Boolean) {
        val params = mutableMapOf<String, LogParameterValue>(
            "is_refactored_login" to LogParameterValue.BooleanLiteral(isRefactored),
        )
        val logMetric = LogMetric(name = LOGIN_REFACTOR, parameters = params)
        val logEvent = LogEvent(name = LOGIN_REFACTOR, parameters = params, level = LogLevel.INFO)
        observabilityProvider.getEventLogger().logEventSupport(logEvent)
        observabilityProvider.getMetricLogger().logMetricSupport(logMetric)
    }

    /**
     * Closes the tracer as CANCELLED, then logs action=auth_canceled under login_flow without
     * auth_type.
     */
    override fun logSSOLoginFlowCancel() {
        loginTracer.authenticationFinished(AuthResult.CANCELLED)
        val params = mapOf(
            ACTION to LogParameterValue.StringLiteral(AUTH_CANCELED),
        )
        val logEvent = LogEvent(name = LOGIN_EVENT, parameters = params, level = LogLevel.INFO)
        val logMetric = LogMetric(name = LOGIN_EVENT, parameters = params)
        observabilityProvider.getEventLogger().logEventSupport(logEvent)
        observabilityProvider.getMetricLogger().logMetricSupport(logMetric)
    }

    /**
     * errorCode is sent as a string (401 becomes "401"), and a null description becomes an empty
     * string.
     */
    override fun logSSOSignupFlowCancel(errorCode: Int, errorDescription: String?) {
        loginTracer.authenticationFinished(AuthResult.CANCELLED)
        val params = mapOf(
            ACTION to LogParameterValue.StringLiteral(AUTH_CANCELED),
            "error_code" to LogParameterValue.StringLiteral(errorCode.toString()),
            "error_description" to LogParameterValue.StringLiteral(
                errorDescription.orEmpty(),
            ),
        )
        val logEvent = LogEvent(name = SIGN_UP_EVENT, parameters = params, level = LogLevel.INFO)
        val logMetric = LogMetric(name = SIGN_UP_EVENT, parameters = params)
        observabilityProvider.getEventLogger().logEventSupport(logEvent)
        observabilityProvider.getMetricLogger().logMetricSupport(logMetric)
    }

    /**
     * These values are sent as event names, parameter keys and parameter values, and every event
     * and its matching metric share them.
     */
    private companion object {
        private const val ACTION = "action"
        private const val VIEW = "view"
        private const val AUTH_FINISHED = "auth_finished"
        private const val LOGIN_EVENT = "login_flow"
        private const val SIGN_UP_EVENT = "signup_flow"
        private const val PRE_AUTH_EVENT = "preauth_flow"
        private const val MAIN = "main"
        private const val LOGIN_CLICKED = "login_clicked"
        private const val SIGN_UP_CLICKED = "signup_clicked"
        private const val LOGIN_VIEW = "login"
        private const val SIGN_UP_VIEW = "signup"
        private const val PREAUTH = "preauth"
        private const val COMPLETE_PROFILE_VIEW = "complete_profile"
        private const val PRESENT = "present"
        private const val START = "start"
        private const val AUTH_TYPE = "auth_type"
        private const val ERROR = "error"
        private const val AUTO_LOGIN = "auto_login"
        private const val IN_APP = "in_app"
        private const val SSO = "sso"
        private const val LOGIN_REFACTOR = "login_refactor"
        private const val AUTH_CANCELED = "auth_canceled"
    }
}
