/*
 * Guards runtime permissions behind an explanation dialog. Each request method picks an
 * illustration and texts and shows the dialog through the injected PermissionDialogHelper. Only
 * when the user presses continue does it either ask the system for the permission or, if asking is
 * no longer possible, open the app's page in Settings. Whether asking is still possible combines
 * the system rationale flag with a per-permission flag kept in IdentityPreferencesManager, which
 * setCanAskPermission writes and getCanAskPermission reads. The injected fields are set by the
 * member injector after construction, so injection must happen before any request method runs.
 */
package com.fenvevo.merchant.reader.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.helpers.PermissionDialogHelper;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.ui.interfaces.PermissionExplanationDialogListener;

import javax.inject.Inject;

import logging.AppLog;

public class PermissionUtils {

    /**
     * Marker meaning Settings is opened with plain startActivity rather than for a result; request
     * methods pass it when no settings request code applies.
     */
    public final static int NO_REQUEST_CODE = -1;

    @Inject
    public PermissionDialogHelper mPermissionDialogHelper;

    @Inject
    public IdentityAuthLoginFeatureFlag mIdentityAuthLoginFeatureFlag;

    /**
     * Empty constructor; the injected fields stay null until the member injector runs.
     */
    @Inject
    public PermissionUtils() {
    }

    /**
     * Fine location is checked against the coarse location rationale, so both location permissions
     * share one answer here.
     */
    private Boolean canShowExplanation(final Activity activity, final String permissionType) {
        if (permissionType.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionType);
    }

    /**
     * Reads the stored per-permission flag written by setCanAskPermission.
     */
    private Boolean getCanAskPermission(final String permissionType) {
        final IdentityPreferencesManager identityPreferencesManager = ReaderModuleCoreState.Instance().get(IdentityPreferencesManager.class);
        return identityPreferencesManager.canAskPermission(permissionType);
    }

    /**
     * Targets this app's own page in the system app settings, identified by a package: URI built
     * from the activity's package name.
     */
    public Intent getSettingsActivityIntent(final Activity activity) {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

    public boolean hasCameraPermission(final Context context) {
        int permissionCheck = PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasContactsPermission(final Context context) {
        // Below Android M this always reports granted without asking the system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int permissionCheck = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasLocationPermissions(final Context context) {
        // Both coarse and fine must be granted; coarse is checked first, and a missing coarse
        // grant returns false without checking fine.
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasWriteExternalStoragePermission(final Context context) {
        int permissionCheck = PermissionChecker.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission(final Activity activity, final int requestCode) {
        final int titleResId = R.string.sumup_verification_camera_permission_request_title;
        final int textResId = R.string.sumup_camera_permission_request_text;
        // Passes NO_REQUEST_CODE, so if the user can no longer be asked, Settings opens without a
        // result being delivered.
        requestPermission(activity, requestCode, Manifest.permission.CAMERA,
                R.drawable.vector_permission_camera_explanation, titleResId, textResId, NO_REQUEST_CODE);
    }

    public void requestCameraPermission(final Activity activity, final int requestCode, final int explanationText) {
        final int titleResId = R.string.sumup_verification_camera_permission_request_title;
        final int textResId = explanationText;
        // Unlike the two-argument form, this reuses requestCode as the settings request code, so
        // the activity gets onActivityResult with that same code after returning from Settings.
        requestPermission(activity, requestCode, Manifest.permission.CAMERA,
                R.drawable.vector_permission_camera_explanation, titleResId, textResId, requestCode);
    }

    public void requestCameraPermission(final Fragment fragment, final int requestCode, final int explanationText) {
        final int titleResId = R.string.sumup_verification_camera_permission_request_title;
        final int textResId = explanationText;
        requestPermission(fragment, requestCode, Manifest.permission.CAMERA,
                R.drawable.vector_permission_camera_explanation, titleResId, textResId, NO_REQUEST_CODE);
    }

    public void requestContactsPermission(final Activity activity, final int requestCode, final int explanationText) {
        requestPermission(activity, requestCode, Manifest.permission.READ_CONTACTS,
                R.drawable.vector_permission_contacts_explanation, R.string.sumup_contacts_permission_request_title,
                explanationText, NO_REQUEST_CODE);
    }

    public void requestContactsPermission(final Fragment fragment, final int requestCode, final int explanationText) {
        requestPermission(fragment, requestCode, Manifest.permission.READ_CONTACTS,
                R.drawable.vector_permission_contacts_explanation, R.string.sumup_contacts_permission_request_title,
                explanationText, NO_REQUEST_CODE);
    }

    /**
     * Requests coarse location first and fine location only once coarse is granted, so a caller
     * may need two rounds. Only the coarse step opens Settings for a result with
     * startSettingsActivityRequestCode; the fine step opens it without one. Calling this with both
     * already granted throws IllegalStateException, so callers should check hasLocationPermissions
     * first.
     */
    public void requestLocationPermissions(final Activity activity, final int requestCode, final int startSettingsActivityRequestCode) {
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(activity, requestCode, Manifest.permission.ACCESS_COARSE_LOCATION,
                    R.drawable.vector_permission_location_explanation,
                    R.string.sumup_location_permission_request_title,
                    R.string.sumup_location_permission_request_text, startSettingsActivityRequestCode);
        } else if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(activity, requestCode, Manifest.permission.ACCESS_FINE_LOCATION,
                    R.drawable.vector_permission_location_explanation,
                    R.string.sumup_location_permission_request_title,
                    R.string.sumup_location_permission_request_text, NO_REQUEST_CODE);
        } else {
            throw new IllegalStateException("Permission already granted, should not have been requested");
        }
    }

    public void requestWriteExternalStoragePermission(final Activity activity, final int requestCode) {
        requestPermission(activity, requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                R.drawable.vector_permission_storage_explanation, R.string.sumup_label_external_storage,
                R.string.sumup_external_storage_permission_request_text, NO_REQUEST_CODE);
    }

    private void requestPermission(final Activity activity, final int requestCode, final String permissionType,
                                   final int illustrationResId, final int titleTextId, final int contentTextId, final int startSettingsActivityRequestCode) {
        mPermissionDialogHelper.showPermissionExplanationDialog(activity, new PermissionExplanationDialogListener() {
            @Override
            public void onPermissionContinueButtonClicked() {
                // The user counts as having chosen not to be asked again only when the system
                // gives no rationale and the stored flag is also false; either one being true
                // still leads to the system prompt.
                final boolean userHasChoosedNotAskAgain = !canShowExplanation(activity, permissionType) &&
                        !getCanAskPermission(permissionType);

                if (!userHasChoosedNotAskAgain) {
                    String[] requestedPermissions;
                    // From Android O on, fine and coarse location are requested together
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            && (permissionType.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                            || permissionType.equals(Manifest.permission.ACCESS_COARSE_LOCATION))) {

                        // On O and later both location permissions go in one request, whichever
                        // one triggered it, so the result for both arrives under requestCode.
                        requestedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    } else {
                        requestedPermissions = new String[]{permissionType};
                    }
                    ActivityCompat.requestPermissions(activity, requestedPermissions, requestCode);
                } else if (startSettingsActivityRequestCode != NO_REQUEST_CODE) {
                    startSettingsActivity(activity, startSettingsActivityRequestCode);
                } else {
                    startSettingsActivity(activity);
                }
            }
        }, illustrationResId, titleTextId, contentTextId, shouldBeCancelableDialog(requestCode));
    }

    /**
     * Fragment counterpart: the system prompt is raised through the fragment so that its own
     * result callback receives it, and location permissions are never merged into a pair here. The
     * fragment's activity is read both when the dialog is shown and when continue is pressed, so
     * the fragment must still be attached at both points.
     */
    private void requestPermission(final Fragment fragment, final int requestCode, final String permissionType,
                                   final int illustrationResId, final int titleTextId, final int contentTextId, final int startSettingsActivityRequestCode) {
        mPermissionDialogHelper.showPermissionExplanationDialog(fragment.getActivity(), new PermissionExplanationDialogListener() {
            @Override
            public void onPermissionContinueButtonClicked() {
                final boolean userHasChoosedNotAskAgain = !canShowExplanation(fragment.getActivity(), permissionType) &&
                        !getCanAskPermission(permissionType);
                if (!userHasChoosedNotAskAgain) {
                    fragment.requestPermissions(new String[]{permissionType}, requestCode);
                } else if (startSettingsActivityRequestCode != NO_REQUEST_CODE) {
                    startSettingsActivity(fragment.getActivity(), startSettingsActivityRequestCode);
                } else {
                    startSettingsActivity(fragment.getActivity());
                }
            }
        }, illustrationResId, titleTextId, contentTextId, shouldBeCancelableDialog(requestCode));
    }

    /**
     * Stores the current rationale state as the can-ask flag; for fine location this stores the
     * coarse rationale under the fine key. Example: after a denial where the system still offers a
     * rationale, true is stored and the next continue press asks again. Once the rationale turns
     * false and this method has run, both checks are false and the next press opens Settings.
     */
    public void setCanAskPermission(final Activity activity, final String permissionType) {
        Boolean canAskPermission = canShowExplanation(activity, permissionType);
        final IdentityPreferencesManager identityPreferencesManager =
                ReaderModuleCoreState.Instance().get(IdentityPreferencesManager.class);
        identityPreferencesManager.setCanAskPermission(permissionType, canAskPermission);
    }

    private Boolean shouldBeCancelableDialog(final int requestCode) {
        // The dialog can be cancelled unless the auth login flag is on and the request code is 0;
        // with the flag on and requestCode 5, the dialog is still cancelable.
        return !(mIdentityAuthLoginFeatureFlag.isEnabled() && requestCode == 0);
    }

    public void startSettingsActivity(final Activity activity) {
        final Intent intent = getSettingsActivityIntent(activity);

        try {
            // A missing settings activity is only logged, so callers get no signal that nothing
            // opened.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            AppLog.error("Could not start Settings app.", ex);
        }
    }

    public void startSettingsActivity(final Activity activity, final int requestCode) {
        final Intent intent = getSettingsActivityIntent(activity);

        try {
            // Same as above, but the result is delivered to the activity under requestCode.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ex) {
            AppLog.error("Could not start Settings app.", ex);
        }
    }
}
