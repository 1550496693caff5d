/*
 * Builds zip backups of the local database and preferences, uploads them on a worker thread,
 * restores them, and decides when an automatic backup or a reminder is due. createDefaultBackup
 * hands the backup directory to createBackupArchive, and startOnlineBackup uploads that archive
 * through DropboxUtil, deletes the local copy and records the upload time in AppPreferences.
 * isAutoBackupDue and showBackupReminder compare against that recorded time, so after a failed
 * upload both still treat the backup as pending. Both restore methods unpack into the same
 * tmp/extract folder, replace the live database and preferences, then reopen the database through
 * DbMgr and reload caches, so they must not run at the same time. BaseApplication.backupRunning
 * and syncRunning are the shared flags that keep uploads from overlapping.
 */
package app.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.admin.BackupRestoreActivity;

import app.cloud.CloudClient;
import app.cloud.DropboxUtil;
import app.dao.DbMgr;
import app.ui.AppAlertDialogBuilder;
import files.FileSizeFormat;
import database.DatabaseHelper;

import com.dropbox.core.DbxException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class BackupUtil {

    private static String logTag = "BackupUtil";
    /**
     * Timestamp pattern for archive names has second resolution, so two archives created within
     * the same second get the same file name.
     */
    private static DateFormatter backupNameFormat = new DateFormatter("yyyy-MM-dd_HHmmss", Locale.US);

    // photo folder -> archive name inside the backup
    static final Map<String, String> photoArchives = new HashMap<>();
    static {
        // Both restore paths iterate these keys, and a HashMap gives no fixed order, so photo
        // folders are restored in an unspecified sequence; each key is a folder name directly
        // under AppConstants.filesDir.
        photoArchives.put("customer", "customer_photo.zip");
        photoArchives.put("catalog", "catalog_photo.zip");
        photoArchives.put("drawing", "sr_drawing.zip");
        photoArchives.put("goods", "goods_photo.zip");
        photoArchives.put("expense", "expense_photo.zip");
    }

    /**
     * Returns true only when auto backup is enabled and either no upload time was ever recorded or
     * the interval in days has fully elapsed since it. Example: last upload on day D at 09:00 with
     * interval 7 becomes due only after day D+7 at 09:00, because after() is still false at
     * exactly that instant.
     */
    public static boolean isAutoBackupDue() {
        AppLog.logDebugFormat(logTag, "autobackup enabled %b", AppPreferences.isAutoBackupEnabledFlg());
        if (AppPreferences.isAutoBackupEnabledFlg()) {
            if (AppPreferences.getAutoBackupDropboxLastBakupDatetime() == null) {
                AppLog.logDebug(logTag, "last backup null,, execute backup,,, ");
                return true;
            } else {
                Calendar calender = new GregorianCalendar();
                calender.setTime(AppPreferences.getAutoBackupDropboxLastBakupDatetime());
                calender.add(Calendar.DAY_OF_YEAR, AppPreferences.getAutoBackupInterval());
                AppLog.logDebugFormat(logTag, "check if need to backup (auto periodic) last : %s interval: %d days",
                        StringUtil.formatDateWithTime(AppPreferences.getAutoBackupDropboxLastBakupDatetime()),
                        AppPreferences.getAutoBackupInterval());
                if ((new Date()).after(calender.getTime())) {
                    AppLog.logDebug(logTag, "need to backup");
                    return true;
                }
            }
        }
        AppLog.logDebug(logTag, "NO need to backup");
        return false;
    }

    /**
     * Starts at most one background upload and returns at once. Results reach the user through
     * BackupRestoreActivity when that is the context, otherwise through a notification. Photo
     * upload, when requested, starts from the calling thread whatever the backup thread's outcome.
     */
    public static void startOnlineBackup(final Context context, boolean uploadPhotos) {
        if (BaseApplication.backupRunning || BaseApplication.syncRunning) {
            AppLog.logDebug(logTag, "online backup/sync already running,,,,");
            return;
        }
        // Set on the caller's thread before the worker starts, so a second call arriving
        // immediately sees the flag and returns; the worker clears it in its finally block.
        BaseApplication.backupRunning = true;
        // Created on the calling thread so the UI callbacks posted below run on that thread's
        // Looper; the caller therefore needs a Looper, normally the main thread.
        final Handler handler = new Handler();
        // run it on thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writes the zip into FileArchiveUtil.getBackupDir(); the upload and the cleanup
                // below rebuild the same path from the archive's name.
                final File archive = BackupUtil.createDefaultBackup();
                try {
                    AppLog.logDebug(logTag, "start backup on thread");
                    File localFile = new File(FileArchiveUtil.getBackupDir(), archive.getName());
                    // Uploads into the root folder of the cloud account; any exception here skips
                    // the timestamp update below.
                    DropboxUtil.uploadChunked(localFile, "/", CloudClient.getClient());
                    // Recorded only after a successful upload, so isAutoBackupDue and
                    // showBackupReminder keep treating a failed run as not backed up.
                    AppPreferences.setAutoBackupDropboxLastBakupDatetime(new Date());
                    // show result
                    if (context instanceof BackupRestoreActivity) {
                        // Posted through the handler because the activity's methods must run on
                        // the UI thread, not on this worker.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((BackupRestoreActivity) context).onSignInRequested(archive.getName());
                            } // run
                        }); // handler
                    } else {
                        // Success is announced only when the user asked for it; the failure branch
                        // below posts its notification unconditionally.
                        if (AppPreferences.isAutoBackupNotifyWhenCompleteFlg()) {
                            String notificationChannelIdTEST = AppConstants.notificationChannelId;
                            NotificationCompat.Builder notificationBuilder =
                                    new NotificationCompat.Builder(context, notificationChannelIdTEST);
                            notificationBuilder.setAutoCancel(true);
                            notificationBuilder.setTicker(context.getString(R.string.noti_title_auto_backup_complete));
                            notificationBuilder.setContentTitle(context.getString(R.string.noti_title_auto_backup_complete));
                            notificationBuilder.setContentText(context.getString(R.string.msg_online_backup_succeeded, archive.getName()));
                            notificationBuilder.setSmallIcon(2131231131);
                            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131231131));
                            // Success and failure both post under notification id 1, so a newer
                            // backup notification replaces the previous one instead of stacking.
                            NotificationManager notificationManager =
                                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            // from Android 8 , need to setup channel
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Channels exist only from API 26; creating one with an id that
                                // already exists adds no second channel, so repeating this on
                                // every run leaves a single channel.
                                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                NotificationChannel notificationChannel = new NotificationChannel(notificationChannelIdTEST, context.getString(R.string.app_name), importance);
                                notificationChannel.setLightColor(Color.GREEN);
                                notificationChannel.enableVibration(true);
                                notificationManager.createNotificationChannel(notificationChannel);
                            }
                            // Trigger the notification (notificationId, notification)
                            notificationManager.notify(1, notificationBuilder.build());
                        }
                    }
                } catch (DbxException | IOException | InterruptedException e) {
                    // Failures are classified by searching the exception text for HTTP status
                    // codes or an error tag, so the mapping depends on how each exception words
                    // its message.
                    AppLog.logDebug(logTag, e.toString());
                    final String msg;
                    // 401 or 403 means the stored credentials were rejected: auto backup is
                    // switched off and the client signed out, so isAutoBackupDue returns false
                    // until the user turns it back on.
                    if (e.toString().contains("401") || e.toString().contains("403")) {
                        msg = context.getString(R.string.msg_dropbox_exception_authentication_fail);
                        AppPreferences.setAutoBackupEnabledFlg(false);
                        CloudClient.signOut();
                    } else if (e.toString().contains("507")) {
                        msg = context.getString(R.string.msg_dropbox_exception_storage_shortage);
                    } else if (e.toString().contains("insufficient_space")) {
                        msg = context.getString(R.string.msg_dropbox_exception_storage_shortage);
                    } else {
                        msg = context.getString(R.string.msg_dropbox_exception_unexpected);
                    }
                    // The activity gets the classified message plus the raw exception message; the
                    // notification below carries only the classified one.
                    if (context instanceof BackupRestoreActivity) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((BackupRestoreActivity) context).showBackupFailure(msg + "\n\n" + e.getMessage());
                            }
                        });
                    } else {
                        String notificationChannelIdTEST = AppConstants.notificationChannelId;
                        NotificationCompat.Builder notificationBuilder =
                                new NotificationCompat.Builder(context, notificationChannelIdTEST);
                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setTicker(context.getString(R.string.noti_title_auto_backup_failed));
                        notificationBuilder.setContentTitle(context.getString(R.string.noti_title_auto_backup_failed));
                        notificationBuilder.setContentText(msg);
                        notificationBuilder.setSmallIcon(2131231131);
                        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131231131));
                        NotificationManager notificationManager =
                                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // from Android 8 , need to setup channel
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            int importance = NotificationManager.IMPORTANCE_DEFAULT;
                            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelIdTEST, context.getString(R.string.app_name), importance);
                            notificationChannel.setLightColor(Color.GREEN);
                            notificationChannel.enableVibration(true);
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        // Trigger the notification (notificationId, notification)
                        notificationManager.notify(1, notificationBuilder.build());
                    }
                } finally {
                    // The nested finally clears the running flag even if resolving or deleting the
                    // local archive throws; the archive is removed whether or not the upload
                    // succeeded.
                    try {
                        File localFile = new File(FileArchiveUtil.getBackupDir(), archive.getName());
                        localFile.delete();
                    } finally {
                        BaseApplication.backupRunning = false;
                    }
                }
                // Runs after the flag is cleared, and also after a caught upload failure.
                DropboxUtil.purgeOldBackups();

            }
        }).start();
        // upload photo
        if (uploadPhotos) {
            // Runs in parallel with the backup thread; it is neither gated by backupRunning nor
            // awaited.
            ImageSyncUtil.startUploadSilently();
        }
    }

    /**
     * Shows a reminder dialog only when auto backup is off and no reminder, upload or install
     * happened within the last 14 days. Example: installed 20 days ago, never backed up, never
     * reminded, so all three checks pass and the dialog appears; installed 10 days ago returns at
     * the install check.
     */
    public static void showBackupReminder(final Activity activity) {
        if (AppPreferences.isAutoBackupEnabledFlg()) {
            AppLog.logDebug(logTag, "Autobackup enabled");
            return;
        }
        // Cutoff is now minus 14 days; each check below returns early when its date falls after
        // this cutoff.
        Calendar reminderLapse = Calendar.getInstance();
        reminderLapse.add(Calendar.DAY_OF_YEAR, -14);
        // last remind check
        if (AppPreferences.getLastBackupRemindDate() != null) {
            if (reminderLapse.getTime().before(AppPreferences.getLastBackupRemindDate())) {
                AppLog.logDebug(logTag, "2 wks within last backup reminder");
                return;
            }
        }
        // last backup check
        if (AppPreferences.getAutoBackupDropboxLastBakupDatetime() != null) {
            if (reminderLapse.getTime().before(AppPreferences.getAutoBackupDropboxLastBakupDatetime())) {
                AppLog.logDebug(logTag, "2 wks within last local backup");
                return;
            }
        }
        // install check
        Date installDate = new Date(SystemTimeUtil.getAppFirstInstallTime(activity));
        if (reminderLapse.getTime().before(installDate)) {
            AppLog.logDebug(logTag, "2 wks within install");
            return;
        }

        AppAlertDialogBuilder dialog = new AppAlertDialogBuilder(activity);
        dialog.setTitle(R.string.warning);
        // Shows N/A when no upload was ever recorded; the resource string is parsed as HTML, so
        // its markup renders in the dialog.
        String lastBackup = AppPreferences.getAutoBackupDropboxLastBakupDatetime() == null ? "N/A" : StringUtil.formatDateNoTime(AppPreferences.getAutoBackupDropboxLastBakupDatetime());
        CharSequence msg = Html.fromHtml(activity.getString(R.string.msg_backup_remind, lastBackup));
        dialog.setMessage(msg);
        dialog.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                //nothing to do
            }
        });
        dialog.setPositiveButton(R.string.setup, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(activity, BackupRestoreActivity.class);
                activity.startActivity(intent);
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        // Stored as soon as the dialog is shown, whichever button the user picks, so the next
        // reminder waits another 14 days.
        AppPreferences.setLastBackupRemindDate(new Date());
    }

    /**
     * Zips the database file, the shared-preferences XML and a freshly exported preference.json
     * into backupDir under the name bu_ plus the formatted time plus a.zip, then deletes the
     * temporary JSON and returns the archive file.
     */
    public static File createBackupArchive(String backupDir) {
        AppLog.logDebug(logTag, "start backup db");
        List<File> srcFileList = new ArrayList<>();
        srcFileList.add(new File(AppConstants.databasePath));
        // add preferences, also as json
        srcFileList.add(new File(AppConstants.sharedPrefsDir,"pref_alrirex.xml"));
        // The JSON copy is written into backupDir so zipFiles can read it there; it is deleted
        // again after zipping.
        File jsonPref = new File(backupDir, "preference.json");
        AppPreferences.exportPreferences(jsonPref);
        srcFileList.add(jsonPref);
        AppLog.logDebug(logTag, "start archive backup files");
        File[] srcFile = srcFileList.toArray(new File[srcFileList.size()]);
        String fileName = "bu_" + backupNameFormat.format(new Date()) + "a.zip";
        FileArchiveUtil.zipFiles(srcFile, backupDir, fileName, false);
        // clean up
        jsonPref.delete();
        // return file
        return new File(backupDir, fileName);
    }

    /**
     * Restores database, photos and preferences from a backup zip. Returns false when the backup's
     * schema version is newer than the app's; in that case the live database has not yet been
     * replaced. A nested .zip entry selects the zipped layout; otherwise the loose-file layout
     * with an upgrade step is used. Afterwards configuration, database handle and caches are
     * rebuilt, and the extraction folder is deleted on every exit path.
     */
    public static boolean restoreFromArchive(File backupFile) throws IOException {
        String extractPath = BaseApplication.appBasePath + "/tmp/extract";
        try {
            AppLog.logDebug(logTag, "Restore... ");
            File extractDir = new File(extractPath);
            extractDir.mkdirs();
            FileArchiveUtil.unzipFile(backupFile, extractDir, true);
            AppLog.logDebug(logTag, "db.zip, customer_photo.zip, catalog_photo.zip extracted.");
            // get files
            boolean isNewBackup = false;
            // Any top-level .zip marks the zipped layout; plain files alone lead to the loose-file
            // layout in the else branch.
            for (String file : extractDir.list()) {
                if (file.endsWith(".zip")) {
                    isNewBackup = true;
                    break;
                }
            }
            File restoreJsonPref = new File(extractPath, "preference.json");
            if (isNewBackup) {
                AppLog.logDebug(logTag, "start restore database");
                File dbZip = new File(extractPath, "db.zip");

                // check db version
                FileArchiveUtil.unzipFile(dbZip, new File(extractPath), false);
                // Opens the extracted copy only to read its user_version; the live database is not
                // replaced until this check passes.
                SQLiteDatabase database = SQLiteDatabase.openDatabase(extractPath + "/alrirex.db", null, SQLiteDatabase.OPEN_READWRITE);
                int newDbVersion = database.getVersion();
                AppLog.logDebugFormat(logTag, "current db version : tmp db version  %d : %d", DatabaseHelper.getDatabaseVersion(), newDbVersion);
                database.close();
                // Example: app schema 12 and backup 13 returns false, while a backup at 12 or
                // lower continues; the finally block still removes the extracted files.
                if (DatabaseHelper.getDatabaseVersion() < newDbVersion) {
                    return false;
                }

                // Second extraction of db.zip, this time straight into the live databases folder.
                FileArchiveUtil.unzipFile(dbZip, new File(AppConstants.databasesDir), false);
                AppLog.logDebug(logTag, "database restored");
                // restore photos
                for (String photoType : photoArchives.keySet()) {
                    String archive = photoArchives.get(photoType);
                    AppLog.logDebugFormat(logTag, "start restore %s photo", photoType);
                    File photoZipBackup = new File(extractPath, archive);
                    File photoDir = new File(AppConstants.filesDir + "/" + photoType);
                    // mkdir creates only the last level, so this relies on filesDir already
                    // existing.
                    if(!photoDir.exists()){
                        photoDir.mkdir();
                    }
                    FileArchiveUtil.unzipFile(photoZipBackup, photoDir, true);
                    AppLog.logDebugFormat(logTag, "%s photo restored", photoType);
                }
                // restore preference
                AppLog.logDebug(logTag, "start restpre preference");
                File prefZip = new File(extractPath, "prefs.zip");
                FileArchiveUtil.unzipFile(prefZip, new File(AppConstants.sharedPrefsDir), false);
                AppLog.logDebug(logTag, "preference restored");
                restoreJsonPref.delete();
            } else { // iOS backup
                AppLog.logDebug(logTag, "extract backup file from iOS");
                // The database may arrive under a second file name; it is copied to the standard
                // name so the steps below need only one path.
                File backupDb2 = new File(extractPath, "alrirex2.db");
                File backupDb = new File(extractPath, "alrirex.db");
                if (backupDb2.exists()) {
                    AppLog.logDebug(logTag, "alrirex2.db found, rename to alrirex.db");
                    FileSizeFormat.copyFile(backupDb2, backupDb);
                    backupDb2.delete();
                }
                // This branch has no version check: the file goes through
                // DatabaseHelper.upgradeBackupFile and then replaces the live database.
                DatabaseHelper.upgradeBackupFile(backupDb);
                FileSizeFormat.copyFile(backupDb, new File(AppConstants.databasePath));
                backupDb.delete();
                // restore photos
                for (String photoType : photoArchives.keySet()) {
                    File trgDir = new File(AppConstants.filesDir + "/" + photoType);
                    File backupDir = new File(extractPath + "/" + photoType);
                    // Each target folder is emptied first, so photos absent from the backup are
                    // removed; after the loop every folder in photoArchives exists, even when the
                    // backup had none for it.
                    if (trgDir.exists()) {
                        FileSizeFormat.clearDirectory(trgDir);
                    }
                    if (backupDir.exists()) {
                        FileSizeFormat.copyDirectory(backupDir, trgDir, true);
                    }
                    if(!trgDir.exists()){
                        trgDir.mkdir();
                    }
                }
                // try json preference
                try {
                    // Any failure here, including a missing file or malformed JSON, is logged and
                    // ignored, and the restore still completes.
                    File backupPref = new File(extractPath, "preference.json");
                    String prefText = FileSizeFormat.readText(backupPref, "UTF-8");
                    AppPreferences.importPreferencesJson(new JSONObject(prefText));
                } catch (Exception e) {
                    AppLog.logDebugFormat(logTag, "pref json not found --> ok, old backup : %s",e.getMessage());
                }
            }
            // Order matters: configuration first, then a fresh writable database handle in DbMgr
            // so later work sees the restored file, then settings migration and cache reload.
            BaseApplication ba = (BaseApplication) BaseApplication.getApplicationInstance();
            ba.initConfig();
            DbMgr.setDatabase(new DatabaseHelper(BaseApplication.getAppContext()).getWritableDatabase());
            ba.migrateStoredSettings();
            EntityCache.reloadAll();
            return true;
        } finally {
            // cleanup extracted files
            try {
                // Runs after both true and false returns and after exceptions; a cleanup
                // IOException is only printed, so it cannot replace the method's result or the
                // original exception.
                FileSizeFormat.deleteRecursively(new File(extractPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores only the database and preferences, without photos, from a zip holding the database
     * file directly. The boolean flag selects either the version-checked path that copies the
     * preferences XML or the path that upgrades the database and imports preference.json. Returns
     * false only when the backup's schema version is newer than the app's.
     */
    public static boolean restoreDatabaseFile(File backup, boolean isOlderAlrirex)
            throws IOException, SQLiteException {

        String extractPath = BaseApplication.appBasePath + "/tmp/extract";
        try {
            AppLog.logDebug(logTag, "Restore... ");
            File extractDir = new File(extractPath);
            extractDir.mkdirs();
            FileArchiveUtil.unzipFile(backup, extractDir, true);
            AppLog.logDebug(logTag, "alrirex.db, preference.xml, preference.json extracted.");
            // get files
            File restoreJsonPref = new File(extractPath, "preference.json");
            File backupDb = new File(extractPath, "alrirex.db");
            File currentDb = new File(AppConstants.databasePath);
            // keep the backup db timestamp
            long backupFileDbTimestamp = backupDb.lastModified();
            if (isOlderAlrirex) {
                // check db version
                SQLiteDatabase database = SQLiteDatabase.openDatabase(backupDb.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                int newDbVersion = database.getVersion();
                AppLog.logDebugFormat(logTag, "current db version : tmp db version  %d : %d", DatabaseHelper.getDatabaseVersion(), newDbVersion);
                database.close();
                // Same guard as in restoreFromArchive: a backup from a newer schema is rejected
                // before the live database is overwritten.
                if (DatabaseHelper.getDatabaseVersion() < newDbVersion) {
                    return false;
                }
                // copy backup
                FileSizeFormat.copyFile(backupDb, currentDb);
                AppLog.logDebugFormat(logTag, "copying to %s", currentDb);
                AppLog.logDebug(logTag, "database restored");
                // extract preference
                AppLog.logDebug(logTag, "start restpre preference");
                File backupPref = new File(extractPath, "pref_alrirex.xml");
                File currentPref = new File(AppConstants.sharedPrefsDir, "pref_alrirex.xml");
                FileSizeFormat.copyFile(backupPref, currentPref);
                AppLog.logDebug(logTag, "preference restored");
                restoreJsonPref.delete();
            } else { // iOS backup
                AppLog.logDebug(logTag, "extract backup file from iOS");
                // This branch skips the version check and passes the file through
                // DatabaseHelper.upgradeBackupFile before it replaces the live database.
                DatabaseHelper.upgradeBackupFile(backupDb);
                FileSizeFormat.copyFile(backupDb, currentDb);
                backupDb.delete();
                // try json preference
                try {
                    // Missing or malformed JSON is logged and ignored, so the restore still
                    // returns true.
                    String prefText = FileSizeFormat.readText(restoreJsonPref, "UTF-8");
                    AppPreferences.importPreferencesJson(new JSONObject(prefText));
                } catch (Exception e) {
                    AppLog.logDebugFormat(logTag, "pref json not found --> ok, old backup : %s",e.getMessage());
                }
            }
            // restore the backup db timestamp after reopening
            AppLog.logDebugFormat(logTag, "db tstamp 1 : %s", StringUtil.formatDateTimeSeconds(new Date(currentDb.lastModified())));
            BaseApplication ba = (BaseApplication) BaseApplication.getApplicationInstance();
            ba.initConfig();
            // Opening the database through DatabaseHelper can rewrite the file and change its
            // modification time, so the backup's stamp is applied only after this call; the log
            // lines around it show the stamp before and after.
            DbMgr.setDatabase(new DatabaseHelper(BaseApplication.getAppContext()).getWritableDatabase());
            AppLog.logDebugFormat(logTag, "db tstamp 2  : %s", StringUtil.formatDateTimeSeconds(new Date(currentDb.lastModified())));
            // Makes the live database report the backup's own modification time rather than the
            // time of this restore.
            currentDb.setLastModified(backupFileDbTimestamp);
            AppLog.logDebugFormat(logTag, "db tstamp 3  : %s", StringUtil.formatDateTimeSeconds(new Date(currentDb.lastModified())));
            ba.migrateStoredSettings();
            EntityCache.reloadAll();
            return true;
        } finally {
            // cleanup extracted files
            try {
                // Same cleanup as in restoreFromArchive: it runs on every exit path and swallows
                // its own IOException.
                FileSizeFormat.deleteRecursively(new File(extractPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the archive in the standard backup directory; startOnlineBackup relies on it landing
     * there to find and delete the file.
     */
    public static File createDefaultBackup() {
        return createBackupArchive(FileArchiveUtil.getBackupDir().getPath());
    }
}
