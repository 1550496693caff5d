/*
 * Implements the app's runtime-permission checks and requests for Bluetooth, camera, contacts,
 * location, notifications and external storage. The has-methods ask ContextCompat for each
 * permission in a list and stop at the first one that is missing. Before most requests, the
 * request-methods show an explanation dialog through PermissionDialogHelper. When the user
 * continues, the code either asks the system for the permissions or opens the settings screen.
 * That choice rests on the platform's rationale flag and on the records in
 * PermissionPreferenceStorage. Callers feed those records back through setCanAskPermission and the
 * set-denied methods, so later requests can tell when the system prompt will no longer appear.
 */
package com.fenvevo.base.common.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenvevo.base.common.R;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.ui.interfaces.PermissionExplanationDialogListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import logging.AppLog;

public class PermissionManager implements PermissionUtils {

    final private PermissionDialogHelper mPermissionDialogHelper;
    /**
     * Holds the per-permission "can ask" and "denied" records that decide between showing the
     * system prompt and sending the user to settings.
     */
    final private PermissionPreferenceStorage mPermissionPreferenceStorage;
    final private PermissionSettings mPermissionSettings;
    /**
     * Used only to check isSdk() when deciding whether fine location must be requested.
     */
    final private ConfigProvider mConfigProvider;
    /**
     * Gives the manifest tag of the notification permission, or null; every notification method
     * treats null as "nothing to check or request".
     */
    private final NotificationPermissionCompatibility mNotificationPermissionCompatibility;

    @Inject
    public PermissionManager(PermissionDialogHelper permissionDialogHelper, PermissionPreferenceStorage permissionPreferenceStorage, PermissionSettings permissionSettings, ConfigProvider configProvider, NotificationPermissionCompatibility notificationPermissionCompatibility) {
        mPermissionDialogHelper = permissionDialogHelper;
        mPermissionPreferenceStorage = permissionPreferenceStorage;
        mPermissionSettings = permissionSettings;
        mConfigProvider = configProvider;
        mNotificationPermissionCompatibility = notificationPermissionCompatibility;
    }

    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31 (S), so below
     * that there is nothing to request.
     */
    private boolean shouldNotRequestBtPermissions() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
    }

    @Override
    public PermissionSettings getPermissionSettings() {
        return mPermissionSettings;
    }

    @Override
    public boolean hasBluetoothPermissions(Context context) {
        AppLog.log("hasBluetoothPermissions() called");
        // Below API 31 the Bluetooth pair does not exist as runtime permissions, so the check
        // reports them as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return hasPermissions(context, getBluetoothPermissionsList());
        } else {
            return true;
        }
    }

    @Override
    public boolean hasCameraPermission(Context context) {
        AppLog.log("hasCameraPermission() called");
        boolean result = true;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            AppLog.log("Missing Permission CAMERA");
            result = false;
        }

        return result;
    }

    @Override
    public boolean hasContactsPermission(Context context) {
        AppLog.log("hasContactsPermission() called");
        // Before API 23 (M), permissions are granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            AppLog.log("Missing Permission READ_CONTACTS");
            return false;
        }

        return true;
    }

    @Override
    public boolean hasLocationPermissions(final Context context) {
        AppLog.log("hasLocationPermissions()");
        // The list checked here is the same one requested later, so both sides agree on whether
        // fine location is included.
        return hasPermissions(context, getLocationPermissionsList(context).toArray(new String[0]));
    }

    @Override
    public boolean hasNotificationPermissions(final Context context) {
        AppLog.log("hasNotificationPermissions() called");
        String notificationPermission = mNotificationPermissionCompatibility.notificationPermissionManifestTag();
        // A null tag means notifications need no runtime permission on this device, so they count
        // as allowed.
        if (notificationPermission != null) {
            return hasPermissions(context, notificationPermission);
        }
        return true;
    }

    @Override
    public boolean hasWriteExternalStoragePermission(Context context) {
        boolean result = true;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AppLog.log("Missing Permission WRITE_EXTERNAL_STORAGE");
            result = false;
        }

        return result;
    }

    /**
     * Asks the system directly, with no explanation dialog and no check of earlier denials; the
     * result goes to the activity's permission callback under requestCode.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void requestBluetoothPermissions(Activity activity, int requestCode) {
        AppLog.log("requestBluetoothPermissions() called");
        if (shouldNotRequestBtPermissions()) {
            return;
        }
        ActivityCompat.requestPermissions(activity, getBluetoothPermissionsList(), requestCode);
    }

    @Override
    public void requestBluetoothPermissions(Activity activity, int requestCode, int settingsRequestCode) {
        AppLog.log("requestBluetoothPermissions() called");
        if (shouldNotRequestBtPermissions()) {
            return;
        }
        // Once the storage records the Bluetooth pair as denied more than once, asking again is
        // skipped. The user is shown a dialog that leads to the settings screen instead.
        if (canAskBluetoothPermissions()) {
            requestBluetoothPermissions(activity, requestCode);
        } else {
            handleBtPermissionsDenial(activity, settingsRequestCode);
        }
    }

    /**
     * Fragment variant: because the request goes through the fragment, the result is delivered to
     * the fragment's own permission callback.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void requestBluetoothPermissions(Fragment fragment, int requestCode) {
        AppLog.log("requestBluetoothPermissions() called");
        if (shouldNotRequestBtPermissions()) {
            return;
        }
        fragment.requestPermissions(getBluetoothPermissionsList(), requestCode);
    }

    @Override
    public void requestBluetoothPermissions(Fragment fragment, int requestCode, int settingsRequestCode) {
        AppLog.log("requestBluetoothPermissions() called");
        if (shouldNotRequestBtPermissions()) {
            return;
        }
        if (canAskBluetoothPermissions()) {
            requestBluetoothPermissions(fragment, requestCode);
        } else {
            handleBtPermissionsDenial(fragment, settingsRequestCode);
        }
    }

    /**
     * Passing -1 as the settings request code means a fallback to settings starts the settings
     * screen without a request code.
     */
    @Override
    public void requestCameraPermission(Activity activity, int requestCode) {
        AppLog.log("Requesting Permission CAMERA");
        requestPermission(activity,
                requestCode,
                R.drawable.vector_permission_camera_explanation,
                R.string.sumup_verification_camera_permission_request_title,
                R.string.sumup_camera_permission_request_text,
                -1,
                Manifest.permission.CAMERA);
    }

    @Override
    public void requestCameraPermission(Activity activity, int requestCode, int clickedItemId) {
        AppLog.log("requestCameraPermission()");
        requestPermission(activity,
                requestCode,
                R.drawable.vector_permission_camera_explanation,
                R.string.sumup_verification_camera_permission_request_title,
                clickedItemId,
                requestCode,
                Manifest.permission.CAMERA);
    }

    @Override
    public void requestCameraPermission(Fragment fragment, int requestCode, int textRes) {
        AppLog.log("Requesting Permission CAMERA");
        requestPermission(fragment,
                requestCode,
                R.drawable.vector_permission_camera_explanation,
                R.string.sumup_verification_camera_permission_request_title,
                textRes,
                -1,
                Manifest.permission.CAMERA);
    }

    @Override
    public void requestContactsPermission(Activity activity, int requestCode, int textRes) {
        AppLog.log("Requesting Permission READ_CONTACTS");
        requestPermission(activity,
                requestCode,
                R.drawable.vector_permission_contacts_explanation,
                R.string.sumup_contacts_permission_request_title,
                textRes,
                -1,
                Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void requestContactsPermission(Fragment fragment, int requestCode, int textRes) {
        AppLog.log("Requesting Permission READ_CONTACTS");
        requestPermission(fragment,
                requestCode,
                R.drawable.vector_permission_contacts_explanation,
                R.string.sumup_contacts_permission_request_title,
                textRes,
                -1,
                Manifest.permission.READ_CONTACTS);

    }

    @Override
    public void requestLocationPermissions(Activity activity, int requestCode, int settingsRequestCode) {
        requestLocationPermissions(activity, requestCode, settingsRequestCode, true);
    }

    /**
     * When dismissible is false, the explanation dialog is shown as non-dismissible; the
     * three-argument overload always passes true.
     */
    @Override
    public void requestLocationPermissions(Activity activity, int requestCode, int settingsRequestCode, boolean dismissible) {
        List<String> locationPermissionsList = getLocationPermissionsList(activity);
        requestPermission(activity, requestCode, R.drawable.vector_permission_location_explanation, R.string.sumup_location_permission_request_title, R.string.sumup_location_permission_request_text, settingsRequestCode, dismissible, locationPermissionsList.toArray(new String[0])
        );
    }

    @Override
    public void requestLocationPermissions(Fragment fragment, int requestCode, int settingsRequestCode) {

        // A null fragment is ignored silently. requireContext throws if the fragment is not
        // attached.
        if(fragment == null){
            return;
        }
        List<String> locationPermissionsList = getLocationPermissionsList(fragment.requireContext());
        requestPermission(fragment, requestCode, R.drawable.vector_permission_location_explanation, R.string.sumup_location_permission_request_title, R.string.sumup_location_permission_request_text, settingsRequestCode, true, locationPermissionsList.toArray(new String[0])
        );
    }

    @Override
    public void requestPostNotificationPermissions(Activity activity, int requestCode, int titleRes, int textRes) {
        AppLog.log("Requesting Permission POST_NOTIFICATIONS");
        String notificationPermission = mNotificationPermissionCompatibility.notificationPermissionManifestTag();
        // When no notification permission applies, no dialog is shown and nothing is requested.
        if (notificationPermission != null) {
            requestPermission(activity,
                    requestCode,
                    R.drawable.vector_permission_notification_explanation,
                    titleRes,
                    textRes,
                    -1,
                    notificationPermission);
        }
    }

    @Override
    public void requestWriteExternalStoragePermission(Activity activity, int requestCode) {
        AppLog.log("Requesting Permission WRITE_EXTERNAL_STORAGE");
        requestPermission(activity,
                requestCode,
                R.drawable.vector_permission_storage_explanation,
                R.string.sumup_label_external_storage,
                R.string.sumup_external_storage_permission_request_text,
                -1,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void requestWriteExternalStoragePermission(Fragment fragment, int requestCode) {
        AppLog.log("Requesting Permission WRITE_EXTERNAL_STORAGE");
        requestPermission(fragment,
                requestCode,
                R.drawable.vector_permission_storage_explanation,
                R.string.sumup_label_external_storage,
                R.string.sumup_external_storage_permission_request_text,
                -1,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void setBluetoothPermissionDenied() {
        // Skipped below API 31, matching the request methods, which never ask for the Bluetooth
        // pair there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        mPermissionPreferenceStorage.setPermissionDenied(getBluetoothPermissionsList());
    }

    /**
     * Records whether the system would show a rationale for this permission now.
     * getCanAskPermission reads this value back later when choosing between the prompt and
     * settings.
     */
    @Override
    public void setCanAskPermission(final Activity activity, String permission) {
        boolean canShowExplanation = canShowExplanation(activity, permission);
        mPermissionPreferenceStorage.setCanAskPermission(permission, canShowExplanation);
    }

    @Override
    public void setNotificationPermissionDenied(){
        String notificationPermission = mNotificationPermissionCompatibility.notificationPermissionManifestTag();
        if (notificationPermission != null) {
            mPermissionPreferenceStorage.setPermissionDenied(notificationPermission);
        }
    }

    /**
     * ORs the rationale flag over all permissions. The short-circuit stops querying after the
     * first true, and an empty list gives false.
     */
    private Boolean canShowExplanation(Activity activity, String... perms) {
        boolean canShowMessage = false;
        for (String perm : perms) {
            canShowMessage = canShowMessage || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        return canShowMessage;
    }

    private Boolean canShowExplanation(Fragment fragment, String... perms) {
        boolean canShowMessage = false;
        for (String perm : perms) {
            canShowMessage = canShowMessage || fragment.shouldShowRequestPermissionRationale(perm);
        }
        return canShowMessage;
    }

    /**
     * Both Bluetooth permissions are looked up together, so the decision covers the pair as a
     * whole.
     */
    @SuppressLint("InlinedApi")
    private boolean canAskBluetoothPermissions() {
        return !mPermissionPreferenceStorage.permissionDeniedMoreThanOnce(getBluetoothPermissionsList());
    }

    /**
     * Determines if it is possible to ask for any of the permissions in the parameter list.
     *
     * @param perms the permissions list to check
     * @return <code>true</code> if it is possible to ask for any of the permissions in the list,
     * <code>false</code> otherwise
     */
    private Boolean getCanAskPermission(String... perms) {
        // With an empty list the loop does not run, so the result is false and callers fall back
        // to the settings screen.
        boolean canAskPermission = false;
        for (String perm : perms) {
            canAskPermission = canAskPermission || mPermissionPreferenceStorage.canAskPermission(perm);
        }
        return canAskPermission;
    }

    /**
     * Returns a new array on each call, always the same pair in the same order. Checks, requests
     * and denial records therefore all refer to the same set.
     */
    @SuppressLint("InlinedApi")
    private String[] getBluetoothPermissionsList() {
        return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    }

    /**
     * Coarse location is always in the list, and fine location is added when needed. For example,
     * on API 30 this gives [COARSE, FINE]. On API 33 in a non-SDK build it gives [COARSE]. On API
     * 33 in an SDK build whose host targets API 30, it gives [COARSE, FINE] again.
     */
    private List<String> getLocationPermissionsList(final Context context) {
        List<String> permissions = new ArrayList<String>() {{
            add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }};
        // Below API 31, coarse location alone is treated as not enough, so fine location is always
        // added there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || shouldRequestFineLocationForSdk(context)) {
            AppLog.log("Need access to fine location as well for scanning readers");
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return permissions;
    }

    /**
     * Returns false at the first permission that is not granted. An empty list returns true.
     */
    private boolean hasPermissions(Context context, String... perms) {
        boolean hasPermissions = true;
        for (String perm : perms) {
            hasPermissions = hasPermissions && ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
            if (!hasPermissions) {
                return false;
            }
        }
        return true;
    }

    /**
     * The dialog is non-dismissible (false). Confirming opens settings with settingsRequestCode,
     * so the caller can check the permissions again when it gets the result.
     */
    private void handleBtPermissionsDenial(Activity activity, int settingsRequestCode) {
        AppLog.log("Bluetooth permissions not granted, opening settings activity!");
        mPermissionDialogHelper.showPermissionExplanationDialog(activity,
                () -> mPermissionSettings.startSettingsActivity(activity, settingsRequestCode),
                R.drawable.vector_permission_nearby_devices_explanation,
                R.string.sumup_nearby_devices_permission_request_title,
                R.string.sumup_nearby_devices_permission_request_text,
                false);
    }

    private void handleBtPermissionsDenial(Fragment fragment, int settingsRequestCode) {
        AppLog.log("Bluetooth permissions not granted, opening settings activity!");
        mPermissionDialogHelper.showPermissionExplanationDialog(fragment.requireActivity(),
                () -> mPermissionSettings.startSettingsActivity(fragment, settingsRequestCode),
                R.drawable.vector_permission_nearby_devices_explanation,
                R.string.sumup_nearby_devices_permission_request_title,
                R.string.sumup_nearby_devices_permission_request_text,
                false);
    }

    /**
     * The dialog comes first, and the system prompt or settings screen opens only when the user
     * continues. If a rationale can be shown for any permission, or the stored records still allow
     * asking, the system prompt is used. Otherwise the settings screen opens, with a request code
     * unless settingsRequestCode is -1.
     */
    private void requestPermission(final Activity activity,
                                   final int requestCode,
                                   @DrawableRes final int iconResource,
                                   @StringRes final int titleResource,
                                   @StringRes final int bodyResource,
                                   final int settingsRequestCode,
                                   final boolean dismissible,
                                   final String... permissions) {
        mPermissionDialogHelper.showPermissionExplanationDialog(activity,
                new PermissionExplanationDialogListener() {
                    @Override
                    public void onPermissionContinueButtonClicked() {
                        // The anonymous listener uses the static helpers below to reach this
                        // instance's private methods and fields. They make the same checks the
                        // Fragment variant calls directly.
                        if (canShowActivityExplanation(PermissionManager.this, activity, permissions) ||
                                canAskPermissions(PermissionManager.this, permissions)) {
                            ActivityCompat.requestPermissions(activity, permissions, requestCode);
                        } else {
                            if (settingsRequestCode != -1) {
                                settingsOf(PermissionManager.this).startSettingsActivity(activity, settingsRequestCode);
                            } else {
                                settingsOf(PermissionManager.this).startSettingsActivity(activity);
                            }
                        }
                    }
                },
                iconResource,
                titleResource,
                bodyResource,
                dismissible
        );
    }

    /**
     * Shortcut overload that always makes the explanation dialog dismissible.
     */
    private void requestPermission(final Activity activity,
                                   final int requestCode,
                                   @DrawableRes final int iconResource,
                                   @StringRes final int titleResource,
                                   @StringRes final int bodyResource,
                                   final int settingsRequestCode,
                                   final String... permissions) {
        requestPermission(activity, requestCode, iconResource, titleResource, bodyResource, settingsRequestCode, true, permissions);
    }

    /**
     * Same decision as the Activity variant, but the rationale comes from the fragment. Requests
     * and settings go through the fragment, so any result returns to it.
     */
    private void requestPermission(final Fragment fragment,
                                   final int requestCode,
                                   @DrawableRes final int iconResource,
                                   @StringRes final int titleResource,
                                   @StringRes final int bodyResource,
                                   final int settingsRequestCode,
                                   final boolean dismissible,
                                   final String... permissions) {
        mPermissionDialogHelper.showPermissionExplanationDialog(fragment.getActivity(),
                () -> {
                    if (canShowExplanation(fragment, permissions) || getCanAskPermission(permissions)) {
                        fragment.requestPermissions(permissions, requestCode);
                    } else {
                        if (settingsRequestCode != -1) {
                            mPermissionSettings.startSettingsActivity(fragment, settingsRequestCode);
                        } else {
                            mPermissionSettings.startSettingsActivity(fragment);
                        }
                    }
                },
                iconResource,
                titleResource,
                bodyResource,
                dismissible
        );
    }


    /**
     * Shortcut overload that always makes the explanation dialog dismissible.
     */
    private void requestPermission(final Fragment fragment,
                                   final int requestCode,
                                   @DrawableRes final int iconResource,
                                   @StringRes final int titleResource,
                                   @StringRes final int bodyResource,
                                   final int settingsRequestCode,
                                   final String... permissions) {
        requestPermission(fragment, requestCode, iconResource, titleResource, bodyResource, settingsRequestCode, true, permissions);
    }

    /**
     * Determines whether fine location has to be requested in addition to coarse location.
     * This is only the case for SDK builds whose host application targets an API level below 31.
     *
     * @param context Context used to look up the application info.
     */
    private boolean shouldRequestFineLocationForSdk(final Context context) {
        AppLog.log("shouldRequestFineLocationForSdk() called");

        // Non-SDK builds never add fine location on API 31 or later through this path.
        if (!mConfigProvider.isSdk()) {
            return false;
        }

        // The package is looked up with flags 0, because only targetSdkVersion is needed from the
        // application info.
        try {
            final ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 0);
            return applicationInfo.targetSdkVersion < Build.VERSION_CODES.S;
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.logFormatted("package: %s not found. Still requesting \"fine location\" permission just in case",
                    context.getPackageName());
            // A failed lookup errs toward asking for more: fine location is still requested.
            return true;
        }
    }

    /**
     * {@link PermissionSettings} dependency getter method.
     *
     * @return {@link PermissionSettings} object injected into this class.
     */
    static PermissionSettings settingsOf(PermissionManager manager) {
        return manager.mPermissionSettings;
    }

    /**
     * Calls {@link PermissionManager#canShowExplanation(Activity, String...)}
     *
     * @param activity instance calling this method.
     * @param perms    string array initialized with values of permission constants
     * @return true if a rationale should be shown for any of the permissions, otherwise false.
     */
    static Boolean canShowActivityExplanation(PermissionManager manager, final Activity activity, final String[] perms) {
        return manager.canShowExplanation(activity, perms);
    }

    /**
     * Calls {@link PermissionManager#getCanAskPermission(String...)}
     *
     * @param perms string array initialized with values of permission constants
     * @return true if any of the permissions can still be asked, otherwise false.
     */
    static Boolean canAskPermissions(PermissionManager manager, final String[] perms) {
        return manager.getCanAskPermission(perms);
    }
}
