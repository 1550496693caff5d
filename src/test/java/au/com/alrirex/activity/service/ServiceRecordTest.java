package au.com.alrirex.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.HairColorMgr;
import app.dao.ServiceMenuMasterMgr;
import app.dao.StylistMgr;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.WeeklySchedule;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** ServiceRecordActivity as the customer's history starts it: the service of a past booking, its service menu and hair colour are recorded. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRecordTest {

    @Test
    public void recordsTheServiceDoneForABooking() {
        ServiceMenuMaster cut = new ServiceMenuMaster();
        cut.setMenu("Cut");
        cut.setPrice(40.0);
        ServiceMenuMasterMgr.insert(cut);
        WeeklySchedule stylist = new WeeklySchedule();
        stylist.setName("Stella");
        StylistMgr.insertStylist(stylist);
        Customer customer = new Customer();
        customer.setName("Ivy Client");
        CustomerMgr.register(customer);
        Booking booking = new Booking();
        booking.setCustomerId(customer.getId());
        booking.setStylistId(StylistMgr.getAllStylists().get(0).getId());
        booking.setStartDateTime(new Date(System.currentTimeMillis() - 7_200_000L));
        booking.setEndDateTime(new Date(System.currentTimeMillis() - 3_600_000L));
        BookingMgr.insertBooking(booking);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceRecordActivity.class)
                .putExtra("treatmentRecordList", new int[] {booking.getId()}).putExtra("position", 0);
        ServiceRecordActivity a = Robolectric.buildActivity(ServiceRecordActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, a.findViewById(R.id.pet_layout).getVisibility()); // pet edition only
        ((EditText) a.findViewById(R.id.memo)).setText("cut and blow-dry");

        // pick the service menu done (ServiceMenuSelectActivity, one of the menu's quantity)
        a.findViewById(R.id.select_service).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        ServiceMenuSelectActivity select = Robolectric.buildActivity(ServiceMenuSelectActivity.class, pick).setup().get();
        ExpandableListView menus = select.findViewById(R.id.serviceMenuListView);
        menus.getExpandableListAdapter().getChildView(0, 0, true, null, menus).findViewById(R.id.qty_plus).performClick();
        select.findViewById(R.id.button_ok).performClick();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // a hair colour: typed into the colour row, kept when the field loses focus
        a.findViewById(R.id.button_add_color).performClick();
        ListView colors = a.findViewById(R.id.hair_color_list);
        EditText colour = colors.getAdapter().getView(0, null, colors).findViewById(R.id.color);
        colour.setText("7N");
        colour.getOnFocusChangeListener().onFocusChange(colour, false);
        a.findViewById(R.id.button_save).performClick();

        assertEquals("7N", HairColorMgr.findByBookingId(booking.getId()).get(0).getColor());
        Booking saved = BookingMgr.getBookingById(booking.getId());
        assertTrue(saved.isServiceComplete());
        assertEquals("cut and blow-dry", saved.getMemo());
        assertEquals("Cut", saved.getServiceMenuList().get(0).getServiceMenuName());
    }
}
