package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;

/** What an SMS receipt is sent for: the transaction whose receipt goes to the phone number entered. */
public class PhoneSpec implements Serializable {
    private final String mTransactionCode;

    public PhoneSpec(String transactionCode) {
        mTransactionCode = transactionCode;
    }

    public String getTransactionCode() {
        return mTransactionCode;
    }
}
