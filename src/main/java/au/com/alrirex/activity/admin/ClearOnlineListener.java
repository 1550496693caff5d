/*
 * Click handler for the clear-online-data button. After a connectivity check it asks for
 * confirmation; ConfirmClearListener performs the deletion and CancelClearListener does nothing.
 */
package au.com.alrirex.activity.admin;

import android.view.View;

import au.com.alrirex.R;

import app.ui.AppAlertDialogBuilder;
import app.util.ConnectivityCheck;

class ClearOnlineListener implements View.OnClickListener {
	
	final DataSyncActivity activity;

	@Override
	public void onClick(View v) {
		// When the connectivity check fails the click ends here and no dialog is shown.
		if (!ConnectivityCheck.checkConnectivity(activity, true)) return;

		AppAlertDialogBuilder builder = new AppAlertDialogBuilder(activity);
		builder.setTitle(R.string.data_sync);
		builder.setMessage(R.string.msg_clear_online_data_for_synchronize);
		builder.setNegativeButton(R.string.cancel, new CancelClearListener(this));
		builder.setPositiveButton(R.string.ok, new ConfirmClearListener(this));
		builder.setCancelable(true);
		builder.show();
	}

	ClearOnlineListener(DataSyncActivity activity) {
		this.activity = activity;
	}

}
