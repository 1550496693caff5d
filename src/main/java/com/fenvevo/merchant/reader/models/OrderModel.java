package com.fenvevo.merchant.reader.models;

import java.math.BigDecimal;

/** The order being paid: its amounts and the client-side transaction id sent with each backend call. */
public class OrderModel {
    private static final OrderModel sInstance = new OrderModel();

    private BigDecimal mGrossAmount = BigDecimal.ZERO;
    private BigDecimal mTipAmount = BigDecimal.ZERO;
    private String mClientUniqueTransactionId;
    private String mTransactionId;

    public static OrderModel Instance() {
        return sInstance;
    }

    public BigDecimal getGrossAmount() {
        return mGrossAmount;
    }

    public void setGrossAmount(BigDecimal grossAmount) {
        mGrossAmount = grossAmount;
    }

    public BigDecimal getTipAmount() {
        return mTipAmount;
    }

    public void setTipAmount(BigDecimal tipAmount) {
        mTipAmount = tipAmount;
    }

    public String getClientUniqueTransactionId() {
        return mClientUniqueTransactionId;
    }

    public void setClientUniqueTransactionId(String clientUniqueTransactionId) {
        mClientUniqueTransactionId = clientUniqueTransactionId;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }

    public void clearOrderPad() {
        mGrossAmount = BigDecimal.ZERO;
        mTipAmount = BigDecimal.ZERO;
        mClientUniqueTransactionId = null;
        mTransactionId = null;
    }
}
