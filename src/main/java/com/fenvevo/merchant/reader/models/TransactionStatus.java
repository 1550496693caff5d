package com.fenvevo.merchant.reader.models;

/** A transaction's state as the backend reports it. */
public enum TransactionStatus {
    SUCCESSFUL, FAILED, PENDING;

    public static TransactionStatus fromString(String status) {
        for (TransactionStatus value : values()) {
            if (value.name().equalsIgnoreCase(status)) {
                return value;
            }
        }
        return FAILED;
    }
}
