/*
 * Implements TokenProvider by never invoking the callback, so a token request gets no answer.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.auth.token.TokenProvider
import javax.inject.Inject

class StubTokenProvider @Inject constructor() : TokenProvider {

    override fun getToken(callback: TokenProvider.TokenCallback) {
    }

}
