/*
 * Holds the auto receipt toggle state for the settings screen and turns link taps into bus events
 * and analytics. Each privacy action resolves a URL from the business country code, posts an event
 * carrying that Uri and the calling activity on the shared reader bus, and then tracks the tap for
 * the auto receipt settings screen. The toggle state is tracked as ON or OFF only when the screen
 * finishes, and the nested factory supplies the injected dependencies.
 */
package com.fenvevo.merchant.reader.autoreceipt

import android.app.Activity
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenvevo.analyticskit.Analytics
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.events.OpenPrivacyPolicyEvent
import com.fenvevo.merchant.reader.events.OpenPrivacyRulesEvent
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.receipt.AutoReceiptToggleState
import com.fenvevo.merchant.reader.receipt.ReceiptEvent
import com.fenvevo.merchant.reader.receipt.ReceiptScreen
import com.fenvevo.merchant.reader.receipt.ReceiptScreenAction
import com.fenvevo.merchant.reader.receipt.trackReceiptEvent

import javax.inject.Inject

class AutoReceiptSettingsViewModel @Inject constructor(
    private val analytics: Analytics,
    private val identityModel: IdentityModel
) : ViewModel() {
    /**
     * The value stays null until updateToggleState is first called.
     */
    private val _mutableToggleState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val toggleState: LiveData<Boolean> = _mutableToggleState

    fun openPrivacyPolicy(activity: Activity) {
        ReaderModuleCoreState.getBus().post(
            OpenPrivacyPolicyEvent(
                url = Uri.parse(PrivacyPolicyUrlResolver.resolvePrivacyPolicyUrl(identityModel.businessCountryCode)),
                activity = activity
            )
        )
        analytics.trackReceiptEvent(
            ReceiptEvent.OpenPrivacyPolicyEvent(
                buttonClick = ReceiptScreenAction.OPEN_PRIVACY,
                screen = ReceiptScreen.AUTO_RECEIPT_SETTINGS_SCREEN
            )
        )
    }

    /**
     * Follows the same flow as openPrivacyPolicy, but with the rules URL resolver and the rules
     * event types.
     */
    fun openPrivacyPolicyRules(activity: Activity) {
        ReaderModuleCoreState.getBus().post(
            OpenPrivacyRulesEvent(
                url = Uri.parse(PrivacyRulesUrlResolver.resolvePrivacyRulesUrl(identityModel.businessCountryCode)),
                activity = activity
            )
        )
        analytics.trackReceiptEvent(
            ReceiptEvent.OpenPrivacyRulesEvent(
                buttonClick = ReceiptScreenAction.OPEN_PRIVACY_RULES,
                screen = ReceiptScreen.AUTO_RECEIPT_SETTINGS_SCREEN
            )
        )
    }

    fun trackActivityFinished() {
        // Nothing is tracked if the state was never set.
        toggleState.value?.let {
            analytics.trackReceiptEvent(ReceiptEvent.AutoReceiptSettingsEvent(
                autoReceiptToggleState = if (it) {
                    AutoReceiptToggleState.ON
                } else {
                    AutoReceiptToggleState.OFF
                }
            ))
        }
    }

    fun updateToggleState(isActive: Boolean) {
        // This uses setValue, so it must be called on the main thread, and observers are notified
        // on every call even when the value is unchanged.
        _mutableToggleState.value = isActive
    }

    class AutoReceiptsViewModelFactory @Inject constructor(
        private val analytics: Analytics,
        private val identityModel: IdentityModel) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds AutoReceiptSettingsViewModel, so the unchecked cast
         * fits only requests for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AutoReceiptSettingsViewModel(analytics, identityModel) as T
        }
    }
}
