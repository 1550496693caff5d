package com.fenvevo.merchant.reader.events;

/**
 * Event sent to prompt us to unsubscribe from auto-receipt transaction codes
 */
public class UnsubscribeAutoReceiptsEvent {
    private String mTransactionCode;

    public UnsubscribeAutoReceiptsEvent(String transactionCode) {
        mTransactionCode = transactionCode;
    }

    public String getTransactionCode() {
        return mTransactionCode;
    }

}
