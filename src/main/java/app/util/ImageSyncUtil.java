/*
 * Keeps the app's local image folders and a Dropbox tree under /images/ in step, with one
 * subfolder for each SyncTarget. syncDownload compares the file names the database refers to with
 * those on disk, downloads missing ones and deletes local files the database no longer names.
 * startUpload lists everything online and batch-uploads local files whose names are absent. Both
 * run on a new thread and share BaseApplication's image-sync-in-progress flag: each returns at
 * once if it is set, sets it before starting and clears it in finally. Single files go through the
 * two AsyncTask classes, and migrateSyncFolders moves the older /sync/ folders to /images/.
 */
package app.util;

import android.os.AsyncTask;
import android.os.Handler;

import app.capture.collections.ListUtils;
import app.cloud.CloudClient;
import app.cloud.DropboxUtil;
import app.dao.BookingMgr;
import app.dao.CatalogPhotoMgr;
import app.dao.CustomerConsentDao;
import app.dao.ExpenseMgr;
import app.dao.GoodsMasterMgr;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.db.entity.ConsentSignature;
import au.com.alrirex.db.entity.Expense;
import au.com.alrirex.db.entity.Goods;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageSyncUtil {

    /**
     * Each value maps to one local directory through getLocalFolder and one remote subfolder
     * through buildRemotePath, and listOnlineImagesByTarget buckets online files by the same
     * values.
     */
    public enum SyncTarget {
        SYNC_TARGET_CUSTOMER,
        SYNC_TARGET_CATALOG,
        SYNC_TARGET_DRAWING,
        SYNC_TARGET_GOODS,
        SYNC_TARGET_EXPENSE,
	    SYNC_TARGET_ETC
    }

    /**
     * Downloads one file off the main thread and hands the result to the listener on the main
     * thread. The listener is held weakly, so a listener that has been garbage-collected receives
     * nothing.
     */
    private static class DownloadTask extends AsyncTask<String, Void, File> {
        private WeakReference<SyncListener> listener;

        DownloadTask(SyncListener listener) {
            this.listener = new WeakReference<>(listener);
        }

	    @Override
	    protected File doInBackground(String... params) {
		    // Parameter order is file name, remote folder, local folder, matching the array built
		    // in downloadImages. Folder and name are joined directly, so the remote folder must
		    // end with a slash.
		    String remoteFolder = params[1];
		    String fileName = params[0];
		    String folder = params[2];

		    try {
			    FileMetadata metadata = DropboxUtil.downloadFile(remoteFolder + fileName, new File(folder), CloudClient.getClient());
			    // A failed download or one without a name yields null, which onPostExecute treats
			    // as nothing to report.
			    if (metadata == null || metadata.getName() == null) {
				    return null;
			    }

			    DebugLog.logDebugFormat(TAG, "file downloaded from imageSync : %s/%s", remoteFolder, fileName);
			    // The returned File takes its name from the Dropbox metadata, not from the
			    // requested name.
			    return new File(folder, metadata.getName());
		    } catch (DbxException | IOException e) {
			    e.printStackTrace();
			    return null;
		    }
	    }

	    @Override
	    protected void onPostExecute(File downloadFile) {
		    SyncListener syncListener = listener.get();
		    if (downloadFile == null || syncListener == null) {
			    return;
		    }
		    syncListener.onFileDownloaded(downloadFile);
	    }

    }

    /**
     * Uploads one file and reports nothing back; params are the local path and then the remote
     * folder, and errors are only printed.
     */
    private static class UploadTask extends AsyncTask<String, Void, Void> {

	    @Override
	    protected Void doInBackground(String... params) {
		    String filePath = params[0];
		    String remoteFolder = params[1];
		    try {
			    DropboxUtil.uploadFile(new File(filePath), remoteFolder, CloudClient.getClient());
		    } catch (DbxException | IOException e) {
			    e.printStackTrace();
		    }
		    return null;
	    }
    }

    private static final String TAG = "ImageSyncUtil";

	public interface SyncListener {
        void onSyncComplete(boolean success);

        void onFileDownloaded(File downloadedFile);
    }

    /**
     * Synchronous download used on the sync thread. It creates the local folder first so the
     * download has a place to write. A Dropbox or I/O error gives null rather than an exception,
     * so the loop in syncDownloadFiles moves on to the next file.
     */
    private static FileMetadata downloadFile(String fileName, String remoteFolder, String localFolder) {
	    File folder = new File(localFolder);
	    DebugLog.logDebugFormat(TAG, "temp folder %s exists : %b", folder.getName(), folder.exists());
	    if (!folder.exists()) {
		    folder.mkdirs();
	    }
	    FileMetadata metadata = null;
	    try {
		    metadata = DropboxUtil.downloadFile(remoteFolder + fileName, folder, CloudClient.getClient());
	    } catch (DbxException | IOException e) {
		    e.printStackTrace();
	    }
	    return metadata;
    }

    /**
     * Asynchronous fetch of one file; for example SYNC_TARGET_GOODS gives the remote folder
     * "/images/goods/" and the local goods directory. When no Dropbox account is linked it returns
     * without starting a task, so the listener is never called.
     */
    public static void downloadImages(String fileName, SyncTarget syncTarget, SyncListener listener) {
	    String remoteFolder = buildRemotePath(syncTarget,"/images/");
	    String localFolder = getLocalFolder(syncTarget);
	    if(!DropboxUtil.isAccountLinked()) {
		    return;
	    }

	    DownloadTask task = new DownloadTask(listener);
	    // THREAD_POOL_EXECUTOR lets several downloads run in parallel instead of queuing on
	    // AsyncTask's default serial executor.
	    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { fileName, remoteFolder, localFolder });
    }


	/**
	 * Reconciles one folder by file name: dbImages is what the database references and localImages
	 * is what is on disk. Downloads run one after another on the calling thread, then deletions
	 * run. The delete list comes from the database and local lists alone, so it does not depend on
	 * what exists online.
	 */
	private static void syncDownloadFiles(List<String> dbImages, List<String> localImages, String remoteFolder, String localFolder) {

		// images known to the db but missing locally
		List<String> downloadImages = ListUtils.subtract(dbImages, localImages);

		try
    	{
    		// Only the folder's direct entries are listed. If listing throws a DbxException the
    		// intersect is skipped and every name in the download list is attempted.
    		List<FileMetadata> onlineFilesFolder = DropboxUtil.listFolderShallow(remoteFolder, CloudClient.getClient());
    		List<String> onlineFileNames = new ArrayList<>();
    		for(FileMetadata onlineFileMetaData : onlineFilesFolder) {
    			onlineFileNames.add(onlineFileMetaData.getName());
    		}

			DebugLog.logDebugFormat(TAG, "before remove online non-existing %d", downloadImages.size());
    		// keep only the images that exist online
    		downloadImages = ListUtils.intersect(downloadImages, onlineFileNames);
			DebugLog.logDebugFormat(TAG, "after remove online non-existing %d", downloadImages.size());
    	}
    	catch(DbxException e)
    	{

    	}

	    // local images no longer referenced by the db
	    List<String> deleteImages = ListUtils.subtract(localImages, dbImages);

		DebugLog
			.logDebugFormat(TAG, "downlodIncrementalImageFiles %s: localImageSize %d localDBImageSize %d downloadSize %d deleteSize %d", remoteFolder, localImages.size(), dbImages.size(), downloadImages.size(), deleteImages.size());

	    for (String image : downloadImages) {
		    downloadFile(image, remoteFolder, localFolder);
	    }

	    for (String image : deleteImages) {
		    File deleteFile = new File(localFolder, image);
		    // The boolean from delete is ignored; a file that cannot be removed stays and appears
		    // again in the next sync's local list.
		    deleteFile.delete();
	    }
    }

    public static void syncDownload() {
        // A running upload or download sync makes this return at once. The finally block below
        // clears the flag even when a listing or database call throws.
        if(BaseApplication.isImageSyncInProgress())
        {
            DebugLog.logDebug(TAG,"another imageSync is running.");
            return;
        }

        BaseApplication.setImageSyncInProgress(true);

	    new Thread(
		    new Runnable() {
			    public void run() {


				    try {
					    // Customer, catalog, goods and expense folders are listed for jpg files,
					    // drawing and etc for png.
					    List<String> localCustomerImageFiles = FileArchiveUtil.listFileNames(new File(AppConstants.customerDir), "jpg");
					    List<String> localCatalogImageFiles = FileArchiveUtil.listFileNames(new File(AppConstants.catalogDir), "jpg");
					    List<String> localGoodsImageFiles = FileArchiveUtil.listFileNames(new File(AppConstants.goodsDir), "jpg");
					    List<String> localExpenseImageFiles = FileArchiveUtil.listFileNames(new File(AppConstants.expenseDir), "jpg");

					    List<String> localDrawingImageFiles = FileArchiveUtil.listFileNames(new File(AppConstants.drawingDir), "png");
					    List<String> localEtcImageFiles = FileArchiveUtil.listFileNames(new File(AppConstants.etcDir), "png");

					    List<String> dbCustomerImageFiles = BookingMgr.getPhotoFileNames();
					    List<String> dbCatalogImageFiles = CatalogPhotoMgr.getAllPhotoPaths();
					    List<String> dbGoodsImagefiles = new ArrayList<>();

					    // Deleted goods are included so that their photos count as referenced and
					    // are not removed by the deletion step.
					    List<Goods> dbGoods = GoodsMasterMgr.findAllIncludingDeleted();
					    for (Goods goodItem : dbGoods) {
						    // Goods without a photo name are skipped so that null or empty names
						    // never enter the comparison.
						    if (!StringUtil.isNullOrEmpty(goodItem.getPhotoFile())) {
							    dbGoodsImagefiles.add(goodItem.getPhotoFile());
						    }
					    }

					    List<String> dbExpenseImagefiles = new ArrayList<>();
					    List<Expense> dbExpenses = ExpenseMgr.listExpenses();
					    for (Expense expense : dbExpenses) {
						    if (!StringUtil.isNullOrEmpty(expense.getReceiptFile())) {
							    dbExpenseImagefiles.add(expense.getReceiptFile());
						    }
					    }

					    // drawing
					    List<String> dbDrawingImageFiles = BookingMgr.getDrawingFileNames();
					    // etc
					    List<String> dbEtcImagefiles = new ArrayList<>();
					    List<ConsentSignature> consentSignaturesList = CustomerConsentDao.Companion.listAll();
					    for (ConsentSignature consentSignature : consentSignaturesList) {
						    // Signature file names are added without the null-or-empty check
						    // applied to goods and expenses.
						    dbEtcImagefiles.add(consentSignature.getSignatureFile());
					    }

					    // Folders are synced in this fixed order; a runtime exception in one stops
					    // the remaining folders, but the flag is still cleared.
					    syncDownloadFiles(dbCustomerImageFiles, localCustomerImageFiles, "/images/customer/", AppConstants.customerDir);
					    syncDownloadFiles(dbCatalogImageFiles, localCatalogImageFiles, "/images/catalog/", AppConstants.catalogDir);
					    syncDownloadFiles(dbGoodsImagefiles, localGoodsImageFiles, "/images/goods/", AppConstants.goodsDir);
						syncDownloadFiles(dbExpenseImagefiles, localExpenseImageFiles, "/images/expense/", AppConstants.expenseDir);

                        syncDownloadFiles(dbDrawingImageFiles, localDrawingImageFiles, "/images/drawing/", AppConstants.drawingDir);
						syncDownloadFiles(dbEtcImagefiles, localEtcImageFiles, "/images/etc/", AppConstants.etcDir);
					} finally {
                        DebugLog.logDebug(TAG,"Setting false for isImageSyncInProgress : syncDownload");
                        BaseApplication.setImageSyncInProgress(false);
                    }
			    }
		    }
	    )
		    .start();
    }

	private static String getLocalFolder(SyncTarget syncTarget) {

		// Stays null for a null target, since no branch then matches.
		String folder = null;
		if (syncTarget == SyncTarget.SYNC_TARGET_CUSTOMER) {
			folder = AppConstants.customerDir;
		} else if (syncTarget == SyncTarget.SYNC_TARGET_CATALOG) {
			folder  = AppConstants.catalogDir;
		} else if (syncTarget == SyncTarget.SYNC_TARGET_DRAWING) {
			folder  = AppConstants.drawingDir;
		} else if (syncTarget == SyncTarget.SYNC_TARGET_GOODS) {
			folder  = AppConstants.goodsDir;
		} else if (syncTarget == SyncTarget.SYNC_TARGET_EXPENSE) {
			folder  = AppConstants.expenseDir;
		} else if (syncTarget == SyncTarget.SYNC_TARGET_ETC) {
			folder  = AppConstants.etcDir;
		}

		return folder;
	}

    /**
     * Lists /images recursively once and sorts each jpg or png file into a bucket by the folder
     * text in its lowercase path. The map holds an entry for every SyncTarget, so callers can use
     * get() without a null check. A DbxException from the listing leaves all lists empty, so
     * startUpload then sees every local file as missing online.
     */
    private static Map<SyncTarget, List<String>> listOnlineImagesByTarget() throws DbxException {
        DbxClientV2 client = CloudClient.getClient();
        Map<SyncTarget, List<String>> targetToFilesMap = new HashMap<>();

		for(SyncTarget syncTarget : SyncTarget.values()) {
			targetToFilesMap.put(syncTarget, new ArrayList<String>());
		}

		try {
            List<FileMetadata> fileMetaDataList = DropboxUtil.listFolder("/images", true, client);

            for (FileMetadata fileMetaData : fileMetaDataList) {
				// Files under /images whose names fail this extension check are ignored.
				if(!fileMetaData.getName().endsWith(".jpg") && !fileMetaData.getName().endsWith("png" )) {
					continue;
				}
				// Checks run in this order and the first match wins; for example
				// "/images/goods/x.jpg" goes to SYNC_TARGET_GOODS. Matching tests for substrings
				// anywhere in the full path.
				if(fileMetaData.getPathLower().contains("customer/")) {
					targetToFilesMap.get(SyncTarget.SYNC_TARGET_CUSTOMER).add(fileMetaData.getName());
				} else if(fileMetaData.getPathLower().contains("goods/")) {
					targetToFilesMap.get(SyncTarget.SYNC_TARGET_GOODS).add(fileMetaData.getName());
				} else if(fileMetaData.getPathLower().contains("catalog/")) {
					targetToFilesMap.get(SyncTarget.SYNC_TARGET_CATALOG).add(fileMetaData.getName());
				} else if(fileMetaData.getPathLower().contains("expense/")) {
					targetToFilesMap.get(SyncTarget.SYNC_TARGET_EXPENSE).add(fileMetaData.getName());
				} else if(fileMetaData.getPathLower().contains("drawing/")) {
					targetToFilesMap.get(SyncTarget.SYNC_TARGET_DRAWING).add(fileMetaData.getName());
				} else if(fileMetaData.getPathLower().contains("etc/")) {
					targetToFilesMap.get(SyncTarget.SYNC_TARGET_ETC).add(fileMetaData.getName());
				}
			}

        } catch (DbxException e) {
            DebugLog.logDebug(TAG, "error loading /images folder ==> possible");
        }
        return targetToFilesMap;
    }

	/**
	 * Appends the target's subfolder to the given base; for example (SYNC_TARGET_DRAWING,
	 * "/images/") gives "/images/drawing/". A null target returns the base unchanged.
	 */
	static String buildRemotePath(SyncTarget target, String remoteFolder) {
		if (target == SyncTarget.SYNC_TARGET_CUSTOMER) {
			remoteFolder += "customer/";
		} else if (target == SyncTarget.SYNC_TARGET_CATALOG) {
			remoteFolder += "catalog/";
		} else if (target == SyncTarget.SYNC_TARGET_DRAWING) {
			remoteFolder += "drawing/";
		} else if (target == SyncTarget.SYNC_TARGET_GOODS) {
			remoteFolder += "goods/";
		} else if (target == SyncTarget.SYNC_TARGET_EXPENSE) {
			remoteFolder += "expense/";
		} else if (target == SyncTarget.SYNC_TARGET_ETC) {
			remoteFolder += "etc/";
		}
		return remoteFolder;
	}

	//uploads the file to corresponding cloud folder
	public static void uploadImageInBackground(File file, SyncTarget target) {
		String remoteFolder = buildRemotePath(target,"/images/");
		// Returns without uploading when no Dropbox account is linked. The upload runs on the
		// thread pool, so the end log line below only marks that the task was queued.
		if (!DropboxUtil.isAccountLinked()) {
			return ;
		}

		DebugLog.logDebug(TAG,"start uploading in background");

		UploadTask uploadTask = new UploadTask();
		uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { file.getPath(), remoteFolder });

		DebugLog.logDebug(TAG,"end uploading in background");
	}


	/**
	 * Uploads every local file whose name is missing from that folder's online list; localFolder
	 * is a subfolder such as "customer/", giving the remote path "/images/customer/". For example
	 * local [a.jpg, b.jpg] against online [b.jpg] uploads only a.jpg. Returns true when nothing
	 * needed uploading or the batch call returned, and false when it threw a Dropbox or I/O error.
	 */
	private static boolean uploadMissingFiles(List<File> localFiles, List<String> onlineFileNames, String localFolder) {
		try
		{
			DebugLog.logDebugFormat(TAG, "local size : %d online size : %d", localFiles.size(), onlineFileNames.size());
    		List<File> uploadFiles = new ArrayList<>();

    		for(File local : localFiles)
    		{
    			if(!onlineFileNames.contains(local.getName()))
    			{
    				uploadFiles.add(local);
    			}
    		}

    		DebugLog.logDebugFormat(TAG,"upload size (%s) : %d",localFolder, uploadFiles.size());
    		if(uploadFiles.size() > 0)
    		{
				DropboxUtil.uploadBatch(uploadFiles, "/images/"+localFolder, CloudClient.getClient(),  null );
    		}
			return true;
		} catch (DbxException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void startUpload(final SyncListener listener) {
        if(BaseApplication.isImageSyncInProgress())
		{
			DebugLog.logDebug(TAG,"another imageSync is running.");
			return;
		}

        // The Handler is built on the calling thread, so that thread needs a Looper and
        // onSyncComplete later runs on it. With a null listener no Handler is made and nothing is
        // reported.
        final Handler handler = (listener != null) ? new Handler() : null;
        BaseApplication.setImageSyncInProgress(true);

		new Thread(
			new Runnable() {
				public void run() {

					try {

						List<File> localCustomerImageFiles = FileArchiveUtil.listFiles(new File(AppConstants.customerDir), "jpg");
						List<File> localCatalogImageFiles = FileArchiveUtil.listFiles(new File(AppConstants.catalogDir), "jpg");
						List<File> localGoodsImageFiles =  FileArchiveUtil.listFiles(new File(AppConstants.goodsDir), "jpg");
						List<File> localExpenseImageFiles = FileArchiveUtil.listFiles(new File(AppConstants.expenseDir), "jpg");

						List<File> localDrawingImageFiles = FileArchiveUtil.listFiles(new File(AppConstants.drawingDir), "png");
						List<File> localEtcImageFiles = FileArchiveUtil.listFiles(new File(AppConstants.etcDir), "png");

						DebugLog.logDebugFormat(TAG,"etcFiles : %d",localEtcImageFiles.size());

						Map<SyncTarget, List<String>> targetToFilesMap = listOnlineImagesByTarget();

						List<String> customerFiles = targetToFilesMap.get(SyncTarget.SYNC_TARGET_CUSTOMER);
						List<String> catalogFiles = targetToFilesMap.get(SyncTarget.SYNC_TARGET_CATALOG);
						List<String> goodsFiles = targetToFilesMap.get(SyncTarget.SYNC_TARGET_GOODS);
						List<String> expenseFiles = targetToFilesMap.get(SyncTarget.SYNC_TARGET_EXPENSE);
						List<String> drawingFiles = targetToFilesMap.get(SyncTarget.SYNC_TARGET_DRAWING);
						List<String> etcImageFiles = targetToFilesMap.get(SyncTarget.SYNC_TARGET_ETC);

						// & (not &&): every folder is tried even after one fails
						final boolean uploaded = uploadMissingFiles(localCustomerImageFiles, customerFiles, "customer/")
								& uploadMissingFiles(localCatalogImageFiles, catalogFiles, "catalog/")
								& uploadMissingFiles(localGoodsImageFiles, goodsFiles, "goods/")
								& uploadMissingFiles(localExpenseImageFiles, expenseFiles, "expense/")
								& uploadMissingFiles(localDrawingImageFiles, drawingFiles, "drawing/")
								& uploadMissingFiles(localEtcImageFiles, etcImageFiles, "etc/");

                        // The success path and the DbxException path each post the callback once;
                        // a runtime exception skips the callback, but the flag is still cleared.
                        if (listener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSyncComplete(uploaded);
                                }
                            });
                        }
					} catch (DbxException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSyncComplete(false);
                                }
                            });
                        }
                    } finally {
                        DebugLog.logDebug(TAG,"Setting false for isImageSyncInProgress : uploadSync");
                        BaseApplication.setImageSyncInProgress(false);
                    }
				}
			}
		)
		.start();
	}

    /**
     * Moves each old /sync/ target folder to its /images/ counterpart on a background task. The
     * existence of /images is taken to mean this already ran, so that check comes before any move.
     * Each target is moved on its own, and an exception is printed before the loop continues. The
     * sync flag is set here without first being checked, and it is cleared after the loop.
     */
    public static void migrateSyncFolders() {
        AsyncTask.execute (
            new Runnable() {
                @Override
                public void run() {
                    DebugLog.logDebug(TAG, "migrating sync image folders to /images/ ");

                    // if the /images dir exists, assume migration is done.
                    if (DropboxUtil.remoteExists("/images")) {
                        DebugLog.logDebug(TAG, "/images/ folder exists, skip migrating");
                        return;
                    }

                    BaseApplication.setImageSyncInProgress(true);
                    for (SyncTarget target : SyncTarget.values()) {
                        try {
                            String remoteFolder = buildRemotePath(target, "/sync/");
                            // The trailing slash is removed before the move; for example
                            // SYNC_TARGET_CATALOG moves "/sync/catalog" to "/images/catalog".
                            if (remoteFolder.endsWith("/")) {
                                remoteFolder = remoteFolder.substring(0, remoteFolder.length() - 1);
                            }

                            String newRemoteFolder = buildRemotePath(target, "/images/");
                            if (newRemoteFolder.endsWith("/")) {
                                newRemoteFolder = newRemoteFolder.substring(0, newRemoteFolder.length() - 1);
                            }

                            DropboxUtil.moveRemote(remoteFolder, newRemoteFolder, CloudClient.getClient());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    BaseApplication.setImageSyncInProgress(false);
                }
            }
        );
    }

	public static void startUploadSilently() {
        // With no listener no Handler is created and the result goes unreported, so this can be
        // called from a thread without a Looper.
        startUpload(null);
	}

}
