/*
 * Sends the user to this app's store listing and builds update prompts whose buttons lead there.
 * goToPlaystore tries the store app's intent first and falls back to the web listing through
 * UrlUtils. Both dialog methods return their dialog to the caller.
 */
package com.fenvevo.base.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.fenvevo.base.common.R;

import javax.inject.Inject;

import logging.AppLog;

public class PlayStoreUtils { 

    private final UrlUtils mUrlUtils;

    @Inject
    public PlayStoreUtils(UrlUtils urlUtils) {
        mUrlUtils = urlUtils;
    }

    public static Intent createIntent(Context context) {
        // The package name comes from the Context, so the link always points at the running app's
        // own listing.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    public void goToPlaystore(Activity activity) {
        AppLog.debug("goToPlaystore()");
        try {
            activity.startActivity(createIntent(activity.getApplicationContext()));
        } catch (ActivityNotFoundException e) {
            mUrlUtils.openUrl(activity, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName()));
        }
    }

    public AlertDialog showForcedUpdateDialog(final Activity activity, String message) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNeutralButton(R.string.sumup_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The only button handler in the forced dialog, so the user's only way
                        // forward is the store.
                        goToPlaystore(activity);
                    }
                })
                .create();
    }

    /**
     * Offers "update now", which goes to the store, and "later", which dismisses the dialog.
     */
    public AlertDialog showUpdateDialog(final Activity activity, String message) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.sumup_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToPlaystore(activity);
                    }
                })
                .setNegativeButton(R.string.sumup_btn_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses only when the framework passed a dialog, so a null dialog is
                        // ignored.
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }
                })
                .create();
    }
}
