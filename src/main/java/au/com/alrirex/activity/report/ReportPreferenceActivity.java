package au.com.alrirex.activity.report;

import android.os.Bundle;

import androidx.preference.Preference;

import au.com.alrirex.R;
import au.com.alrirex.R.ResourceIds;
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

		getSupportFragmentManager().q()
				.s(ResourceIds.fragment_container, new ReportPreferenceFragment())
				.j();
	}

	public static class ReportPreferenceFragment extends BasePreferenceFragment {

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			k(R.xml.report_preference);

			// Setting icon
			b(getString(R.string.yearly_report)).o0(FontAwesomeDrawable.create("fa-calendar", getActivity()));
			b(getString(R.string.sales_report)).o0(FontAwesomeDrawable.create("fa-file-text-o", getActivity()));
			b(getString(R.string.uncollected_sales)).o0(FontAwesomeDrawable.create("fa-file-text-o", getActivity()));

			Preference sp = b(getString(R.string.sales_projection));
			Preference up = b(getString(R.string.uncollected_sales));
			if (sp != null && up != null) {
				if (FeatureFlags.isRestricted()) {
					s().P0(sp);
					s().P0(up);
				} else {
					sp.o0(FontAwesomeDrawable.create("fa-eye", getActivity()));
					up.o0(FontAwesomeDrawable.create("fa-check-circle-o", getActivity()));
				}
			}
		}
	}
}
