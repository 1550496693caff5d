package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.DbMgr;
import app.dao.PaymentMgr;
import app.dao.TaxRateMgr;
import app.util.AppPreferences;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.Payment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The schema DatabaseHelper creates, opened as the app opens it, and rows through the DAOs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseSchemaTest {

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.initPreferences(context);
        DbMgr.setDatabase(new DatabaseHelper(context).getWritableDatabase());
    }

    @After
    public void close() {
        DbMgr.close();
    }

    @Test
    public void createsTheTablesTheDaosUse() {
        Set<String> tables = new HashSet<>();
        Cursor c = DbMgr.database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (c.moveToNext()) tables.add(c.getString(0).toUpperCase());
        c.close();
        for (String t : Arrays.asList("BOOKING", "PAYMENT", "CUSTOMER", "STYLIST", "SERVICE_MENU", "SERVICE_MENU_MASTER",
                "SERVICE_MENU_CATEGORY", "CATALOG_PHOTO", "DASHBOARD", "DAY_OFF", "HAIR_COLOR", "SERVICED_PET", "PET",
                "ONLINE_BOOKING", "EXPENSE", "EXPENSE_CATEGORY", "GOODS_MASTER", "GOODS_CATEGORY", "GOODS_SALE",
                "GIFT_VOUCHER_MASTER", "GIFT_VOUCHER", "GIFT_VOUCHER_REDEEM", "STYLIST_COMMISSION", "PAYMENT_METHOD",
                "TAX_RATE_2", "PET_VACCINATION", "LOYALTY_REWARD", "MESSAGE_TEMPLATE", "CONSENT_FORM", "CUSTOMER_CONSENT")) {
            assertTrue("missing table " + t, tables.contains(t));
        }
    }

    @Test
    public void customerBookingAndPaymentGoThroughTheDaos() {
        Customer customer = new Customer();
        customer.setName("Ann Lee");
        CustomerMgr.register(customer);
        assertEquals("Ann Lee", CustomerMgr.findById(customer.getId()).getName());

        Booking booking = new Booking();
        booking.setCustomerId(customer.getId());
        booking.setStartDateTime(new Date());
        booking.setEndDateTime(new Date());
        booking.setFee(55.0);
        booking.setTaxRate(10.0);
        BookingMgr.insertBooking(booking);

        Payment payment = new Payment();
        payment.setCustomerId(customer.getId());
        payment.setCustomerName(customer.getName());
        payment.setPaymentDateTime(new Date());
        payment.setServiceSaleList(new ArrayList<>(Collections.singletonList(booking)));
        payment.setGoodsSaleList(new ArrayList<>());
        payment.setVoucherSaleList(new ArrayList<>());
        PaymentMgr.savePayment(payment);

        assertEquals(1, PaymentMgr.countPayments());
        Payment read = PaymentMgr.findById(payment.getId());
        assertEquals(customer.getId(), read.getCustomerId());
        assertEquals(1, read.getServiceSaleList().size());
        assertEquals(55.0, read.getSumBookingFee(), 0.001);
        assertEquals(5.0, read.totalTaxAmount(), 0.001);
        assertEquals(read.totalTaxAmount(), read.totalTax(), 0.001);
    }

    @Test
    @Config(qualifiers = "sv-rSE") // a device set to Sweden, opening the database for the first time
    public void firstOpenInSwedenMakesTwentyFivePercentTheDefaultTaxRate() {
        assertTrue(TaxRateMgr.list(true).stream()
                .anyMatch(t -> t.getRate() == 25 && t.isGoodsDefaultFlg() && t.isServiceDefaultFlg()));
    }
}
