package au.com.alrirex.activity.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dao.ExpenseMgr;
import app.dao.GoodsMasterMgr;
import app.dao.PaymentMgr;
import app.dao.StylistMgr;
import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.activity.checkout.CheckoutFixtures;
import au.com.alrirex.db.entity.Expense;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.SalesLine;
import au.com.alrirex.db.entity.WeeklySchedule;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Commission and profit review: a stylist earns the goods' commission rate on their sale; profit is net sales less net expenses. */
@RunWith(RobolectricTestRunner.class)
public class CommissionReviewTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void stylistEarnsTheGoodsCommissionOnTheirSale() {
        AppPreferences.setTaxInclusiveFlg(true);
        WeeklySchedule anna = new WeeklySchedule();
        anna.setName("Anna");
        StylistMgr.insertStylist(anna);
        Goods shampoo = CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894");
        shampoo.setCommissionRate(10.0);
        GoodsMasterMgr.update(shampoo);
        Payment sale = CheckoutFixtures.goodsSale(shampoo);
        sale.setStylistId(anna.getId());
        sale.setReceive(110.0);
        sale.setPaymentTypeCode("10");
        PaymentMgr.savePayment(sale);

        CommissionReviewActivity review = Robolectric.buildActivity(CommissionReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommissionReviewActivity.class)).setup().get();
        review.loadData(new Date(System.currentTimeMillis() - DAY), new Date(System.currentTimeMillis() + DAY));

        List<SalesLine> lines = review.commissionDetails.get(anna.getId());
        assertEquals(1, lines.size());
        assertEquals(11.0, lines.get(0).getCommissionAmount(), 0.001);
    }

    @Test
    public void profitIsNetSalesLessNetExpensesOfThePeriod() {
        AppPreferences.setTaxInclusiveFlg(true);
        CheckoutFixtures.savedSale(CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894"));
        Expense rent = new Expense();
        rent.setPrice(33.0);
        rent.setTaxRate(10.0);
        rent.setPaymentDate(new Date());
        ExpenseMgr.insertExpense(rent);

        ProfitReviewActivity review = Robolectric.buildActivity(ProfitReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfitReviewActivity.class)).setup().get();

        ViewGroup profit = (ViewGroup) review.getSupportFragmentManager().findFragmentById(R.id.profit1).getView();
        assertEquals(StringUtil.formatAmount(70.0), ((TextView) profit.getChildAt(profit.getChildCount() - 1)).getText().toString());
    }
}
