/*
 * Builds the intent that opens CardReaderSetupActivity. The connection mode depends on whether
 * SoloUsbIdentifier reports a Solo that can be reached over USB. The caller name, the checkout
 * flag and the possibly null context are passed through unchanged.
 */
package com.fenvevo.merchant.reader.usecase

import android.content.Context
import android.content.Intent
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity
import cardreader.ConnectionMode
import javax.inject.Inject

class GetCardReaderSetupActivityIntentUseCase @Inject constructor(
    val soloUsbIdentifier: SoloUsbIdentifier,
) {

    operator fun invoke(context: Context?, caller: String?, isCalledFromCheckout: Boolean): Intent {
        // The check runs each time an intent is built. When it reports eligible, setup uses CABLE;
        // otherwise it uses BLUETOOTH_SMART.
        return if (soloUsbIdentifier.isEligibleToConnect()) {
            CardReaderSetupActivity.getIntent(
                context, ConnectionMode.CABLE, caller, isCalledFromCheckout,
            )
        } else {
            CardReaderSetupActivity.getIntent(
                context, ConnectionMode.BLUETOOTH_SMART, caller, isCalledFromCheckout,
            )
        }
    }
}
