/*
 * Shows dialogs saying that no recent geolocation was received, and checks at runtime whether the
 * Google Play services fused location class can be loaded. The plain dialog only displays a
 * message. The affiliate variant blocks dismissal and hands control back to the caller through
 * cancel and retry callbacks.
 */
package com.fenvevo.merchant.reader.helpers;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenvevo.base.common.util.ViewUtils;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.util.Utils;

public class LocationHelper {

    public static void showLocationDialog(Context context) {
        ViewUtils.showMessage(context,
                context.getString(R.string.sumup_err_no_recent_geo_location_received),
                context.getString(R.string.sumup_geolocation_unavailable_title));
    }

    public static void showLocationDialogForAffiliate(Context context, final Runnable cancelRunnable, final Runnable retryRunnable) {

        // The dialog is not cancelable, so a back press or an outside touch cannot close it and
        // the user must pick Cancel or Retry. Either callback may be null, and then that button
        // only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(Utils.getString(R.string.sumup_geolocation_unavailable_title))
                .setMessage(Utils.getString(R.string.sumup_err_no_recent_geo_location_received))
                .setNegativeButton(R.string.sumup_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelRunnable != null)
                        {
                            cancelRunnable.run();
                        }
                    }
                })
                .setPositiveButton(R.string.sumup_button_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the retry runs, so it is already gone
                        // when the retry callback starts.
                        dialog.dismiss();
                        if (retryRunnable != null)
                        {
                            retryRunnable.run();
                        }
                    }
                }).setCancelable(false)
                .show();

    }

    public static boolean hasGoogleLocationServicesAPI() {
        boolean hasLocationServicesAPI;
        try {
            // The class is loaded by name rather than referenced, so the check also works when the
            // Play services location library is absent; a ClassNotFoundException then yields
            // false.
            Class.forName("com.google.android.gms.location.FusedLocationProviderClient");
            hasLocationServicesAPI = true;
        } catch (ClassNotFoundException e) {
            hasLocationServicesAPI = false;
        }
        return hasLocationServicesAPI;
    }
}
