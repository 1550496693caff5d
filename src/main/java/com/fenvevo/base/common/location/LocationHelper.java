/*
 * Static helpers for location: a classpath check for the Google location API, and two dialogs
 * telling the user that no recent geolocation was received.
 */
package com.fenvevo.base.common.location;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.fenvevo.base.common.R;
import com.fenvevo.base.common.util.ViewUtils;

import logging.AppLog;

public class LocationHelper {

    /**
     * Only tests whether the fused provider client class can be loaded; it does not check whether
     * the services behind it respond.
     */
    public static boolean hasGoogleLocationServicesAPI() {
        try {
            Class.forName("com.google.android.gms.location.FusedLocationProviderClient");
            AppLog.info("google location API provided");
            return true;
        } catch (ClassNotFoundException e) {
            AppLog.info("google location is not available or disabled");
            return false;
        }
    }

    public static void showLocationDialog(Context mainContext) {
        String msg = mainContext.getString(R.string.sumup_err_no_recent_geo_location_received);
        String title = mainContext.getString(R.string.sumup_geolocation_unavailable_title);
        ViewUtils.showMessage(mainContext, msg, title);
    }

    /**
     * Modal dialog that back presses and outside touches cannot dismiss, so the user must pick
     * cancel or retry; either runnable may be null.
     */
    public static void showLocationDialogForAffiliate(Context mainContext, Runnable cancelRunnable, Runnable retryRunnable) {
           new AlertDialog.Builder(mainContext)
                .setTitle(mainContext.getString(R.string.sumup_geolocation_unavailable_title))
                .setMessage(mainContext.getString(R.string.sumup_err_no_recent_geo_location_received))
                .setNegativeButton(R.string.sumup_btn_cancel, (di, which) -> {
                    if (cancelRunnable != null) {
                        cancelRunnable.run();
                    }
                })
                .setPositiveButton(R.string.sumup_button_retry, (di, which) -> {
                    // Retry dismisses the dialog explicitly, so the old dialog is gone before the
                    // retry callback runs.
                    di.dismiss();
                    if (retryRunnable != null) {
                        retryRunnable.run();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
