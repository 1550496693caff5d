/*
 * Screen for Dropbox-based multi-device sync: linking the account, toggling sync and auto upload,
 * and uploading local data, downloading and importing online data, or clearing the online copy.
 * refreshStatus is the hub. It resets the shared online fields, reads the local database file
 * time, then fetches online metadata in the background and enables buttons according to what comes
 * back. The upload and sync listeners compare those cached timestamps and record counts to choose
 * a confirmation message and an optional extra warning, then run SyncTask in mode 1 or 2. SyncTask
 * and the clear flow both end by calling refreshStatus again, and every resume calls it after
 * completeAuth.
 */
package au.com.alrirex.activity.admin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import app.cloud.CloudClient;
import app.cloud.DropboxUtil;
import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.ui.AppAlertDialogBuilder;
import app.util.AppConstants;
import app.util.AppLog;
import app.util.AppPreferences;
import app.util.BackupMetadata;
import app.util.ConnectivityCheck;
import app.util.DataSyncExecutor;
import app.util.StringUtil;
import app.util.SystemUtil;

import com.dropbox.core.DbxException;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Date;

public class DataSyncActivity extends BaseActivity implements DropboxUtil.AccountInfoTask.AccountInfoCallback {
	
	// view
	private CompoundButton dropboxSwitch;
	private CompoundButton dataSyncSwitch;
	private CompoundButton autoUploadSwitch;
	TextView onlineDataTimestampView;
	EditText deviceName;
	TextView currentDataTimestampView;
	TextView uploadedByView;
	TextView localAppVersionView;
	TextView onlineAppVersionView;
	Button syncButton;
	Button uploadButton;
	Button clearOnlineButton;
	Button refreshButton;
	Button appUpdateButton;
	/**
	 * Version code of the installed package, set in setupViews and logged next to
	 * onlineVersionCode.
	 */
	int localVersionCode;
	/**
	 * Taken from the online metadata and passed to isOnlineDataImportable, which decides between
	 * enabling the sync button and the app-update button.
	 */
	int onlineVersionCode;
	/**
	 * Null until the background fetch in refreshStatus succeeds; the upload dialog treats null as
	 * having no online data to compare against.
	 */
	Long onlineDataTime;
	/**
	 * Milliseconds from File.lastModified, which gives 0 when the database file does not exist.
	 */
	Long localDataTime;  // based on file time
	/**
	 * Captured before any red highlighting, so refreshStatus can restore both timestamp colours.
	 */
	int defaultTextColor;
	/**
	 * Online record counts, reset to 0 on every refresh and compared with the local counts to
	 * decide on the large-difference warnings.
	 */
	int onlineCustomerCount;
	int onlineBookingCount;
	/**
	 * True when the metadata says its timestamp is in seconds; this screen labels such data as
	 * iOS.
	 */
	boolean uploadedByIos;
	Spinner uploadIntervalSpinner;
	TextView dbEmailView;

	@Override
	protected void setupViews() {
		setTitle(R.string.data_sync);
		setContentView(R.layout.data_sync);
		deviceName = (EditText) findViewById(R.id.device_name);
		Button setButton = (Button) findViewById(R.id.update_device_name);
		uploadButton = (Button) findViewById(R.id.upload_current_data);
		uploadButton.setOnClickListener(uploadClickListener);
		syncButton = (Button) findViewById(R.id.sync_with_online_data);
		syncButton.setOnClickListener(syncClickListener);
		clearOnlineButton = (Button) findViewById(R.id.clear_online_data);
		clearOnlineButton.setOnClickListener(clearClickListener);
		refreshButton = (Button) findViewById(R.id.refresh);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshStatus();
			}
		});
		appUpdateButton = (Button) findViewById(R.id.app_update);
		appUpdateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SystemUtil.openAppInStore(DataSyncActivity.this);
			}
		});
		
		localAppVersionView = (TextView) findViewById(R.id.local_app_version);
		// If the package lookup fails, localVersionCode stays 0, the label stays empty and only a
		// stack trace is printed.
		try {
			PackageInfo pkgInfo = getPackageManager().getPackageInfo(getPackageName(), 0x80);
			localVersionCode = pkgInfo.versionCode;
			localAppVersionView.setText(pkgInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		onlineAppVersionView = (TextView) findViewById(R.id.online_app_version);
		currentDataTimestampView = (TextView) findViewById(R.id.current_data_timestamp);
		onlineDataTimestampView = (TextView) findViewById(R.id.online_data_timestamp);
		// Read before refreshStatus can paint this view red, so it holds the colour to restore.
		defaultTextColor = currentDataTimestampView.getTextColors().getDefaultColor();

		uploadedByView = (TextView) findViewById(R.id.uploaded_by);
		
		// Shows the stored name; an edit is saved only through the set button.
		deviceName.setText(AppPreferences.getDeviceNameForSync());
		setButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty name is rejected with an error and the stored value is left unchanged.
				if (StringUtil.isEmptyView(deviceName)) {
					showError(getString(R.string.msg_mandate_common, getString(R.string.device_name)));
				} else {
					AppPreferences.setDeviceNameForSync(deviceName.getText().toString());
					Toast.makeText(DataSyncActivity.this, R.string.msg_saved, Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// dropbox
		dropboxSwitch = (CompoundButton) findViewById(R.id.switch_dropbox_link);
		// After an unlink the status is refreshed, so the buttons that need a link become
		// disabled.
		dropboxSwitch.setOnCheckedChangeListener(DropboxUtil.createLinkListener(this, new DropboxUtil.UnlinkListener() {
			@Override
			public void onUnlinked() {
				refreshStatus();
			}
		}));
		dbEmailView = (TextView) findViewById(R.id.db_email);


		
		// enable/disable button
		final LinearLayout cover = (LinearLayout) findViewById(R.id.cover);
		// Clickable so that, while shown, it consumes clicks on its own area.
		cover.setClickable(true);
		// The initial visibility follows the saved sync flag; the switch listener keeps it in step
		// afterwards.
		if (AppPreferences.isUseMultiDeviceSync()) {
			cover.setVisibility(View.GONE);
		} else {
			cover.setVisibility(View.VISIBLE);
		}
		
		dataSyncSwitch = (CompoundButton) findViewById(R.id.switch_data_sync_enable);
		// The saved state is applied before the listener is attached, so restoring it neither
		// writes the preference nor triggers a refresh.
		dataSyncSwitch.setChecked(AppPreferences.isUseMultiDeviceSync());
		dataSyncSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton v, boolean flg) {
				if (flg) {
					cover.setVisibility(View.GONE);
				} else {
					cover.setVisibility(View.VISIBLE);
					// Unchecking auto upload fires that switch's listener, which saves the flag
					// and cancels the scheduled upload.
					autoUploadSwitch.setChecked(false);
				}
				AppPreferences.setUseMultiDeviceSync(flg);
				refreshStatus();
			}
		});
		
		// auto upload
		autoUploadSwitch = (CompoundButton) findViewById(R.id.switch_auto_upload_enable);
		// Set before the listener for the same reason as the sync switch, so opening the screen
		// does not restart or cancel auto upload.
		autoUploadSwitch.setChecked(AppPreferences.isAutoDataUploadForSyncFlg());
		autoUploadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton v, boolean flg) {
				AppPreferences.setAutoDataUploadForSyncFlg(flg);
				AppLog.logDebugFormat(logTag, "auto upload set to %b", AppPreferences.isAutoDataUploadForSyncFlg());
				// The schedule itself is held by the application object; this switch only starts
				// or cancels it.
				if (flg) {
					((BaseApplication)getApplication()).startAutoUpload();
				} else {
					((BaseApplication)getApplication()).cancelAutoUpload();
				}
			}
		});
		
		uploadIntervalSpinner = (Spinner) findViewById(R.id.spinner_upload_interval);
		// Choices are minutes. The stored interval is matched by its string form; for example, 15
		// gives position 3.
		String[] ss = {"1", "5", "10", "15", "30", "60"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_textview, ss);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		uploadIntervalSpinner.setAdapter(adapter);
		uploadIntervalSpinner.setSelection(adapter.getPosition(Integer.toString(AppPreferences.getAutoDataUploadForSyncIntervalMins())));
		uploadIntervalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				AppPreferences.setAutoDataUploadForSyncIntervalMins(Integer.parseInt(ss[position]));
				// A running auto upload is cancelled and started again so the new interval takes
				// effect; when auto upload is off only the preference changes.
				if (AppPreferences.isAutoDataUploadForSyncFlg()) {
					((BaseApplication)getApplication()).cancelAutoUpload();
					((BaseApplication)getApplication()).startAutoUpload();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// nothing
			}
		});
		
		findViewById(R.id.data_sync_help).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openHelp(360000884333l);
			}
		});
	}
	
	/**
	 * Confirms an upload and then runs SyncTask in mode 1, once connectivity is available and no
	 * sync or backup run is active.
	 */
	View.OnClickListener uploadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!ConnectivityCheck.checkConnectivity(DataSyncActivity.this, true)) return;
			// check sync process is not running
			if (BaseApplication.syncRunning) {
				showInfoRes(R.string.msg_sync_proc_running);
				return;
			}
			// check backup process is not running
			if (BaseApplication.backupRunning) {
				showInfoRes(R.string.msg_backup_already_executing);
				return;
			}

			// pop dialog to confirm upload
			AppAlertDialogBuilder builder = new AppAlertDialogBuilder(DataSyncActivity.this);
			builder.setTitle(R.string.data_sync);
			// No online data, or local data newer than online, gives the plain confirmation. Equal
			// times say both copies match, and anything else warns that online is newer. For
			// example, local 1000 and online 2000 picks the newer-online message.
			if (onlineDataTime != null && localDataTime <= onlineDataTime) {
				// Compared through longValue because == on two Long objects tests identity, not
				// value.
				if (localDataTime.longValue() == onlineDataTime.longValue()) {
					builder.setMessage(R.string.msg_local_online_same_data_for_sync);
				} else {
					builder.setMessage(R.string.msg_online_data_newer_than_local_for_upload);
				}
			} else {
				builder.setMessage(R.string.msg_confirm_upload_for_sync);
			}
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// nothing to do
				}
			});
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// if the diff is big. let user know
					if ((onlineCustomerCount - CustomerMgr.count() > 20 || 
							onlineBookingCount - BookingMgr.getBookingCount() > 20)) {
						// Reached when online holds more than 20 extra customers or bookings, for
						// example 130 online against 100 local customers. The summary lists both
						// sides before the user confirms the upload.
						String msg = getString(R.string.msg_online_has_more_record_than_local) + buildSyncSummary();
						AppAlertDialogBuilder builder2 = new AppAlertDialogBuilder(DataSyncActivity.this);
						builder2.setTitle(R.string.warning);
						builder2.setMessage(msg);
						builder2.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						builder2.setPositiveButton(R.string.upload, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								new SyncTask(DataSyncActivity.this, 1).execute();
							}
						});
						builder2.show();
					} else {
						// Small differences skip the extra warning and upload straight away.
						new SyncTask(DataSyncActivity.this, 1).execute();
					}
				}
			});
			builder.setCancelable(true);
			builder.show();
		}
	};
	
	/**
	 * Builds two blocks, local then online, each giving customer and booking counts. Local counts
	 * are queried now; online ones come from the last refresh.
	 */
	private String buildSyncSummary() {
		return String.format("\n\n%s\n %s : %d  %s : %d \n\n%s\n%s : %d  %s : %d", 
				getString(R.string.local_data), getString(R.string.customer), CustomerMgr.count(),
				getString(R.string.booking), BookingMgr.getBookingCount(), getString(R.string.online_data),
				getString(R.string.customer), onlineCustomerCount, getString(R.string.booking), 
				onlineBookingCount);
	}

	/**
	 * Confirms a download and import and then runs SyncTask in mode 2. Here the running-process
	 * checks come before the connectivity check.
	 */
	View.OnClickListener syncClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// check sync process is not running
			if (BaseApplication.syncRunning) {
				showInfoRes(R.string.msg_sync_proc_running);
				return;
			}
			// check backup process is not running
			if (BaseApplication.backupRunning) {
				showInfoRes(R.string.msg_backup_already_executing);
				return;
			}
			if (!ConnectivityCheck.checkConnectivity(DataSyncActivity.this, true)) return;
			
			// pop dialog to confirm updating local data
			AppAlertDialogBuilder builder = new AppAlertDialogBuilder(DataSyncActivity.this);
			builder.setTitle(R.string.data_sync);
			// The sync button is enabled only after onlineDataTime has been filled in, so it is
			// non-null here. Local newer, equal and older each get their own message.
			if (localDataTime > onlineDataTime) {
				builder.setMessage(R.string.msg_local_data_newer_than_online_for_download);
			} else {
				if (localDataTime.longValue() == onlineDataTime.longValue()) {
					builder.setMessage(R.string.msg_local_online_same_data_for_sync);
				} else {
					builder.setMessage(R.string.msg_confirm_download_for_sync);
				}
			}
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// nothing to do
				}
			});
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// if the diff is big. let user know
					if (!(onlineCustomerCount == 0 && onlineBookingCount == 0) && ((CustomerMgr.count() - onlineCustomerCount > 20) || 
							(BookingMgr.getBookingCount() - onlineBookingCount > 20))) {
						// Warns when local has over 20 more customers or bookings than online, for
						// example 150 local against 120 online bookings. An empty online copy,
						// with both counts 0, never triggers it.
						String msg = getString(R.string.msg_local_has_more_record_than_online) + buildSyncSummary();
						AppAlertDialogBuilder builder2 = new AppAlertDialogBuilder(DataSyncActivity.this);
						builder2.setTitle(R.string.warning);
						builder2.setMessage(msg);
						builder2.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						builder2.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								new SyncTask(DataSyncActivity.this, 2).execute();
							}
						});
						builder2.show();
					} else {
						// Otherwise the download starts without a second prompt.
						new SyncTask(DataSyncActivity.this, 2).execute();
					}
				}
			});
			builder.setCancelable(true);
			builder.show();
		}
	};
	
	/**
	 * The clear flow runs through ClearOnlineListener and its helper classes and ends with
	 * refreshStatus on this activity.
	 */
	View.OnClickListener clearClickListener = new ClearOnlineListener(this);

	/**
	 * Runs one upload or download behind a progress dialog. onPreExecute copies the view values
	 * that doInBackground needs, so the worker thread does not read views.
	 */
	public class SyncTask extends AsyncTask<Void, Integer, String> {
		ProgressDialog p;
		Context context;
		String deviceNameText;
		String localVersionText;
		/**
		 * With any other value doInBackground does nothing and returns null, which is reported as
		 * success.
		 */
		int mode;  // 1: upload 2: download (and import)
		
		public SyncTask(Context context, int mode) {
			this.context = context;
			this.mode = mode;
		}

		@Override
		protected String doInBackground(Void... params) {
			// Null means success; otherwise it holds the text that showSyncResult displays.
			String error = null;
			try {
				if (mode == 2) {
					// download and import
					DataSyncExecutor.downloadAndImport();
				} else if (mode == 1) {
					// upload
					DataSyncExecutor.uploadData(deviceNameText, localVersionText.toString());
				}
			} catch (DbxException | IOException | SQLiteException e) {
				AppLog.logDebug(logTag,"error during upload/download");
				e.printStackTrace();
				// The error text is chosen in order: a socket-timeout cause, then a message
				// containing insufficient_space, then a generic retry message that embeds the
				// exception text.
				if (e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {
					AppLog.logDebug(logTag, "TIMEOUT!!");
					error = getString(R.string.msg_dropbox_timeout) + "\n\n" + e.getMessage();
				} else if (e.getMessage() != null && e.getMessage().contains("insufficient_space")) {
					error = getString(R.string.msg_dropbox_exception_storage_shortage) + "\n\n" + e.getMessage();
				} else {
					error = getString(R.string.msg_error_retry_later, e.getMessage());
				}
			}
			return error;
		}
		
		@Override
		protected void onPostExecute(String error) {
			// if activity is finishing or finished
			if (!isFinishing()) {
				// Results are shown only while the dialog from onPreExecute is still up; otherwise
				// nothing is shown or refreshed.
				if (p != null && p.isShowing()) {
					p.dismiss();
					showSyncResult(error);
					refreshStatus();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			p = new ProgressDialog(DataSyncActivity.this);
			p.setCancelable(false);
			p.setMessage(getString(R.string.msg_synchronize_cont));
			p.show();
			// Read here on the UI thread because doInBackground runs on a worker thread.
			deviceNameText = deviceName.getText().toString();
			localVersionText = localAppVersionView.getText().toString();
		}
	}
	
	/**
	 * Resets every online-derived field and disables all five action buttons, then re-enables them
	 * in stages. Upload and refresh come back as soon as Dropbox is linked; the rest wait until
	 * the metadata fetch returns. It is called by the refresh and unlink handlers, the sync
	 * switch, SyncTask, the clear flow, onResumeHook and a failed account lookup.
	 */
	final void refreshStatus() {
		// reset data
		onlineDataTime = null;
		uploadedByIos = false;
		onlineCustomerCount = 0;
		onlineBookingCount = 0;
		syncButton.setEnabled(false);
		uploadButton.setEnabled(false);
		clearOnlineButton.setEnabled(false);
		refreshButton.setEnabled(false);
		appUpdateButton.setEnabled(false);
		
		// These placeholders remain until a successful metadata fetch replaces them.
		onlineDataTimestampView.setText(R.string.not_available);
		uploadedByView.setText(R.string.not_available);
		onlineAppVersionView.setText(R.string.not_available);
		
		// get current datetime
		File file = new File(AppConstants.databasePath);
		// Millisecond file time; it is 0 when the file is absent.
		localDataTime = file.lastModified();
		currentDataTimestampView.setText(StringUtil.formatDateTimeSeconds(new Date(localDataTime)));
		currentDataTimestampView.setTextColor(defaultTextColor);
		onlineDataTimestampView.setTextColor(defaultTextColor);
		// Cleared here and filled in again by onAccountInfo.
		dbEmailView.setText(null);
		// get online datetime properties
		if (DropboxUtil.isLinked()) {
			uploadButton.setEnabled(true);
			refreshButton.setEnabled(true);
			// The account lookup runs alongside the metadata fetch; its callback may clear auth
			// and call this method again.
			new DropboxUtil.AccountInfoTask(this).execute();
			// Run on the thread pool instead of the default serial executor, so it does not wait
			// behind other AsyncTasks.
			new AsyncTask<Void, Void, Void>() {
				BackupMetadata result = null;
				@Override
				protected void onPostExecute(Void text1) {
					super.onPostExecute(text1);
					// A null result leaves every online field at its reset value and the sync,
					// update and clear buttons disabled.
					if (result != null) {
						try {
							onlineDataTime = result.getDbTimestamp();
							uploadedByIos = result.isTimestampInSeconds();
							String onlineAppVersion = result.getAppVersion();
							onlineVersionCode = result.getAppVersionCode();
							if (uploadedByIos) onlineAppVersion += " (iOS)";
							onlineAppVersionView.setText(onlineAppVersion);
							AppLog.logDebugFormat(logTag, "app ver online : %d local : %d", onlineVersionCode, localVersionCode);
							AppLog.logDebugFormat(logTag, "online : %d  local : %d", onlineDataTime, localDataTime);
							// The newer side is painted red; for example, online 2000 against
							// local 1000 turns the online timestamp red. Equal times leave both in
							// the default colour.
							if (onlineDataTime.longValue() != localDataTime.longValue()) {
								// show timestamp in different color
								if (onlineDataTime > localDataTime) {
									// online is newer
									onlineDataTimestampView.setTextColor(Color.RED);
								} else {
									currentDataTimestampView.setTextColor(Color.RED);
								}
							}
							// sync is only enabled if this app version can import the online data
							if (!DataSyncExecutor.isOnlineDataImportable(DataSyncActivity.this, uploadedByIos, onlineVersionCode)) {
								// When the data is not importable, sync stays disabled and the
								// update button is offered instead.
								onlineAppVersionView.setTextColor(Color.RED);
								appUpdateButton.setEnabled(true);
							} else {
								syncButton.setEnabled(true);
							}
							onlineCustomerCount = result.getCustomerCount();
							onlineBookingCount = result.getBookingCount();
							onlineDataTimestampView.setText(StringUtil.formatDateTimeSeconds(new Date(onlineDataTime)));
							uploadedByView.setText(result.getDeviceName());
							clearOnlineButton.setEnabled(true);
						} catch (NumberFormatException e) {
							if (BaseApplication.debugMode) e.printStackTrace();
						}
					}
					// The progress shown in onPreExecute is hidden whether or not a result
					// arrived.
					hideProgress();
				}
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					showProgress(getString(R.string.msg_refresh_data_cont));
				}
				@Override
				protected Void doInBackground(Void... params) {
					// should not call from main thread
					result = DataSyncExecutor.fetchSyncProperties();
					return null;
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
	/**
	 * A null error shows a success toast. Any other text opens a non-cancellable error dialog with
	 * an extra button that opens the Dropbox site through an ACTION_VIEW intent.
	 */
	private void showSyncResult(String error) {
		if (error == null) {
			// success
			Toast.makeText(this, R.string.msg_success_to_synchronize_data, Toast.LENGTH_SHORT).show();
		} else{
			// error
			AppAlertDialogBuilder builder = new AppAlertDialogBuilder(DataSyncActivity.this);
			builder.setTitle(R.string.error);
			builder.setMessage(error);
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.setNeutralButton("Dropbox", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// open Dropbox
					Uri uri = Uri.parse("http://www.dropbox.com/");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
			builder.show();
		}		
	}

	@Override
	protected void onResumeHook() {
		// completeAuth runs first, so the link check and the refresh that follow see its outcome.
		CloudClient.completeAuth();
		dropboxSwitch.setChecked(DropboxUtil.isLinked());
		refreshStatus();
	}
	
	@Override
	public void onAccountInfo(String email) {
		// A null email is treated as an authentication failure: the stored auth is cleared, the
		// screen is refreshed and an error is shown.
		if (email == null) {
			// something went wrong
			CloudClient.clearAuth();
			refreshStatus();
			showErrorRes(R.string.msg_dropbox_exception_authentication_fail);
		} else {
			dbEmailView.setText(email);
		}
	}
}
