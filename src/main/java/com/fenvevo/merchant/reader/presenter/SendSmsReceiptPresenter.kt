package com.fenvevo.merchant.reader.presenter

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.Editable
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionSendSmsReceipt
import com.fenvevo.merchant.reader.network.rpcActions.rpcEventSendSmsReceipt
import com.fenvevo.merchant.reader.network.rpcReaderManager
import com.fenvevo.merchant.reader.serverdriven.model.PhoneSpec
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The SMS receipt screen's logic: enables sending for a phone number, asks to confirm a number
 * given without its international prefix, and sends the receipt request to the backend.
 */
class SendSmsReceiptPresenter @Inject constructor(
    private val identityModel: IdentityModel,
    private val analytics: Analytics,
    private val rpcReaderManager: rpcReaderManager,
) {
    interface View {
        fun onSmsReceiptSent()
        fun onSmsReceiptError()
        fun toggleLoading(isLoading: Boolean)
        fun showPhoneNumberConfirmationDialog(phoneNumber: String, countryCode: String, localisedBusinessCountryName: String)
        fun sendButtonEnabled(isEnabled: Boolean)
        fun setPhoneNumber(numberPicked: String)
    }

    private var view: View? = null
    private var phoneSpec: PhoneSpec? = null

    fun setView(view: View) {
        this.view = view
        view.sendButtonEnabled(false)
    }

    fun setPhoneSpec(phoneSpec: PhoneSpec?) {
        this.phoneSpec = phoneSpec
    }

    fun onPhoneNumberChanged(editable: Editable) {
        view?.sendButtonEnabled(isPhoneNumber(editable.toString()))
    }

    /** A number with its "+" prefix goes out at once; a local one is first confirmed for the merchant's country. */
    fun sendSmsReceipt(phoneNumber: String) {
        val number = phoneNumber.trim()
        if (!isPhoneNumber(number)) return
        if (number.startsWith("+")) {
            processReceiptRequest(number)
        } else {
            val country = identityModel.businessCountryCode.orEmpty()
            view?.showPhoneNumberConfirmationDialog(number, country, Locale("", country).displayCountry)
        }
    }

    fun processReceiptRequest(phoneNumber: String) {
        view?.toggleLoading(true)
        ReaderModuleCoreState.getBus().register(this)
        rpcReaderManager.postAction(
            rpcActionSendSmsReceipt(phoneSpec?.transactionCode, phoneNumber, identityModel.businessCountryCode)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmsReceiptAnswer(event: rpcEventSendSmsReceipt) {
        ReaderModuleCoreState.getBus().unregister(this)
        view?.toggleLoading(false)
        if (event.isError) {
            view?.onSmsReceiptError()
        } else {
            analytics.trackEvent("sms_receipt_sent", null)
            view?.onSmsReceiptSent()
        }
    }

    fun pickPhone(activity: Activity) {
        activity.startActivityForResult(
            Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_PICK_PHONE
        )
    }

    fun onPickContactResponse(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode != REQUEST_PICK_PHONE || resultCode != Activity.RESULT_OK || uri == null) return
        activity.contentResolver.query(
            uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) view?.setPhoneNumber(cursor.getString(0))
        }
    }

    private fun isPhoneNumber(number: String) =
        number.count(Char::isDigit) >= MIN_DIGITS && PhoneNumberUtils.isGlobalPhoneNumber(number.replace(" ", ""))

    companion object {
        const val REQUEST_PICK_PHONE = 47
        private const val MIN_DIGITS = 6
    }
}
