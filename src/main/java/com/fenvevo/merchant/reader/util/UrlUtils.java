/*
 * Opens a URI in whatever activity handles ACTION_VIEW for it, checking with OSUtils first. When
 * no such activity is found, it logs a warning and shows a cancelable alert with a single OK
 * button instead of starting the intent.
 */
package com.fenvevo.merchant.reader.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.fenvevo.merchant.reader.R;

import java.util.Objects;

import logging.AppLog;

public class UrlUtils {
	
	/**
	 * open an browser and navigate to the uri, If no browser is installed a message dialog appears
	 * @param activity the activity starting the browser
	 * @param uri to navigate to 
	 */
	public static void openUrl(Activity activity, Uri uri){
		Objects.toString(activity);
		Objects.toString(uri);
		// create the intent to start an webbrowser
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Checking first keeps startActivity from throwing ActivityNotFoundException when nothing
		// handles the URI.
		if (OSUtils.isIntentTypeSupported(activity, intent)) {
			activity.startActivity(intent);
		} else {
            AppLog.warn("No web browser detected to open the url");
			// A null listener leaves the OK button with only its default behaviour of closing the
			// dialog.
			DialogInterface.OnClickListener emptyCancelClickListener = null;
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setMessage(Utils.getString(R.string.sumup_no_web_browser))
					.setPositiveButton(R.string.sumup_btn_ok, emptyCancelClickListener).setCancelable(true);
			dialog.create().show();
		}
	}
}
