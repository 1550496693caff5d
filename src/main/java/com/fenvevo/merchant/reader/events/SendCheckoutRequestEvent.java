package com.fenvevo.merchant.reader.events;

import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.serverdriven.model.Directive;

import org.json.JSONObject;

/** Asks for a checkout on the backend the directive names; the answer goes to the handler. */
public class SendCheckoutRequestEvent {
    public final Directive directive;
    public final RpcEventProgressHelper.RpcEventHandler handler;
    public final JSONObject extraParams;

    public SendCheckoutRequestEvent(Directive directive, RpcEventProgressHelper.RpcEventHandler handler, JSONObject extraParams) {
        this.directive = directive;
        this.handler = handler;
        this.extraParams = extraParams;
    }
}
