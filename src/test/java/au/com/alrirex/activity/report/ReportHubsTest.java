package au.com.alrirex.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.PaymentMgr;
import app.dao.ServiceMenuMasterMgr;
import app.dao.StylistMgr;
import app.util.EntityCache;
import app.util.AppPreferences;
import app.util.FileArchiveUtil;
import app.util.SmsCredit;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.StartApp;
import au.com.alrirex.activity.customer.Waits;
import au.com.alrirex.activity.marketing.MarketingActivity;
import au.com.alrirex.activity.schedule.ScheduleFixture;
import au.com.alrirex.activity.stats.StatsActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.BookingServiceMenu;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.SalesItem;
import au.com.alrirex.db.entity.WeeklySchedule;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import webservice.GmailServer;
import webservice.SmsApiServer;
import webservice.WebServiceStub;

/** Report, stats and marketing jobs, each opened from its home tile through its hub's item, on rows made here. */
@RunWith(RobolectricTestRunner.class)
public class ReportHubsTest {

    /** Taps a home tile and starts the hub it opens. */
    public static AppCompatActivity hub(int tile) throws Exception {
        Activity home = StartApp.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the menu ignores taps in its first second
        home.findViewById(tile).performClick();
        return (AppCompatActivity) start(shadowOf(home).getNextStartedActivity());
    }

    public static Activity start(Intent intent) throws Exception {
        assertNotNull(intent);
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Opens a hub item's screen from the intent its preference holds. */
    public static Activity item(AppCompatActivity hub, int key) throws Exception {
        return start(intent(hub, key));
    }

    /** The intent of the hub's entry for key, as a tap on it sends it. */
    public static Intent intent(AppCompatActivity hub, int key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) hub.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Preference pref = fragment.findPreference(hub.getString(key));
        assertNotNull(hub.getString(key), pref);
        return pref.getIntent();
    }

    public static void until(BooleanSupplier done) throws Exception {
        Waits.until(done);
        assertTrue(done.getAsBoolean());
    }

    static Booking booking(Date at, double fee, Customer customer) {
        Booking booking = new Booking();
        booking.setStartDateTime(at);
        booking.setEndDateTime(at);
        booking.setFee(fee);
        if (customer != null) booking.setCustomerId(customer.getId());
        BookingMgr.insertBooking(booking);
        return booking;
    }

    static void payment(Date at, double fee, String paymentTypeCode, boolean invoice) {
        payment(at, booking(at, fee, null), paymentTypeCode, invoice);
    }

    static void payment(Date at, Booking booking, String paymentTypeCode, boolean invoice) {
        Payment payment = new Payment();
        payment.setPaymentDateTime(at);
        payment.setPaymentTypeCode(paymentTypeCode);
        payment.setInvoiceFlg(invoice);
        if (invoice) payment.setInvoiceIssueDate(at);
        payment.setServiceSaleList(new ArrayList<>(Collections.singletonList(booking)));
        payment.setGoodsSaleList(new ArrayList<SalesItem>());
        payment.setVoucherSaleList(new ArrayList<GiftVoucherSale>());
        PaymentMgr.savePayment(payment);
    }

    /** A service menu saved in the master, as the check-out and reports read it from the cache. */
    static ServiceMenuMaster serviceMenu(String name, double price) {
        ServiceMenuMaster master = new ServiceMenuMaster();
        master.setMenu(name);
        master.setPrice(price);
        ServiceMenuMasterMgr.insert(master);
        EntityCache.reloadAll();
        return ServiceMenuMasterMgr.findAll().get(0);
    }

    /** A booking, not yet saved, that holds the one service menu. */
    static Booking bookingOf(ServiceMenuMaster master) {
        Booking b = new Booking();
        BookingServiceMenu menu = new BookingServiceMenu();
        menu.setServiceMenuMasterId(master.getId());
        b.setServiceMenuList(new ArrayList<>(Collections.singletonList(menu)));
        return b;
    }

    static Date days(int delta) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, delta);
        return c.getTime();
    }

    static List<String> texts(Activity a) {
        return StartApp.texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void annualReportShowsThisMonthsSalesAndExportsThem() throws Exception {
        payment(new Date(), 100.0, "1", false);
        payment(new Date(), 20.0, "1", false);

        Activity report = item(hub(R.id.menu_report), R.string.yearly_report);
        until(() -> ((android.view.ViewGroup) report.findViewById(R.id.yearGridLayout)).getChildCount() > 30);

        report.findViewById(R.id.button_export).performClick();
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        File csv = new File(FileArchiveUtil.getExportDir(), "annual_report_" + thisMonth + ".csv");
        until(csv::exists);
        String row = null;
        for (String line : Files.readAllLines(csv.toPath())) if (line.startsWith("\"" + thisMonth)) row = line;
        String[] cells = row.replace("\"", "").split(",");
        assertEquals(120.0, Double.parseDouble(cells[1]) + Double.parseDouble(cells[2]), 0.001);
        assertTrue(texts(report).contains(StringUtil.formatAmount(Double.parseDouble(cells[1]))));

        assertEquals(Intent.ACTION_CHOOSER, shadowOf(report).getNextStartedActivity().getAction());
        shadowOf(report).clickMenuItem(R.id.menu_print);
    }

    @Test
    public void salesUncollectedAndProjectionReports() throws Exception {
        AppPreferences.setTaxInclusiveFlg(false); // the projection's earlier figures are sales before tax
        payment(new Date(), 100.0, "10", false); // cash
        payment(new Date(), 80.0, null, true);
        Customer customer = new Customer();
        customer.setName("Booked Customer");
        CustomerMgr.register(customer);
        ServiceMenuMaster colour = serviceMenu("Colour", 62.5);
        for (int i = 0; i < 4; i++) {
            Booking b = bookingOf(colour);
            b.setCustomerId(customer.getId());
            b.setStartDateTime(days(1));
            b.setEndDateTime(days(1));
            BookingMgr.insertBooking(b);
        }

        AppCompatActivity hub = hub(R.id.menu_report);
        SalesReportActivity sales = (SalesReportActivity) item(hub, R.string.sales_report);
        until(() -> sales.totalSales == 180.0);
        assertTrue(texts(sales).contains(StringUtil.formatAmount(180.0)));
        assertEquals(1, sales.productSummaries.size()); // the payment-method list: the cash payment
        assertEquals(100.0, sales.productSummaries.get(0).getTotal(), 0.001);

        UncollectedSalesActivity uncollected = (UncollectedSalesActivity) item(hub, R.string.uncollected_sales);
        until(() -> uncollected.items.size() == 1);
        assertEquals(StringUtil.formatAmount(80.0), ((TextView) uncollected.findViewById(R.id.total_sales)).getText().toString());

        SalesProjectionActivity projection = (SalesProjectionActivity) item(hub, R.string.sales_projection);
        until(() -> projection.salesItems.size() == 4);
        until(() -> ((TextView) projection.findViewById(R.id.total_projection)).getText().toString().equals(StringUtil.formatAmount(250.0)));
        assertEquals("4", ((TextView) projection.findViewById(R.id.total_count)).getText().toString());
        String before = ((TextView) projection.findViewById(R.id.sales_immediate)).getText().toString();
        assertTrue(before, before.startsWith(StringUtil.formatAmount(180.0) + " ")); // the payments made before the projected week
    }

    @Test
    public void statsChartAndCustomerAnalysisShowTheVisitsMade() throws Exception {
        Customer customer = new Customer();
        customer.setName("Stats Customer");
        CustomerMgr.register(customer);
        for (double fee : new double[]{50.0, 30.0}) {
            Booking paid = booking(new Date(), fee, customer);
            paid.setPaymentId(1); // business analysis counts paid services
            BookingMgr.updateBooking(paid);
        }
        AppCompatActivity hub = hub(R.id.menu_stats);
        StatsActivity stats = (StatsActivity) item(hub, R.string.sales_data_graph);
        stats.findViewById(R.id.button_show_total_graph).performClick();
        BarChart chart = stats.findViewById(R.id.chart_view);
        Entry today = chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals(2f, today.getY(), 0.001f); // today's two visits

        Activity analysis = item(hub, R.string.business_analysis);
        until(() -> texts(analysis).contains(StringUtil.formatAmount(80.0) + " / 2")); // average per service: sales / services
        assertTrue(texts(analysis).contains("2 no-shows / 2 bookings")); // past bookings not completed
        assertTrue(texts(item(hub, R.string.customer_analysis)).contains("Stats Customer"));
    }

    @Test
    public void statsChartAddsUpTheVisitsOfStylistsNoLongerListed() throws Exception {
        Customer customer = new Customer();
        customer.setName("Stats Customer");
        CustomerMgr.register(customer);
        WeeklySchedule bea = StylistMgr.getStylist(ScheduleFixture.stylist("Bea").getId());
        bea.setDeleteTstamp(new Date());
        StylistMgr.updateStylist(bea);
        booking(new Date(), 50.0, customer); // no stylist
        Booking withBea = booking(new Date(), 30.0, customer);
        withBea.setStylistId(bea.getId());
        BookingMgr.updateBooking(withBea);

        StatsActivity stats = (StatsActivity) item(hub(R.id.menu_stats), R.string.sales_data_graph);
        stats.findViewById(R.id.button_show_total_graph).performClick();
        BarChart chart = stats.findViewById(R.id.chart_view);
        assertEquals(2f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f); // both in the "other" column
    }

    @Test
    public void marketingListsCustomersNotVisitedSinceADate() throws Exception {
        Customer lapsed = new Customer();
        lapsed.setName("Lapsed Customer");
        CustomerMgr.register(lapsed);
        booking(days(-90), 50.0, lapsed);
        Customer regular = new Customer();
        regular.setName("Regular Customer");
        CustomerMgr.register(regular);
        booking(days(-5), 50.0, regular);

        MarketingActivity marketing = (MarketingActivity) item(hub(R.id.menu_marketing), R.string.targeted_direct_mail);
        ((EditText) marketing.findViewById(R.id.x2)).setText(StringUtil.formatDateNoTime(days(-365)));
        ((EditText) marketing.findViewById(R.id.y2)).setText(StringUtil.formatDateNoTime(days(-30)));
        marketing.findViewById(R.id.button_marketing2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = marketing.findViewById(R.id.ResultListView);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(marketing).contains("Lapsed Customer"));
    }

    @Test
    public void marketingSearchWithAnEmptyNumberStaysOnTheScreen() throws Exception {
        MarketingActivity marketing = (MarketingActivity) item(hub(R.id.menu_marketing), R.string.targeted_direct_mail);
        ((EditText) marketing.findViewById(R.id.x1)).setText("");
        marketing.findViewById(R.id.button_marketing1).performClick();
        assertTrue(!marketing.isFinishing());
    }

    @Test
    public void salesReportPutsTheFeeOfAMenuWithoutPriceInItsCategory() throws Exception {
        Booking b = bookingOf(serviceMenu("Consultation", 0.0));
        b.setStartDateTime(new Date());
        b.setEndDateTime(new Date());
        b.setFee(50.0);
        BookingMgr.insertBooking(b);
        payment(new Date(), b, "10", false); // cash

        SalesReportActivity sales = (SalesReportActivity) item(hub(R.id.menu_report), R.string.sales_report);
        until(() -> sales.totalSales == 50.0);
        assertEquals(1, sales.categorySummaries.size());
        assertEquals(50.0, sales.categorySummaries.get(0).getTotal(), 0.001);
    }

    @Test
    public void salesReportOpensOnTodayInItsTermList() throws Exception {
        SalesReportActivity sales = (SalesReportActivity) item(hub(R.id.menu_report), R.string.sales_report);
        assertEquals(sales.getString(R.string.today), ((Spinner) sales.findViewById(R.id.term)).getSelectedItem());
    }

    @Test
    public void reminderScreenOpensSmsHistoryWithItsBalance() throws Exception {
        WebServiceStub.start();
        AppPreferences.setFirebaseAccount("reminder-account");
        SmsApiServer.PAID_TOKENS.add("reminder-token");
        assertTrue(SmsCredit.transferCredit(10, "reminder-token", "tz", "Australia/Sydney"));
        assertTrue(SmsCredit.sendMessages(new JSONArray().put(new JSONObject().put("phone", "+61400000000").put("message", "Hi"))));

        Activity reminder = item(hub(R.id.menu_marketing), R.string.booking_reminder);
        reminder.findViewById(R.id.view_sms_history).performClick();
        Activity history = start(shadowOf(reminder).getNextStartedActivity());
        until(() -> ((ListView) history.findViewById(R.id.sms_history_list)).getAdapter().getCount() == 3);
        until(() -> "9".equals(((TextView) history.findViewById(R.id.current_balance)).getText().toString()));
    }

    @Test
    public void reminderScreenEmailsTomorrowsBooking() throws Exception {
        GmailServer.start();
        AppPreferences.setGmailAccount("salon@example.com");
        AppPreferences.setGmailOauthToken("token-1");
        Customer customer = new Customer();
        customer.setName("Ann Lee");
        customer.setEmail("ann@example.com");
        CustomerMgr.register(customer);
        booking(days(1), 60.0, customer);
        int before = GmailServer.SENT.size();

        Activity reminder = item(hub(R.id.menu_marketing), R.string.booking_reminder);
        reminder.findViewById(R.id.email).performClick();
        assertEquals(android.view.View.VISIBLE, reminder.findViewById(R.id.send).getVisibility()); // shown for e-mail alone
        reminder.findViewById(R.id.select_all).performClick();
        reminder.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        until(() -> GmailServer.SENT.size() == before + 1);
        String mime = GmailServer.SENT.get(before);
        assertTrue(mime.contains("To: ann@example.com"));
        assertTrue(mime.contains("Hi Ann Lee, this is a reminder of your booking on"));
    }
}
