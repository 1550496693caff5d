package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

import app.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountingSettingActivityTest {

    @Test
    public void theCurrencySymbolSetShowsOnAmounts() {
        AccountingSettingActivity a = Robolectric.buildActivity(AccountingSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountingSettingActivity.class)).setup().get();
        PreferenceFragmentCompat f = (PreferenceFragmentCompat) a.getSupportFragmentManager().getFragments().get(0);
        EditTextPreference symbol = f.findPreference("currency.symbol");
        if (symbol.callChangeListener("EUR ")) symbol.setText("EUR "); // as the edit dialog does on OK
        assertTrue(StringUtil.formatAmountWithCurrency(12.5, true), StringUtil.formatAmountWithCurrency(12.5, true).startsWith("EUR 12"));
    }
}
