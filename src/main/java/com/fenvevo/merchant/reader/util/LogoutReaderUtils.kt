/*
 * Tears down a merchant session on the reader side. logout clears login credentials by one of two
 * paths, picked by the auth login toggle. On every call it then wipes the stored country, the last
 * merchant code and the activation code. clearState separately resets the affiliate data, the
 * order pad, the reader core and the RPC response listeners. logout does not call clearState, so
 * callers that need both must call each one.
 */
package com.fenvevo.merchant.reader.util

import com.fenvevo.identity.auth.manager.AuthManager
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.identitylib.network.rpcActions.rpcActionLogout
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.AffiliateModel
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.network.rpcReaderManager

import java.util.Objects

import javax.inject.Inject

class LogoutReaderUtils @Inject constructor(
        private val identityModel: IdentityModel,
        private val identityAuthLoginToggle: IdentityAuthLoginToggle,
        private val readerPreferencesManager: ReaderPreferencesManager,
        private val identityPreferencesManager: IdentityPreferencesManager,
        private val authManager: AuthManager,
        private val affiliateModel: AffiliateModel,
        private val rpcReaderManager: rpcReaderManager,
        private val readerCoreManager: ReaderCoreManager
) {

    fun clearState() {
        affiliateModel.reset()
        OrderModel.Instance().clearOrderPad()
        readerCoreManager.reset()
        rpcReaderManager.clearResponseListeners()
    }

    fun logout() {
        // The toggle decides which credential store is cleared, and only one branch runs per call.
        if (identityAuthLoginToggle.isEnabled()) {
            clearAuthLoginCredentials(identityModel)
        } else {
            clearOldLoginCredentials(identityModel)
        }
        identityPreferencesManager.country = null
        identityPreferencesManager.lastLoggedInMerchantCode = null

        readerPreferencesManager.activationCode = null
    }

    private fun clearOldLoginCredentials(identityModel: IdentityModel) {
        Objects.toString(identityModel)
        // A logout RPC is posted only when a token is held, and it is posted before the token is
        // cleared in memory.
        if (identityModel.accessToken != null) {
            rpcReaderManager.postAction(rpcActionLogout())
            identityModel.clearAccessToken()
        }
        // The saved password is cleared even when no token was present.
        identityPreferencesManager.password = null
    }

    private fun clearAuthLoginCredentials(identityModel: IdentityModel) {
        Objects.toString(identityModel)
        // Marks the identity as no longer logged in with auth before the auth manager is cleared.
        identityModel.setIsLoggedInWithAuth(false)
        authManager.clear()
    }
}
