package com.fenvevo.merchant.reader.api;

import android.app.Activity;
import android.content.Intent;

/**
 * The SDK's entry for the app: starts the card payment screen, which answers the caller through
 * onActivityResult with the smp-* extras and the "tx-info" transaction.
 */
public final class SumUpAPI {

    static final String PAYMENT_SCREEN = "com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity";

    public static final String KEY_TOTAL = "total";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_FOREIGN_TRANSACTION_ID = "foreign-tx-id";
    public static final String KEY_RECEIPT_EMAIL = "receipt-email";
    public static final String KEY_RECEIPT_SMS = "receipt-mobilephone";
    public static final String KEY_TIP = "tip";

    public static final String RESULT_CODE = "smp-result-code";
    public static final String MESSAGE = "smp-message";
    public static final String TX_CODE = "smp-tx-code";
    public static final String RECEIPT_SENT = "smp-receipt-sent";
    public static final String TX_INFO = "tx-info";

    public static final int RESULT_SUCCESSFUL = 1;
    public static final int RESULT_ERROR_TRANSACTION_FAILED = 2;
    public static final int RESULT_ERROR_NOT_LOGGED_IN = 8;
    public static final int RESULT_ERROR_API_LEVEL_TOO_LOW = 9;

    private SumUpAPI() {
    }

    public static void checkout(Activity activity, SumUpPayment payment, int requestCode) {
        Intent intent = new Intent().setClassName(activity, PAYMENT_SCREEN);
        intent.putExtra(KEY_TOTAL, payment.getTotal());
        intent.putExtra(KEY_CURRENCY, payment.getCurrency() == null ? null : payment.getCurrency().name());
        intent.putExtra(KEY_FOREIGN_TRANSACTION_ID, payment.getForeignTransactionId());
        intent.putExtra(KEY_RECEIPT_EMAIL, payment.getReceiptEmail());
        intent.putExtra(KEY_RECEIPT_SMS, payment.getReceiptSMS());
        intent.putExtra(KEY_TIP, payment.getTip());
        activity.startActivityForResult(intent, requestCode);
    }
}
