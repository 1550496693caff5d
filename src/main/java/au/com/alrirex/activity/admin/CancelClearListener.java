/*
 * Negative-button handler for the clear-online-data confirmation; clicking it does nothing beyond
 * the dialog closing.
 */
package au.com.alrirex.activity.admin;

import android.content.DialogInterface;

class CancelClearListener implements DialogInterface.OnClickListener {

	final ClearOnlineListener listener;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do
	}

	CancelClearListener(ClearOnlineListener listener) {
		this.listener = listener;
	}
}
