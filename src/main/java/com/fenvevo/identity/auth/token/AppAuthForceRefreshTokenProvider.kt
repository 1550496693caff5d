/*
 * Forces AppAuth to refresh tokens on every request: the auth state loaded by the base class is
 * marked as needing refresh before the token call runs, and the mark is cleared again before the
 * state is handed back for persisting.
 */
package com.fenvevo.identity.auth.token

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.helper.AuthErrorHelper
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

@SuppressWarnings("UnnecessaryAbstractClass")
internal class AppAuthForceRefreshTokenProvider @Inject constructor(
    authorizationService: AuthorizationService,
    repository: AuthRepository,
    identityObservabilityLogger: IdentityObservabilityLogger,
    authErrorHelper: AuthErrorHelper,
    coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) : AppAuthTokenProvider(
    authorizationService,
    repository,
    identityObservabilityLogger,
    authErrorHelper,
    coroutinesDispatcherProvider,
) {

    override fun getAuthState(): AuthState {
        return super.getAuthState().apply {
            setNeedsTokenRefresh(true)
        }
    }

    /**
     * Resets the flag set in getAuthState, so the state that the base class persists is no longer
     * marked as needing a refresh.
     */
    override fun updateAuthState(authState: AuthState) {
        authState.setNeedsTokenRefresh(false)
        super.updateAuthState(authState = authState)
    }
}
