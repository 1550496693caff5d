package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import app.util.AppPreferences;
import au.com.alrirex.R;

/**
 * Asks the user to approve the collection of diagnostic and usage data; the answer is kept in the
 * preferences (isDataCollectionApproved) and handed on to the callback.
 */
public class ChangeLogDialog {

	public interface ConfirmDialogCallback {
		void onConfirm();

		void onCancel();
	}

	private final Context context;
	private ConfirmDialogCallback callback;

	public ChangeLogDialog(Context context) {
		this.context = context;
	}

	public void setConfirmCallback(ConfirmDialogCallback callback) {
		this.callback = callback;
	}

	public void setCallback(ConfirmDialogCallback callback) {
		setConfirmCallback(callback);
	}

	public void show() {
		AppAlertDialogBuilder builder = new AppAlertDialogBuilder(context);
		builder.setTitle(R.string.whats_new);
		builder.setMessage(R.string.msg_data_collection_approval);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppPreferences.setDataCollectionApproved(true);
				if (callback != null) callback.onConfirm();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (callback != null) callback.onCancel();
			}
		});
		builder.create().show();
	}

	public void showDialog() {
		show();
	}
}
