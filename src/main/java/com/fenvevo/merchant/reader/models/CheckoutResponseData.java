package com.fenvevo.merchant.reader.models;

/** What the backend answers to a checkout that a typed-in card pays: the key that encrypts the card. */
public class CheckoutResponseData {
    private final String mPublicKey;

    public CheckoutResponseData(String publicKey) {
        mPublicKey = publicKey;
    }

    public String getPublicKey() {
        return mPublicKey;
    }
}
