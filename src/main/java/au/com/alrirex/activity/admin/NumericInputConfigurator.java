/*
 * Sets up the next payment number field each time its dialog binds it: a number keyboard, the
 * whole text selected, one line, and at most six characters, each of them in allowedChars as
 * checked by DigitsOnlyFilter.
 */
package au.com.alrirex.activity.admin;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

class NumericInputConfigurator implements EditTextPreference.OnBindEditTextListener {

	String allowedChars = "0123456789";
	final AccountingSettingActivity.AccountingSettingFragment fragment;
	
	NumericInputConfigurator(AccountingSettingActivity.AccountingSettingFragment accountingSettingFragment) {
		this.fragment = accountingSettingFragment;
	}

	@Override
	public void onBindEditText(EditText editText) {
		// the fragment hides the soft keyboard when the field loses focus
		editText.setOnFocusChangeListener(fragment);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.selectAll();
		// Filters run in array order, so the six-character cap applies before DigitsOnlyFilter
		// reads allowedChars through this configurator.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6), new DigitsOnlyFilter(this) });
		editText.setSingleLine();
	}
}
