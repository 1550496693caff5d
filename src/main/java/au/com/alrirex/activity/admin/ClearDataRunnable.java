/*
 * Runs on the worker thread started by ConfirmClearListener. It deletes the remote sync folder and
 * resets the stored last-upload time, then posts a ClearResultRunnable through the handler so the
 * result is shown on the thread that created that handler.
 */
package au.com.alrirex.activity.admin;

import android.app.ProgressDialog;
import android.os.Handler;

import au.com.alrirex.BaseApplication;

import app.cloud.CloudClient;
import app.cloud.DropboxUtil;
import app.util.AppLog;
import app.util.AppPreferences;

class ClearDataRunnable implements Runnable {

	final ConfirmClearListener confirmListener;
	final Handler handler;
	final ProgressDialog dialog;
	/**
	 * Set only when the delete or the preference reset throws; ClearResultRunnable reads it after
	 * the post.
	 */
	boolean failed;

	@Override
	public void run() {
		try {
			// remove the online sync data and reset the last upload time
			DropboxUtil.deleteRemote("/sync_v2", CloudClient.getClient());
			// Skipped when the delete throws, because both steps share one try block.
			AppPreferences.setAutoDataUploadForSyncLastUploadTime(0L);
		} catch (Exception e) {
			AppLog.logDebug(confirmListener.listener.activity.logTag,"error during clear");
			if (BaseApplication.debugMode) e.printStackTrace();
			failed = true;
		}
		// Posted whether or not the work failed, so the spinner is always dismissed.
		handler.post(new ClearResultRunnable(this));
	}

	ClearDataRunnable(ConfirmClearListener confirmListener, Handler handler, ProgressDialog dialog) {
		this.confirmListener = confirmListener;
		this.handler = handler;
		this.dialog = dialog;
		this.failed = false;
	}
}
