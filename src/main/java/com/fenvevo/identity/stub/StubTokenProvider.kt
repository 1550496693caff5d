/*
 * TokenProvider whose getToken returns without ever invoking the callback.
 */
package com.fenvevo.identity.stub

import com.fenvevo.identity.token.TokenProvider
import javax.inject.Inject

internal class StubTokenProvider @Inject constructor() : TokenProvider {

    override fun getToken(callback: TokenProvider.TokenCallback) {
    }
}
