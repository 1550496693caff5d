package au.com.alrirex.activity.report;

import static au.com.alrirex.activity.report.ReportHubsTest.booking;
import static au.com.alrirex.activity.report.ReportHubsTest.days;
import static au.com.alrirex.activity.report.ReportHubsTest.hub;
import static au.com.alrirex.activity.report.ReportHubsTest.item;
import static au.com.alrirex.activity.report.ReportHubsTest.payment;
import static au.com.alrirex.activity.report.ReportHubsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButtonToggleGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.dao.CustomerMgr;
import app.dao.MessageTemplateDao;
import app.dao.PaymentMgr;
import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.StartApp;
import au.com.alrirex.activity.checkout.CheckoutFixtures;
import au.com.alrirex.activity.schedule.ScheduleFixture;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.WeeklySchedule;
import au.com.alrirex.util.widget.MessageTemplateSpinner;

/** Mode toggles and search fields of the reminder, stats, sales report, tip review (with its summary) and marketing screens, from their home tiles. */
@RunWith(RobolectricTestRunner.class)
public class ScreenModesTest {

    /** A mode toggle's checked button is painted apart from an unchecked one. */
    private static void paintedApart(Activity a, int checked, int unchecked) {
        assertNotEquals(((TextView) a.findViewById(checked)).getCurrentTextColor(), ((TextView) a.findViewById(unchecked)).getCurrentTextColor());
    }

    @Test
    public void fullAutoReminderIsOnOnceItsConsentIsGiven() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity reminder = item(hub(R.id.menu_marketing), R.string.booking_reminder);
        assertTrue(reminder.findViewById(R.id.email).getWidth() > 0);
        assertTrue(reminder.findViewById(R.id.reminder_full_auto).getWidth() > 0);

        reminder.findViewById(R.id.reminder_full_auto).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, AppPreferences.getAutoReminderMode());
        assertEquals(R.id.reminder_full_auto, ((MaterialButtonToggleGroup) reminder.findViewById(R.id.auto_reminder_type_segment)).getCheckedButtonId());
        paintedApart(reminder, R.id.reminder_full_auto, R.id.reminder_off);
    }

    @Test
    public void statsReachesGoodsSalesAndTheSalesReportCounts() throws Exception {
        payment(new Date(), 100.0, "10", false);
        AppCompatActivity stats = (AppCompatActivity) item(hub(R.id.menu_stats), R.string.sales_data_graph);
        assertTrue(stats.findViewById(R.id.button_stats_mode_customer_number).getWidth() > 0);
        stats.findViewById(R.id.button_stats_mode_goods_sales).performClick();
        assertEquals(View.VISIBLE, stats.findViewById(R.id.goods_spinner).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.stylist_spinner).getVisibility());
        paintedApart(stats, R.id.button_stats_mode_goods_sales, R.id.button_stats_mode_customer_number);

        SalesReportActivity sales = (SalesReportActivity) item(hub(R.id.menu_report), R.string.sales_report);
        until(() -> sales.totalSales == 100.0);
        PieChart chart = sales.findViewById(R.id.stylist_sale_pie_chart);
        String symbol = AppPreferences.getCurrencySymbol();
        until(() -> String.valueOf(chart.getCenterText()).startsWith(symbol));
        sales.findViewById(R.id.pie_chart_type_segment).findViewById(R.id.count).performClick();
        assertFalse(String.valueOf(chart.getCenterText()).startsWith(symbol));
        paintedApart(sales, R.id.count, R.id.amount);
    }

    @Test
    public void tipReviewOpensOnAllTips() throws Exception {
        WeeklySchedule anna = ScheduleFixture.stylist("Anna");
        Customer ann = new Customer();
        ann.setName("Ann Lee");
        CustomerMgr.register(ann);
        Booking cut = booking(new Date(), 50.0, ann);
        cut.setStylist(anna);
        cut.setStylistId(anna.getId());
        cut.setTip(5.0);
        Payment sale = CheckoutFixtures.goodsSale(CheckoutFixtures.goods("Shampoo", 110.0, "4901234567894"));
        sale.getServiceSaleList().add(cut);
        sale.setPaymentTypeCode("10");
        PaymentMgr.savePayment(sale);

        Activity tips = item(hub(R.id.menu_accounting), R.string.tip);
        until(() -> ((ListView) tips.findViewById(R.id.tip_main_list)).getAdapter().getCount() == 1);
        // the Summary tab asks for its figures on opening: Tip, Outstanding and Settled with their values
        View summary = ((AppCompatActivity) tips).getSupportFragmentManager().getFragments().get(0).getView();
        String five = StringUtil.formatAmount(5.0);
        until(() -> StartApp.texts(summary, new ArrayList<>()).contains(five));
        assertEquals(Arrays.asList(tips.getString(R.string.tip), five, tips.getString(R.string.outstanding), five,
                tips.getString(R.string.settled), StringUtil.formatAmount(0.0)), StartApp.texts(summary, new ArrayList<>()));
    }

    @Test
    public void marketingListsDirectMailTemplatesAndSearchesFromItsStartValues() throws Exception {
        MessageTemplate mail = new MessageTemplate();
        mail.setTemplateType(MessageTemplate.TemplateType.DIRECT_MAIL);
        mail.setTemplateName("Spring offer");
        MessageTemplateDao.Companion.insert(mail);
        Customer lapsed = new Customer();
        lapsed.setName("Lapsed Customer");
        CustomerMgr.register(lapsed);
        booking(days(-90), 50.0, lapsed);
        booking(days(-100), 50.0, lapsed);

        Activity marketing = item(hub(R.id.menu_marketing), R.string.targeted_direct_mail);
        MessageTemplateSpinner templates = marketing.findViewById(R.id.template_spinner);
        assertEquals("Spring offer", templates.getAdapter().getItem(1).toString());
        for (MessageTemplate t : templates.getTemplateList().subList(1, templates.getCount()))
            assertEquals(MessageTemplate.TemplateType.DIRECT_MAIL, t.getTemplateType());

        ViewGroup blocks = marketing.findViewById(R.id.menu_list); // each search block: a caption over each field, then Search
        for (int i = 0; i < blocks.getChildCount(); i++) {
            ViewGroup block = (ViewGroup) blocks.getChildAt(i);
            for (int j = 0; j < block.getChildCount() - 1; j++) {
                View v = block.getChildAt(j);
                assertEquals(i + "/" + j, j % 2 == 0, v instanceof TextView && !(v instanceof EditText) && ((TextView) v).length() > 0);
            }
        }
        marketing.findViewById(R.id.button_marketing1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) marketing.findViewById(R.id.ResultListView)).getAdapter().getCount());
        marketing.findViewById(R.id.button_marketing3).performClick();
        assertEquals(0, ((ListView) marketing.findViewById(R.id.ResultListView)).getAdapter().getCount());
    }
}
