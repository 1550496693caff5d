package com.fenvevo.merchant.reader.helpers;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.c_2;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.util.Utils;

public class LocationHelper {

    public static void showLocationDialog(Context context) {
        Utils.showMessage(context,
                context.getString(R.string.sumup_err_no_recent_geo_location_received),
                context.getString(R.string.sumup_geolocation_unavailable_title));
    }

    public static void showLocationDialogForAffiliate(Context context, final Runnable cancelRunnable, final Runnable retryRunnable) {

        new c_2.a_2(context)
                .u(Utils.getString(R.string.sumup_geolocation_unavailable_title))
                .h(Utils.getString(R.string.sumup_err_no_recent_geo_location_received))
                .j(R.string.sumup_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelRunnable != null)
                        {
                            cancelRunnable.run();
                        }
                    }
                })
                .p(R.string.sumup_button_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (retryRunnable != null)
                        {
                            retryRunnable.run();
                        }
                    }
                }).d(false)
                .w();

    }

    public static boolean hasGoogleLocationServicesAPI() {
        boolean hasLocationServicesAPI;
        try {
            Class.forName("com.google.android.gms.location.FusedLocationProviderClient");
            hasLocationServicesAPI = true;
        } catch (ClassNotFoundException e) {
            hasLocationServicesAPI = false;
        }
        return hasLocationServicesAPI;
    }
}
