/*
 * Provides an injectable FirebaseWrapper that accepts a user identifier and does nothing with it.
 */
package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.observability.FirebaseWrapper
import javax.inject.Inject

class FirebaseWrapperStub @Inject constructor() : FirebaseWrapper {
    override fun setUserIdentifier(
        userIdentifier: String
    ) {
        // no-op
    }
}
