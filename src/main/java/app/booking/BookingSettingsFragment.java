/*
 * Sets up online booking: the user picks an account path, creates a new account or connects this
 * device to an existing one, and can upload salon details, delete the account or view its page.
 * Each click checks the licence and validates the input, then starts a background task that calls
 * DataChangeNotifier. Creating runs UsernameCheckTask, then a messaging-token request, then
 * WebSetupTask. Connecting runs GeneratePinTask, an optional PIN dialog with VerifyPasswordTask,
 * then TokenListener and SaveTokenTask. Each task ends in closeActivity, which is overridden here
 * to re-run updateButtonsEnabled, so the controls follow whether an account name is stored in
 * AppPreferences.
 */
package app.booking;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import app.base.BaseFragment;
import app.ui.AppAlertDialogBuilder;
import app.ui.ChangeLogDialog;
import app.util.AppPreferences;
import app.util.DataChangeNotifier;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.StringUtil;
import app.util.SubscriptionUtil;
import app.util.SystemUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import permissions.dispatcher.PermissionRequest;

import java.lang.ref.WeakReference;

/**
 * online booking setup
 *
 */
public class BookingSettingsFragment extends BaseFragment {

	/**
	 * These controls only make sense once an account exists; updateButtonsEnabled switches them on
	 * and off from the stored account name.
	 */
	private Button reviewButton;
	private Button deleteButton;
	private Button uploadButton;
	private Button reflectNowButton;
	private SwitchCompat switchShowNonNamed;
	private SwitchCompat switchReflectBooking;

	/**
	 * Package-visible so that ConfirmUrlChangeListener, ResetUrlListener and SaveTokenTask can
	 * read and refill these fields.
	 */
	EditText userNameInput;
	EditText salonNameInput;
	EditText telInput;
	EditText emailInput;

	/**
	 * Passes when there is an active subscription or the app is in debug mode. Otherwise it shows
	 * the licence dialog and returns false. It assumes the host activity is a BaseActivity.
	 */
	private boolean hasLicense() {
		if (!SubscriptionUtil.hasActiveSubscription() && !BaseApplication.debugMode) {
			((BaseActivity) getActivity()).showLicenseDialog(getString(R.string.msg_license_needed));
			return false;
		}
		return true;
	}

	/**
	 * Returns true only on ConnectionResult.SUCCESS. An error the user can resolve shows the
	 * platform's error dialog with request code 9000. Any other error shows a message and is
	 * logged.
	 */
	private boolean checkPlayServices() {
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(getActivity());
		if (resultCode != ConnectionResult.SUCCESS) {
			if (apiAvailability.isUserResolvableError(resultCode)) {
				apiAvailability.getErrorDialog(getActivity(), resultCode, 9000).show();
			} else {
				showMessage("No Google Play Service is found on this device.");
				DebugLog.logInfo("OnlineBookingSettingFragment", "This device is not supported.");
			}
			return false;
		}
		return true;
	}

	private void onNonNamedToggled(CompoundButton buttonView, boolean isChecked) {
		// The preference is stored before the upload, so the upload sends the new setting at once.
		AppPreferences.setOnlineBookingShowNonnamed(isChecked);
		new UploadTask().execute();
	}

	/**
	 * Runs in this order: permission request, licence check, validation (which also saves the
	 * salon fields). If data collection is not approved and no account exists yet, the change-log
	 * dialog is shown and ClickButtonCallback clicks this button again on confirm. With an
	 * existing account, the user confirms first: OK rechecks with replaceExisting true, Cancel
	 * restores the field. Otherwise the name is checked with replaceExisting false.
	 */
	private void onCreateClick(Button button, View v) {
		requestNotificationPermission();
		if (!hasLicense())
			return;

		if (!validate())
			return;
		if (!AppPreferences.isDataCollectionApproved() && StringUtil.isNullOrEmpty(AppPreferences.getOnlineBookingAccountName())) {
			ChangeLogDialog changeLogDialog = new ChangeLogDialog(requireActivity());
			changeLogDialog.setCallback(new ClickButtonCallback(this, button));
			changeLogDialog.show();
			return;
		}

		// ask before switching to a different url
		if (!StringUtil.isNullOrEmpty(AppPreferences.getOnlineBookingAccountName())) {
			AppAlertDialogBuilder builder = new AppAlertDialogBuilder(getActivity());
			builder.setMessage(getString(R.string.msg_change_online_booking_url, AppPreferences.getOnlineBookingAccountName(), userNameInput.getText().toString()));
			builder.setTitle(getString(R.string.confirmation));
			builder.setCancelable(true);
			builder.setNegativeButton(R.string.cancel, new ResetUrlListener(this));
			builder.setPositiveButton(R.string.ok, new ConfirmUrlChangeListener(this));
			builder.create().show();
			return;
		}

		// The path is lowercased before the check, so "MySalon" is checked and registered as
		// "mysalon".
		new UsernameCheckTask(userNameInput.getText().toString().toLowerCase(), false, this).execute();
        dismissProgress();
	}

	void requestNotificationPermission() {
		// notification permission is needed from Android 13 on
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			PermissionHelper.requestPermissionsIfNeeded(this);
		}
	}

	/**
	 * Uses the same guards as creating an account, then asks the server for a PIN for the
	 * lowercased path so this device can join an existing account.
	 */
	private void onConnectClick(View v) {
		requestNotificationPermission();
		if (!hasLicense())
			return;

		if (!validate())
			return;
		new GeneratePinTask(userNameInput.getText().toString().toLowerCase()).execute();
        dismissProgress();
	}

	private void onDeleteConfirmed(DialogInterface dialog, int i) {
		// Uses the stored account name, not whatever is currently typed in the field.
		new DeleteTask(AppPreferences.getOnlineBookingAccountName()).execute();
		dismissProgress();
	}

	private void onDeleteClick(View v) {
		AppAlertDialogBuilder builder = new AppAlertDialogBuilder(getActivity());
		// The confirmation text shows the full public page address, built from the stored account
		// name.
		builder.setMessage(getString(R.string.msg_confirmation_delete, "http://salonbooking.example/booking/" + AppPreferences.getOnlineBookingAccountName()));
		builder.setTitle(getString(R.string.confirmation));
		builder.setCancelable(true);
		builder.setNegativeButton(R.string.cancel, null);
		builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            onDeleteConfirmed(dialog, which);
        });
		builder.create().show();
	}

	private void onUploadClick(View v) {
		if (!hasLicense())
			return;

		// The text fields are copied to preferences first, so the upload carries the latest name,
		// email and phone number.
		saveSettingsFields();
		new UploadTask().execute();
        dismissProgress();
	}

	private void onReviewClick(View v) {
		// Opens the account's booking page in whatever app handles ACTION_VIEW for the address.
		Uri uri = Uri.parse("http://salonbooking.example/booking/" + AppPreferences.getOnlineBookingAccountName());
		Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(webIntent);
	}

	/**
	 * Accepts a path only if it is non-empty, at most 20 characters long and URL-safe. For
	 * example, a 21-character path is rejected with the "max 20 characters" message. On success it
	 * also saves the salon fields as a side effect.
	 */
	private boolean validate() {
		if (StringUtil.isEmptyView(userNameInput)) {
			showMessage(getString(R.string.msg_mandate_common, getString(R.string.access_url)));
			return false;
		}
		if (userNameInput.getText().length() > 20) {
			showMessage(getString(R.string.msg_max_x_characters, 20));
			return false;
		}
		if (!StringUtil.isUrlSafe(userNameInput.getText().toString())) {
			showMessageResource(R.string.msg_not_valid_url);
			return false;
		}
		saveSettingsFields();
		return true;
	}

	/**
	 * Saves only the salon name, email and phone number. The account name is stored separately,
	 * and only after the server accepts it (WebSetupTask or SaveTokenTask).
	 */
	private void saveSettingsFields() {
		AppPreferences.setOnlineBookingSalonName(salonNameInput.getText().toString());
		AppPreferences.setOnlineBookingSalonEmail(emailInput.getText().toString());
		AppPreferences.setOnlineBookingSalonTel(telInput.getText().toString());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.online_booking_setting, container, false);
		// On opening the screen, the permission is requested only when an account is already set
		// up.
		if (!StringUtil.isNullOrEmpty(AppPreferences.getOnlineBookingAccountName()))
			requestNotificationPermission();

		Button createButton = contentView.findViewById(R.id.button_create);
		Button connectButton = contentView.findViewById(R.id.button_connect);
		uploadButton = contentView.findViewById(R.id.data_upload);
		deleteButton = contentView.findViewById(R.id.delete);
		reviewButton = contentView.findViewById(R.id.review);
		salonNameInput = contentView.findViewById(R.id.salon_name);
		telInput = contentView.findViewById(R.id.tel);
		emailInput = contentView.findViewById(R.id.email);
		// Fills the fields from the stored preferences so earlier input reappears.
		salonNameInput.setText(AppPreferences.getOnlineBookingSalonName());
		telInput.setText(AppPreferences.getOnlineBookingSalonTel());
		emailInput.setText(AppPreferences.getOnlineBookingSalonEmail());

		userNameInput = contentView.findViewById(R.id.user_name);
		userNameInput.setText(AppPreferences.getOnlineBookingAccountName());

		switchReflectBooking = contentView.findViewById(R.id.switch_reflect_booking_status);
		switchReflectBooking.setChecked(AppPreferences.isOnlineBookingReflectBookingStatus());
		switchReflectBooking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Stores the flag, then schedules or cancels the periodic sync through the
				// application. getActivity is checked because the listener can fire after the
				// fragment is detached.
				AppPreferences.setOnlineBookingReflectBookingStatus(isChecked);
				if (getActivity() != null) {
					if (isChecked) {
						((BaseApplication) getActivity().getApplication()).scheduleOnlineBookingReflect();
					} else {
						((BaseApplication) getActivity().getApplication()).cancelOnlineBookingReflect();
					}
				}
			}
		});

		switchShowNonNamed = contentView.findViewById(R.id.switch_show_non_named);
		// Shows as checked only when there is more than one stylist and the preference is on. With
		// one stylist it shows off even if the preference is true.
		switchShowNonNamed.setChecked(EntityCache.getStylists().size() > 1 && AppPreferences.isOnlineBookingShowNonnamed());
		switchShowNonNamed.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onNonNamedToggled(buttonView, isChecked);
        });

		reflectNowButton = contentView.findViewById(R.id.reflect_now);
		reflectNowButton.setOnClickListener(v -> {
            onReflectNowClick(v);
        });

		createButton.setOnClickListener(v -> {
            onCreateClick(createButton, v);
        });
		connectButton.setOnClickListener(v -> {
            onConnectClick(v);
        });
		deleteButton.setOnClickListener(v -> {
            onDeleteClick(v);
        });
		uploadButton.setOnClickListener(v -> {
            onUploadClick(v);
        });
		reviewButton.setOnClickListener(v -> {
            onReviewClick(v);
        });

		// The Create and Connect buttons need Google Play Services, because both flows depend on a
		// Firebase messaging token.
		createButton.setEnabled(checkPlayServices());
		connectButton.setEnabled(checkPlayServices());
		return contentView;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// PermissionHelper ignores every request code except 10.
		PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
	}

	/**
	 * Called when the permission is granted or was already held; nothing further is needed.
	 */
	void onPermissionGranted() {
	}

	void onPermissionDenied() {
		Toast.makeText(getActivity(), String.format(getString(R.string.msg_x_permission_needed_for_y), getString(R.string.notification), getString(R.string.online_booking)), Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void closeActivity() {
		super.closeActivity();
		updateButtonsEnabled();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateButtonsEnabled();
	}

	// enable buttons when url is created
	private void updateButtonsEnabled() {
		boolean hasAcccount = !StringUtil.isNullOrEmpty(AppPreferences.getOnlineBookingAccountName());
		uploadButton.setEnabled(hasAcccount);
		deleteButton.setEnabled(hasAcccount);
		reviewButton.setEnabled(hasAcccount);
		switchReflectBooking.setEnabled(hasAcccount);
		reflectNowButton.setEnabled(hasAcccount);
		// The non-named switch also needs more than one stylist, which matches how its checked
		// state is set in onCreateView.
		switchShowNonNamed.setEnabled(hasAcccount && EntityCache.getStylists().size() > 1);

	}

	/**
	 * The positive button lets PermissionHelper request the permission; the negative button
	 * reports it as denied.
	 */
	void showPermissionRationale(PermissionRequest callback) {
		((BaseActivity) getActivity()).showDialogWithButtons(getString(R.string.information),
				String.format(getString(R.string.msg_x_permission_needed_for_y), getString(R.string.notification), getString(R.string.online_booking)),
				true,
				(dialog, which) -> onRationaleConfirm(callback, dialog, which),
				(dialog, which) -> onRationaleCancel(callback, dialog, which));
	}

	/**
	 * Pushes the master data to the online site in the background, then shows a toast on success
	 * or an error message otherwise.
	 */
	private class UploadTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			return DataChangeNotifier.refreshOnlineMaster();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			closeActivity();
			if (result == true) {
				Toast.makeText(getActivity(), R.string.msg_data_uploaded, Toast.LENGTH_SHORT).show();
			} else {
				showMessageResource(R.string.error);
			}
		}
	}

	/**
	 * Calls DataChangeNotifier.connectDevice with the given account name and this device's id. A
	 * true result counts as deletion: the stored name and the field are cleared.
	 */
	private class DeleteTask extends AsyncTask<Void, Void, Boolean> {
		String username;

		DeleteTask(String username) {
			this.username = username;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return DataChangeNotifier.connectDevice(username, SystemUtil.getDeviceId(getActivity()));
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result == true) {
				Toast.makeText(getActivity(), R.string.msg_deleted, Toast.LENGTH_SHORT).show();
				// The preference is cleared before closeActivity, so updateButtonsEnabled sees no
				// account and disables the account controls.
				AppPreferences.setOnlineBookingAccountName(null);
				userNameInput.setText("");
			} else {
				showMessage(getString(R.string.error));
			}
			closeActivity();
		}
	}

	/**
	 * The server's integer reply picks the next step. Code 1 asks for a PIN in a numeric dialog.
	 * Code 3 subscribes straight away with status "existing". Code 4 reports that the path is not
	 * registered. Any other code shows a generic error.
	 */
	private class GeneratePinTask extends AsyncTask<Void, Void, Integer> {
		String username;
		int pinRequiredCode = 1;
		int alreadyExistsCode = 3;
		int notRegisteredCode = 4;

		GeneratePinTask(String username) {
			this.username = username;
		}

		@Override
		protected void onPostExecute(Integer resultCode) {
			DebugLog.logDebugFormat("GeneratePinAndSendToDeviceTask", "resultCode : %d", resultCode);
			closeActivity();
			if (resultCode == pinRequiredCode) {
				AppAlertDialogBuilder builder = new AppAlertDialogBuilder(getActivity());
				builder.setTitle(getString(R.string.pin));
				final EditText pinInput = new EditText(getActivity());
				pinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
				builder.setView(pinInput);
				builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The typed PIN is sent as the password, and on success it also becomes
						// the status passed to SaveTokenTask.
						new VerifyPasswordTask(pinInput.getText().toString(), username).execute();
						dismissProgress();
					}
				});
				builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				builder.show();
			} else if (resultCode == alreadyExistsCode) {
				subscribeToTopic(username, "existing");
			} else if (resultCode == notRegisteredCode) {
				showMessage(getString(R.string.msg_url_not_registered, "http://salonbooking.example/booking/" + userNameInput.getText().toString()));
			} else {
				showMessage("error");
			}
		}

		@Override
		protected Integer doInBackground(Void... params) {
			return DataChangeNotifier.requestPin(username, SystemUtil.getDeviceId(getActivity()));
		}
	}

	/**
	 * Static, holding the fragment only through a weak reference, so a pending check does not keep
	 * a closed screen alive. It is package-visible so ConfirmUrlChangeListener can start it. If
	 * the path is free, it fetches a messaging token and passes replaceExisting on to
	 * WebSetupTask.
	 */
	static class UsernameCheckTask extends AsyncTask<Void, Void, Boolean> {
		String username;
		boolean replaceExisting;
		WeakReference<BookingSettingsFragment> activityRef;

		UsernameCheckTask(String username, boolean replaceExisting, BookingSettingsFragment fragment) {
			this.username = username;
			this.replaceExisting = replaceExisting;
			activityRef = new WeakReference<>(fragment);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return DataChangeNotifier.checkUserNameAvailable(username);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			BookingSettingsFragment fragment = activityRef.get();
			// If the fragment was collected or detached, the result is dropped silently.
			if (fragment == null || fragment.getActivity() == null)
				return;
			BaseActivity activity = (BaseActivity) fragment.getActivity();

			if (result == true) {
				DebugLog.logDebugFormat("OnlineBookingSettingFragment", "username %s is available", username);
				// The listener is scoped to the activity, so it is removed if the activity stops
				// before the token arrives.
				FirebaseMessaging.getInstance().getToken().addOnSuccessListener(activity, new OnSuccessListener<String>() {
					@Override
					public void onSuccess(String token) {
						DebugLog.logDebugFormat("OnlineBookingSettingFragment", "success to get token : %s", token);
						new WebSetupTask(username, replaceExisting, token, fragment).execute();
					}
				});
			} else {
				fragment.showMessage(String.format(fragment.getString(R.string.msg_selected_path_taken), username));
				fragment.closeActivity();
			}
		}
	}

	/**
	 * The device id and label are read in the constructor on the UI thread, because the background
	 * thread may find the fragment gone.
	 */
	private static class WebSetupTask extends AsyncTask<Void, Void, Boolean> {
		String username;
		String deviceId;
		String token;
		String nonNamedLabel;
		boolean replaceExisting;
		WeakReference<BookingSettingsFragment> activityRef;

		WebSetupTask(String username, boolean replaceExisting, String token, BookingSettingsFragment fragment) {
			this.username = username;
			this.token = token;
			this.replaceExisting = replaceExisting;
			activityRef = new WeakReference<>(fragment);
			if (fragment.getActivity() != null) {
				this.deviceId = SystemUtil.getDeviceId(fragment.getActivity());
			}
			this.nonNamedLabel = fragment.getString(R.string.non_named);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// When replacing, it tries changeAccount first. If that fails, or when not replacing,
			// registerToken decides the result. For example, replaceExisting true with
			// changeAccount returning false falls back to registerToken. The account name is
			// stored before the master data is refreshed.
			boolean successful = false;
			if (replaceExisting) {
				successful = DataChangeNotifier.changeAccount(token, username, deviceId);
			}

			if (!replaceExisting || successful == false) {
				successful = DataChangeNotifier.registerToken(token, username, deviceId);
			}

			if (successful) {
				AppPreferences.setOnlineBookingAccountName(username);
				DataChangeNotifier.refreshOnlineMaster();
			}
			return successful;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// If the fragment is gone, nothing is shown. Otherwise the title or error is set and
			// closeActivity refreshes the buttons.
			BookingSettingsFragment fragment = activityRef.get();
			if (fragment != null) {
				if (result == true) {
					fragment.setTitleResource(R.string.msg_online_booking_web_setup_complete);
				} else {
					fragment.showMessageResource(R.string.error);
				}
				fragment.closeActivity();
			}
		}
	}

	/**
	 * Checks the PIN against the account. A match continues to the token subscription; a mismatch
	 * shows a wrong-password message and ends the flow.
	 */
	private class VerifyPasswordTask extends AsyncTask<Void, Void, Boolean> {
		String username;
		String password;

		VerifyPasswordTask(String password, String username) {
			this.username = username;
			this.password = password;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return DataChangeNotifier.checkPin(password, username);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result == true) {
				subscribeToTopic(username, password);
			} else {
				showMessage(getString(R.string.msg_password_wrong));
				closeActivity();
			}
		}
	}

	/**
	 * Fetches the messaging token; TokenListener then starts SaveTokenTask with this username and
	 * status. The listener is scoped to the activity.
	 */
	private void subscribeToTopic(String username, String status) {
		FirebaseMessaging.getInstance().getToken().addOnSuccessListener(getActivity(), new TokenListener(this, username, status));
	}

	private void onReflectNowClick(View v) {
		// Uses the text in the field, not the stored account name, so unsaved edits to the path
		// are sent.
		new ReflectBookingTask(userNameInput.getText().toString()).execute();
	}

	/**
	 * Static adapters that forward the rationale dialog's buttons to the PermissionRequest.
	 */
	private static void onRationaleConfirm(PermissionRequest callback, DialogInterface dialog, int which) {
		callback.proceed();
	}

	private static void onRationaleCancel(PermissionRequest callback, DialogInterface dialog, int which) {
		callback.cancel();
	}

	/**
	 * Asks the server to apply the online bookings to the schedule for the given path, then
	 * reports completion or an error.
	 */
	private class ReflectBookingTask extends AsyncTask<Void, Void, Boolean> {
		String username;

		ReflectBookingTask(String username) {
			this.username = username;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return DataChangeNotifier.reflectSchedule(username);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dismissProgress();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			closeActivity();
			if (result == true) {
				Toast.makeText(getActivity(), R.string.completed, Toast.LENGTH_SHORT).show();
			} else {
				showMessageResource(R.string.error);
			}
		}
	}
}
