/*
 * Forwards WebView page-load events to an optional bridge: a page start shows progress and a page
 * finish hides it. The bridge is set through setWebViewBridge; while it is null, events are only
 * logged.
 */
package com.fenvevo.base.common.webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject
import logging.AppLog

class BaseChromeClient @Inject constructor() : WebViewClient() {

    private var baseWebViewBridge: BaseWebViewBridge? = null

    override fun onPageFinished(view: WebView?, url: String) {
        AppLog.debug("onPageFinished()$url")
        super.onPageFinished(view, url)
        baseWebViewBridge?.hideProgress()
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        AppLog.debug("onPageStarted()$url")
        super.onPageStarted(view, url, favicon)
        baseWebViewBridge?.showProgress()
    }

    /**
     * This overload receives an integer error code, but only the description text is forwarded to
     * the bridge.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String?) {
        AppLog.error("Error while loading WebView: $description")
        baseWebViewBridge?.onReceiveError(description)
    }

    fun setWebViewBridge(webViewBridge: BaseWebViewBridge?) {
        this.baseWebViewBridge = webViewBridge
    }
}
