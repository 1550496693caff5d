/*
 * Exposes IdentityModel's login state through the shared LoginStateProvider interface by
 * delegating isLoggedIn directly.
 */
package com.fenvevo.merchant.reader.identitylib.helpers

import com.fenvevo.base.common.config.LoginStateProvider
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import javax.inject.Inject

class UserLoginStateProvider @Inject constructor(private val identityModel: IdentityModel) :
    LoginStateProvider {

    override fun isLoggedIn(): Boolean {
        return identityModel.isLoggedIn()
    }
}
