/*
 * Reports the merged checkout flag as on only when the remote config value is true and
 * CardReaderHelper says a solo-family reader is saved.
 */
package com.fenvevo.merchant.reader.helpers

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import javax.inject.Inject

@Suppress("unused")
class MergedCheckoutFeatureFlag @Inject constructor(
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val cardReaderHelper: CardReaderHelper,
    private val remoteConfig: RemoteConfig
) {

    val isEnabled: Boolean
        get() {
            // Evaluated on every read; the saved-reader check runs only when the remote value is
            // true.
            return remoteConfig.boolForIdentifier("merged_checkout_calls") && cardReaderHelper.isSoloFamilyReaderSaved(
                readerPreferencesManager
            )
        }
}
