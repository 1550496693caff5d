/*
 * Rejects a whole insertion when any inserted character is missing from the configurator's
 * allowedChars, so typing or pasting "12a" inserts nothing; deletions pass because their range is
 * empty.
 */
package au.com.alrirex.activity.admin;

import android.text.InputFilter;
import android.text.Spanned;

class DigitsOnlyFilter implements InputFilter {	
	final NumericInputConfigurator configurator;
	
	DigitsOnlyFilter(NumericInputConfigurator numericInputConfigurator) {
		this.configurator = numericInputConfigurator;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if ((source != null) && allAllowed(source, start, end)) {
			// Null keeps the insertion as typed, while the empty string drops all of it.
			return null;
		}
		else {
			return "";
		}
	}

	private boolean allAllowed(CharSequence source, int start, int end) {
		for (int i = start; i < end; i++) {
			if (!configurator.allowedChars.contains("" + source.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
