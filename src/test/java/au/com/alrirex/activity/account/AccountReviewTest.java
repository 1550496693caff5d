package au.com.alrirex.activity.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import au.com.alrirex.activity.checkout.CheckoutFixtures;
import app.util.AppPreferences;
import au.com.alrirex.db.entity.Goods;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Payment, invoice and voucher reviews load what falls in the period chosen. */
@RunWith(RobolectricTestRunner.class)
public class AccountReviewTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void paymentReviewListsThePaymentsOfThePeriodOnly() {
        AppPreferences.setTaxInclusiveFlg(true);
        Goods shampoo = CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894");
        CheckoutFixtures.savedSale(shampoo);
        CheckoutFixtures.savedSale(shampoo);
        Date yesterday = new Date(System.currentTimeMillis() - DAY);
        Date tomorrow = new Date(System.currentTimeMillis() + DAY);

        PaymentReviewActivity review = Robolectric.buildActivity(PaymentReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentReviewActivity.class)).setup().get();
        review.loadData(yesterday, tomorrow);
        assertEquals(2, review.paymentList.size());

        review.loadData(new Date(System.currentTimeMillis() - 60 * DAY), new Date(System.currentTimeMillis() - 30 * DAY));
        assertEquals(0, review.paymentList.size());
    }
}
