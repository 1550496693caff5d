// Stand-in for the Square Point of Sale SDK charge request and its results.
package com.squareup.sdk.pos;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class ChargeRequest {
    public enum TenderType { CARD, CARD_ON_FILE, CASH, OTHER }

    public enum ErrorCode { CUSTOMER_MANAGEMENT_NOT_SUPPORTED, ILLEGAL_ARGUMENT, TRANSACTION_CANCELED, UNSUPPORTED_API_VERSION, UNEXPECTED }

    public final int totalAmount;
    public final CurrencyCode currencyCode;
    public final long autoReturnMillis;
    public final Set<TenderType> tenderTypes;

    ChargeRequest(Builder builder) {
        totalAmount = builder.totalAmount;
        currencyCode = builder.currencyCode;
        autoReturnMillis = builder.autoReturnMillis;
        tenderTypes = Collections.unmodifiableSet(new LinkedHashSet<>(builder.tenderTypes));
    }

    public static final class Builder {
        final int totalAmount;
        final CurrencyCode currencyCode;
        long autoReturnMillis;
        Set<TenderType> tenderTypes = new LinkedHashSet<>();

        public Builder(int totalAmount, CurrencyCode currencyCode) {
            if (totalAmount < 0) {
                throw new IllegalArgumentException("totalAmount < 0");
            }
            this.totalAmount = totalAmount;
            this.currencyCode = currencyCode;
        }

        public Builder autoReturn(long timeout, TimeUnit unit) {
            autoReturnMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder restrictTendersTo(Set<TenderType> types) {
            tenderTypes = new LinkedHashSet<>(types);
            return this;
        }

        public ChargeRequest build() {
            return new ChargeRequest(this);
        }
    }

    public static final class Success {
        public final String clientTransactionId;
        public final String serverTransactionId;

        public Success(String clientTransactionId, String serverTransactionId) {
            this.clientTransactionId = clientTransactionId;
            this.serverTransactionId = serverTransactionId;
        }
    }

    public static final class Error {
        public final ErrorCode code;
        public final String debugDescription;

        public Error(ErrorCode code, String debugDescription) {
            this.code = code;
            this.debugDescription = debugDescription;
        }
    }
}
