package com.fenvevo.base.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.fenvevo.base.common.R;

import javax.inject.Inject;

import logging.AppLog;

/**
 * Opens a URI in whatever activity handles ACTION_VIEW for it; when none does, says so in a dialog.
 */
public class UrlUtils {

    private final OSUtils mOsUtils;

    @Inject
    public UrlUtils(OSUtils osUtils) {
        mOsUtils = osUtils;
    }

    public void openUrl(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (mOsUtils.isIntentTypeSupported(intent)) {
            activity.startActivity(intent);
        } else {
            AppLog.warn("No web browser detected to open the url");
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.sumup_no_web_browser)
                    .setPositiveButton(R.string.sumup_btn_ok, null)
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }
}
