// Stand-in for the Square Point of Sale SDK client: builds the charge intent for the Square POS app and reads
// the result it returns.
package com.squareup.sdk.pos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class PosClient {
    public static final String ACTION_CHARGE = "com.squareup.pos.action.CHARGE";
    public static final String POS_PACKAGE = "com.squareup";

    private final Context context;
    private final String applicationId;

    PosClient(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    public Intent createChargeIntent(ChargeRequest request) {
        ArrayList<String> tenders = new ArrayList<>();
        for (ChargeRequest.TenderType t : request.tenderTypes) {
            tenders.add(t.name());
        }
        return new Intent(ACTION_CHARGE).setPackage(POS_PACKAGE)
                .putExtra("com.squareup.pos.CLIENT_ID", applicationId)
                .putExtra("com.squareup.pos.TOTAL_AMOUNT", request.totalAmount)
                .putExtra("com.squareup.pos.CURRENCY_CODE", request.currencyCode.name())
                .putExtra("com.squareup.pos.AUTO_RETURN_TIMEOUT_MS", request.autoReturnMillis)
                .putStringArrayListExtra("com.squareup.pos.TENDER_TYPES", tenders);
    }

    public ChargeRequest.Success parseChargeSuccess(Intent data) {
        return new ChargeRequest.Success(data.getStringExtra("com.squareup.pos.CLIENT_TRANSACTION_ID"),
                data.getStringExtra("com.squareup.pos.SERVER_TRANSACTION_ID"));
    }

    public ChargeRequest.Error parseChargeError(Intent data) {
        String code = data == null ? null : data.getStringExtra("com.squareup.pos.ERROR_CODE");
        ChargeRequest.ErrorCode errorCode = ChargeRequest.ErrorCode.TRANSACTION_CANCELED;
        if (code != null) {
            try {
                errorCode = ChargeRequest.ErrorCode.valueOf(code);
            } catch (IllegalArgumentException e) {
                errorCode = ChargeRequest.ErrorCode.UNEXPECTED;
            }
        }
        return new ChargeRequest.Error(errorCode, data == null ? null : data.getStringExtra("com.squareup.pos.ERROR_DESCRIPTION"));
    }

    public void openPointOfSalePlayStoreListing() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + POS_PACKAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
