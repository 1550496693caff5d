package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.base.common.network.rpcProtocol;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEventCheckout;

import org.json.JSONObject;

/** Sends the order and the card the reader read to the payment backend; its answer is an rpcEventCheckout. */
public class rpcActionCheckout extends rpcAction {
    private final OrderModel mOrder;
    private final String mCurrency;
    private final String mCardLastDigits;
    private final String mCardExpiry;

    public rpcActionCheckout(OrderModel order, String currency, String cardLastDigits, String cardExpiry) {
        mOrder = order;
        mCurrency = currency;
        mCardLastDigits = cardLastDigits;
        mCardExpiry = cardExpiry;
    }

    @Override
    public String getTargetApi() {
        return rpcProtocol.TARGET_PAYMENT;
    }

    @Override
    public String getMethod() {
        return "checkout";
    }

    @Override
    public JSONObject jsonObject() {
        JSONObject params = new JSONObject();
        jsonUtil.setString(params, "amount", mOrder.getGrossAmount().toPlainString());
        jsonUtil.setString(params, "tip_amount", mOrder.getTipAmount().toPlainString());
        jsonUtil.setString(params, "currency", mCurrency);
        jsonUtil.setString(params, "foreign_transaction_id", mOrder.getClientUniqueTransactionId());
        JSONObject card = new JSONObject();
        jsonUtil.setString(card, "last_4_digits", mCardLastDigits);
        jsonUtil.setString(card, "expiry", mCardExpiry);
        jsonUtil.setObject(params, "card", card);
        return params;
    }

    @Override
    public rpcEvent createEvent(JSONObject response) {
        return new rpcEventCheckout(response);
    }
}
