/*
 * Sets up the currency symbol field each time its dialog binds it: all text is selected, input
 * stays on one line, and the symbol holds at most three characters, none of them from
 * excludedChars.
 */
package au.com.alrirex.activity.admin;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

class CurrencySymbolConfigurator implements EditTextPreference.OnBindEditTextListener {

	// characters rejected in a currency symbol
	String excludedChars = " .,`'0123456789";
	final AccountingSettingActivity.AccountingSettingFragment fragment;
	
	CurrencySymbolConfigurator(AccountingSettingActivity.AccountingSettingFragment accountingSettingFragment) {
		this.fragment = accountingSettingFragment;
	}

	@Override
	public void onBindEditText(EditText editText) {
		editText.selectAll();
		// Filters run in array order, so the three-character cap is applied before
		// ExcludedCharsFilter checks excludedChars through this configurator.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3), new ExcludedCharsFilter(this) });
		editText.setSingleLine();
	}
}
