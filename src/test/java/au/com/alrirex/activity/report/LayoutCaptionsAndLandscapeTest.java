package au.com.alrirex.activity.report;

import static au.com.alrirex.activity.report.ReportHubsTest.hub;
import static au.com.alrirex.activity.report.ReportHubsTest.item;
import static au.com.alrirex.activity.report.ReportHubsTest.payment;
import static au.com.alrirex.activity.report.ReportHubsTest.start;
import static au.com.alrirex.activity.report.ReportHubsTest.texts;
import static au.com.alrirex.activity.report.ReportHubsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.dao.PaymentMethodMgr;
import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.admin.AdminPreferenceActivityTest;

/** Captions label the values the summaries show; in landscape (tablets) every screen opens with its panes. */
@RunWith(RobolectricTestRunner.class)
public class LayoutCaptionsAndLandscapeTest {

    @Test
    public void paymentReviewLabelsItsTotalsReadablyWithTipsOffAndListsVoucherPaidSales() throws Exception {
        AppPreferences.setTipEnableFlg(false); // the summary then widens its voucher row as a table cell
        payment(new Date(), 100.0, PaymentMethodMgr.findAll().get(0).getId().toString(), false);
        payment(new Date(), 40.0, null, false); // paid wholly by gift vouchers: no payment method
        Activity review = item(hub(R.id.menu_accounting), R.string.payment);
        String caption = review.getString(R.string.caption_total_sales);
        until(() -> { // the caption, then its value
            List<String> shown = texts(review);
            int at = shown.indexOf(caption);
            return at >= 0 && at + 1 < shown.size() && shown.get(at + 1).equals(StringUtil.formatAmount(140.0));
        });
        assertFalse(texts(review).contains(review.getString(R.string.tip)));
        TypedValue background = new TypedValue();
        review.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        int total = ((TextView) review.findViewById(R.id.total_sale)).getCurrentTextColor();
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(total, background.data), background.data) >= 4.5);
        ListView list = review.findViewById(R.id.PaymentListView); // opens on all methods
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone, 1080x1920
    public void salesReportListsShowEveryRowUnderTheirHeadings() throws Exception {
        payment(new Date(), 100.0, PaymentMethodMgr.findAll().get(0).getId().toString(), false);
        payment(new Date(), 50.0, PaymentMethodMgr.findAll().get(1).getId().toString(), false);
        Activity sales = item(hub(R.id.menu_report), R.string.sales_report);
        ListView methods = sales.findViewById(R.id.payment_type_list);
        until(() -> methods.getChildCount() == 2);
        assertTrue(methods.getChildAt(1).getBottom() <= methods.getHeight());
        assertTrue(texts(sales).containsAll(Arrays.asList(sales.getString(R.string.payment_method),
                sales.getString(R.string.service_menu), sales.getString(R.string.goods))));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void onlineBookingOpensInLandscapeWithSettingsAndRequestsSideBySide() throws Exception {
        AppCompatActivity admin = hub(R.id.menu_admin);
        assertTrue(BaseApplication.isLandscape);
        Activity booking = item(admin, R.string.online_booking);
        ViewGroup settings = booking.findViewById(R.id.online_booking_setting_layout);
        ViewGroup requests = booking.findViewById(R.id.online_booking_list_layout);
        assertNotNull(settings.findViewById(R.id.user_name));
        assertTrue(requests.getChildCount() > 0);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void everyHomeTileAndHubEntryOpensInLandscape() throws Exception {
        int[] tiles = {R.id.menu_customer, R.id.menu_catalog, R.id.menu_schedule, R.id.menu_marketing,
                R.id.menu_check_out, R.id.menu_accounting, R.id.menu_stats, R.id.menu_report, R.id.menu_admin};
        List<String> failed = new ArrayList<>();
        for (int tile : tiles) {
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(tile);
            try {
                Fragment f = hub(tile).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (!(f instanceof PreferenceFragmentCompat)) continue;
                List<Preference> entries = new ArrayList<>();
                AdminPreferenceActivityTest.leaves(((PreferenceFragmentCompat) f).getPreferenceScreen(), entries);
                for (Preference p : entries) {
                    if (p.getIntent() == null) continue;
                    try {
                        Activity entry = start(p.getIntent());
                        assertTrue(entry.getWindow().getDecorView().isShown());
                    } catch (Throwable t) {
                        failed.add(name + "/" + p.getKey() + ": " + t);
                    }
                }
            } catch (Throwable t) {
                failed.add(name + ": " + t);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
