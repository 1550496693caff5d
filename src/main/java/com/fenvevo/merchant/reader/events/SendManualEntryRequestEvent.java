package com.fenvevo.merchant.reader.events;

import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.models.CheckoutResponseData;
import com.fenvevo.merchant.reader.serverdriven.model.Directive;

/** Sends the typed-in card, encrypted with the checkout's public key, to pay that checkout; the answer goes to the handler. */
public class SendManualEntryRequestEvent {
    public final String encryptedCardDetails;
    public final CheckoutResponseData checkoutResponseData;
    public final Directive directive;
    public final RpcEventProgressHelper.RpcEventHandler handler;

    public SendManualEntryRequestEvent(String encryptedCardDetails, CheckoutResponseData checkoutResponseData,
            Directive directive, RpcEventProgressHelper.RpcEventHandler handler) {
        this.encryptedCardDetails = encryptedCardDetails;
        this.checkoutResponseData = checkoutResponseData;
        this.directive = directive;
        this.handler = handler;
    }
}
