/*
 * Shows the marketing preference screen in a fragment and gives three of its entries Font Awesome
 * icons.
 */
package au.com.alrirex.activity.marketing;

import android.os.Bundle;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import app.base.BasePreferenceFragment;
import app.util.FontAwesomeDrawable;

public class MarketingPreferenceActivity extends BaseActivity {

	@Override
	protected void setupViews() {
		setTitle(R.string.marketing);
		setContentView(R.layout.preference_main);

		// replace, rather than add, keeps only one fragment in the container when the activity is
		// recreated.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, new PreferenceFragment())
				.commit();
	}

	public static class PreferenceFragment extends BasePreferenceFragment {

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			addPreferencesFromResource(R.xml.marketing_preference);
			// The preferences are looked up by keys equal to these string resources. If a key is
			// missing from marketing_preference, findPreference returns null and setIcon fails.
			findPreference(getString(R.string.targeted_direct_mail)).setIcon(FontAwesomeDrawable.create("fa-smile-o", getActivity()));
			findPreference(getString(R.string.booking_reminder)).setIcon(FontAwesomeDrawable.create("fa-lightbulb-o", getActivity()));
			findPreference(getString(R.string.customer_referral_map)).setIcon(FontAwesomeDrawable.create("fa-share-alt", getActivity()));
		}


	}
}
