package com.fenvevo.merchant.reader.network.rpcActions

import com.fenvevo.base.common.network.rpcProtocol
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent
import org.json.JSONObject

/** Asks the backend to send a transaction's receipt by SMS to a phone number of the merchant's country. */
class rpcActionSendSmsReceipt(
    private val transactionCode: String?,
    private val phoneNumber: String,
    private val countryCode: String?,
) : rpcAction() {
    override fun getTargetApi(): String = rpcProtocol.TARGET_SMS

    override fun getMethod(): String = "send_receipt"

    override fun jsonObject(): JSONObject = JSONObject()
        .put("transaction_code", transactionCode)
        .put("phone_number", phoneNumber)
        .put("country_code", countryCode)

    override fun createEvent(response: JSONObject): rpcEvent = rpcEventSendSmsReceipt(response)
}

/** The backend's answer to an SMS receipt request. */
class rpcEventSendSmsReceipt(response: JSONObject) : rpcEvent(response)
