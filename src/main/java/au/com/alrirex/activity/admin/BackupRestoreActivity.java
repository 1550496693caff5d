/*
 * Drives the Dropbox backup screen: it links or unlinks the account, starts an online backup,
 * lists remote zip backups for restore or deletion, and stores the auto-backup settings.
 * refreshBackupStatus redraws the screen from the link state and preferences after each resume,
 * unlink and successful sync, and it needs the view fields that setupViews assigns. Restore and
 * delete share one path: listBackups fetches and sorts the remote list into backupFiles, then
 * opens either a single-choice chooser or a multi-select dialog whose positions index back into
 * that list. A confirmed restore reaches RestoreTask, which downloads, restores and deletes the
 * local copy off the main thread.
 */
package au.com.alrirex.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import app.cloud.CloudClient;
import app.cloud.DropboxClient;
import app.cloud.DropboxUtil;
import app.ui.AppAlertDialogBuilder;
import app.ui.MultiItemSelectDialog;
import app.util.AppPreferences;
import app.util.BackupUtil;
import app.util.ConnectivityCheck;
import app.util.DebugLog;
import app.util.FileArchiveUtil;
import app.util.ImageSyncUtil;
import app.util.StringUtil;
import app.util.SystemUtil;

import permission.PermissionCallback;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Online Backup and Restore.
 */
public class BackupRestoreActivity extends BaseActivity implements DropboxUtil.AccountInfoTask.AccountInfoCallback, ImageSyncUtil.SyncListener, MultiItemSelectDialog.MultiSelectListener {

    /**
     * Remote zip backups, newest first, filled by listBackups; positions in the restore chooser
     * and in the delete dialog are indexes into this list, so it must not change while either is
     * open.
     */
    private List<FileMetadata> backupFiles;
    /**
     * Read by spinner position, so it must keep the order of R.array.auto_backup_interval:
     * position 2 stores 14 days, and a stored 30 selects position 3.
     */
    Integer[] intervalDays = {1, 7, 14, 30, 90, 180, 365};
    /**
     * Index into the list shown by showRestoreChooser; reset to 0 each time the chooser opens and
     * read by RestoreOkListener when the restore is confirmed.
     */
    int selectedBackupIndex;

    SwitchCompat dropboxLinkSwitch;
    Button onlineBackupButton;
    Button restoreAutoButton;
    CompoundButton autoBackupCheck;
    Button deleteOnlineButton;
    TextView dbEmailView;


    /**
     * Strips every "backup_" from the name and appends the short size, so backup_x.zip becomes
     * "x.zip (size)".
     */
    private String formatBackupName(FileMetadata file) {
        return String.format("%s (%s)", file.getName().replace("backup_", ""),
                Formatter.formatShortFileSize(this, file.getSize()));
    }

    /**
     * list backup files
     *
     * @param next runs with restore,delete mode
     */
    private void listBackups(final int next) {
        // Hidden again in both the success and the error callback below.
        this.showProgress(null);
        DropboxClient dc = new DropboxClient(CloudClient.getClient(),
                new DropboxClient.FileListCallback() {
                    @Override
                    public void onFilesListed(List<FileMetadata> files) {
                        hideProgress();
                        // A fresh list on each call replaces the earlier listing; only file
                        // entries whose names end in zip, in any case, are kept, so folders are
                        // skipped.
                        backupFiles = new ArrayList<>();
                        for (Metadata f : files) {
                            DebugLog.logDebugFormat(logTag, "list file : %s", f.getName());
                            if ((f instanceof FileMetadata) && (f.getName().toLowerCase().endsWith("zip")))
                                backupFiles.add((FileMetadata) f);
                        }
                        // Newest first: client-modified times are compared when both files have
                        // one, otherwise server-modified times, so of two files with only server
                        // times the later one lands at index 0.
                        Collections.sort(backupFiles, new Comparator<FileMetadata>() {
                            @Override
                            public int compare(FileMetadata f1, FileMetadata f2) {
                                if (f1.getClientModified() != null && f2.getClientModified() != null)
                                    return f2.getClientModified().compareTo(f1.getClientModified());
                                return f2.getServerModified().compareTo(f1.getServerModified());
                            }
                        });
                        // With no backups, neither dialog opens and next is ignored.
                        if (backupFiles.size() == 0) {
                            showErrorRes(R.string.msg_no_backup_file);
                            return;
                        }
                        // 0 opens the restore chooser and 1 the delete dialog; any other value
                        // only refreshes backupFiles.
                        switch (next) {
                            case 0:
                                showRestoreChooser(backupFiles);
                                break;
                            case 1:
                                showDeleteDialog();
                                break;
                            default:
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        DebugLog.logDebugFormat(logTag, "listFolderFailed : %s", e.getMessage());
                        // A listing failure is reported with the same no-backup message as an
                        // empty folder.
                        showInfoRes(R.string.msg_no_backup_file);
                        hideProgress();
                    }
                });
        dc.execute("");
    }

    /**
     * One radio item per backup; picking an item only records selectedBackupIndex, and the Restore
     * button hands the list to RestoreConfirmListener, which asks again before anything is
     * restored.
     */
    private void showRestoreChooser(List<FileMetadata> backupFiles) {
        AppAlertDialogBuilder builder = new AppAlertDialogBuilder(this);
        List<String> items = new ArrayList<>();
        for (FileMetadata file : backupFiles) {
            items.add(formatBackupName(file));
        }
        // the first item is pre-selected
        selectedBackupIndex = 0;
        builder.setTitle(R.string.select_backup_to_restore);
        builder.setSingleChoiceItems(items.toArray(new String[backupFiles.size()]), 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // just set selected item
                DebugLog.logDebug(logTag, Integer.toString(which));
                selectedBackupIndex = which;
            }
        });
        builder.setPositiveButton(R.string.restore, new RestoreConfirmListener(this, backupFiles));
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    private void showDeleteDialog() {
        // One name and size row per backup, built in backupFiles order, so positions returned to
        // onItemsSelected index straight into backupFiles; the columns are weighted 1 to 0.5.
        List<List<String>> records = new ArrayList<>();
        for (FileMetadata file : backupFiles) {
            List<String> record = new ArrayList<>();
            record.add(file.getName().replace("backup_", ""));
            record.add(Formatter.formatShortFileSize(this, file.getSize()));
            records.add(record);
        }
        MultiItemSelectDialog dialog = MultiItemSelectDialog.create(
                records,
                new String[]{getString(R.string.name), getString(R.string.size)},
                new float[]{1f, 0.5f},
                R.string.delete,
                false,
                this
        );
        dialog.show(getSupportFragmentManager(), "test");
    }

    @Override
    public void onAccountInfo(String account) {
        // A null account from the lookup started in refreshBackupStatus is treated as failed
        // authentication: the screen is redrawn and an error shown; otherwise the account text
        // fills the email view.
        if (account == null) {
            refreshBackupStatus();
            showErrorRes(R.string.msg_dropbox_exception_authentication_fail);
        } else
            dbEmailView.setText(account);
    }

    @Override
    public void onItemsSelected(SparseBooleanArray selected) {
        // Keys of the sparse array are positions in backupFiles; only entries whose value is true
        // are collected for deletion.
        final List<FileMetadata> selectedFiles = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            if (selected.valueAt(i)) {
                int position = selected.keyAt(i);
                DebugLog.logDebugFormat(logTag, "selected pos : %d", position);
                selectedFiles.add(backupFiles.get(position));
            }
        }
        // Nothing checked: the user is asked to select a file and nothing is deleted.
        if (selectedFiles.size() == 0) {
            showError(getString(R.string.msg_common_select, getString(R.string.file)));
            return;
        }

        // Bound to the calling thread's looper, so the result runnables posted from the worker run
        // back on that thread and may touch the UI.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            // Each file's failure is caught on its own so the rest are still tried; any failure
            // wins, so 2 deleted and 1 failed shows the error, not the toast.
            boolean deleted;
            boolean failed;

            @Override
            public void run() {
                for (int i = 0; i < selectedFiles.size(); i++) {
                    try {
                        // Each file is addressed by its name at the root path.
                        DropboxUtil.deleteRemote("/" + selectedFiles.get(i).getName(), CloudClient.getClient());
                        deleted = true;
                    } catch (DbxException e) {
                        e.printStackTrace();
                        failed = true;
                    }
                }
                if (failed)
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showErrorRes(R.string.failed);
                        }
                    });
                else if (deleted)
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            final Context context = BackupRestoreActivity.this;
                            Toast.makeText(context, R.string.msg_deleted, Toast.LENGTH_SHORT).show();
                        }
                    });
            }
        }).start();
    }

    /**
     * check if user can start backup, it will warn if operation is running or backup is already running.
     *
     * @return true : backup running, false : no backup
     */
    @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "SameReturnValue"})
    boolean canStartBackup() {
        if (BaseApplication.backupRunning) {
            showInfoRes(R.string.msg_backup_already_executing);
            return true;
        }
        // Also returns true while a data or image sync runs, so true means the action is blocked,
        // not only that a backup is running; callers return on true.
        if (BaseApplication.syncRunning || BaseApplication.isImageSyncInProgress()) {
            showInfoRes(R.string.msg_sync_proc_running);
            return true;
        }
        return false;
    }

    void requestNotificationPermission() {
        // Runtime notification permission exists only from Android 13 (API 33), so earlier
        // versions return without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        NotificationPermissionHelper.requestNotificationPermission(this);
    }

    /**
     * Non-cancelable error dialog whose OK takes no further action and whose Dropbox button opens
     * the Dropbox web site in a browser; it also hides the progress shown when the backup started.
     */
    public void showBackupFailure(String msg) {
        DebugLog.logDebugFormat(logTag, "onlineBakupFailed : %s", msg);
        // show dialog
        AppAlertDialogBuilder builder = new AppAlertDialogBuilder(this);
        builder.setTitle(R.string.error);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setNeutralButton("Dropbox", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Uri uri = Uri.parse("http://www.dropbox.com/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        builder.show();
        this.hideProgress();
    }

    @Override
    public void onSyncComplete(boolean success) {
        DebugLog.logDebugFormat(logTag, "imageSync For onlineBakupCompleted : %b", success);
        // Success shows completed and redraws the status, which hides progress; failure goes
        // through showBackupFailure, which hides it too.
        if (success) {
            showInfo(getString(R.string.completed));
            this.refreshBackupStatus();
        } else {
            showBackupFailure(getString(R.string.failed));
        }
    }

    void requestNotificationWithCallback(PermissionCallback action) {
        // Forwards the dialog's two buttons to action.accept and action.cancel through the static
        // adapters below; the message names notification in both slots.
        showDialogWithButtons(getString(R.string.information),
                String.format(getString(R.string.msg_x_permission_needed_for_y), getString(R.string.notification), getString(R.string.notification)),
                true,
                ((dialog, which) -> onPermissionAccepted(action, dialog, which)),
                ((dialog, which) -> onPermissionRejected(action, dialog, which))
        );
    }

    void showPermissionToast() {
        Toast.makeText(this, String.format(getString(R.string.msg_x_permission_needed_for_y), getString(R.string.notification), getString(R.string.notification)), Toast.LENGTH_SHORT).show();
    }

    /**
     * Redraws from the current state: last backup time or not available, the link switch, and the
     * enabled state of each backup control; the fields set in setupViews must exist first, and any
     * progress is hidden at the end.
     */
    public void refreshBackupStatus() {
        TextView tv = findViewById(R.id.last_auto_backup_datetime);
        DebugLog.logDebug(logTag, "last backup : " + AppPreferences.getAutoBackupDropboxLastBakupDatetime());
        tv.setText(getString(R.string.last_backup, (AppPreferences.getAutoBackupDropboxLastBakupDatetime() == null) ? getString(R.string.not_available) : StringUtil.formatDateWithTime(AppPreferences.getAutoBackupDropboxLastBakupDatetime())));

        // dropbox check
        boolean isLinked = DropboxUtil.isLinked();
        dropboxLinkSwitch.setChecked(isLinked);
        // redraw enabled
        autoBackupCheck.setEnabled(isLinked);
        restoreAutoButton.setEnabled(isLinked);
        onlineBackupButton.setEnabled(isLinked);
        deleteOnlineButton.setEnabled(isLinked);

        // Cleared before each lookup so a previous account is not shown; onAccountInfo fills it
        // when the background task returns.
        dbEmailView.setText(null);
        if (!isLinked) {
            // Auto backup cannot run unlinked, so it is switched off; the check box listener
            // writes the preference only on a change, and the direct write keeps it false when the
            // box was already off.
            autoBackupCheck.setChecked(false);
            AppPreferences.setAutoBackupEnabledFlg(false);
        } else {
            DropboxUtil.AccountInfoTask task = new DropboxUtil.AccountInfoTask(this);
            // The thread pool keeps the lookup from waiting behind other AsyncTasks on the default
            // serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        hideProgress();
    }

    /**
     * Inflates the layout, keeps in fields the views refreshBackupStatus needs, and wires each
     * control to its preference or action; saved settings are loaded here, while link-dependent
     * state is left to refreshBackupStatus.
     */
    @Override
    protected void setupViews() {
        setTitle(R.string.backup_restore);
        setContentView(R.layout.admin_backup);

        dropboxLinkSwitch = findViewById(R.id.switch_dropbox_link);
        // Unlinking through the switch redraws the screen so the link-dependent controls are
        // disabled again.
        dropboxLinkSwitch.setOnCheckedChangeListener(DropboxUtil.createLinkListener(this, new DropboxUtil.UnlinkListener() {
            @Override
            public void onUnlinked() {
                refreshBackupStatus();
            }
        }));

        // Online Backup Operation
        onlineBackupButton = findViewById(R.id.online_backup_now);
        onlineBackupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // if there is operation already, don't proceed with backup
                if (canStartBackup()) return;

                // proceed only when connected
                if (ConnectivityCheck.isConnected(BackupRestoreActivity.this, true)) {
                    // This progress stays up until showBackupFailure or refreshBackupStatus hides
                    // it.
                    showProgress(getString(R.string.msg_backup_running));
                    BackupUtil.startOnlineBackup(BackupRestoreActivity.this, false);
                }
            }
        });

        // Restore from online backup file
        restoreAutoButton = findViewById(R.id.button_restore_from_auto_backup_file);
        restoreAutoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canStartBackup()) return;

                // Restore is blocked like a backup; 0 opens the chooser once the list arrives.
                listBackups(0);
            }
        });

        // backup switch change
        autoBackupCheck = findViewById(R.id.switch_automatic_backup);
        // The saved state is applied before the listener is attached, so loading it does not write
        // the preference back.
        autoBackupCheck.setChecked(AppPreferences.isAutoBackupEnabledFlg());
        autoBackupCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DebugLog.logDebugFormat(logTag, "checked changed %b", isChecked);
                AppPreferences.setAutoBackupEnabledFlg(isChecked);
            }
        });

        // backup network constraint
        CheckBox cb = findViewById(R.id.cb_auto_backup_wifi_only);
        cb.setChecked(AppPreferences.isAutoBakcupWifiOnly());
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.setAutoBakcupWifiOnly(isChecked);
            }
        });

        // backup completion notification flag
        if (AppPreferences.isAutoBackupNotifyWhenCompleteFlg()) {
            // With the notify flag already on, permission is requested at every setup, not only
            // when the box is ticked.
            requestNotificationPermission();
        }
        cb = findViewById(R.id.cb_notify_auto_backup_complete);
        cb.setChecked(AppPreferences.isAutoBackupNotifyWhenCompleteFlg());
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.setAutoBackupNotifyWhenCompleteFlg(isChecked);
                if (isChecked) {
                    requestNotificationPermission();
                }
            }
        });

        // backup interval setting
        int currentInterval = AppPreferences.getAutoBackupInterval();
        Spinner intervalSpinner = findViewById(R.id.auto_backup_interval);
        intervalSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.auto_backup_interval)));
        // The int is boxed to Integer and matched with equals; a stored value absent from
        // intervalDays gives -1.
        intervalSpinner.setSelection(Arrays.asList(intervalDays).indexOf(currentInterval));
        intervalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // The chosen position maps to a day count, e.g. position 0 stores 1 day.
                AppPreferences.setAutoBackupInterval(intervalDays[pos]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Delete online backup file - by choosing file [Dropbox only]
        deleteOnlineButton = findViewById(R.id.button_delete_online_backup_file);
        deleteOnlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 opens the multi-select delete dialog once the list arrives.
                listBackups(1);
            }
        });

        // db email address
        dbEmailView = findViewById(R.id.db_email);

        Button btn = findViewById(R.id.clear_last_backup_date);
        // Shown only in debug mode; clearing the date makes the label read not available after the
        // redraw.
        btn.setVisibility(BaseApplication.debugMode ? View.VISIBLE : View.GONE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.setAutoBackupDropboxLastBakupDatetime(null);
                refreshBackupStatus();
            }
        });
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        DebugLog.logDebug(logTag, "onResume");
        // The shared cloud client is resumed before the status redraw.
        CloudClient.resumeClient();
        this.refreshBackupStatus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the helper that issued the notification permission request.
        NotificationPermissionHelper.onNotificationPermissionResult(this, requestCode, grantResults);
    }

    public void onSignInRequested(String msg) {
        // Starts an image upload; the message argument is not used.
        ImageSyncUtil.startUpload(this);
    }

    /**
     * Adapts a dialog button callback to PermissionCallback; the dialog and button arguments are
     * ignored, as in the cancel adapter below.
     */
    private static void onPermissionAccepted(PermissionCallback action, DialogInterface dialog, int which) {
        action.accept();
    }

    private static void onPermissionRejected(PermissionCallback action, DialogInterface dialog, int which) {
        action.cancel();
    }

    void onRestoreNoop() {
    }

    // downloads a backup file from Dropbox and restores it
    class RestoreTask extends AsyncTask<File, Void, Boolean> {

        /**
         * Used for the dialog in onPostExecute; RestoreOkListener passes the activity itself.
         */
        Context context;
        /**
         * Set only when doInBackground throws, which separates a failure from a backup that
         * restored to false.
         */
        Exception error;

        public RestoreTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Hidden again in onPostExecute on every outcome.
            showProgress(getString(R.string.msg_restore_running));
        }

        @Override
        protected Boolean doInBackground(File... files) {
            File backupFile = null;
            boolean result = false;
            try {
                File backupDir = FileArchiveUtil.getBackupDir();
                // Only the name of the passed File is used: it gives the remote path at the root
                // and the local copy in the backup directory that the download is expected to
                // fill.
                backupFile = new File(backupDir, files[0].getName());
                DropboxUtil.downloadFile("/" + files[0].getName(), backupDir, CloudClient.getClient());
                // restore file
                if (backupFile.getName().startsWith("backup_")) {
                    result = BackupUtil.restoreFromArchive(backupFile);
                } else {
                    result = BackupUtil.restoreDatabaseFile(backupFile, backupFile.getName().endsWith("a.zip"));
                    if (result) {
                        ImageSyncUtil.syncDownload();
                    }
                }
                // Runs after any restore that did not throw, whatever its result.
                AppPreferences.setSir(false);
            } catch (Exception e) {
                e.printStackTrace();
                error = e;
            } finally {
                // The downloaded copy is removed on success and failure alike; it is null only if
                // an exception came before the local File was built.
                if (backupFile != null) backupFile.delete();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Three outcomes: success, an exception with its message on a second line when it has
            // one, or false without exception, shown as an unsupported format with an update
            // button and a disk space hint.
            if (result) {
                showInfoRes(R.string.msg_restore_completed);
            } else if (error != null) {
                showError(getString(R.string.failed) + (error.getMessage() != null ? "\n" + error.getMessage() : ""));
            } else {
                AppAlertDialogBuilder builder = new AppAlertDialogBuilder(context);
                builder.setMessage(context.getString(R.string.msg_data_format_not_supported) + "\n" + context.getString(R.string.msg_update_app, context.getString(R.string.app_name)) + "\n\n" + getString(R.string.msg_check_disk_space));
                builder.setTitle(R.string.error);
                builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SystemUtil.openAppInStore(BackupRestoreActivity.this);
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.setCancelable(false);
                Dialog dialogCheckDisk = builder.create();
                // Shown only while the activity is not finishing; the cast requires context to be
                // an Activity.
                if (dialogCheckDisk != null && !((Activity) context).isFinishing()) dialogCheckDisk.show();
            }
            hideProgress();
        }
    }

    @Override
    public void onFileDownloaded(File file) {
    }

    @Override
    public void onCancelled() {
    }
}
