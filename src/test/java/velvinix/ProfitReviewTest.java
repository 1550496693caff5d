package velvinix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.activity.account.ExpenseEditActivityTest;
import au.com.alrirex.activity.account.ProfitReviewActivity;
import au.com.alrirex.activity.checkout.CheckoutFixtures;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Profit for the period is sales without their tax less expenses without theirs. */
@RunWith(RobolectricTestRunner.class)
public class ProfitReviewTest {

    @Test
    public void profitIsNetSalesLessNetExpenses() {
        AppPreferences.setTaxInclusiveFlg(true);
        CheckoutFixtures.savedSale(CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894"));
        ExpenseEditActivityTest.rentExpense(33.0);

        ProfitReviewActivity activity = Robolectric.buildActivity(ProfitReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfitReviewActivity.class)).setup().get();
        VelviNixFragment profit = (VelviNixFragment) activity.getSupportFragmentManager().findFragmentById(R.id.profit1);

        assertEquals(StringUtil.formatAmount(100.0), profit.salesText.getText().toString());
        assertEquals(StringUtil.formatAmount(30.0), profit.expenseText.getText().toString());
        assertEquals(StringUtil.formatAmount(70.0), profit.profitText.getText().toString());
    }
}
