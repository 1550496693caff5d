package com.fenvevo.merchant.reader.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * The outcome of a card payment, handed back to the app in the "tx-info" result extra.
 */
public class TransactionInfo implements Parcelable {

    private final String transactionCode;
    private final String foreignTransactionId;
    private final BigDecimal amount;
    private final BigDecimal tipAmount;
    private final String currency;
    private final String status;

    public TransactionInfo(String transactionCode, String foreignTransactionId, BigDecimal amount,
                           BigDecimal tipAmount, String currency, String status) {
        this.transactionCode = transactionCode;
        this.foreignTransactionId = foreignTransactionId;
        this.amount = amount;
        this.tipAmount = tipAmount;
        this.currency = currency;
        this.status = status;
    }

    protected TransactionInfo(Parcel in) {
        transactionCode = in.readString();
        foreignTransactionId = in.readString();
        amount = (BigDecimal) in.readSerializable();
        tipAmount = (BigDecimal) in.readSerializable();
        currency = in.readString();
        status = in.readString();
    }

    public static final Creator<TransactionInfo> CREATOR = new Creator<TransactionInfo>() {
        @Override
        public TransactionInfo createFromParcel(Parcel in) {
            return new TransactionInfo(in);
        }

        @Override
        public TransactionInfo[] newArray(int size) {
            return new TransactionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionCode);
        dest.writeString(foreignTransactionId);
        dest.writeSerializable(amount);
        dest.writeSerializable(tipAmount);
        dest.writeString(currency);
        dest.writeString(status);
    }

    @Override
    public String toString() {
        return "TransactionInfo{transactionCode=" + transactionCode + ", foreignTransactionId=" + foreignTransactionId
                + ", amount=" + amount + ", tipAmount=" + tipAmount + ", currency=" + currency + ", status=" + status + "}";
    }
}
