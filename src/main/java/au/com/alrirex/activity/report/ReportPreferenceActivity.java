/*
 * Shows the report menu as a preference screen. setupViews inflates a layout that holds a fragment
 * container and puts the nested fragment into it. The fragment loads the entries from XML and
 * gives each one an icon. In restricted mode, the sales projection and uncollected sales entries
 * are removed instead of getting icons.
 */
package au.com.alrirex.activity.report;

import android.os.Bundle;

import androidx.preference.Preference;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import app.base.BasePreferenceFragment;

import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;

public class ReportPreferenceActivity extends BaseActivity {

	@Override
	protected void setupViews() {
		// Set action bar title
		setTitle(R.string.report);
		setContentView(R.layout.preference_main);

		// replace swaps out whatever fragment the container already holds, so only one preference
		// fragment is attached to it.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, new ReportPreferenceFragment())
				.commit();
	}

	public static class ReportPreferenceFragment extends BasePreferenceFragment {

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			addPreferencesFromResource(R.xml.report_preference);

			// Setting icon
			findPreference(getString(R.string.yearly_report)).setIcon(FontAwesomeDrawable.create("fa-calendar", getActivity()));
			findPreference(getString(R.string.sales_report)).setIcon(FontAwesomeDrawable.create("fa-file-text-o", getActivity()));
			findPreference(getString(R.string.uncollected_sales)).setIcon(FontAwesomeDrawable.create("fa-file-text-o", getActivity()));

			Preference sp = findPreference(getString(R.string.sales_projection));
			Preference up = findPreference(getString(R.string.uncollected_sales));
			// Both entries must be found before either one is touched. If one is missing, neither
			// is removed and neither gets the icon below.
			if (sp != null && up != null) {
				if (FeatureFlags.isRestricted()) {
					getPreferenceScreen().removePreference(sp);
					getPreferenceScreen().removePreference(up);
				} else {
					sp.setIcon(FontAwesomeDrawable.create("fa-eye", getActivity()));
					// This replaces the icon given to the uncollected sales entry above, so in
					// unrestricted mode that entry shows this icon.
					up.setIcon(FontAwesomeDrawable.create("fa-check-circle-o", getActivity()));
				}
			}
		}
	}
}
