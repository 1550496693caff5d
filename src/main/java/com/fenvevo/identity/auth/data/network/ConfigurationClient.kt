/*
 * Turns AppAuth's callback-based discovery fetch into a suspend function. The helper and logger
 * are public fields so that ConfigurationFetchCallback can reach them to map and log failures.
 */
package com.fenvevo.identity.auth.data.network

import android.net.Uri
import com.fenvevo.identity.auth.helper.AuthErrorHelper
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationServiceConfiguration

internal open class ConfigurationClient @Inject constructor(
    val authErrorHelper: AuthErrorHelper,
    val identityObservabilityLogger: IdentityObservabilityLogger,
) {

    /**
     * The coroutine stays suspended until the callback resumes it. The URL is parsed as the issuer
     * Uri, and AppAuth builds the discovery document location from it.
     */
    internal open suspend fun fetchConfiguration(
        url: String,
    ): AuthorizationServiceConfiguration = suspendCoroutine { continuation ->
        AuthorizationServiceConfiguration.fetchFromIssuer(
            Uri.parse(url),
            ConfigurationFetchCallback(continuation, this),
        )
    }
}
