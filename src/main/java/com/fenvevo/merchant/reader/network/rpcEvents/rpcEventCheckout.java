package com.fenvevo.merchant.reader.network.rpcEvents;

import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.models.CheckoutResponseData;
import com.fenvevo.merchant.reader.models.TransactionStatus;

import org.json.JSONObject;

/** The backend's answer to a checkout: the transaction code and status, and the message to show. */
public class rpcEventCheckout extends rpcEvent {
    private final String mTxId;
    private final TransactionStatus mTransactionStatus;
    private final String mResultString;
    private final CheckoutResponseData mCheckoutResponseData;

    public rpcEventCheckout(JSONObject response) {
        super(response);
        JSONObject result = jsonUtil.getObject(response, "result");
        mTxId = result == null ? null : jsonUtil.getString(result, "transaction_code");
        mTransactionStatus = result == null ? TransactionStatus.FAILED
                : TransactionStatus.fromString(jsonUtil.getString(result, "status"));
        mResultString = result == null ? getUserReadableErrorMessage() : jsonUtil.getString(result, "message");
        mCheckoutResponseData = new CheckoutResponseData(result == null ? null : jsonUtil.getString(result, "public_key"));
    }

    public String getTxId() {
        return mTxId;
    }

    public TransactionStatus getTransactionStatus() {
        return mTransactionStatus;
    }

    public String getResultString() {
        return mResultString;
    }

    public CheckoutResponseData getCheckoutResponseData() {
        return mCheckoutResponseData;
    }

    public boolean isSuccessful() {
        return !isError() && mTransactionStatus == TransactionStatus.SUCCESSFUL;
    }
}
