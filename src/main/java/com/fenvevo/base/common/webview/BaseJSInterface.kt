/*
 * Receives messages from page JavaScript through send, parses each as JSON and passes the
 * resulting object to the bridge set by setWebViewBridge.
 */
package com.fenvevo.base.common.webview

import android.webkit.JavascriptInterface
import javax.inject.Inject
import logging.AppLog
import org.json.JSONException
import org.json.JSONObject

class BaseJSInterface @Inject constructor() {

    var baseWebViewBridge: BaseWebViewBridge? = null

    @JavascriptInterface
    fun send(jsonString: String) {
        AppLog.debug("Received message $jsonString")
        try {
            val jsonObject = JSONObject(jsonString)
            baseWebViewBridge?.onWebMessageReceived(jsonObject)
        } catch (e: JSONException) {
            AppLog.error("Error while parsing dashboard response")
            baseWebViewBridge?.onReceiveError("Error performing action")
        }
    }

    fun setWebViewBridge(webViewBridge: BaseWebViewBridge?) {
        this.baseWebViewBridge = webViewBridge
    }
}
