/*
 * Wraps the Android PackageManager, the clipboard and intents for the app's system interactions.
 * canShareTo first checks isPackageEnabled and then tries to resolve a share intent built by the
 * same helper that shareTo and shareToWithResult later start, so the check and the launch match
 * the same intent. Failures are logged and turned into false, a silent return or a toast, rather
 * than thrown. The one exception is isPackageEnabled on internal builds, which rethrows unexpected
 * runtime errors. mConfigProvider selects those build- and app-specific branches.
 */
package com.fenvevo.base.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvevo.base.common.R;
import com.fenvevo.base.common.config.ConfigProvider;

import java.util.List;

import javax.inject.Inject;

import logging.AppLog;

public class OSUtils {

    /**
     * Package names that callers can pass to canShareTo or shareTo.
     */
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    private final Context mContext;
    private final ConfigProvider mConfigProvider;

    @Inject
    public OSUtils(final Context context, ConfigProvider configProvider) {
        mContext = context;
        mConfigProvider = configProvider;
    }

    /**
     * Builds the share intent. It starts as plain text and switches to image/png when a URI is
     * attached, while the message stays in EXTRA_TEXT.
     */
    private Intent getBaseShareIntent(String message, Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // NEW_TASK is needed because the intent may be started from a non-activity Context.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        if (uri != null) {
            shareIntent.setType("image/png");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant applies to URIs in the intent's data and clip data, so the stream URI
            // is also placed in clip data for the receiver to open it.
            shareIntent.setClipData(ClipData.newRawUri("", uri));
        }
        return shareIntent;
    }

    private Intent getShareIntent(String packageName, String text) {
        // The text-only form, used by canShareTo with empty text just to test whether resolution
        // succeeds.
        Intent shareIntent = getBaseShareIntent(text, null);
        shareIntent.setPackage(packageName);

        return shareIntent;
    }

    private Intent getShareIntent(String packageName, String text, Uri uri) {
        Intent shareIntent = getBaseShareIntent(text, uri);
        shareIntent.setPackage(packageName);

        return shareIntent;
    }

    public boolean canShareTo(String packageName) {
        // A missing or disabled package returns false before any resolution is attempted.
        if (isPackageEnabled(packageName)) {
            PackageManager pm = mContext.getPackageManager();
            Intent shareIntent = getShareIntent(packageName, "");
            // resolveActivity is null when no activity inside that package handles a text
            // ACTION_SEND.
            ComponentName ri = shareIntent.resolveActivity(pm);
            return ri != null;
        }

        return false;
    }

    public boolean copyToClipboard(final String text) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", text);
        // Any failure, including a null clipboard service, is caught, and the method reports false
        // instead of throwing.
        try {
            clipboard.setPrimaryClip(clipData);
        } catch (Throwable t) {
            AppLog.error("There was an error copying to clipboard: " + t.toString());
            return false;
        }
        return true;
    }

    public Intent getActionShareIntent(String message) {
        return getBaseShareIntent(message, null);
    }

    public Intent getActionShareIntent(String message, Uri uri) {
        return getBaseShareIntent(message, uri);
    }

    public boolean isContactPickerAvailable() {
        // On the register app this always returns false, without asking the PackageManager.
        if (mConfigProvider.isRegisterApp()) {
            AppLog.info("The Register OS does not have a contacts application.");
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        PackageManager packageManager = mContext.getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);

        String manufacturer = Build.MANUFACTURER;
        // Even when a picker resolves, devices whose Build.MANUFACTURER exactly equals either
        // listed name are treated as having none. The check is case-sensitive.
        if (resolveInfo != null && !manufacturer.equals("Sony") && !manufacturer.equals("HTC")) {
            return true;
        }
        return false;
    }

    public boolean isIntentTypeSupported(Intent intent) {
        PackageManager packageManager = mContext.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the result to activities that an implicit startActivity can
        // reach. An empty list gives false.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public boolean isPackageEnabled(String packageName) {
        try {
            ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(packageName, 0);
            return ai.enabled;
        } catch (PackageManager.NameNotFoundException nnfe) {
            AppLog.error("package name not found: " + packageName);
            return false;
        } catch (RuntimeException re) {
            AppLog.error("PackageManager failed to get the package info", re);
            if (mConfigProvider.isInternalBuild()) {
                throw re;
            } else {
                return false;
            }
        }
    }

    public boolean isStoreVersion() {
        boolean isStore = false;
        try {
            String installer = mContext.getPackageManager().getInstallerPackageName(mContext.getPackageName());
            // A null or empty installer name, for example after a side-load, means the app is not
            // a store install. Any exception also yields false.
            isStore = !TextUtils.isEmpty(installer);
        } catch (Throwable t) {
            AppLog.error("Exception getting installer package name: ", t);
        }
        return isStore;
    }

    public void openEmailClientForUri(Activity activity, Uri uri) {
        try {
            Intent openEmailAppIntent = new Intent(Intent.ACTION_SENDTO, uri);
            // A chooser is always shown, even when only one email app matches.
            Intent appChooserIntent = Intent.createChooser(openEmailAppIntent, activity.getString(R.string.sumup_intent_send_email_title));

            activity.startActivity(appChooserIntent);
        } catch (Exception e) {
            AppLog.error("There was an error while trying to open email app for uri: " + uri + ". Details: " + e.toString());
            Toast.makeText(activity, R.string.sumup_error_cannot_send_email, Toast.LENGTH_SHORT).show();
        }
    }

    public void openSmsClientForUri(Activity activity, Uri uri) {
        try {
            Intent openSmsAppIntent = new Intent(Intent.ACTION_SENDTO, uri);
            Intent appChooserIntent = Intent.createChooser(openSmsAppIntent, activity.getString(R.string.sumup_intent_send_sms_title));

            activity.startActivity(appChooserIntent);
        } catch (Exception e) {
            AppLog.error("There was an error while trying to open SMS app for uri: " + uri + ". Details: " + e.toString());
            Toast.makeText(activity, R.string.sumup_sms_error_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the Context passed in, not mContext. DONT_KILL_APP keeps the process alive while the
     * state changes, and an empty class list does nothing.
     */
    public void setComponentsState(Context context, int componentState, Class<?>... componentClasses) {
        PackageManager packageManager = context.getPackageManager();

        for (Class<?> componentClass : componentClasses) {
            ComponentName receiver = new ComponentName(context, componentClass);
            packageManager.setComponentEnabledSetting(receiver, componentState, PackageManager.DONT_KILL_APP);
        }
    }

    public void shareTo(Activity activity, String packageName, String text, Uri uri) {
        // An unavailable target is only logged, and callers get no signal that nothing happened.
        if (!canShareTo(packageName)) {
            AppLog.error("Cant share to package: " + packageName);
            return;
        }

        try {
            // Errors from starting the activity are logged and swallowed.
            activity.startActivity(getShareIntent(packageName, text, uri));
        } catch (Exception e) {
            AppLog.error("Failed to share to package: " + packageName);
        }
    }

    public void shareToWithResult(Activity activity, int requestCode, String packageName, String text) {
        // With a null URI, only text is shared.
        shareToWithResult(activity, requestCode, packageName, text, null);
    }

    public void shareToWithResult(Activity activity, int requestCode, String packageName, String text, Uri uri) {
        if (!canShareTo(packageName)) {
            AppLog.error("Cant share to package: " + packageName);
            return;
        }

        try {
            // The target's result comes back to the activity's onActivityResult under requestCode,
            // but only when the share actually starts.
            activity.startActivityForResult(getShareIntent(packageName, text, uri), requestCode);
        } catch (Exception e) {
            AppLog.error("Failed to share to package: " + packageName);
        }
    }
}
