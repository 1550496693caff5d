/*
 * Copies the app database file into a debug folder under the files directory, shows a short toast
 * on success, and closes the activity at once.
 */
package au.com.alrirex.activity.admin;

import android.widget.Toast;

import au.com.alrirex.activity.BaseActivity;

import app.util.AppConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class AdminDebugActivity extends BaseActivity {
	@Override
	protected void setupViews() {
			try {
				File srcDir = new File(AppConstants.filesDir + "/debug/");
				srcDir.mkdirs();
				FileChannel src = new FileInputStream(AppConstants.databasePath).getChannel();
				FileChannel dst = null;
				try {
					dst = new FileOutputStream(new File(srcDir, "alrirex.db")).getChannel();
					// Any failure, including a missing database file, is only printed, and the
					// activity finishes either way.
					src.transferTo(0, src.size(), dst);
				} finally {
				 src.close();
				 if (dst != null) dst.close();
				}
				Toast.makeText(AdminDebugActivity.this, "db copied", Toast.LENGTH_SHORT).show(); 
			} catch (Exception e) {
				e.printStackTrace();
			}
		finish();
	}
}
