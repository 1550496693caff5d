/*
 * Moves a full data snapshot between this device and the remote /sync_v2 folder through
 * DropboxUtil. uploadData builds a backup archive and writes it, with a sync.properties
 * description, into a uniquely named staging folder, then renames that folder to /sync_v2.
 * downloadAndImport fetches one archive from /sync_v2 into a temporary folder and hands it to
 * BackupUtil to restore. BaseApplication.syncRunning keeps uploads from overlapping a sync or
 * backup, and clearTempFolder resets it on every call.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import au.com.alrirex.BaseApplication;

import app.cloud.CloudClient;
import app.cloud.DropboxUtil;

import files.FileSizeFormat;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.files.FileMetadata;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;

public class DataSyncExecutor {

	private static void uploadSyncProperties(String deviceName, String version, long dbTimeLong, String uploadPath) throws DbxException, IOException{
		
		// Written as UTF-8 into the same staging folder as the archive, so both files move to
		// /sync_v2 together.
		String str = new BackupMetadata(version, deviceName, dbTimeLong).toText();
		
		InputStream uploadStream = new ByteArrayInputStream(str.getBytes("UTF-8"));
		
		DropboxUtil.uploadStream(uploadStream, uploadPath ,"sync.properties" , CloudClient.getClient());
	}
	
	public static void downloadAndImport() throws DbxException, IOException {
		
		// These device-specific sync, backup and reminder settings are read before the import. The
		// finally block writes them back, so they keep their pre-import values whether the restore
		// changes preferences or fails.
		boolean uploadFlg = AppPreferences.isAutoDataUploadForSyncFlg();
		int interval = AppPreferences.getAutoDataUploadForSyncIntervalMins();
		boolean reminderFlg = AppPreferences.isAutoReminderUseFlg();
		String deviceName = AppPreferences.getDeviceNameForSync();
		boolean autoBackupFlg = AppPreferences.isAutoBackupEnabledFlg();
		int backupInterval = AppPreferences.getAutoBackupInterval();
		int reminderMode = AppPreferences.getAutoReminderMode();
		
		try {
			
			try {
				// Emptying the download folder first leaves only this run's file there to restore.
				// A failed delete is printed only in debug mode.
				FileSizeFormat.deleteRecursively(new File(tmpDownloadDir));
			}
			catch(IOException e) {
				if(BaseApplication.debugMode) {
					e.printStackTrace();
				}
			}
			
			List<FileMetadata> list = DropboxUtil.listFolderShallow("/sync_v2" , CloudClient.getClient());
			FileMetadata data = null;
			boolean isAll = true;

			// Takes the first listed entry ending in a.zip or i.zip and stops there. isAll is true
			// only for a.zip, so a listing with data_i.zip before data_a.zip imports data_i.zip
			// with isAll false.
			for (FileMetadata fileMetadata : list) {
				if (fileMetadata.getName().endsWith("a.zip") || fileMetadata.getName().endsWith("i.zip")) {
					data = downloadSyncFile(fileMetadata.getName());
					isAll = fileMetadata.getName().endsWith("a.zip");
					break;
				}
			}
			
			if(data != null) {
				// start import
				BackupUtil.restoreDatabaseFile(new File(tmpDownloadDir , data.getName()) , isAll);
			}
			else {
				// Finding no matching archive throws an IOException with no message. The finally
				// block still runs.
				throw new IOException();
			}
			
		}
		finally {
			AppPreferences.setAutoDataUploadForSyncFlg(uploadFlg);
			AppPreferences.setAutoDataUploadForSyncIntervalMins(interval);
			AppPreferences.setAutoReminderUseFlg(reminderFlg); 
			AppPreferences.setAutoReminderMode(reminderMode);
			AppPreferences.setDeviceNameForSync(deviceName);
			AppPreferences.setAutoBackupEnabledFlg(autoBackupFlg);
			AppPreferences.setAutoBackupInterval(backupInterval);

			clearTempFolder(false);
			
			ImageSyncUtil.syncDownload();
		}
	}

	// download sync file from server
	private static FileMetadata downloadSyncFile(String fileName) throws IOException, DbxException {
		
		FileMetadata data = null;
		String tempFolderName =tmpDownloadDir;
		// check tmp folder exist
		File temp = new File(tempFolderName);
		DebugLog.logDebugFormat(TAG,"temp folder %s exists : %b", temp.getName(),  temp.exists());
		if(!temp.exists()){
			temp.mkdirs();
		}
		
		String fullpath="/sync_v2/" + fileName;
		
		try{
			data = DropboxUtil.downloadFile(fullpath, temp , CloudClient.getClient());
		}
		catch(DbxException | IOException e){
			e.printStackTrace();
			DebugLog.logDebugFormat(TAG, "DbxException on downloading file %s" , fileName);
			throw e;
		}
		return data;
	}
	
	/**
	 * Returns null on any failure, including a missing sync.properties file or one that
	 * BackupMetadata cannot read.
	 */
	public static BackupMetadata fetchSyncProperties() {
		Properties prop = null;
		
		try {
			prop = DropboxUtil.loadRemoteProperties("/sync_v2/sync.properties", CloudClient.getClient());
			return new BackupMetadata(prop);
		} catch (Exception e) {
			// property file not found
			DebugLog.logDebug(TAG, "sync.prop not found on dbox");
		}

		return null;
	}
	
	public static boolean isOnlineDataImportable(Context context ,boolean whole ,  int onlineVersionCode) {
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		
		// Partial data needs an app version code at least as high as the online one. Whole data
		// compares only the codes divided by ten. For example, app 1234 against online 1239 gives
		// 123 >= 123, which is true for whole data, but false otherwise.
		boolean res = (!whole && info.versionCode >= onlineVersionCode) || (whole && (info.versionCode /10  >= onlineVersionCode /10)); 
		DebugLog.logDebugFormat(TAG , "online data importable ? %b app ver %d online ver %d isIOSData %b " , res , info.versionCode , onlineVersionCode , whole);
		return res ;
	}
	
	private static void clearTempFolder(boolean isUpload) {
		BaseApplication.syncRunning = false;
		try {
			FileSizeFormat.deleteRecursively(new File(isUpload ? tmpUploadDir : tmpDownloadDir));
		}
		catch(IOException e) {
			// no exception
			if(BaseApplication.debugMode) {
				e.printStackTrace();
			}
		}
	}
	
	private static final String tmpUploadDir = BaseApplication.appBasePath + "/tmp_ul";
	private static final String tmpDownloadDir = BaseApplication.appBasePath + "/tmp_dl"; 

	private final static String TAG = "DataSyncExecutor";

	public static void uploadData(String deviceName, String version) throws DbxException, IOException {
		// If another sync or backup is running, this returns without uploading or throwing, and
		// only the log records it.
		if (!BaseApplication.syncRunning && !BaseApplication.backupRunning) {
			try {
				BaseApplication.syncRunning = true; // block backup and other operation

				DateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);

				// The staging name is "/sync_temp_" plus six characters of a random UUID, an
				// underscore and the date as yyyyMMdd, so two uploads land in different folders.
				String path = "/sync_temp_" + UUID.randomUUID().toString().substring(0, 6) + "_" + df.format(new Date());
				File backup = new File(AppConstants.databasePath);
				// The database file's modification time, or 0 if the file is missing. It goes into
				// sync.properties and, once the upload succeeds, is stored as the last upload
				// time.
				long dbTime = backup.lastModified();

				DebugLog.logDebug(TAG, "start uploading process");

				File archive = BackupUtil.createBackupArchive(tmpUploadDir);
				uploadFile(archive, path);
				uploadSyncProperties(deviceName, version, dbTime, path);
				// delete if sync folder already exist
				try {
					// The old /sync_v2 must be gone before the staging folder can take its name. A
					// failed delete, for example when no folder exists yet, is only logged.
					DropboxUtil.deleteRemote("/sync_v2", CloudClient.getClient());
				} catch (DbxException e) {
					DebugLog.logDebugFormat(TAG, "sync folder delete failed ---> ok %s", e.getMessage());
				}
				// change folder name
				DropboxUtil.moveRemote(path, "/sync_v2", CloudClient.getClient());

				AppPreferences.setAutoDataUploadForSyncLastUploadTime(dbTime);

				DebugLog.logDebug(TAG, "end uploading process");
			} finally {
				// Runs whether the upload succeeds or throws, and clears both the temp folder and
				// the syncRunning flag set above.
				clearTempFolder(true);
				ImageSyncUtil.startUploadSilently();
			}
		}
		else {
			DebugLog.logDebug(TAG, "another upload sync / backup process runnning.");
		} // end of if
	}

	private static void uploadFile(File file, String uploadPath) throws IOException, DbxException {

		try {
			FileMetadata metadata = DropboxUtil.uploadFile(file, uploadPath , CloudClient.getClient());
			DebugLog.logDebugFormat(TAG , "The uploaded to DB : %s rev : %s", file.getName(), metadata.getRev());
		} catch (DbxException | IOException e) {
			e.printStackTrace();
			DebugLog.logDebugFormat(TAG,"DbxException on uploading file %s", file);
			throw e;
		}
	}
}
