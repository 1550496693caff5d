/*
 * Bridges AppAuth's discovery callback back into the suspended fetchConfiguration coroutine. On
 * success it resumes with the configuration; otherwise it resumes with a mapped login flow error.
 */
package com.fenvevo.identity.auth.data.network

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceConfiguration.RetrieveConfigurationCallback

/**
 * CallBack class used to get the Callback result from AuthorizationServiceConfiguration
 * */
internal class ConfigurationFetchCallback(
    private val continuation: Continuation<AuthorizationServiceConfiguration>,
    private val client: ConfigurationClient
) : RetrieveConfigurationCallback {

    override fun onFetchConfigurationCompleted(
        serviceConfiguration: AuthorizationServiceConfiguration?,
        ex: AuthorizationException?,
    ) {
        // A non-null configuration counts as success whatever ex holds. Only a null configuration
        // takes the error path, and there ex may itself be null.
        if (serviceConfiguration != null) {
            continuation.resume(serviceConfiguration)
        } else {
            val flowError = client.authErrorHelper.getLoginFlowErrorFromException(ex)
            continuation.resumeWithException(flowError)
            // The failure is logged only after the coroutine has been resumed, and it logs the raw
            // AppAuth exception, not the mapped error.
            client.identityObservabilityLogger.logFailedGetDiscoveryConfig(ex)
        }
    }
}
