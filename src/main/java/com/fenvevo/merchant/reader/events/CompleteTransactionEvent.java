package com.fenvevo.merchant.reader.events;

import com.fenvevo.merchant.reader.models.TransactionStatus;

/** Posted when a payment ends: its transaction code, its status and the backend's message, if any. */
public class CompleteTransactionEvent {
    public final String txId;
    public final TransactionStatus status;
    public final String message;

    public CompleteTransactionEvent(String txId, TransactionStatus status) {
        this(txId, status, null);
    }

    public CompleteTransactionEvent(String txId, TransactionStatus status, String message) {
        this.txId = txId;
        this.status = status;
        this.message = message;
    }
}
