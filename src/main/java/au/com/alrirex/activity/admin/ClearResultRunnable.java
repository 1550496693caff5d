/*
 * Runs on the handler's thread after ClearDataRunnable finishes. It reports failure or success,
 * dismisses the spinner and refreshes the activity's sync status.
 */
package au.com.alrirex.activity.admin;

import android.widget.Toast;

import au.com.alrirex.R;

class ClearResultRunnable implements Runnable {

	final ClearDataRunnable clearTask;

	@Override
	public void run() {
		// The activity is reached through the chain of listener fields.
		if (clearTask.failed) {
			clearTask.confirmListener.listener.activity.showErrorRes(R.string.msg_error_retry_later);
		} else {
			Toast.makeText(clearTask.confirmListener.listener.activity, R.string.msg_deleted, Toast.LENGTH_SHORT).show();
		}
		// remove progress dialog
		clearTask.dialog.dismiss();
		// refresh
		clearTask.confirmListener.listener.activity.refreshStatus();
	}

	ClearResultRunnable(ClearDataRunnable clearTask) {
		this.clearTask = clearTask;
	}
}
