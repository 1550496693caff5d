/*
 * Forwards the user identifier to the shared FirebaseCrashlytics instance so crash reports carry
 * it.
 */
package com.fenvevo.base.analytics.observability

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

class FirebaseWrapperImpl @Inject constructor() : FirebaseWrapper {

    override fun setUserIdentifier(userIdentifier: String) {
        FirebaseCrashlytics.getInstance().setUserId(userIdentifier)
    }
}
