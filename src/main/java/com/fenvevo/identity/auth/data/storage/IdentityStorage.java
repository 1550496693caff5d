/*
 * Declares the storage contract for identity data: the AppAuth AuthState, a key id that can be
 * set, read or cleared, and the last-login migration trial info.
 */
package com.fenvevo.identity.auth.data.storage;

import com.fenvevo.migration.MigrationTrialInfo;

import net.openid.appauth.AuthState;

public interface IdentityStorage {
    AuthState getAuthState();

    void setAuthState(AuthState authState);

    String getKeyId();

    void setKeyId(String keyId);

    void clearKeyId();

    MigrationTrialInfo getLastLoginMigrationTrialInfo();

    void setLastLoginMigrationTrialInfo(MigrationTrialInfo trialInfo);
}
