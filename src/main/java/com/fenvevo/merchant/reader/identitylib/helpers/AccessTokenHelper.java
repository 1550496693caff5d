package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Inject;

/**
 * The reader graph's AccessTokenChecker: the access-token check that SumUpBaseActivity and
 * SumUpReaderModuleBaseActivity run when a logged-in merchant returns from the background.
 */
public class AccessTokenHelper implements AccessTokenChecker {

    private final RemoteConfig mRemoteConfiguration;
    private final IdentityPreferencesManager mIdentityPreferencesManager;
    private final IdentityObservabilityLogger mIdentityObservabilityLogger;
    private final IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    private final rpcReaderManager mRpcReaderManager;

    @Inject
    public AccessTokenHelper(RemoteConfig remoteConfiguration, IdentityPreferencesManager identityPreferencesManager,
            IdentityObservabilityLogger identityObservabilityLogger, IdentityAuthLoginToggle identityAuthLoginToggle,
            rpcReaderManager rpcReaderManager) {
        mRemoteConfiguration = remoteConfiguration;
        mIdentityPreferencesManager = identityPreferencesManager;
        mIdentityObservabilityLogger = identityObservabilityLogger;
        mIdentityAuthLoginToggle = identityAuthLoginToggle;
        mRpcReaderManager = rpcReaderManager;
    }

    /**
     * The backend's token-check action is not in the tree (no rpcAction for it), so the check asks nothing yet
     * (README).
     */
    @Override
    public void checkAccessToken() {
    }
}
