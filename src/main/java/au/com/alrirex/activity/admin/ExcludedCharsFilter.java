/*
 * Drops a whole insertion when any inserted character is in the configurator's excludedChars: "$"
 * goes in, a pasted "A$1" is dropped because of its digit, and deletions pass because nothing is
 * inserted.
 */
package au.com.alrirex.activity.admin;

import android.text.InputFilter;
import android.text.Spanned;

class ExcludedCharsFilter implements InputFilter {
	
	final CurrencySymbolConfigurator configurator;
	
	ExcludedCharsFilter(CurrencySymbolConfigurator currencySymbolConfigurator) {
		this.configurator = currencySymbolConfigurator;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if (source != null) {
			for (int i = start; i < end; i++) {
				if (configurator.excludedChars.contains("" + source.charAt(i))) {
					return "";
				}
			}
		}
		return null;
	}
}
