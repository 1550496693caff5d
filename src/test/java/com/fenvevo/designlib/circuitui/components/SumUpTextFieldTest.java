package com.fenvevo.designlib.circuitui.components;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.view.ContextThemeWrapper;

import com.fenvevo.merchant.reader.R;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The amount field (no screen in the tree sets a formatter, so it is built here): typed digits are cents. */
@RunWith(RobolectricTestRunner.class)
public class SumUpTextFieldTest {

    private SumUpTextField amountField() {
        SumUpTextField field = new SumUpTextField(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.SumUpTheme));
        field.setCurrencyFormatter((amount, currencyCode) -> "$" + amount.toPlainString());
        field.getInputField().setText("1234");
        return field;
    }

    @Test
    public void typedDigitsAreReadAsCents() {
        assertEquals(new BigDecimal("12.34"), amountField().getAmount());
    }

    @Test
    public void typedAmountIsShownFormatted() {
        assertEquals("$12.34", amountField().getText());
    }
}
