/*
 * Callbacks for a web view host: progress show and hide, incoming JSON messages, and error text.
 */
package com.fenvevo.base.common.webview;

import org.json.JSONObject;

public interface BaseWebViewBridge {
    void showProgress();

    void hideProgress();

    void onWebMessageReceived(JSONObject message);

    void onReceiveError(String error);
}
