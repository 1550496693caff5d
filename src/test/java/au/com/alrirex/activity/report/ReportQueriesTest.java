package au.com.alrirex.activity.report;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.dao.BookingMgr;
import app.dao.PaymentMgr;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.SalesItem;

/** Annual report's month sums (job 1) and the uncollected invoices (job 3), from PAYMENT rows made here. */
@RunWith(RobolectricTestRunner.class)
public class ReportQueriesTest {

    private static Date date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, 10, 0);
        return c.getTime();
    }

    private static Payment payment(Date paidAt, double fee, String paymentTypeCode, boolean invoice) {
        Booking booking = new Booking();
        booking.setStartDateTime(paidAt);
        booking.setEndDateTime(paidAt);
        booking.setFee(fee);
        BookingMgr.insertBooking(booking);
        Payment payment = new Payment();
        payment.setPaymentDateTime(paidAt);
        payment.setPaymentTypeCode(paymentTypeCode);
        payment.setInvoiceFlg(invoice);
        if (invoice) payment.setInvoiceIssueDate(paidAt);
        payment.setServiceSaleList(new ArrayList<>(Collections.singletonList(booking)));
        payment.setGoodsSaleList(new ArrayList<SalesItem>());
        payment.setVoucherSaleList(new ArrayList<GiftVoucherSale>());
        PaymentMgr.savePayment(payment);
        return payment;
    }

    @Test
    public void annualReportMonthSumsOnlyThatMonthsPayments() {
        payment(date(2024, Calendar.MARCH, 3), 100.0, "1", false);
        payment(date(2024, Calendar.MARCH, 28), 50.0, "1", false);
        payment(date(2024, Calendar.APRIL, 2), 70.0, "1", false);

        Payment march = PaymentMgr.sumBetween(date(2024, Calendar.MARCH, 1), date(2024, Calendar.MARCH, 31));
        Payment may = PaymentMgr.sumBetween(date(2024, Calendar.MAY, 1), date(2024, Calendar.MAY, 31));

        assertEquals(150.0, march.getSumBookingFee(), 0.001);
        assertEquals(0.0, may.getSumBookingFee(), 0.001);
    }

    @Test
    public void uncollectedListsOnlyUnpaidInvoices() {
        Payment unpaid = payment(date(2024, Calendar.JUNE, 10), 80.0, null, true);
        payment(date(2024, Calendar.JUNE, 11), 60.0, "1", true);

        List<Payment> outstanding = PaymentMgr.findInvoicesBetween(date(2024, Calendar.JUNE, 1), date(2024, Calendar.JUNE, 30), true);

        assertEquals(1, outstanding.size());
        assertEquals(unpaid.getId(), outstanding.get(0).getId());
    }
}
