package dialog;

import android.content.Context;

import app.ui.AppAlertDialogBuilder;
import au.com.alrirex.R;

/**
 * A message with an OK button.
 */
public class MessageDialog {

    public static void show(String message, Context context) {
        new AppAlertDialogBuilder(context).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }
}
