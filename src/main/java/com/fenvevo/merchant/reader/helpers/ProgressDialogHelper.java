package com.fenvevo.merchant.reader.helpers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/** Builds the "processing" dialog shown while a backend call runs; the caller (or its response handler) shows it. */
public final class ProgressDialogHelper {

    private ProgressDialogHelper() {
    }

    @SuppressWarnings("deprecation")
    public static Dialog getProcessingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
