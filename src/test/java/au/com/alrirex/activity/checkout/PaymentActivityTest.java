package au.com.alrirex.activity.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.dao.GoodsMasterMgr;
import app.dao.PaymentMgr;
import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.R;
import au.com.alrirex.StartApp;
import au.com.alrirex.db.entity.Payment;

import java.math.BigDecimal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Payment of a check-out: cash with change due, a refused short payment, and an unpaid invoice. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private Goods shampoo;

    @Before
    public void setUp() {
        AppPreferences.setTaxInclusiveFlg(true);
        shampoo = CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894");
    }

    private static List<Payment> paymentsAroundToday() {
        return PaymentMgr.findByDateRange(new Date(System.currentTimeMillis() - DAY), new Date(System.currentTimeMillis() + DAY), null, true);
    }

    @Test
    public void cashPaymentIsSavedWithItsMethodAndTotal() {
        PaymentActivity activity = CheckoutFixtures.openPayment(CheckoutFixtures.goodsSale(shampoo));

        activity.receiveAmount.setText("110");
        activity.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Payment> rows = paymentsAroundToday();
        assertEquals(1, rows.size());
        assertEquals("10", rows.get(0).getPaymentTypeCode());
        assertEquals(110.0, rows.get(0).totalSaleAmount(), 0.001);
        assertEquals(9, GoodsMasterMgr.findById(shampoo.getId()).getStock().intValue());
    }

    @Test
    public void changeDueIsWhatIsReceivedOverTheTotalAndTooLittleIsRefused() {
        PaymentActivity activity = CheckoutFixtures.openPayment(CheckoutFixtures.goodsSale(shampoo));

        activity.receiveAmount.setText("150");
        assertEquals(StringUtil.formatAmount(40.0), activity.changeText.getText().toString());

        activity.receiveAmount.setText("100");
        activity.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowDialog.getLatestDialog());
        String shown = String.join("\n", StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()));
        assertTrue(shown, shown.contains(StringUtil.formatAmount(100.0)) && shown.contains(StringUtil.formatAmount(110.0)));
        assertEquals(0, PaymentMgr.countPayments());
    }

    @Test
    public void invoiceIsSavedUnpaidAmongOutstandingInvoices() {
        PaymentActivity activity = CheckoutFixtures.openPayment(CheckoutFixtures.goodsSale(shampoo));

        activity.mainPager.setCurrentItem(1);
        activity.dueDateField.setText(StringUtil.formatDateNoTime(new Date(System.currentTimeMillis() + 7 * DAY)));
        activity.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Payment> invoices = PaymentMgr.findInvoicesBetween(new Date(System.currentTimeMillis() - DAY), new Date(System.currentTimeMillis() + DAY), true);
        assertEquals(1, invoices.size());
        assertTrue(invoices.get(0).isPendingInvoice());
        assertNull(invoices.get(0).getPaymentDateTime());
    }

    @Test
    public void cardPaymentGoesToTheReaderAndIsSavedWhenTheReaderApproves() {
        PaymentActivity activity = CheckoutFixtures.openCardPayment(CheckoutFixtures.goodsSale(shampoo));
        shadowOf(Looper.getMainLooper()).idle();

        activity.cardReaderButton.performClick();
        Intent toReader = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(0, BigDecimal.valueOf(110.0).compareTo((BigDecimal) toReader.getSerializableExtra("total")));
        assertEquals(0, PaymentMgr.countPayments());

        shadowOf(activity).receiveResult(toReader, Activity.RESULT_OK, new Intent().putExtra("smp-result-code", 1).putExtra("smp-tx-code", "TX1"));
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Button ok = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getColor(R.color.cyan_700), ok.getCurrentTextColor()); // AlertDialogCustom's colour, not white on white
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("11", paymentsAroundToday().get(0).getPaymentTypeCode());
    }
}
