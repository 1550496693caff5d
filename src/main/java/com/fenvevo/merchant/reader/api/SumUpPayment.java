package com.fenvevo.merchant.reader.api;

import java.math.BigDecimal;

/**
 * A card payment requested by the app: the amounts, the currency and what identifies and receipts it.
 * Built with {@link #builder()} and handed to {@link SumUpAPI#checkout}.
 */
public final class SumUpPayment {

    /** The currencies a payment can be taken in, by ISO 4217 code. */
    public enum Currency {
        AUD, BRL, CAD, CHF, CZK, DKK, EUR, GBP, HKD, HUF, ILS, JPY, MXN,
        MYR, NOK, NZD, PHP, PLN, SEK, SGD, THB, USD
    }

    private final BigDecimal total;
    private final Currency currency;
    private final String foreignTransactionId;
    private final String receiptEmail;
    private final String receiptSMS;
    private final BigDecimal tip;

    private SumUpPayment(Builder builder) {
        total = builder.total;
        currency = builder.currency;
        foreignTransactionId = builder.foreignTransactionId;
        receiptEmail = builder.receiptEmail;
        receiptSMS = builder.receiptSMS;
        tip = builder.tip;
    }

    public static Builder builder() {
        return new Builder();
    }

    public BigDecimal getTotal() {
        return total;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getForeignTransactionId() {
        return foreignTransactionId;
    }

    public String getReceiptEmail() {
        return receiptEmail;
    }

    public String getReceiptSMS() {
        return receiptSMS;
    }

    public BigDecimal getTip() {
        return tip;
    }

    @Override
    public String toString() {
        return "SumUpPayment{total=" + total + ", currency=" + currency + ", foreignTransactionId=" + foreignTransactionId
                + ", receiptEmail=" + receiptEmail + ", receiptSMS=" + receiptSMS + ", tip=" + tip + "}";
    }

    public static final class Builder {
        private BigDecimal total;
        private Currency currency;
        private String foreignTransactionId;
        private String receiptEmail;
        private String receiptSMS;
        private BigDecimal tip;

        private Builder() {
        }

        public Builder total(BigDecimal total) {
            this.total = total;
            return this;
        }

        public Builder currency(Currency currency) {
            this.currency = currency;
            return this;
        }

        public Builder foreignTransactionId(String foreignTransactionId) {
            this.foreignTransactionId = foreignTransactionId;
            return this;
        }

        public Builder receiptEmail(String receiptEmail) {
            this.receiptEmail = receiptEmail;
            return this;
        }

        public Builder receiptSMS(String receiptSMS) {
            this.receiptSMS = receiptSMS;
            return this;
        }

        public Builder tip(BigDecimal tip) {
            this.tip = tip;
            return this;
        }

        public SumUpPayment build() {
            return new SumUpPayment(this);
        }
    }
}
