package au.com.alrirex.activity.schedule;

import static au.com.alrirex.activity.schedule.ScheduleFixture.at;
import static au.com.alrirex.activity.schedule.ScheduleFixture.booked;
import static au.com.alrirex.activity.schedule.ScheduleFixture.customer;
import static au.com.alrirex.activity.schedule.ScheduleFixture.dialogShows;
import static au.com.alrirex.activity.schedule.ScheduleFixture.shows;
import static au.com.alrirex.activity.schedule.ScheduleFixture.stylist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.dao.BookingMgr;
import app.dao.OnlineBookingMgr;
import app.util.AppPreferences;
import app.util.DataChangeNotifier;
import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.admin.OnlineBookingActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.OnlineBooking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.WeeklySchedule;
import au.com.alrirex.util.gcm.OnlineBookingGcmListenerService;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.OnlineBookingServer;
import webservice.WebServiceStub;

/** Online booking: the subscription gate, the schedule push to the web service, and incoming requests. */
@RunWith(RobolectricTestRunner.class)
public class OnlineBookingJobTest {

    @BeforeClass
    public static void server() throws Exception {
        WebServiceStub.start();
    }

    @AfterClass
    public static void stopServer() {
        WebServiceStub.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutSubscriptionCreatingTheOnlineAccountIsRefused() {
        BaseApplication.debugMode = false;
        OnlineBookingActivity a = Robolectric.buildActivity(OnlineBookingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnlineBookingActivity.class)).setup().get();
        idle();
        ((EditText) a.findViewById(R.id.user_name)).setText("salon-one");
        a.findViewById(R.id.button_create).performClick();
        idle();
        assertTrue(dialogShows(a.getString(R.string.msg_license_needed)));
        assertEquals(null, AppPreferences.getOnlineBookingAccountName());
    }

    @Test
    public void schedulePushReachesTheWebService() {
        WeeklySchedule anna = stylist("Anna");
        booked(customer("Alice Archer", "0400111222"), anna, at(2, 10), 60);
        assertTrue(DataChangeNotifier.registerToken("token-1", "salon-push", "device-1"));

        assertTrue(DataChangeNotifier.reflectSchedule("salon-push"));
        String blocked = OnlineBookingServer.account("salon-push").blockedSlots;
        assertNotNull(blocked);
        assertTrue(blocked, blocked.startsWith("[[" + anna.getId() + ","));
    }

    @Test
    public void incomingRequestIsListedAndAcceptingItBooksIt() {
        WeeklySchedule anna = stylist("Anna");
        Customer carol = customer("Carol Online", "0400555666");
        Map<String, String> data = new HashMap<>();
        data.put("stylist_id", anna.getId().toString());
        data.put("name", "Carol Online");
        data.put("tel", "0400555666");
        data.put("email", "carol@example.com");
        data.put("memo", "first visit");
        data.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(at(3, 0)));
        data.put("time", "09:30");
        data.put("request_datetime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        Robolectric.setupService(OnlineBookingGcmListenerService.class).onMessageReceived(new RemoteMessage(data));

        OnlineBookingActivity list = Robolectric.buildActivity(OnlineBookingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnlineBookingActivity.class).putExtra("fromNotification", true))
                .setup().get();
        idle();
        assertTrue(shows(list.getWindow().getDecorView(), "Carol Online"));

        // accepting: the customer search hands the request and its customer to the schedule, which opens the editor
        OnlineBooking request = OnlineBookingMgr.findByRequestRange(null, null).get(0);
        Intent toSchedule = new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class);
        toSchedule.putExtra("fromOnlineBooking", true);
        toSchedule.putExtra("onlineBooking", request);
        toSchedule.putExtra("customerEntity", carol);
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, toSchedule).setup().get();
        idle();
        Intent editor = shadowOf(schedule).getNextStartedActivity();
        assertEquals(AppointmentActivity.class.getName(), editor.getComponent().getClassName());
        AppPreferences.setSendConfirmationMessage(false);
        AppointmentActivity a = Robolectric.buildActivity(AppointmentActivity.class, editor).setup().get();
        idle();
        a.findViewById(R.id.button_save).performClick();
        idle();

        List<Booking> booked = BookingMgr.getCustomerBookings(carol.getId(), false);
        assertEquals(1, booked.size());
        assertEquals(at(3, 9).getTime() + 30 * 60000, booked.get(0).getStartDateTime().getTime());
        assertEquals(booked.get(0).getId(), OnlineBookingMgr.findByRequestRange(null, null).get(0).getBookingId());
    }
}
