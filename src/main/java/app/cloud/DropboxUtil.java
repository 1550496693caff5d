/*
 * Wraps the Dropbox v2 client for the app's cloud backup: uploading files singly, in chunked
 * sessions or in groups of twenty, downloading files and property files, listing, moving and
 * deleting remote entries, and purging old backups. Most methods take a DbxClientV2 from the
 * caller, while purgeOldBackups, remoteExists and the nested tasks fetch one from CloudClient.
 * Link state is read only from values stored in AppPreferences. createLinkListener starts the
 * OAuth2 PKCE flow when a switch is turned on, and runs UnlinkTask to revoke the token and clear
 * CloudClient when it is turned off. AccountInfoTask builds an email and usage string on a
 * background thread and hands it to its callback on the UI thread.
 */
package app.cloud;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.CompoundButton;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.CommitInfo;
import com.dropbox.core.v2.files.DeleteArg;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.UploadSessionAppendErrorException;
import com.dropbox.core.v2.files.UploadSessionCursor;
import com.dropbox.core.v2.files.UploadSessionFinishArg;
import com.dropbox.core.v2.files.UploadSessionFinishBatchJobStatus;
import com.dropbox.core.v2.files.UploadSessionFinishBatchLaunch;
import com.dropbox.core.v2.files.UploadSessionFinishBatchResultEntry;
import com.dropbox.core.v2.files.UploadSessionFinishErrorException;
import com.dropbox.core.v2.files.WriteMode;
import com.dropbox.core.v2.users.FullAccount;
import com.dropbox.core.v2.users.SpaceAllocation;
import com.dropbox.core.v2.users.SpaceUsage;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.StringUtil;
import app.ui.ChangeLogDialog;
import files.FileSizeFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Holds only static helpers and nested types and keeps no fields of its own, so shared state lives
 * in CloudClient and AppPreferences.
 */
public class DropboxUtil {

	/**
	 * Uploads every file in fileList under remoteFolder in groups of twenty. Each file is sent
	 * whole in its own upload session, and its cursor and commit info are collected; the group is
	 * then committed with one finish-batch call, which is polled each second until it leaves the
	 * in-progress state. remoteFolder is joined to the file name directly, so it must already end
	 * with a slash. The listener gets each file's list index after its session is started, before
	 * the group is committed.
	 */
	@SuppressWarnings("deprecation")
	public static void uploadBatch(final List<File> fileList, final String remoteFolder, final DbxClientV2 client, final ProgressListener listener) throws IOException, DbxException {
		int maxCount = 20;
		// Number of full groups; the outer loop runs setFileCount + 1 times so that the last pass
		// takes the remainder. For 45 files this is 2, giving passes of 20, 20 and 5.
		final int setFileCount = fileList.size()/maxCount;

		DebugLog.logDebugFormat("DropboxV2Util", "batchUpload fileSize : %d  batchSetCount : %d remoteFolder %s", fileList.size(), setFileCount, remoteFolder);

		// Shared by all files of the call and never reset: failures seen with retryCount 0 to 3
		// are retried, so the fifth failed session start in the whole call is rethrown.
		int retryCount = 0;
        int startCount = 0;

		// 20件ごとバッチアップロード.
		while (startCount <= setFileCount) {
			final List<UploadSessionFinishArg> entries = new ArrayList<>();
			// On the final pass only the remainder is taken, e.g. 45 % 20 = 5 files.
			int maxSetCount = startCount == setFileCount ? fileList.size()%maxCount : maxCount;
			for (int i = 0; i < maxSetCount; i++) {
				// Absolute index into fileList, which is also the value passed to the listener.
				final int uploadIndex = i + startCount*maxCount;
				final File localFile = fileList.get(uploadIndex);
				final String remotePath = remoteFolder + localFile.getName();
				final String uploadedPath = localFile.getAbsolutePath();
				boolean isBreak = false;
				String sessionid = null;

				// Each retry opens a fresh stream, because the previous one may be partly read and
				// is closed in finally; each failure waits one second before the next try.
				while (!isBreak) {
					final FileInputStream inputStream = new FileInputStream(localFile);
					try {
						sessionid = client.files().uploadSessionStart().uploadAndFinish(inputStream).getSessionId();
						isBreak = true;
					} catch (DbxException e) {
						if (retryCount > 3) {
							throw e;
						}
						DebugLog.logDebugFormat("DropboxV2Util", "exception %d", retryCount);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
						}
						retryCount++;
					} finally {
						inputStream.close();
					}
				}

				// The whole file went into the session start, so its length is the offset the
				// commit must name.
				long offset = localFile.length();
				final UploadSessionCursor cursor = new UploadSessionCursor(sessionid, offset);
				DebugLog.logDebugFormat("DropboxV2Util", "uploaded #%d %s offset %d %s lastModified %d", i, uploadedPath, offset, localFile.getName(), localFile.lastModified());
				// OVERWRITE replaces any remote file at the same path, and the client-modified
				// date carries the local lastModified time.
				final CommitInfo commitInfo = new CommitInfo(remotePath, WriteMode.OVERWRITE, false, new Date(localFile.lastModified()), false, null, false);
				final UploadSessionFinishArg finish = new UploadSessionFinishArg(cursor, commitInfo);
				entries.add(finish);
				if (listener != null) listener.onFileUploaded(uploadIndex);
			}

			DebugLog.logDebugFormat("DropboxV2Util", "Batch entries %d commit", startCount);
			// The finish-batch call returns an async job id rather than results; the files appear
			// remotely only once that job completes.
			final UploadSessionFinishBatchLaunch launch = client.files().uploadSessionFinishBatch(entries);
			final String asyncJobIdValue = launch.getAsyncJobIdValue();

			// Polls once a second; an interrupt is printed and polling continues.
			while (client.files().uploadSessionFinishBatchCheck(asyncJobIdValue).isInProgress()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Reads the final status once more after polling. A job that did not complete, or any
			// single failed entry below, raises IOException, which stops later groups from being
			// sent.
			final UploadSessionFinishBatchJobStatus checkResult = client.files().uploadSessionFinishBatchCheck(asyncJobIdValue);
			DebugLog.logDebugFormat("DropboxV2Util", "batch upload finish %s", checkResult.toString());
			if (!checkResult.isComplete()) {
				throw new IOException("batch upload not complete: " + checkResult);
			}
			for (final UploadSessionFinishBatchResultEntry resultEntry : checkResult.getCompleteValue().getEntries()) {
				if (resultEntry.isFailure()) {
					throw new IOException("batch upload failed: " + resultEntry);
				}
			}
			startCount++;
		}
	}

	/**
	 * Uploads one file through an upload session in 4 MB pieces, handing anything smaller than one
	 * piece to uploadFile. Up to five attempts are made; each reopens the file and skips the bytes
	 * already counted as sent, so an attempt resumes from there with the same session id. Retry
	 * and network errors loop again, offset errors move the resume point to the server's offset,
	 * and other append or finish errors return null, as does running out of attempts. The last
	 * part is committed in ADD mode under remoteFolder plus the file name.
	 */
	public static FileMetadata uploadChunked(final File localFile, final String remoteFolder, final DbxClientV2 client) throws IOException, DbxException, InterruptedException {
		int chunkedUploadChunkSize = 1024 * 1024 * 4; // 4MB;
		int chunkedUploadMaxAttempts = 5;

		DebugLog.logDebugFormat("DropboxV2Util", "chunkedUploadFile : localFile %s remoteFolder %s", localFile.getPath(), remoteFolder);

 		FileMetadata metadata = null;
		long uploaded = 0L;
		final long size = localFile.length();
		DbxException thrown = null;
		String sessionId = null;
		String remoteFilePath = remoteFolder;

		// A file of 4194304 bytes or more goes through the session path; below that a single
		// upload call suffices.
		if (size < chunkedUploadChunkSize) {
			DebugLog.logDebug("DropboxV2Util", "file size too small. use uploadFile() instead");
			return uploadFile(localFile, remoteFolder, client);
		}

		for (int i = 0; i < chunkedUploadMaxAttempts; i++) {
			if (i > 0) {
				DebugLog.logDebugFormat("DropboxV2Util", "Retrying chunked upload (%d / %d attempts)\n", i + 1, chunkedUploadMaxAttempts);
			}

			final InputStream inputStream = new FileInputStream(localFile);
			try {
				// Resumes the read at the confirmed offset; on the first attempt this is 0.
				inputStream.skip(uploaded);

				DebugLog.logDebug("DropboxV2Util", "#1");
				// The session is started only once; later attempts reuse its id and continue
				// appending from uploaded.
				if (sessionId == null) {
					sessionId = client.files().uploadSessionStart().uploadAndFinish(inputStream, chunkedUploadChunkSize).getSessionId();
					uploaded += chunkedUploadChunkSize;
					logUploadProgress(uploaded, size);
				}

				DebugLog.logDebug("DropboxV2Util", "#2");
				UploadSessionCursor cursor = new UploadSessionCursor(sessionId, uploaded);
				while (true) {
					// Leaves at most one piece for the finish call. For a 10 MB file the start
					// sends 0–4 MB, one append sends 4–8 MB, then 2 MB remain and the loop stops;
					// a file of exactly 4 MB skips appending and finishes with 0 bytes.
					if ((size - uploaded) <= chunkedUploadChunkSize) {
						break;
					}

					client.files().uploadSessionAppendV2(cursor).uploadAndFinish(inputStream, chunkedUploadChunkSize);
					uploaded += chunkedUploadChunkSize;
					logUploadProgress(uploaded, size);
					// A new cursor is built after each append because the offset the server
					// expects has moved.
					cursor = new UploadSessionCursor(sessionId, uploaded);

					DebugLog.logDebug("DropboxV2Util", "#3");
				}
				// 4MB以下ならfinishのみ.
				{
					 // remoteFilePath survives across attempts, so the slash is appended at most
					 // once.
					 if (!remoteFilePath.endsWith("/")) {
						 remoteFilePath += "/";
					 }
					final String remotePath = remoteFilePath + localFile.getName();
					DebugLog.logDebugFormat("DropboxV2Util", "remote path : %s", remotePath);

					// ADD mode leaves an existing remote file in place rather than replacing it,
					// unlike the OVERWRITE used by uploadFile and uploadBatch.
					final CommitInfo commitInfo = CommitInfo.newBuilder(remotePath).withMode(WriteMode.ADD).withClientModified(new Date(localFile.lastModified())).build();
					// Sends exactly the remaining bytes and commits the session; only this path
					// sets metadata, so a null metadata after the loop means no attempt got this
					// far.
					metadata = client.files()
							.uploadSessionFinish(cursor, commitInfo)
							.uploadAndFinish(inputStream, size - uploaded);
					DebugLog.logDebugFormat("DropboxV2Util", "success chunked upload : %s", metadata.toStringMultiline());
					break;
				}
			} catch (final RetryException retryException) {
				// Waits the server-suggested backoff before the next attempt; an interrupt during
				// the wait leaves the method.
				thrown = retryException;
				// backoff. try again.
				sleepBackoff(retryException.getBackoffMillis());
			} catch (final NetworkIOException networkIOException) {
				thrown = networkIOException;
				// try again.
			} catch (final UploadSessionAppendErrorException uploadSessionAppendErrorException) {
				thrown = uploadSessionAppendErrorException;
				// An offset mismatch means the server holds a different byte count than assumed;
				// taking its correct offset lets the next attempt skip exactly those bytes.
				if (uploadSessionAppendErrorException.errorValue.isIncorrectOffset()) {
					uploaded = uploadSessionAppendErrorException.errorValue.getIncorrectOffsetValue().getCorrectOffset();
				} else {
					// fatal exception. give up.
					DebugLog.logDebug("DropboxV2Util", "Error uploading to Dropbox: " + thrown.getMessage());
					return null;
				}
			} catch (final UploadSessionFinishErrorException uploadSessionFinishErrorException) {
				thrown = uploadSessionFinishErrorException;
				if (uploadSessionFinishErrorException.errorValue.isLookupFailed()
						&& uploadSessionFinishErrorException.errorValue.getLookupFailedValue().isIncorrectOffset()) {
					// Same recovery for the finish step, where the offset error sits inside a
					// lookup failure.
					uploaded = uploadSessionFinishErrorException.errorValue.getLookupFailedValue().getIncorrectOffsetValue().getCorrectOffset();
				} else {
					// fatal exception. give up.
					DebugLog.logDebug("DropboxV2Util", "Error uploading to Dropbox: " + thrown.getMessage());
					return null;
				}
			} finally {
				// Each attempt opens its own stream, so each is closed here whether it succeeded
				// or failed.
				inputStream.close();
			}
		}

		// Reached only when all five attempts ended in retry, network or offset errors, so thrown
		// holds the last of them.
		if (metadata == null) {
			DebugLog.logDebug("DropboxV2Util", "Maxed out upload attempts to Dropbox. Most recent error: " + (thrown.getMessage()));
			return null;
		}

		return metadata;
	}

	/**
	 * Deletes the file or folder at remotePath and returns its metadata; failures are printed and
	 * rethrown unchanged.
	 */
	public static Metadata deleteRemote(final String remotePath, final DbxClientV2 client) throws DbxException {
		DebugLog.logDebugFormat("DropboxV2Util", "delete : %s", remotePath);

		try {
			return client.files().delete(remotePath);
		} catch (DbxException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Downloads remoteFilePath into localFolder under the same base name, creating the folder if
	 * needed, and returns the remote metadata. The local file is written only when the remote size
	 * is above zero; for an empty remote file no local file is created and the downloader is just
	 * closed. After writing, the local modified time comes from the client-modified date, else the
	 * server-modified date, else the current time.
	 */
	public static FileMetadata downloadFile(final String remoteFilePath, final File localFolder, final DbxClientV2 client) throws DbxException, IOException {
		DebugLog.logDebugFormat("DropboxV2Util", "downloadFile : remoteFilePath %s localFolder %s", remoteFilePath, localFolder.getPath());
		// Only the last path segment is kept, so a/b/report.zip lands at localFolder/report.zip.
		final File localFile = new File(localFolder, (new File(remoteFilePath)).getName());

		if (!localFolder.exists()) {
			if (!localFolder.mkdirs()) {
				throw new RuntimeException("Unable to create directory: " + localFolder);
			}
		} else if (!localFolder.isDirectory()) {
			throw new IllegalStateException("Download path is not a directory: " + localFolder);
		}

		OutputStream localOutputStream = null;
		try {
			final DbxDownloader<FileMetadata> downloader = client.files().download(remoteFilePath);
			FileMetadata metadata = downloader.getResult();
			DebugLog.logDebugFormat("DropboxV2Util", "downloadMetadata: %s size : %d", metadata.toString(), metadata.getSize());
			if (metadata.getSize() > 0) {
				localOutputStream = new FileOutputStream(localFile);
				downloader.download(localOutputStream);

				Date lastModified = metadata.getClientModified();
				if (lastModified == null) {
					lastModified = metadata.getServerModified();
				}
				if (lastModified == null) {
					lastModified = new Date();
				}
				localFile.setLastModified(lastModified.getTime());
				DebugLog.logDebugFormat("DropboxV2Util", "file downloaded set time %s",
						StringUtil.formatDateTimeSeconds(new Date(localFile.lastModified())));
			} else {
				downloader.close();
			}
			return metadata;

		} catch (DbxException | IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (localOutputStream != null) {
				// Closed in finally so the file handle is released even when the download throws.
				localOutputStream.close();
			}
		}
	}

	/**
	 * Returns the linked account; exceptions pass through unchanged.
	 */
	public static FullAccount getCurrentAccount(final DbxClientV2 client) throws DbxException {
		try {
			return client.users().getCurrentAccount();
		} catch (DbxException e) {
			throw e;
		}
	}


	/**
	 * Picks the Dropbox app key for the running edition; flags are checked in the order shown, the
	 * first match wins and null is returned when none match.
	 */
	public static String getAppKey() {
		if (FeatureFlags.isStandardEdition()) {
			return "YOUR_DROPBOX_APP_KEY_1";
		} else if (FeatureFlags.isLiteEdition()) {
			return "YOUR_DROPBOX_APP_KEY_2";
		} else if (FeatureFlags.isProEdition()) {
			return "YOUR_DROPBOX_APP_KEY_3";
		} else if (FeatureFlags.isPremiumEdition()) {
			return "YOUR_DROPBOX_APP_KEY_4";
		} else if (FeatureFlags.isBetaEdition()) {
			return "YOUR_DROPBOX_APP_KEY_5";
		} else if (FeatureFlags.isDevEdition()) {
			return "YOUR_DROPBOX_APP_KEY_6";
		} else {
			return null;
		}
	}

	/**
	 * True when a credential is stored under getDropboxSltCredential.
	 */
	static boolean hasSavedToken() {
		return AppPreferences.getDropboxSltCredential() != null;
	}

	/**
	 * True when the access token preference is set; isLinked treats this and the saved credential
	 * as alternatives.
	 */
	static boolean hasLongLivedToken() {
		return AppPreferences.getDropboxAccessToken() != null;
	}

	/**
	 * Linked means either stored value is present; no network call is made, so this reflects only
	 * what is stored locally.
	 */
	public static boolean isLinked() {
		DebugLog.logDebugFormat("DropboxV2Util", "connecting with long live token %b", hasLongLivedToken());
		return hasLongLivedToken() || hasSavedToken();
	}

	public static boolean isAccountLinked() {
		return isLinked();
	}

	/**
	 * Collects only file entries under folderPath, following listFolderContinue cursors until the
	 * server reports no more pages; folder entries are skipped. With recursive true, files from
	 * all subfolders are included.
	 */
	public static List<FileMetadata> listFolder(final String folderPath, final boolean recursive, final DbxClientV2 client) throws DbxException {
		ListFolderResult result = client.files().listFolderBuilder(folderPath).withRecursive(recursive).start();
		final List<FileMetadata> files = new ArrayList<>();
		while (true) {
			for (final Metadata metadata : result.getEntries()) {
				if (metadata instanceof FileMetadata) {
					files.add((FileMetadata) metadata);
				} else if (metadata instanceof FolderMetadata) {
					// nothing.
				}
			}

			if (!result.getHasMore()) {
				break;
			}

			result = client.files().listFolderContinue(result.getCursor());
		}

		return files;
	}

	/**
	 * Non-recursive shorthand for listFolder.
	 */
	public static List<FileMetadata> listFolderShallow(final String folderPath, final DbxClientV2 client) throws DbxException {
		return listFolder(folderPath, false, client);
	}

	/**
	 * Loads a remote properties file straight from the download stream without saving it locally;
	 * the stream is closed in finally whether or not loading succeeds.
	 */
	public static Properties loadRemoteProperties(final String remoteFilePath, final DbxClientV2 currentClient) throws DbxException, IOException {
		Properties props = new Properties();
		InputStream input = null;

		try {
			final DbxDownloader<FileMetadata> downloader = currentClient.files().download(remoteFilePath);
			input = downloader.getInputStream();
			props.load(input);
			DebugLog.logDebug("DropboxV2Util", downloader.getResult().toString());
			DebugLog.logDebugFormat("DropboxV2Util", "prop file downloaded %s", props.toString());

		} catch (DbxException | IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (input != null) {
				input.close();
			}
		}

		return props;
	}

	/**
	 * Moves or renames fromRemotePath to toRemotePath and returns the moved entry's metadata;
	 * errors are printed and rethrown.
	 */
	public static Metadata moveRemote(final String fromRemotePath, final String toRemotePath, final DbxClientV2 client) throws DbxException {
		DebugLog.logDebugFormat("DropboxV2Util", "move : %s to %s", fromRemotePath, toRemotePath);

		try {
			return client.files().move(fromRemotePath, toRemotePath);
		} catch (DbxException e) {
			e.printStackTrace();
			throw e;
		}
	}

	private static void logUploadProgress(final long uploaded, final long size) {
		// Called only from uploadChunked, where size is at least 4 MB, so the division never sees
		// zero; 3 MB of 12 MB prints 25.00%.
		DebugLog.logDebugFormat("DropboxV2Util", "Uploaded %12d / %12d bytes (%5.2f%%)\n", uploaded, size, (100.0 * uploaded) / size);
	}

	/**
	 * Cleans the top level of the Dropbox root: keeps the 60 newest .zip files named bu_ or
	 * backup_ and deletes the rest, and deletes sync_temp_ folders that are over a month old by
	 * the yyyyMMdd date at the end of their name, or whose names are too short to hold one. Every
	 * target goes into one deleteBatch call. Any exception, including a failed listing, is printed
	 * and swallowed, so callers get no sign of failure.
	 */
	public static void purgeOldBackups() {
		final DbxClientV2 client = CloudClient.getClient();

		try {
			// 60件残す.
			final int KEEP_FILES_SIZE = 60;
			ListFolderResult result = client.files().listFolderBuilder("").withRecursive(false).start();
			final List<FileMetadata> files = new ArrayList<>();
			final List<FolderMetadata> folders = new ArrayList<>();

			while (true) {
				for (final Metadata metadata : result.getEntries()) {
					final String name = metadata.getName();
					if (metadata instanceof FileMetadata && name.endsWith(".zip")) {
						if (name.startsWith("bu_") || name.startsWith("backup_")) {
							files.add((FileMetadata)metadata);
						}
					} else if (metadata instanceof FolderMetadata) {
						if (name.startsWith("sync_temp_")) {
							folders.add((FolderMetadata)metadata);
						}
					}
				}

				if (!result.getHasMore()) {
					break;
				} else {
					result = client.files().listFolderContinue(result.getCursor());
				}
			}

			// Sorts newest first. Client-modified dates are compared when both files have one; if
			// either lacks it, both fall back to server-modified, so each pair is compared on the
			// same kind of date.
			Collections.sort(files, new Comparator<FileMetadata>() {
				@Override
				public int compare(FileMetadata o1, FileMetadata o2) {
					Date date1 = o1.getClientModified();
					Date date2 = o2.getClientModified();

					if (date1 == null || date2 == null) {
						date1 = o1.getServerModified();
						date2 = o2.getServerModified();
					}

					return date2.compareTo(date1);
				}
			});

			DebugLog.logDebugFormat("DropboxV2Util", "purge dropbox files size : %d　folder size : %d", files.size(), folders.size());

			// now. sorted file list.
			final List<DeleteArg> deleteTarget = new ArrayList<>();

			// Everything from index 60 on is older than the kept set; with 75 backups, indices
			// 60–74, the 15 oldest, are deleted.
			if (files.size() > KEEP_FILES_SIZE) {
				for (int i = KEEP_FILES_SIZE; i < files.size(); i++) {
					final String name = files.get(i).getName();
					// A path built from the name alone is enough because the listing covered only
					// the root's top level.
					deleteTarget.add(new DeleteArg("/" + name));
					DebugLog.logDebugFormat("DropboxV2Util", "purge deleteTarget add -> %s server : %s client : %s", name,
							StringUtil.formatIsoDateTime(files.get(i).getServerModified()),
							StringUtil.formatIsoDateTime(files.get(i).getClientModified())
							);
				}
			}

			// The cutoff is now minus one calendar month.
			final Calendar expired = Calendar.getInstance();
			// expired : 1 month
			expired.add(Calendar.MONTH, -1);

			// Locale.US keeps parsing of the digits independent of the device locale.
			final DateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);

			for (final FolderMetadata folder : folders) {
				final String folderName = folder.getName();
				// names too short to hold a date are deleted as well.
				String parsedFolderName = folderName;
				// Names under 24 characters keep parsedFolderName set and are deleted. Longer ones
				// are kept if their last eight characters fail to parse or give a date not before
				// the cutoff.
				if (folderName.length() >= 24) {
					final String targetDir = folderName.substring(folderName.length() - 8);
					Date dt;
					try {
						dt = df.parse(targetDir);

						// !after(dt) means dt is on or after the cutoff, so the folder is less
						// than a month old.
						if (!expired.getTime().after(dt)) {
							// not expired yet.
							parsedFolderName = null;
						}
					} catch (ParseException e) {
						parsedFolderName = null;
					}
				}
				if (parsedFolderName != null) {
					DebugLog.logDebugFormat("DropboxV2Util", "purge deleteTarget add -> %s", parsedFolderName);
					deleteTarget.add(new DeleteArg("/" + parsedFolderName));
				}
			}

			DebugLog.logDebugFormat("DropboxV2Util", "purge size : %d", deleteTarget.size());

			if (deleteTarget.size() > 0) {
				// One request covers every target, files and folders together.
				client.files().deleteBatch(deleteTarget);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pauses the current thread for the given number of milliseconds.
	 *
	 * @param millis How long to sleep for.
	 *
	 * @throws InterruptedException if the thread is interrupted
	 * during sleep
	 */
	private static void sleepBackoff(final long millis) throws InterruptedException {
		try {
			Thread.sleep(millis);
		} catch (final InterruptedException ex) {
			// Logged before rethrowing, so the interrupt ends uploadChunked instead of counting as
			// a retry.
			DebugLog.logDebug("DropboxV2Util", "Error uploading to Dropbox: interrupted during backoff.");
			throw ex;
		}
	}

	/**
	 * Upload a file to Dropbox
	 * <br></br>
	 * <br></br>
	 * Note - uses WriteMode.OVERWRITE
	 * @param localFile the local file to upload
	 * @param remoteDir the Dropbox directory to place the file into
	 * @param client DbxClientV2
	 * @return FileMetadata
	 * @throws IOException java.io.IOException
	 * @throws DbxException com.dropbox.core.DbxException
	 */
	public static FileMetadata uploadFile(File localFile, String remoteDir, DbxClientV2 client) throws DbxException, IOException {
		DebugLog.logDebugFormat("DropboxV2Util", "uploadFile : localFile %s remoteFolder %s remoteFileName %s modified %d", localFile.getPath(), remoteDir, localFile.getName(), localFile.lastModified());
		FileMetadata metadata;
		// Opened before the try, so a missing local file throws before any request is made.
		final FileInputStream inputStream = new FileInputStream(localFile);
		// Adds the separator, so backup and backup/ both give backup/ followed by the file name.
		if (!remoteDir.endsWith("/")) {
			remoteDir += "/";
		}

        try {
			metadata = client.files().uploadBuilder(remoteDir + localFile.getName())
					.withClientModified(new Date(localFile.lastModified()))
					.withMode(WriteMode.OVERWRITE)
					.uploadAndFinish(inputStream);
			// Logs the local millisecond time beside the stored client-modified and
			// server-modified times, their difference, and the local time rounded down to whole
			// seconds.
			DebugLog.logDebugFormat("DropboxV2Util", "just uploaded : %s %d : %d : %d diff %d  bug %d",
					localFile.getName(),
					localFile.lastModified(),
					metadata.getClientModified().getTime(),
					metadata.getServerModified().getTime(),
					localFile.lastModified() - metadata.getClientModified().getTime(),
					localFile.lastModified() - localFile.lastModified() % 1000);
        } catch (DbxException | IOException e) {
			e.printStackTrace();
			throw e;
        } finally {
            inputStream.close();
        }

        return metadata;
    }

	/**
	 * Uploads from an already open stream to remoteFolder/remoteFileName with OVERWRITE; unlike
	 * uploadFile, no client-modified date is sent. The stream is closed in finally on every path,
	 * so the caller must not reuse it.
	 */
	public static FileMetadata uploadStream(final InputStream stream, final String remoteFolder, final String remoteFileName, final DbxClientV2 client) throws DbxException, IOException {
		DebugLog.logDebugFormat("DropboxV2Util", "uploadStream : remoteFolder %s remoteFileName %s", remoteFolder, remoteFileName);

		FileMetadata metadata;
		String remoteDir = remoteFolder;

		if (!remoteDir.endsWith("/")) {
			remoteDir += "/";
		}

		try {
			metadata = client.files().uploadBuilder(remoteDir + remoteFileName)
					.withMode(WriteMode.OVERWRITE)
					.uploadAndFinish(stream);
			DebugLog.logDebugFormat("DropboxV2Util", "uploaded stream : %s", metadata.toString());
		} catch (DbxException | IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			stream.close();
		}

		return metadata;
	}

	/**
	 * Callback from uploadBatch, called with the fileList index of each file once its session is
	 * started.
	 */
	public interface ProgressListener {
		// fileIndex : list.index
		void onFileUploaded(int fileIndex);
	}


	/**
	 * Reports whether any entry exists at filePath, using the shared CloudClient; every
	 * DbxException, network failures included, reads as false.
	 */
	public static boolean remoteExists(final String filePath) {
		final DbxClientV2 client = CloudClient.getClient();

		try {
			Metadata metadata = client.files().getMetadata(filePath);
			return true;
		} catch (DbxException e) {
			return false;
		}
	}

	/**
	 * Dropboxリンク変更用CompoundButtonリスナー.
	 */
	public static CompoundButton.OnCheckedChangeListener createLinkListener(final Activity activity, final UnlinkListener l) {
		// Turning the switch on before data collection is approved shows ChangeLogDialog first;
		// only its confirm starts OAuth2 PKCE, with account read and file read and write scopes,
		// and only if not yet linked. Once approval is stored, turning it on starts the flow
		// directly, and turning it off revokes the token through UnlinkTask when linked.
		return new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				DebugLog.logDebugFormat("getDBLinkChangeListener", "checked changed %b", isChecked);

				if (isChecked && !AppPreferences.isDataCollectionApproved()) {
					final ChangeLogDialog changeLogDialog = new ChangeLogDialog(activity);
					changeLogDialog.setConfirmCallback(new ChangeLogDialog.ConfirmDialogCallback() {
						@Override
						public void onConfirm() {
							if (!DropboxUtil.isLinked()) {
								Auth.startOAuth2PKCE(activity, DropboxUtil.getAppKey(), CloudClient.getRequestConfig(), Arrays.asList("account_info.read", "files.content.write", "files.content.read"));
							}
						}

						@Override
						public void onCancel() {
							// setChecked(false) fires this listener again with isChecked false,
							// which runs UnlinkTask if a token is stored.
							buttonView.setChecked(false);
						}
					});
					changeLogDialog.showDialog();
				} else {
					if (isChecked) {
						if (!DropboxUtil.isLinked()) {
							Auth.startOAuth2PKCE(activity, DropboxUtil.getAppKey(), CloudClient.getRequestConfig(), Arrays.asList("account_info.read", "files.content.write", "files.content.read"));
						}
					} else {
						if (DropboxUtil.isLinked()) {
							DebugLog.logDebugFormat("getDBLinkChangeListener", "hasToken %b", DropboxUtil.hasSavedToken());
							new UnlinkTask(l).execute();
						}
					}
				}
			}
		};
	}

	/**
	 * Revokes the current token on a background thread, clears CloudClient whatever the outcome,
	 * then notifies the listener on the UI thread.
	 */
	private static class UnlinkTask extends AsyncTask<Void, Void, Void> {
		UnlinkListener unlinkListener;

		UnlinkTask(UnlinkListener l) {
			unlinkListener = l;
		}

		/**
		 * Override this method to perform a computation on a background thread. The
		 * specified parameters are the parameters passed to {@link #execute}
		 * by the caller of this task.
		 * <p>
		 * This method can call {@link #publishProgress} to publish updates
		 * on the UI thread.
		 *
		 * @param voids The parameters of the task.
		 * @return A result, defined by the subclass of this task.
		 * @see #onPreExecute()
		 * @see #onPostExecute
		 * @see #publishProgress
		 */
		@Override
		protected Void doInBackground(Void... voids) {
			try {
				final DbxClientV2 client = CloudClient.getClient();
				client.auth().tokenRevoke(); // unlink
			} catch (DbxException e) {
				e.printStackTrace();
			} finally {
				// In finally so local client state is dropped even when the revoke call fails, for
				// example offline.
				CloudClient.clear();
			}

			return null;
		}

		/**
		 * <p>Runs on the UI thread after {@link #doInBackground}. The
		 * specified result is the value returned by {@link #doInBackground}.</p>
		 * <p>
		 * <p>This method won't be invoked if the task was cancelled.</p>
		 *
		 * @param v The result of the operation computed by {@link #doInBackground}.
		 * @see #onPreExecute
		 * @see #doInBackground
		 * @see #onCancelled(Object)
		 */
		@Override
		protected void onPostExecute(Void v) {
			if (unlinkListener != null) {
				unlinkListener.onUnlinked();
			}
		}
	}

	public interface UnlinkListener {
		void onUnlinked();
	}

	/**
	 * Fetches the account email and space usage in the background and formats them as [email
	 * (used/allocated)] for the callback. Only an InvalidAccessTokenException makes the result
	 * false, which clears CloudClient and passes null; any other failure still returns true, and
	 * if the email was never read no callback happens.
	 */
	public static class AccountInfoTask extends AsyncTask<Void, Void, Boolean> {
		String accountEmail = null;
		String usageText = null;
		AccountInfoCallback resultCallback;

		public interface AccountInfoCallback {
			void onAccountInfo(String accountInfoText); // null = invalid credential
		}

		public AccountInfoTask(AccountInfoCallback callback) {
			resultCallback = callback;
		}

		/**
		 * Override this method to perform a computation on a background thread. The
		 * specified parameters are the parameters passed to {@link #execute}
		 * by the caller of this task.
		 * <p>
		 * This method can call {@link #publishProgress} to publish updates
		 * on the UI thread.
		 *
		 * @param voids The parameters of the task.
		 * @return A result, defined by the subclass of this task.
		 * @see #onPreExecute()
		 * @see #onPostExecute
		 * @see #publishProgress
		 */
		@Override
		protected Boolean doInBackground(Void[] voids) {
			try {
				final FullAccount account = getCurrentAccount(CloudClient.getClient());
				accountEmail = account.getEmail();

				final SpaceUsage usage = CloudClient.getClient().users().getSpaceUsage();
				final SpaceAllocation alloc = usage.getAllocation();
				// Stays 0 when the allocation is neither individual nor team, so the text then
				// shows zero allocated.
				long allocationAmount = 0;
				if (alloc.isIndividual()) {
					allocationAmount = alloc.getIndividualValue().getAllocated();
				} else if (alloc.isTeam()) {
					allocationAmount = alloc.getTeamValue().getAllocated();
				}
				long usedAmount = usage.getUsed();

				usageText = String.format("%s/%s", StringUtil.formatFileSize(usedAmount), StringUtil.formatFileSize(allocationAmount));

				DebugLog.logDebugFormat("DropboxV2Util", "DBX account info %s %s %s %s", account.getName(), account.getEmail(), account.getAccountId(), account.getAccountType().name());
				DebugLog.logDebugFormat("DropboxV2Util", "allocation %s/%s", FileSizeFormat.format(usedAmount), FileSizeFormat.format(allocationAmount));
			} catch (Exception e) {
				e.printStackTrace();
				if (e instanceof InvalidAccessTokenException) {
					return false;
				} else if (e instanceof IllegalArgumentException) {
					// Only IllegalArgumentException is reported to Crashlytics; other errors are
					// just printed.
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}

			return true;
		}

		/**
		 * <p>Runs on the UI thread after {@link #doInBackground}. The
		 * specified result is the value returned by {@link #doInBackground}.</p>
		 * <p>
		 * <p>This method won't be invoked if the task was cancelled.</p>
		 *
		 * @param isValid The result of the operation computed by {@link #doInBackground}.
		 * @see #onPreExecute
		 * @see #doInBackground
		 * @see #onCancelled(Object)
		 */
		@Override
		protected void onPostExecute(Boolean isValid) {
			super.onPostExecute(isValid);
			final String accountInfo;

			if (!isValid) {
				CloudClient.clear();
				resultCallback.onAccountInfo(null);
			} else if (accountEmail != null) {
				accountInfo = String.format("[%s (%s)]", accountEmail, usageText);
				resultCallback.onAccountInfo(accountInfo);
			}
		}
	}
}
