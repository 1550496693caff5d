package velvinix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.dao.ExpenseMgr;
import app.dao.ItemCategoryMgr;
import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.activity.account.ProfitReviewActivity;
import au.com.alrirex.activity.checkout.CheckoutFixtures;
import au.com.alrirex.db.entity.Category;
import au.com.alrirex.db.entity.Expense;

import java.util.Date;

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
        Category rent = new Category();
        rent.setCategoryName("Rent");
        ItemCategoryMgr.insert(rent, 2);
        Expense expense = new Expense();
        expense.setCategoryId(ItemCategoryMgr.findActive(2).get(0).getId());
        expense.setPaymentDate(new Date());
        expense.setPrice(33.0);
        expense.setTaxRate(10.0);
        ExpenseMgr.insertExpense(expense);

        ProfitReviewActivity activity = Robolectric.buildActivity(ProfitReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfitReviewActivity.class)).setup().get();
        VelviNixFragment profit = (VelviNixFragment) activity.getSupportFragmentManager().findFragmentById(R.id.profit1);

        assertEquals(StringUtil.formatAmount(100.0), profit.salesText.getText().toString());
        assertEquals(StringUtil.formatAmount(30.0), profit.expenseText.getText().toString());
        assertEquals(StringUtil.formatAmount(70.0), profit.profitText.getText().toString());
    }
}
