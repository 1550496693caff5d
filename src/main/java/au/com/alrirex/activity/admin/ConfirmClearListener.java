/*
 * Positive-button handler that shows a non-cancellable spinner and starts ClearDataRunnable on a
 * new thread.
 */
package au.com.alrirex.activity.admin;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

class ConfirmClearListener implements DialogInterface.OnClickListener {

	final ClearOnlineListener listener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// delete the data on Dropbox
		final ProgressDialog p = new ProgressDialog(listener.activity);
		p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		p.setCancelable(false);
		p.show();
		// delete online data
		final Handler handler = new Handler();
		// The Handler is created on the click thread, so the result that ClearDataRunnable posts
		// runs back on that thread.
		new Thread(new ClearDataRunnable(this, handler, p)).start();
	}

	ConfirmClearListener(ClearOnlineListener listener) {
		this.listener = listener;
	}
}
