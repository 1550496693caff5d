package au.com.alrirex.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.dao.BookingMgr;
import app.dao.GoodsMasterMgr;
import app.dao.PaymentMgr;
import app.dao.StylistCommissionMgr;
import app.dao.StylistMgr;
import app.util.AppPreferences;
import au.com.alrirex.R;
import au.com.alrirex.activity.checkout.CheckoutFixtures;
import au.com.alrirex.activity.report.ReportHubsTest;
import au.com.alrirex.activity.schedule.ScheduleFixture;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.SalesLine;
import au.com.alrirex.db.entity.StylistRate;
import au.com.alrirex.db.entity.WeeklySchedule;
import au.com.alrirex.util.widget.StylistSpinner;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Commission and tip review: a stylist earns the goods' commission rate on their sale; a paid booking's tip is listed. */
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
    public void tipOfAPaidBookingIsListedForThePeriod() {
        WeeklySchedule anna = new WeeklySchedule();
        anna.setName("Anna");
        StylistMgr.insertStylist(anna);
        Booking cut = new Booking();
        cut.setStylist(anna);
        cut.setStylistId(anna.getId());
        cut.setCustomerId(-10); // a walk-in, as check-out books it: every paid booking has a customer
        cut.setStartDateTime(new Date());
        cut.setEndDateTime(new Date(System.currentTimeMillis() + DAY / 24));
        cut.setId(BookingMgr.insertBooking(cut));
        cut.setFee(50.0);
        cut.setTip(5.0);
        Payment sale = CheckoutFixtures.goodsSale(CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894"));
        sale.getServiceSaleList().add(cut);
        sale.setPaymentTypeCode("10");
        PaymentMgr.savePayment(sale);

        VelviNixActivity review = Robolectric.buildActivity(VelviNixActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VelviNixActivity.class)).setup().get();
        review.loadData(new Date(System.currentTimeMillis() - DAY), new Date(System.currentTimeMillis() + DAY));

        assertEquals(1, review.tipList.size());
        assertEquals(5.0, review.tipList.get(0).getTip(), 0.001);
    }

    @Test
    public void twoRatesWithAFirstRateOnlyAreSavedInARow() throws Exception {
        WeeklySchedule[] stylists = {ScheduleFixture.stylist("Alex"), ScheduleFixture.stylist("Sam")};
        Activity review = ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_accounting), R.string.commission);
        review.findViewById(R.id.service_commission).performClick();
        Activity rates = ReportHubsTest.start(shadowOf(review).getNextStartedActivity());
        for (int i = 1; i <= 2; i++) { // Alex 10 %, then Sam 20 %
            ((StylistSpinner) rates.findViewById(R.id.stylist_spinner)).selectStylist(stylists[i - 1]);
            ((EditText) rates.findViewById(R.id.rate1)).setText(String.valueOf(10 * i));
            rates.findViewById(R.id.button_save).performClick();
            assertEquals(rates.getString(R.string.msg_saved), ShadowToast.getTextOfLatestToast());
        }
        StylistRate rate = StylistCommissionMgr.queryCommissions(stylists[1].getId(), false).get(0);
        assertEquals(20.0, rate.getPrimaryRate1(), 0.001);
        assertNull(rate.getPrimaryRate2());
    }
}
