/*
 * Fills the about screen with the app version from the package manager, the end-user licence text
 * with the app name put in place of its placeholder, the third-party licence text, and a privacy
 * policy address. Both licence texts come from raw resources, which readRawResource reads line by
 * line before closing its streams through closeQuietly.
 */
package au.com.alrirex.activity.admin;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import app.util.FeatureFlags;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutInfoActivity extends BaseActivity {

	@Override
	protected void setupViews() {
		setContentView(R.layout.about_info);
		// display version
		try {
			// If the package lookup fails, the trace is printed and the version view keeps its
			// layout text, but the rest of the screen is still filled.
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
			TextView versionTextView = (TextView) findViewById(R.id.version);
			versionTextView.setText("V " + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String eulaText = readRawResource(R.raw.eula);
		eulaText = eulaText.replace("@@app_name@@", getString(R.string.app_name));
		TextView eulaTextView = (TextView)findViewById(R.id.eula);
		eulaTextView.setText(eulaText);
		eulaTextView.setFocusable(false);
		TextView thirdPartyLicenseTextView =  (TextView)findViewById(R.id.third_party_license);
		thirdPartyLicenseTextView.setText(readRawResource(R.raw.third_party_software_license));
		thirdPartyLicenseTextView.setFocusable(false);
		TextView privacyPolicyTextView = (TextView) findViewById(R.id.privacy_policy_link);
		// Sub and partner editions use the fixed product name below; every other edition puts its
		// app name, lowercased, into the URL template.
		boolean flg = FeatureFlags.isSubEdition() || FeatureFlags.isPartnerEdition();
		String product = "exampleapp";
		if (!flg) {
			product = getString(R.string.app_name).toLowerCase();
		}
		String url = String.format("https://www.%s.example/privacy.php", product);
		privacyPolicyTextView.setText(url);
	}	
	
	private String readRawResource(int id) {
		InputStream inputStream = getResources().openRawResource(id);
		InputStreamReader in = new InputStreamReader(inputStream);
		BufferedReader buf = new BufferedReader(in);
		String line;
		StringBuilder text = new StringBuilder();
		try {
			// A '\n' is appended after each line, so CRLF endings come back as plain newlines and
			// any non-empty result ends with a newline.
			while ((line = buf.readLine()) != null) {
				text.append(line);
				text.append('\n');
			}
		} catch (IOException e) {
			return null;
		} finally {
			closeQuietly(inputStream);
			closeQuietly(in);
			closeQuietly(buf);
		}
		return text.toString();
	}
	
	/**
	 * Null is skipped and close failures are swallowed, so one failed close does not stop the
	 * later closes in the finally block.
	 */
	private static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ioe) {
			// ignore
		}
	}
}
