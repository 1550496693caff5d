/*
 * Shows the accounting settings screen: the activity hosts a preference fragment that loads its
 * items from XML and wires each one to AppPreferences. Change listeners write new values through
 * AppPreferences. For the two list items the listeners return false, so the list keeps no value of
 * its own, and click listeners reload the list selection from AppPreferences before the dialog
 * opens. CurrencySymbolConfigurator and NumericInputConfigurator set up the text fields when they
 * are bound, and the fragment itself is the focus listener that hides the keyboard.
 */
package au.com.alrirex.activity.admin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.util.widget.IntEditTextPreference;
import au.com.alrirex.util.widget.IntListPreference;

import app.base.BasePreferenceFragment;
import app.util.AppPreferences;
import app.util.DateFormatter;
import app.util.DebugLog;
import app.util.FeatureFlags;

import java.util.Calendar;
import java.util.Locale;

public class AccountingSettingActivity extends BaseActivity {

	@Override
	protected void setupViews() {
		setTitle(R.string.setting);
		setContentView(R.layout.preference_main);		
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new AccountingSettingFragment()).commit();
	}
	
	public static class AccountingSettingFragment extends BasePreferenceFragment implements View.OnFocusChangeListener {
			
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Only an EditText that loses focus hides the soft keyboard; gaining focus does
			// nothing here.
			if (v instanceof EditText && !hasFocus) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
		
		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			// Set before the XML is added so the inflated items read and write this named file
			// rather than the default one.
			getPreferenceManager().setSharedPreferencesName("pref_alrirex");
			addPreferencesFromResource(R.xml.accounting_preference);
			
			// tip enable flg
			SwitchPreferenceCompat tipEnableSwitch = (SwitchPreferenceCompat)findPreference("tip.enable.flg");
			// Hidden in the sub edition; the listener is attached either way.
			tipEnableSwitch.setVisible(!FeatureFlags.isSubEdition());
			tipEnableSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference pref, Object newValue) {
					AppPreferences.setTipEnableFlg((Boolean) newValue);
					return true;
				}
			});
			
			// currency symbol
			DebugLog.logDebugFormat("AccountingPreferenceFragment", "currency.symbol : %s", AppPreferences.getCurrencySymbol());
			final EditTextPreference currencySymbolPref = (EditTextPreference)findPreference("currency.symbol");
			currencySymbolPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference p, Object newValue) {
					AppPreferences.setCurrencySymbol(newValue.toString());
					return true;    				
				}
			});
			currencySymbolPref.setOnBindEditTextListener(new CurrencySymbolConfigurator(this));	
			
			// next payment no.
			IntEditTextPreference nextPaymentNoPref = (IntEditTextPreference) findPreference("next.payment.no");
			nextPaymentNoPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference p, Object newValue) {
					DebugLog.logDebugFormat("AccountingPreferenceFragment", "onPreferenceChange : %s", newValue);
					// An empty entry is rejected by returning false, which leaves the stored
					// number unchanged. Otherwise the digits-only, six-character field caps the
					// value at 999999, well inside int range, before Integer.valueOf parses it.
					if (((CharSequence)newValue).length() > 0) {
						AppPreferences.setNextPaymentNo(Integer.valueOf(newValue.toString()));
						return true;
					} else {
						return false;
					}
				}
			});
			nextPaymentNoPref.setOnBindEditTextListener(new NumericInputConfigurator(this));
			
			// price roundoff
			final ListPreference priceRoundoffCodePref = (ListPreference)findPreference("price.roundoff.code");
			priceRoundoffCodePref.setEntries(new CharSequence[] {getString(R.string.integer), getString(R.string.second_decimal),getString(R.string.third_decimal)});
			// Entry values "0" to "2" pair by position with the three labels above.
			priceRoundoffCodePref.setEntryValues(new CharSequence[] {"0", "1", "2"});		
			// The stored code must be one of those three values, since the index found for it is
			// used directly to pick the summary.
			priceRoundoffCodePref.setSummary(priceRoundoffCodePref.getEntries()[priceRoundoffCodePref.findIndexOfValue(AppPreferences.getPriceRoundoffCode())]);
			priceRoundoffCodePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference pref, Object newValue) {
					ListPreference listPref = (ListPreference)pref;
					String value = (String) newValue;
					int idx = listPref.findIndexOfValue(value);
					pref.setSummary(listPref.getEntries()[idx]);
					AppPreferences.setPriceRoundoffCode(value);
					// Returning false keeps ListPreference from storing the choice itself;
					// AppPreferences holds the value, and the summary was set by hand above.
					return false;
				}
			});
			priceRoundoffCodePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference pref) {
					ListPreference listPref = (ListPreference)pref;
					// Resyncs the list with AppPreferences before the dialog opens; returning
					// false lets the default click handling still show the dialog.
					listPref.setValueIndex(priceRoundoffCodePref.findIndexOfValue(AppPreferences.getPriceRoundoffCode()));
					return false;
				}
			});
			// financial year starting month
			Calendar cal = Calendar.getInstance();
			// Starting from January and adding one month per pass formats each month name in the
			// app's language. Values run from "0" to "11", so a value equals its list position.
			cal.set(Calendar.MONTH, 0);
			String[] monthNames = new String[12];
			String[] monthValues = new String[12];
			DateFormatter formatter = new DateFormatter("MMMM", new Locale(AppPreferences.getLanguageCode()));
			for (int i = 0; i < 12; i++) {
				monthNames[i] =	formatter.format(cal.getTime());
				cal.add(Calendar.MONTH, 1);
				monthValues[i] = Integer.toString(i);
			}

			final IntListPreference financialYearStartMonthPref = (IntListPreference)findPreference("financial.year.start.month");
			financialYearStartMonthPref.setEntries(monthNames);
			financialYearStartMonthPref.setEntryValues(monthValues);
			// The stored month is used directly as an index, so it must be 0 to 11; for example, 6
			// shows the seventh name.
			financialYearStartMonthPref.setSummary(financialYearStartMonthPref.getEntries()[AppPreferences.getFinancialYearStartMonth()]);
			financialYearStartMonthPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference pref, Object newValue) {
					ListPreference listPref = (ListPreference)pref;
					String value = (String) newValue;
					int idx = listPref.findIndexOfValue(value);
					pref.setSummary(listPref.getEntries()[idx]);
					// The list index, not the value string, is stored: choosing value "3" saves 3.
					AppPreferences.setFinancialYearStartMonth(idx);
					return false;
				}
			});
			
			financialYearStartMonthPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference pref) {
					ListPreference listPref = (ListPreference)pref;
					listPref.setValueIndex(AppPreferences.getFinancialYearStartMonth());
					return false;
				}			
			});
		}
	}
}
