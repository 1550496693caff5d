package com.fenvevo.identity.auth.data;

import com.fenvevo.base.network.model.ApiResponse;
import com.fenvevo.identity.auth.data.migration.PreAuthResponse;
import com.fenvevo.migration.MigrationTrialRepository;

import kotlin.coroutines.Continuation;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;

public interface AuthRepository extends MigrationTrialRepository {
    Object fetchConfiguration(
            String identityUrl,
            Continuation<? super AuthorizationServiceConfiguration> cb
    );

    void persistAuthState(final AuthState authState);

    AuthState getLatestAuthState();

    void clearAuthState();

    /**
     * Performs a pre-auth request to retrieve a login migration hint for this particular user.
     *
     * @return The response from the server containing the hint
     */
    Object getLoginMigrationHint(
            String userAgent,
            String email,
            String clientId,
            Continuation<? super ApiResponse<PreAuthResponse>> cb
    );
}
