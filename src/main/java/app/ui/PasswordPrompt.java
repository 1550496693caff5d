/*
 * Puts the admin password in front of starting an activity. show builds a dialog with a password
 * field that the back key or an outside tap cannot dismiss. OK compares the entry with the stored
 * admin password. On a match it shows a confirmation toast and starts the given intent; otherwise
 * it shows an error dialog. Cancel only closes the prompt.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import au.com.alrirex.R;

import app.util.AppPreferences;
import app.util.DebugLog;

public class PasswordPrompt
{
	public static void show(final Context context, final Intent intent)
	{	
		// The stored password is read once when the prompt opens, so a change made while it is
		// open is not seen.
		final String adminPassword = AppPreferences.getAdminPassword();
		
		DebugLog.logDebug("PasswordDialog", "password dialog");
		// setup alert
		AppAlertDialogBuilder builder = new AppAlertDialogBuilder(context);
		
		// inflate layout
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.password_confirmation, null);
		
		builder.setTitle(R.string.password);
		builder.setView(view);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				// get password entered
				EditText passwordView = (EditText) view.findViewById(R.id.password);
				String password = passwordView.getText().toString();
				
				// The comparison is an exact, case-sensitive string match.
				if (adminPassword.equals(password))
				{
					Toast.makeText(context, R.string.msg_password_confirmed, Toast.LENGTH_SHORT).show();
					context.startActivity(intent);
				}
				else
				{
					// show error dialog
					AppAlertDialogBuilder errorBuilder = new AppAlertDialogBuilder(context);
					errorBuilder.setTitle(R.string.error);
					errorBuilder.setMessage(R.string.msg_password_wrong);
					
					Dialog errorDialog = errorBuilder.create();
					// The context is cast to Activity, so show needs an Activity context; the
					// error dialog is skipped if that activity is finishing.
					if ( errorDialog != null && !( (Activity) context).isFinishing()) {
						errorDialog.show();
					}
				}
			}
		});
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { }
        });
		// With cancelable off, only the two buttons can close the prompt.
		builder.setCancelable(false);
		
		// show
		builder.create().show();
	}

}
