package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Inclusive amounts contain their tax, exclusive ones get it on top, rounded to the round-off setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaxCalculatorTest {

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.initPreferences(context);
        AppPreferences.setPriceRoundoffCode("2");
    }

    @Test
    public void inclusiveAmountContainsItsTaxAndExclusiveGetsItOnTop() {
        assertEquals(10.0, TaxCalculator.calcIncludedTax(110.0, 10.0), 0.0001);
        assertEquals(100.0, TaxCalculator.calculateTax(110.0, 10.0), 0.0001);
        assertEquals(11.0, TaxCalculator.calcExcludedTax(110.0, 10.0), 0.0001);
        assertEquals(110.0, TaxCalculator.addTax(100.0, 10.0), 0.0001);
        assertEquals(100.0, TaxCalculator.removeTax(110.0, 10.0), 0.0001);
        assertEquals(0.0, TaxCalculator.calcIncludedTax(50.0, null), 0.0001);
    }

    @Test
    public void roundsToTheRoundOffSetting() {
        assertEquals(0.91, TaxCalculator.calcIncludedTax(10.0, 10.0), 0.0001);
        AppPreferences.setPriceRoundoffCode("0");
        assertEquals(74.0, TaxCalculator.calcIncludedTax(1000.0, 8.0), 0.0001);
        assertEquals(1080.0, TaxCalculator.addTax(999.6, 8.0), 0.0001);
    }
}
