/*
 * Checks the app version off the UI thread. For any nonzero VersionChecker result, it shows a
 * non-cancelable dialog offering the store page. The context must be an Activity, since the
 * handlers cast it; result 2 finishes that activity whichever button is pressed.
 */
package app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import au.com.alrirex.R;

import app.ui.AppAlertDialogBuilder;
import app.util.DebugLog;
import app.util.SystemUtil;
import app.util.VersionChecker;

/**
 * Make Sure to use this class on UI Thread
 * ie. Never use this on a worker Thread.
 */

public class VersionCheckTask extends AsyncTask<Void, Void, Integer> {
    Context context;

    public VersionCheckTask(Context context) {
        this.context = context;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        DebugLog.logDebug("VersionCheckTask", "VesionCheckTask doInBackground");
        // Runs on a background thread; only the returned code reaches onPostExecute.
        return VersionChecker.checkAppVersion(context);
    }

    @Override
    protected void onPostExecute(final Integer result) {

        if (context == null) {
            return;
        }

        // Zero shows nothing; other values prompt, and only 2 also closes the activity.
        if (result != 0) {

            // ask to go to update
            AppAlertDialogBuilder builder = new AppAlertDialogBuilder(context);
            builder.setMessage(context.getString(R.string.msg_update_app, context.getString(R.string.app_name)));
            builder.setTitle(R.string.information);
            builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SystemUtil.openAppInStore(context);

                    // exit app now
                    if (result == 2) {
                        ((Activity) context).finish();
                    }
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // exit app now
                    if (result == 2) {
                        ((Activity) context).finish();
                    }
                }
            });
            builder.setCancelable(false); // prevent dialog close by back key
            Dialog dialog = builder.create();
            // Skipped when create returned null or the activity is already finishing.
            if (dialog != null && !((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }
}
