package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import au.com.alrirex.R;
import au.com.alrirex.activity.customer.Waits;
import au.com.alrirex.activity.report.ReportHubsTest;
import au.com.alrirex.activity.service.ServiceRecordActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;

import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.GoodsMasterMgr;
import app.dao.ServiceMenuMasterMgr;
import app.dao.StylistMgr;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.WeeklySchedule;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.SystemTimeUtil;
import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResetActivityTest {

    private static AlertDialog nextDialog(Dialog previous) throws InterruptedException {
        for (int i = 0; i < 100; i++) { // the reset runs on its own thread
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != previous && d instanceof AlertDialog) return (AlertDialog) d;
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void eraseAllClearsTheRowsAndDemoDataLoadsSampleRows() throws Exception {
        Customer own = new Customer();
        own.setName("Own customer");
        CustomerMgr.register(own);
        assertNotEquals(0, CustomerMgr.count());
        ResetActivity a = (ResetActivity) ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_admin), R.string.reset);

        a.findViewById(R.id.erase_data).performClick();
        AlertDialog confirm = nextDialog(null);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog demo = nextDialog(confirm);
        assertNotSame(confirm, demo);
        assertEquals(0, CustomerMgr.count());

        demo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && CustomerMgr.count() < 3; i++) { // the demo data loads on a background thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, CustomerMgr.count()); // the demo customers
        assertTrue(GoodsMasterMgr.findAll().stream().anyMatch(g -> "Shampoo".equals(g.getName())));
        for (ServiceMenuMaster m : ServiceMenuMasterMgr.findAll()) { // lengths in hours, an icon to show
            assertTrue(m.getMenu(), m.getDefaultLength() <= 2 && m.getIcon() != null);
        }
        assertEquals(4, ServiceMenuMasterMgr.findAll().stream().map(m -> m.getIcon() + m.getIconColorCode()).distinct().count()); // told apart
        for (WeeklySchedule s : StylistMgr.getActiveStylists()) { // Monday to Friday, within the salon's opening hours
            assertTrue(s.getName(), !s.isMonFlg() && !s.isFriFlg() && s.isSatFlg() && s.isSunFlg()
                    && !SystemTimeUtil.isAfterTime(AppPreferences.getMonOpenTime(), s.getMonStart()));
        }

        // the erased data folders stand again: a service record's drawing is saved
        Booking booking = new Booking();
        booking.setCustomerId(1);
        booking.setStylistId(StylistMgr.getActiveStylists().get(0).getId());
        booking.setStartDateTime(new Date());
        booking.setEndDateTime(new Date());
        BookingMgr.insertBooking(booking);
        Activity record = ReportHubsTest.start(new Intent(a, ServiceRecordActivity.class)
                .putExtra("treatmentRecordList", new int[] {booking.getId()}).putExtra("position", 0));
        record.findViewById(R.id.drawing1).performClick();
        Intent draw = shadowOf(record).getNextStartedActivity();
        ViewGroup painter = (ViewGroup) ((ViewGroup) ReportHubsTest.start(draw).findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) painter.getChildAt(2)).getChildAt(2).performClick(); // Save
        shadowOf(record).receiveResult(draw, Activity.RESULT_OK, null);
        record.findViewById(R.id.button_save).performClick();
        String drawing = BookingMgr.getBookingById(booking.getId()).getDrawing1();
        assertTrue(drawing != null && new File(AppConstants.drawingDir, drawing).isFile());

        // the user's own rows come after the demo rows and stay when the demo data is removed
        WeeklySchedule stylist = new WeeklySchedule();
        stylist.setName("Own stylist");
        StylistMgr.insertStylist(stylist);
        ServiceMenuMaster menu = new ServiceMenuMaster();
        menu.setMenu("Own menu");
        menu.setPrice(10.0);
        ServiceMenuMasterMgr.insert(menu);
        Goods goods = new Goods();
        goods.setName("Own goods");
        goods.setPrice(5.0);
        goods.setTaxRateId(GoodsMasterMgr.findAll().get(0).getTaxRateId());
        GoodsMasterMgr.insert(goods);
        a.findViewById(R.id.remove_demo_data).performClick();
        nextDialog(demo).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until(() -> ServiceMenuMasterMgr.findAll().stream().filter(ServiceMenuMaster::isDeleted).count() <= 1); // removed on a background thread, menus last
        assertEquals(List.of("Own stylist"), StylistMgr.getActiveStylists().stream().map(WeeklySchedule::getName).collect(Collectors.toList()));
        assertEquals(List.of("Own menu"), ServiceMenuMasterMgr.findAll().stream().filter(ServiceMenuMaster::isDeleted).map(ServiceMenuMaster::getMenu).collect(Collectors.toList()));
        assertEquals(List.of("Own goods"), GoodsMasterMgr.findAll().stream().map(Goods::getName).collect(Collectors.toList()));
    }
}
