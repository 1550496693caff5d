package au.com.alrirex.activity.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.capture.lifecycle.ScannerManager;
import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.GoodsMasterMgr;
import app.dao.PaymentMgr;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.StartApp;
import au.com.alrirex.activity.schedule.ScheduleFixture;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.activity.report.ReportHubsTest;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.SalesItem;
import companion.CaptureService;

import java.lang.reflect.Field;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Check-out from the menu tile: a scanned barcode puts the goods in the cart and the totals follow the tax setting; refunds and invoices caption their amounts, numbers and dates. */
@RunWith(RobolectricTestRunner.class)
public class CheckOutActivityTest {

    /** The scanner hub is one per process and hooks into its application; each test has an application of its own. */
    @Before
    @After
    public void forgetTheScannerHub() throws Exception {
        Field instance = ScannerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static CheckOutActivity scanIntoCart(String barcode) {
        ScannerManager.builder(RuntimeEnvironment.getApplication()).build();
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), CheckOutActivity.class);
        CheckOutActivity activity = Robolectric.buildActivity(CheckOutActivity.class, tile).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CaptureService.scan(19, barcode));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The check-out opened from its home tile, with one scanned item in the cart. */
    private static CheckOutActivity scanFromTheTile(String barcode) throws Exception {
        ScannerManager.builder(RuntimeEnvironment.getApplication()).build();
        CheckOutActivity activity = (CheckOutActivity) ReportHubsTest.hub(R.id.menu_check_out);
        assertTrue(CaptureService.scan(19, barcode));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String shown(CheckOutActivity activity, int id) {
        return ((TextView) activity.controlView.findViewById(id)).getText().toString();
    }

    @Test
    public void scannedBarcodeAddsTheGoodsToTheCart() {
        AppPreferences.setTaxInclusiveFlg(true);
        CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894");

        CheckOutActivity activity = scanIntoCart("4901234567894");

        ListView cart = activity.listContainer.findViewById(R.id.list_view);
        assertEquals(1, cart.getAdapter().getCount());
        assertEquals("Shampoo", ((SalesItem) cart.getAdapter().getItem(0)).getGoodsMaster().getName());
        assertEquals(StringUtil.formatAmountWithCurrency(110.0, true), shown(activity, R.id.total));
        assertEquals(StringUtil.formatAmount(10.0), shown(activity, R.id.gst));

        activity.findViewById(R.id.button_pay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(110.0, ((Payment) pay.getSerializableExtra("payment")).totalSaleAmount(), 0.001);
    }

    @Test
    public void scannedBarcodeOfADeactivatedGoodsAddsTheActiveGoodsSoldUnderIt() {
        AppPreferences.setTaxInclusiveFlg(true);
        Goods old = CheckoutFixtures.goods("Old shampoo", 90.0, "4901234567894");
        old.setDeleteTstamp(new Date());
        GoodsMasterMgr.update(old);
        CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894");

        CheckOutActivity activity = scanIntoCart("4901234567894");

        ListView cart = activity.listContainer.findViewById(R.id.list_view);
        assertEquals("Shampoo", ((SalesItem) cart.getAdapter().getItem(0)).getGoodsMaster().getName());
        assertEquals(StringUtil.formatAmountWithCurrency(110.0, true), shown(activity, R.id.total));
    }

    @Test
    public void trialCapStopsPaymentOnceTheFreeSalesAreUsed() {
        AppPreferences.setTaxInclusiveFlg(true);
        Goods shampoo = CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894");
        for (int i = 0; i < AppConstants.maxItemsLimit; i++) CheckoutFixtures.savedSale(shampoo);

        CheckOutActivity activity = scanIntoCart("4901234567894");
        activity.findViewById(R.id.button_pay).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exclusiveTaxIsAddedOnTopOfThePrice() {
        AppPreferences.setTaxInclusiveFlg(false);
        CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894");

        CheckOutActivity activity = scanIntoCart("4901234567894");

        assertEquals(StringUtil.formatAmountWithCurrency(121.0, true), shown(activity, R.id.total));
        assertEquals(StringUtil.formatAmount(11.0), shown(activity, R.id.gst));
    }

    @Test
    public void tenPercentOffTheTotalTakesATenthOfThePrice() throws Exception {
        AppPreferences.setTaxInclusiveFlg(true);
        CheckoutFixtures.goods("Conditioner", 102.0, "4901234567832");
        CheckOutActivity activity = scanFromTheTile("4901234567832");

        activity.controlView.findViewById(R.id.discount_total).performClick(); // on the total, in percent
        ((EditText) activity.controlView.findViewById(R.id.total_discount)).setText("10");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StringUtil.formatAmountWithCurrency(91.8, true), shown(activity, R.id.total));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void refundCaptionsEachAmountAndSpacesTheBookingTimes() throws Exception {
        AppPreferences.setTaxInclusiveFlg(true);
        Goods shampoo = CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894");
        Customer liam = new Customer();
        liam.setName("Liam Smith");
        CustomerMgr.register(liam);
        Booking cut = new Booking();
        cut.setCustomerId(liam.getId());
        cut.setStylistId(ScheduleFixture.stylist("Anna").getId());
        cut.setStartDateTime(new Date());
        cut.setEndDateTime(new Date(System.currentTimeMillis() + 3600 * 1000));
        cut.setFee(40.0);
        BookingMgr.insertBooking(cut);
        Payment sale = CheckoutFixtures.goodsSale(shampoo);
        sale.getServiceSaleList().add(cut);
        sale.setReceive(150.0);
        sale.setPaymentTypeCode("10");
        PaymentMgr.savePayment(sale);

        // Accounting > Payment > List > the sale > Refund
        Activity review = ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_accounting), R.string.payment);
        ((ViewPager) review.findViewById(R.id.view_pager_main)).setCurrentItem(1, false);
        ListView payments = review.findViewById(R.id.PaymentListView);
        ReportHubsTest.until(() -> payments.getChildCount() > 0);
        payments.performItemClick(payments.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_refund).performClick();
        CheckOutActivity activity = (CheckOutActivity) ReportHubsTest.start(shadowOf(review).getNextStartedActivity());
        StartApp.layOut(activity);
        for (int id : new int[]{R.id.gst, R.id.refund_total, R.id.remain_sales, R.id.total}) // the Summary tab
            captionedBy(activity.controlView.findViewById(id));
        ListView cart = activity.listContainer.findViewById(R.id.list_view);
        assertEquals(2, cart.getChildCount());
        View booking = null;
        for (int r = 0; r < cart.getChildCount(); r++) {
            captioned(cart.getChildAt(r));
            if (cart.getChildAt(r).findViewById(R.id.ServiceLayout).isShown()) booking = cart.getChildAt(r);
        }
        View date = booking.findViewById(R.id.date), start = booking.findViewById(R.id.start), end = booking.findViewById(R.id.end);
        assertTrue(start.getLeft() > date.getRight());
        assertTrue(end.getLeft() > start.getRight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone
    public void invoiceTabCaptionsItsNumberAndDates() throws Exception {
        AppPreferences.setTaxInclusiveFlg(true);
        CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894");
        CheckOutActivity checkout = scanFromTheTile("4901234567894");
        checkout.findViewById(R.id.button_pay).performClick();
        PaymentActivity pay = (PaymentActivity) ReportHubsTest.start(shadowOf(checkout).getNextStartedActivity());

        pay.mainPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.invoice_id, R.id.issue_date, R.id.due_date}) captionedBy(pay.invoiceView.findViewById(id));
    }

    /** Just before a shown value sits a shown caption: words, not another value. */
    private static void captionedBy(View value) {
        ViewGroup row = (ViewGroup) value.getParent();
        View caption = row.getChildAt(row.indexOfChild(value) - 1);
        String what = value.getResources().getResourceEntryName(value.getId()) + " " + ((TextView) value).getText();
        assertTrue(what, value.isShown() && caption instanceof TextView && !(caption instanceof EditText) && caption.isShown());
        assertTrue(what, ((TextView) caption).getText().toString().matches("\\D+"));
    }

    /** Every amount field shown has a caption shown just before it. */
    private static void captioned(View v) {
        if (!(v instanceof ViewGroup) || !v.isShown()) return;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View child = g.getChildAt(i);
            if (child instanceof EditText && child.isShown()) {
                View caption = i > 0 ? g.getChildAt(i - 1) : null;
                assertTrue(child.getResources().getResourceEntryName(child.getId()),
                        caption instanceof TextView && !(caption instanceof EditText) && caption.isShown() && ((TextView) caption).length() > 0);
            }
            captioned(child);
        }
    }
}
