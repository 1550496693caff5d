package au.com.alrirex.activity.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import app.dao.ExpenseMgr;
import app.dao.ItemCategoryMgr;
import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.activity.checkout.CheckoutFixtures;
import au.com.alrirex.db.entity.Category;
import au.com.alrirex.db.entity.Expense;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An expense added from the expense screen with its category is stored, listed and counted in the period's totals. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseEditActivityTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void addedExpenseIsListedAndTotalledForItsPeriod() {
        AppPreferences.setTaxInclusiveFlg(true);
        CheckoutFixtures.taxRate();
        Category rent = new Category();
        rent.setCategoryName("Rent");
        ItemCategoryMgr.insert(rent, 2);

        ExpenseManagementActivity management = Robolectric.buildActivity(ExpenseManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpenseManagementActivity.class)).setup().get();
        management.findViewById(R.id.exp_add).performClick();
        Intent add = shadowOf(management).getNextStartedActivity();
        ExpenseEditActivity activity = Robolectric.buildActivity(ExpenseEditActivity.class, add).setup().get();
        ((EditText) activity.findViewById(R.id.payment_date)).setText(StringUtil.formatDateNoTime(new Date()));
        ((EditText) activity.findViewById(R.id.price)).setText("33");
        ((Button) activity.findViewById(R.id.button_add)).performClick();

        Date yesterday = new Date(System.currentTimeMillis() - DAY);
        Date tomorrow = new Date(System.currentTimeMillis() + DAY);
        management.loadData(yesterday, tomorrow);
        List<Expense> expenses = management.expenseList;
        assertEquals(1, expenses.size());
        assertEquals("Rent", expenses.get(0).getCategoryName());
        assertEquals(33.0, expenses.get(0).getPrice(), 0.001);
        assertEquals(30.0, ExpenseMgr.sumNetBetween(yesterday, tomorrow), 0.001);
    }
}
