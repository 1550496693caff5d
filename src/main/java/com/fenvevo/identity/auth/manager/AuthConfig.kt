/*
 * Supplies the auth client ID and redirect URI, choosing the ID by app flavor and deriving the URI
 * from the package name.
 */
package com.fenvevo.identity.auth.manager

import android.content.Context
import android.net.Uri
import com.fenvevo.base.common.config.ConfigProvider
import javax.inject.Inject

class AuthConfig @Inject constructor(
    private val context: Context,
    private val configProvider: ConfigProvider,
) {

    private companion object {
        @Deprecated("")
        const val MERCHANT_APP_CLIENT_ID = "android_merchant_app"

        @Deprecated("")
        const val REGISTER_APP_CLIENT_ID = "android_register_app"
    }

    /**
     * Fixed at construction: register builds get the register ID, all others the merchant ID.
     */
    val clientId: String = if (configProvider.isRegisterApp) {
        REGISTER_APP_CLIENT_ID
    } else {
        MERCHANT_APP_CLIENT_ID
    }

    val redirectUri: Uri
        get() = Uri.parse("${context.packageName}://auth-callback")
}
