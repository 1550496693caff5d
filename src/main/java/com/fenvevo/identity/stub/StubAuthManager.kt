/*
 * AuthManager that does nothing. It reports no authentication, no refresh need and no cached
 * token, and its authorization, finalization and clear calls return at once.
 */
package com.fenvevo.identity.stub

import android.app.Activity
import android.content.Intent
import com.fenvevo.identity.auth.AuthManager
import javax.inject.Inject

public class StubAuthManager @Inject constructor() : AuthManager {

    override fun isAuthenticated(): Boolean {
        return false
    }

    override fun needsTokenRefresh(): Boolean {
        return false
    }

    override fun getCachedToken(): String? {
        return null
    }

    override suspend fun showAuthorization(
        activity: Activity?,
        scope: String?
    ) {
    }

    /**
     * The callback is never invoked, so a caller waiting on it gets no result.
     */
    override fun finalizeAuthorization(
        data: Intent,
        authorizationCallback: AuthManager.AuthorizationCallback
    ) {
    }

    override fun clear() {
    }
}
