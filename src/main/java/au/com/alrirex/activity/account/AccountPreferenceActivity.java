/*
 * Shows the accounting settings screen. setupViews swaps an AccountPreferenceFragment into the
 * fragment container. The fragment inflates the preference XML, gives each entry an icon, and
 * removes entries that feature flags or app preferences switch off. Both flags are read again each
 * time the preferences are created.
 */
package au.com.alrirex.activity.account;

import android.os.Bundle;

import androidx.preference.Preference;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import app.base.BasePreferenceFragment;

import app.util.AppPreferences;
import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;

public class AccountPreferenceActivity extends BaseActivity {

    @Override
    protected void setupViews() {
        setTitle(R.string.accounting);
        setContentView(R.layout.preference_main);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new AccountPreferenceFragment())
                .commit();
    }

    public static class AccountPreferenceFragment extends BasePreferenceFragment {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.account_preference);

            // Icons are set in code after the XML is inflated, so each key looked up here must
            // exist in account_preference, or findPreference returns null.
            findPreference(getString(R.string.payment)).setIcon(FontAwesomeDrawable.create("fa-credit-card", getActivity()));
            findPreference(getString(R.string.gift_voucher)).setIcon(FontAwesomeDrawable.create("fa-gift", getActivity()));
            findPreference(getString(R.string.expense)).setIcon(FontAwesomeDrawable.create("fa-external-link", getActivity()));
            findPreference(getString(R.string.profit)).setIcon(FontAwesomeDrawable.create("fa-usd", getActivity()));
            findPreference(getString(R.string.invoice)).setIcon(FontAwesomeDrawable.create("fa-file-text-o", getActivity()));

            Preference commission = findPreference(getString(R.string.commission));
            // With commission disabled, the entry is removed from the screen rather than hidden,
            // so it takes no space and no icon is built for it.
            if (FeatureFlags.isCommissionDisabled()) {
                getPreferenceScreen().removePreference(commission);
            } else {
                commission.setIcon(FontAwesomeDrawable.create("fa-handshake-o", getActivity()));
            }

            Preference tip = findPreference(getString(R.string.tip));
            // Tip shows only when tips are enabled and commission is not disabled, so switching
            // commission off also removes tip even when tips are on.
            if (!AppPreferences.isTipEnableFlg() || FeatureFlags.isCommissionDisabled()) {
                // Hide Tip Setting when disabled or commission is disabled
                getPreferenceScreen().removePreference(tip);
            } else {
                tip.setIcon(FontAwesomeDrawable.create("fa-heart-o", getActivity()));
            }
        }
    }
}
