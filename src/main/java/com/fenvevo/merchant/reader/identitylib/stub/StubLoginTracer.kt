/*
 * Implements LoginTracer with empty methods, so flow, authentication and step start and finish
 * events produce no trace. Nothing is kept between calls, so unmatched or missing start and finish
 * pairs go unnoticed.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.auth.tracking.AuthResult
import com.fenvevo.identity.auth.tracking.AuthStep
import com.fenvevo.identity.auth.tracking.AuthType
import com.fenvevo.identity.auth.tracking.LoginTracer
import javax.inject.Inject

class StubLoginTracer @Inject constructor() : LoginTracer {
    override fun authenticationFlowStarted(isFirstLogin: Boolean, isAutoLogin: Boolean) { }

    override fun authenticationStarted(authType: AuthType) { }

    override fun authenticationStepStarted(authStep: AuthStep) { }

    override fun authenticationStepFinished(authStep: AuthStep, authResult: AuthResult) { }

    override fun authenticationFinished(authResult: AuthResult) { }

    /**
     * The throwable is ignored even when isSuccess is false.
     */
    override fun authenticationFlowFinished(isSuccess: Boolean, isFirstLogin: Boolean, throwable: Throwable?, isAutoLogin: Boolean) { }
}
