/*
 * Statistics menu screen whose preference fragment lists the entries from stats_preference and
 * gives each an icon. It hides the customer analysis entry in goods-only mode.
 */
package au.com.alrirex.activity.stats;

import android.os.Bundle;

import androidx.preference.Preference;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import app.base.BasePreferenceFragment;

import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;

public class StatsPreferenceActivity extends BaseActivity {

	@Override
	protected void setupViews() {
		setTitle(R.string.statistics);
		setContentView(R.layout.preference_main);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, new StatsPreferenceFragment())
				.commit();
	}

	public static class StatsPreferenceFragment extends BasePreferenceFragment {
		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			addPreferencesFromResource(R.xml.stats_preference);
			// Entries are looked up by the key held in a string resource.
			findPreference(getString(R.string.sales_data_graph)).setIcon(FontAwesomeDrawable.create("fa-bar-chart-o", getActivity()));
			findPreference(getString(R.string.business_analysis)).setIcon(FontAwesomeDrawable.create("fa-list-ol", getActivity()));
			// Only this entry is null-checked. In goods-only mode it is hidden rather than
			// removed, and it still receives its icon.
			Preference customerAnlaysis = findPreference(getString(R.string.customer_analysis));
			if (customerAnlaysis != null) {
				if (FeatureFlags.isGoodsOnlyMode()) {
					customerAnlaysis.setVisible(false);
				}
				customerAnlaysis.setIcon(FontAwesomeDrawable.create("fa_address_card_o", getActivity()));
			}
		}
	}
}
