package com.fenvevo.merchant.reader.events;

/**
 * Event sent to check if auto-receipt is enabled.
 */
public class CheckAutoReceiptEvent {
    private String mTransactionCode;

    public CheckAutoReceiptEvent(String transactionCode) {
        mTransactionCode = transactionCode;
    }

    public String getTransactionCode() {
        return mTransactionCode;
    }
}
