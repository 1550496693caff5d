package com.fenvevo.merchant.reader.receipt

import android.os.Bundle
import com.fenvevo.analyticskit.Analytics

/** Where a receipt event happened. */
enum class ReceiptScreen {
    AUTO_RECEIPT_SETTINGS_SCREEN
}

/** What the merchant tapped. */
enum class ReceiptScreenAction {
    OPEN_PRIVACY,
    OPEN_PRIVACY_RULES
}

enum class AutoReceiptToggleState {
    ON,
    OFF
}

/** The receipt screens' analytics events: a name and the parameters it carries. */
sealed class ReceiptEvent(val name: String, val params: Bundle.() -> Unit) {
    class OpenPrivacyPolicyEvent(buttonClick: ReceiptScreenAction, screen: ReceiptScreen) :
        ReceiptEvent("receipt_open_privacy_policy", {
            putString("button_click", buttonClick.name)
            putString("screen", screen.name)
        })

    class OpenPrivacyRulesEvent(buttonClick: ReceiptScreenAction, screen: ReceiptScreen) :
        ReceiptEvent("receipt_open_privacy_rules", {
            putString("button_click", buttonClick.name)
            putString("screen", screen.name)
        })

    class AutoReceiptSettingsEvent(autoReceiptToggleState: AutoReceiptToggleState) :
        ReceiptEvent("receipt_auto_receipt_settings", {
            putString("auto_receipt", autoReceiptToggleState.name)
        })
}

fun Analytics.trackReceiptEvent(event: ReceiptEvent) {
    trackEvent(event.name, Bundle().apply(event.params))
}
