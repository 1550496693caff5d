/*
 * Traces an authentication flow as one parent span with a child span for each step. Each span is
 * started and activated in the network tracing controller, then ended and deactivated with a
 * status_code parameter. authenticationStarted must run before any step starts so that the
 * children get the parent. The flow helpers pair these calls based on the sign-up and SSO flags.
 */
package com.fenvevo.identity.auth.tracking

import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController
import com.fenvevo.identity.auth.di.IdentityObservability
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.trace.Span

import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton it keeps one flow's spans between calls, so a new authenticationStarted replaces
 * authSpan.
 */
@Singleton
internal class LoginTracerImpl @Inject constructor(
    @param:IdentityObservability private val observabilityProvider: ObservabilityProvider,
    private val networkTracingSpanController: NetworkTracingSpanController
) : LoginTracer {

    private var authSpan: Span? = null
    /**
     * Holds at most one stored span per step; starting the same step again replaces its entry.
     */
    private var authStepSpans = mutableMapOf<AuthStep, Span>()

    override fun authenticationStarted(authType: AuthType) {
        observabilityProvider.tracer.createSpan("auth.${authType.typeName}")
            .also {
                it.start()
                networkTracingSpanController.activate(it)
            }.let {
                authSpan = it
            }
    }

    override fun authenticationStepStarted(authStep: AuthStep) {
        observabilityProvider.tracer.createSpan(authStep.stepName, authSpan)
            .also {
                it.start()
                networkTracingSpanController.activate(it)
            }.let {
                authStepSpans[authStep] = it
            }
    }

    override fun authenticationStepFinished(authStep: AuthStep, authResult: AuthResult) {
        // Finishing a step that has no stored span does nothing.
        authStepSpans[authStep]?.let {
            it.endWithResult(authResult)
            authStepSpans.remove(authStep)
        }
    }

    override fun authenticationFinished(authResult: AuthResult) {
        // just in case there are opened step spans
        if (authResult == AuthResult.CANCELLED) {
            val iterator = authStepSpans.iterator()
            while (iterator.hasNext()) {
                iterator.next().value.endWithResult(authResult)
                iterator.remove()
            }
        }

        authSpan?.endWithResult(authResult)
        authSpan = null
    }

    override fun authenticationFlowStarted(
        isSignUp: Boolean,
        isSso: Boolean,
    ) {
        val authType = if (isSignUp) AuthType.SIGN_UP else AuthType.LOGIN
        authenticationStarted(authType)
        // Sign-up gets no step span; login starts SSO or CUBE depending on isSso.
        if (!isSignUp) {
            val authStep = if (isSso) AuthStep.SSO else AuthStep.CUBE
            authenticationStepStarted(authStep)
        }
    }

    override fun authenticationFlowFinished(
        isSignUp: Boolean,
        isSso: Boolean,
        throwable: Throwable?,
        isNewAuthLogin: Boolean,
    ) {
        val authResult = if (throwable == null) AuthResult.SUCCESS else AuthResult.ERROR
        if (!isSignUp) {
            // SSO is finished only when isSso is true and isNewAuthLogin is false; every other
            // login finishes CUBE.
            val authStep = if (isSso && !isNewAuthLogin) AuthStep.SSO else AuthStep.CUBE
            authenticationStepFinished(authStep, authResult)
        }
        authenticationFinished(authResult)
    }

    private fun Span.endWithResult(result: AuthResult) {
        // Attaches a status_code from the result before ending the span, then deactivates the span
        // in the network tracing controller.
        parameters += mapOf(
            "status_code" to LogParameterValue.IntLiteral(result.statusCode)
        )
        this.end()
        networkTracingSpanController.deactivate(this)
    }
}
