/*
 * Routes login entry points to either SSOLoginActivity or LoginActivity. Every method except
 * getIntentForToken reads IdentityAuthLoginToggle at call time, then calls the chosen activity's
 * static methods or builds an Intent for it. getIntentForToken chooses by the token's shape
 * instead. Because the toggle is read on each call, a change to it takes effect on the next call.
 */
package com.fenvevo.merchant.reader.identitylib.helpers

import android.content.Context
import android.content.Intent
import com.fenvevo.identity.auth.manager.AuthManager
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity
import com.fenvevo.merchant.reader.models.AffiliateModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginIntentProvider @Inject constructor(
    private val identityAuthLoginToggle: IdentityAuthLoginToggle,
    private val authManager: AuthManager,
    private val affiliateModel: AffiliateModel,
) {

    /**
     * Matches exactly three dot-separated segments made of word characters or hyphens. For
     * example, "a.b-c.d_e" matches, while "a.b" or a token containing "=" or "+" does not.
     */
    private fun isJwtToken(token: String): Boolean {
        val jwtRegex = "^[\\w-]+\\.[\\w-]+\\.[\\w-]+$".toRegex()
        return jwtRegex.matches(token)
    }

    fun finishStatic() {
        if (isSSOEnabled()) {
            SSOLoginActivity.finishStatic()
        } else {
            LoginActivity.finishStatic()
        }
    }

    fun getIntent(context: Context): Intent {
        return if (isSSOEnabled()) {
            Intent(context, SSOLoginActivity::class.java)
        } else {
            Intent(context, LoginActivity::class.java)
        }
    }

    /**
     * Chooses by token shape rather than the toggle, so a JWT-shaped token opens SSOLoginActivity
     * even when SSO is off.
     */
    fun getIntentForToken(context: Context, token: String): Intent {
        return if (isJwtToken(token)) {
            Intent(context, SSOLoginActivity::class.java)
        } else {
            Intent(context, LoginActivity::class.java)
        }
    }

    /**
     * Same as the deep-link variant with no deep link.
     */
    fun startForExpiredAccessToken(
        isCrossAftCase: Boolean,
    ) = startForExpiredAccessTokenPassingDeepLink(
        isCrossAftCase,
        deeplinkUrl = null,
    )

    fun startForExpiredAccessTokenPassingDeepLink(
        isCrossAftCase: Boolean,
        deeplinkUrl: String?,
    ) {
        if (isSSOEnabled()) {
            SSOLoginActivity.startForExpiredAccessTokenPassingDeepLink(isCrossAftCase, deeplinkUrl)
        } else {
            // Only the legacy path also receives affiliateModel.
            LoginActivity.startForExpiredAccessTokenPassingDeepLink(
                isCrossAftCase,
                deeplinkUrl,
                affiliateModel,
            )
        }
    }

    fun startForInvalidAuthToken() {
        if (isSSOEnabled()) {
            SSOLoginActivity.startForInvalidAuthToken(authManager)
        } else {
            LoginActivity.startForInvalidAuthToken(authManager)
        }
    }

    private fun isSSOEnabled() = identityAuthLoginToggle.isEnabled

}
