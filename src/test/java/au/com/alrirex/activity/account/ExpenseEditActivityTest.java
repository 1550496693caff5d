package au.com.alrirex.activity.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.dao.ExpenseMgr;
import app.dao.ItemCategoryMgr;
import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.activity.checkout.CheckoutFixtures;
import au.com.alrirex.activity.report.ReportHubsTest;
import au.com.alrirex.db.entity.Category;
import au.com.alrirex.db.entity.Expense;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An expense added from the expense screen with its category is stored, listed and counted in the period's totals; one reopened shows its net, tax and total. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseEditActivityTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The expense category "Rent". */
    static void rentCategory() {
        Category rent = new Category();
        rent.setCategoryName("Rent");
        ItemCategoryMgr.insert(rent, 2);
    }

    /** An expense of that price paid today in a new "Rent" category, at 10% tax. */
    public static void rentExpense(double price) {
        rentCategory();
        Expense expense = new Expense();
        expense.setCategoryId(ItemCategoryMgr.findActive(2).get(0).getId());
        expense.setPaymentDate(new Date());
        expense.setPrice(price);
        expense.setTaxRate(10.0);
        ExpenseMgr.insertExpense(expense);
    }

    @Test
    public void addedExpenseIsListedAndTotalledForItsPeriod() {
        AppPreferences.setTaxInclusiveFlg(true);
        CheckoutFixtures.taxRate();
        rentCategory();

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

    @Test
    public void exclusiveExpenseReopensAsItsNetTaxAndTotalAndSavesTheSame() throws Exception {
        AppPreferences.setTaxInclusiveFlg(false);
        CheckoutFixtures.taxRate();
        rentExpense(110.0); // net 100 with 10% added, as the edit screen stores it

        Activity management = ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_accounting), R.string.expense);
        ListView list = management.findViewById(R.id.ExpenseListView);
        ReportHubsTest.until(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Activity edit = ReportHubsTest.start(shadowOf(management).getNextStartedActivity());
        assertEquals(StringUtil.formatAmount(100.0), ((EditText) edit.findViewById(R.id.price)).getText().toString());
        assertEquals(StringUtil.formatAmount(10.0), ((TextView) edit.findViewById(R.id.tax)).getText().toString());
        assertEquals(StringUtil.formatAmountWithCurrency(110.0, true), ((TextView) edit.findViewById(R.id.total)).getText().toString());

        edit.findViewById(R.id.button_save).performClick();
        assertEquals(110.0, ExpenseMgr.listExpenses().get(0).getPrice(), 0.001);
    }

    @Test
    public void summaryTotalsNetAndTaxOfACategoryAndCountsAnExpenseStoredWithNoPriceAsNothing() {
        Expense rent = new Expense(); // 110 at 10%: net 100, tax 10
        rent.setCategoryId(1);
        rent.setPrice(110.0);
        rent.setTaxRate(10.0);
        Expense blank = new Expense(); // PRICE is NULL in its row
        blank.setCategoryId(1);
        blank.setTaxRate(10.0);
        Map<Integer, Double> sums = ExpenseSummaryFragment.buildCategoryTotals(Arrays.asList(rent, blank)).get(1);
        assertEquals(100.0, sums.get(0), 0.001);
        assertEquals(10.0, sums.get(1), 0.001);
        assertEquals(110.0, sums.get(2), 0.001);
    }
}
