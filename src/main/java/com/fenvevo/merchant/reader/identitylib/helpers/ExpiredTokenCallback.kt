/*
 * Handles an expired access token by opening the login flow with the given deep link, always with
 * isCrossAftCase set to false.
 */
package com.fenvevo.merchant.reader.identitylib.helpers

import com.fenvevo.base.common.token.ExpiredTokenHandler
import javax.inject.Inject

class ExpiredTokenCallback @Inject constructor(
    private val loginIntentProvider: LoginIntentProvider,
) : ExpiredTokenHandler {
    override fun redirectToLogin(deeplinkUrl: String?) {
        loginIntentProvider.startForExpiredAccessTokenPassingDeepLink(
            isCrossAftCase = false,
            deeplinkUrl = deeplinkUrl,
        )
    }
}
