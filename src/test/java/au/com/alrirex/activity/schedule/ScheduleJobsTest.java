package au.com.alrirex.activity.schedule;

import static au.com.alrirex.activity.schedule.ScheduleFixture.at;
import static au.com.alrirex.activity.schedule.ScheduleFixture.booked;
import static au.com.alrirex.activity.schedule.ScheduleFixture.customer;
import static au.com.alrirex.activity.schedule.ScheduleFixture.described;
import static au.com.alrirex.activity.schedule.ScheduleFixture.dialogShows;
import static au.com.alrirex.activity.schedule.ScheduleFixture.draft;
import static au.com.alrirex.activity.schedule.ScheduleFixture.shows;
import static au.com.alrirex.activity.schedule.ScheduleFixture.stylist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.content.ContentValues;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.appointment.ui.GoogleCalendarUtil;
import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.MessageTemplateDao;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.StartApp;
import au.com.alrirex.activity.admin.masterdata.MasterDataTest;
import au.com.alrirex.activity.checkout.CheckOutActivity;
import au.com.alrirex.activity.customer.Waits;
import au.com.alrirex.activity.report.ReportHubsTest;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.db.entity.WeeklySchedule;
import au.com.alrirex.util.widget.StylistSpinner;

import com.android.providers.calendar.CalendarProvider;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import webservice.GmailServer;

/** Schedule, booking, general appointment, confirmation and calendar sync, from the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    private WeeklySchedule anna;
    private Customer alice;

    @Before
    public void rows() {
        AppPreferences.setSendConfirmationMessage(false);
        AppPreferences.setSyncGoogleCalendarFlg(false);
        AppPreferences.setTimeFormatCode("0"); // the times below are written in 24-hour form
        anna = stylist("Anna");
        alice = customer("Alice Archer", "0400111222");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AppointmentActivity openBooking(Booking b) {
        if (b.getId() == null && b.getCustomer() != null) {
            b.setRebookBookingId(-2); // as the schedule hands on a customer picked on the customer screen
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentActivity.class);
        intent.putExtra("booking", b);
        AppointmentActivity a = Robolectric.buildActivity(AppointmentActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static void readsWhole(View c) {
        int width = c.getWidth();
        c.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(((TextView) c).getText() + " reads whole", width >= c.getMeasuredWidth());
    }

    /** v and each of its parents up to the control panel (the panel's scroll view) are visible. */
    private static void inPanel(View v) {
        for (; !(v instanceof ScrollView); v = (View) v.getParent()) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
    }

    private static void setTimes(Activity a, String start, String end) {
        ((TextView) a.findViewById(R.id.book_start_time)).setText(start);
        ((TextView) a.findViewById(R.id.book_end_time)).setText(end);
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port") // a tablet upright: the month view's day cells have room for names
    public void scheduleShowsTheBookingsOfTheChosenDay() throws Exception {
        booked(alice, anna, at(0, 10), 60);
        booked(customer("Bob Other", "0400333444"), anna, at(-1, 11), 60);

        Activity home = StartApp.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the menu ignores taps in its first second
        home.findViewById(R.id.menu_schedule).performClick();
        Intent toSchedule = shadowOf(home).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), toSchedule.getComponent().getClassName());
        ScheduleActivity a = Robolectric.buildActivity(ScheduleActivity.class, toSchedule).setup().get();
        idle();
        View screen = a.getWindow().getDecorView();
        assertTrue(((TextView) a.findViewById(R.id.button_today)).getText().toString().contains(StringUtil.formatDateNoTime(new Date())));
        assertTrue(shows(screen, "Alice Archer")); // one stylist: a column a day from the chosen day on
        assertFalse(shows(screen, "Bob Other"));

        a.findViewById(R.id.button_day_back).performClick(); // a page of days back
        idle();
        assertTrue(shows(screen, "Bob Other"));
        assertFalse(shows(screen, "Alice Archer"));

        described(screen, CalendarDay.from(at(0, 0)).toString()).performClick(); // today on the calendar
        idle();
        assertTrue(shows(screen, "Alice Archer"));

        for (int view : new int[]{R.id.list, R.id.monthly}) { // the to-do list and the month view show it too
            a.getSupportActionBar().getCustomView().findViewById(view).performClick();
            idle();
            assertTrue(a.getResources().getResourceEntryName(view), shows(screen, "Alice Archer"));
        }
    }

    @Test
    public void bookingIsCreatedEditedAndDeleted() {
        AppointmentActivity a = openBooking(draft(alice, anna, at(1, 10), 60));
        a.findViewById(R.id.button_save).performClick();
        idle();
        List<Booking> saved = BookingMgr.getCustomerBookings(alice.getId(), false);
        assertEquals(1, saved.size());
        assertEquals(anna.getId(), saved.get(0).getStylistId());
        assertEquals(at(1, 10), saved.get(0).getStartDateTime());

        a = openBooking(saved.get(0));
        setTimes(a, "14:00", "15:30");
        a.findViewById(R.id.button_save).performClick();
        idle();
        Booking edited = BookingMgr.getBookingById(saved.get(0).getId());
        assertEquals(at(1, 14), edited.getStartDateTime());

        a = openBooking(edited);
        a.findViewById(R.id.button_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(BookingMgr.getBookingById(edited.getId()));
    }

    @Test
    public void endBeforeStartIsStoredTheRightWayRound() {
        AppointmentActivity a = openBooking(draft(alice, anna, at(1, 10), 60));
        setTimes(a, "12:00", "11:00");
        a.findViewById(R.id.button_save).performClick();
        idle();
        Booking b = BookingMgr.getCustomerBookings(alice.getId(), false).get(0);
        assertEquals(at(1, 11), b.getStartDateTime());
        assertEquals(at(1, 12), b.getEndDateTime());
    }

    @Test
    public void bookingWithoutCustomerIsRefused() {
        AppointmentActivity a = openBooking(draft(alice, anna, at(1, 10), 60));
        // the customer screen came back without a customer
        a.serviceFragment.onActivityResult(0, Activity.RESULT_OK, new Intent());
        a.findViewById(R.id.button_save).performClick();
        idle();
        assertEquals(0, BookingMgr.getBookingCount());
        assertTrue(dialogShows(a.getString(R.string.msg_common_select, a.getString(R.string.customer))));
    }

    @Test
    public void pastTheTrialCapTheLicenceDialogShowsAndNothingIsSaved() {
        for (int i = 0; i < AppConstants.maxItemsLimit; i++) {
            booked(alice, anna, at(-30 - i, 10), 30);
        }
        AppointmentActivity a = openBooking(draft(alice, anna, at(1, 10), 60));
        a.findViewById(R.id.button_save).performClick();
        idle();
        assertEquals(AppConstants.maxItemsLimit, BookingMgr.getBookingCount());
        assertTrue(dialogShows(a.getString(R.string.check_license_price)));
        assertTrue(dialogShows(String.valueOf(AppConstants.maxItemsLimit))); // the message names the cap
    }

    @Test
    public void generalAppointmentGoesOnTheScheduleAndEqualTimesAreRefused() {
        Booking b = draft(null, anna, at(1, 13), 30);
        AppointmentActivity a = openBooking(b);
        android.view.View general = a.generalFragment.getView();
        assertNotNull(general);
        ((TextView) general.findViewById(R.id.memo)).setText("Team meeting");
        ((TextView) general.findViewById(R.id.book_start_time)).setText("13:00");
        ((TextView) general.findViewById(R.id.book_end_time)).setText("13:00");
        general.findViewById(R.id.button_save).performClick();
        idle();
        assertEquals(0, BookingMgr.getBookingCount());
        assertTrue(dialogShows(a.getString(R.string.msg_start_end_same)));
        assertTrue(dialogShows("end time")); // a sentence, not the string's name

        ((TextView) general.findViewById(R.id.book_end_time)).setText("14:00");
        general.findViewById(R.id.button_save).performClick();
        idle();
        List<Booking> onDay = BookingMgr.getBookingsByType(at(1, 0), anna, BookingMgr.BookingType.BookingTypeGeneralAppointment);
        assertEquals(1, onDay.size());
        assertEquals("Team meeting", onDay.get(0).getMemo());
    }

    @Test
    public void confirmationIsBuiltFromTheTemplateAndSentBySms() {
        MessageTemplate t = MessageTemplateDao.Companion.getByTypeAndChannel(MessageTemplate.TemplateType.CONFIRMATION,
                MessageTemplate.MessageChannel.SMS);
        t.setBody("Dear <img src=\"Customer\">, see you with <img src=\"Stylist\">");
        MessageTemplateDao.Companion.save(t);
        Booking b = booked(alice, anna, at(1, 10), 60);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationMessageSendActivity.class);
        intent.putExtra("booking", b);
        intent.putExtra("bookDateList", new long[]{b.getStartDateTime().getTime()});
        ConfirmationMessageSendActivity a = Robolectric.buildActivity(ConfirmationMessageSendActivity.class, intent).setup().get();
        a.findViewById(R.id.smsSend).performClick();

        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:0400111222", sms.getData().toString());
        assertEquals("Dear Alice Archer, see you with Anna", sms.getStringExtra("sms_body"));
    }

    @Test
    public void savedBookingIsWrittenToTheStylistsDeviceCalendar() {
        Application app = RuntimeEnvironment.getApplication();
        long calId = annasCalendar(app);

        openBooking(draft(alice, anna, at(1, 10), 60)).findViewById(R.id.button_save).performClick();
        idle();
        Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART}, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("Alice Archer", c.getString(0));
        assertEquals(at(1, 10).getTime(), c.getLong(1));
        c.close();

        // an event of the device's own goes the other way: read back onto the schedule as a booking
        ContentValues ev = new ContentValues();
        ev.put(CalendarContract.Events.CALENDAR_ID, calId);
        ev.put(CalendarContract.Events.TITLE, "Dentist");
        ev.put(CalendarContract.Events.DTSTART, at(1, 15).getTime() + 7 * 60000);
        ev.put(CalendarContract.Events.DTEND, at(1, 16).getTime());
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, ev);
        List<Booking> events = new GoogleCalendarUtil(app).getEventsForDate(at(1, 0), "Anna");
        assertEquals(1, events.size());
        assertEquals("Dentist", events.get(0).getMemo());
        assertEquals(at(1, 15), events.get(0).getStartDateTime()); // 15:07 snaps to the quarter hour
    }

    @Test
    public void deletingAllOfARepeatSeriesTakesEachEventOffTheDeviceCalendar() {
        Application app = RuntimeEnvironment.getApplication();
        annasCalendar(app);

        AppointmentActivity a = openBooking(draft(alice, anna, at(1, 10), 60));
        ((CompoundButton) a.findViewById(R.id.repeat_cb)).setChecked(true); // monthly, 5 times: the first picks
        a.findViewById(R.id.button_save).performClick();
        idle();
        assertEquals(5, events(app));

        a = openBooking(BookingMgr.getCustomerBookings(alice.getId(), false).get(0));
        a.findViewById(R.id.button_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // all
        idle();
        assertEquals(0, BookingMgr.getBookingCount());
        assertEquals(0, events(app));
    }

    /** A device calendar named after Anna, with calendar access granted and the sync switched on; gives its id. */
    private static long annasCalendar(Application app) {
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ContentValues cal = new ContentValues();
        cal.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Anna");
        long calId = Long.parseLong(app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, cal).getLastPathSegment());
        AppPreferences.setSyncGoogleCalendarFlg(true);
        return calId;
    }

    private static int events(Application app) {
        Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone, 1080x1920
    public void timelineBlockOpensTheEditorThatRefusesEqualTimesThenSavesAndMailsTheConfirmation() throws Exception {
        GmailServer.start();
        AppPreferences.setGmailAccount("salon@example.com");
        AppPreferences.setGmailOauthToken("token-1");
        AppPreferences.setSendConfirmationMessage(true);
        Customer eve = new Customer();
        eve.setName("Eve Mail");
        eve.setEmail("eve@example.com");
        CustomerMgr.register(eve);

        ScheduleActivity schedule = (ScheduleActivity) ReportHubsTest.hub(R.id.menu_schedule);
        schedule.findViewById(R.id.button_create_new_booking).performClick(); // a floating block on the timeline
        schedule.gridContainer.getChildAt(schedule.gridContainer.getChildCount() - 1).performClick();
        AppointmentActivity a = (AppointmentActivity) ReportHubsTest.start(shadowOf(schedule).getNextStartedActivity());
        a.findViewById(R.id.button_identify).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("customerEntity", eve));
        idle();
        readsWhole((ViewGroup) a.findViewById(R.id.consent_form).getParent()); // with a customer: a check box and five buttons

        setTimes(a, "16:00", "16:00");
        a.findViewById(R.id.button_save).performClick();
        idle();
        assertEquals(0, BookingMgr.getBookingCount());
        assertNull(shadowOf(a).getNextStartedActivity());

        setTimes(a, "16:00", "17:00");
        a.findViewById(R.id.button_save).performClick();
        idle();
        assertEquals(eve.getId(), BookingMgr.getCustomerBookings(eve.getId(), false).get(0).getCustomerId());
        Activity confirm = ReportHubsTest.start(shadowOf(a).getNextStartedActivity());
        int before = GmailServer.SENT.size();
        confirm.findViewById(R.id.emailSend).performClick();
        Waits.until(() -> GmailServer.SENT.size() > before);
        assertEquals(before + 1, GmailServer.SENT.size());
        assertTrue(GmailServer.SENT.get(before).contains("To: eve@example.com"));
    }

    private static void readsWhole(ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View c = row.getChildAt(i);
            if (!(c instanceof TextView) || c.getVisibility() != View.VISIBLE) continue;
            readsWhole(c);
            assertTrue(((TextView) c).getText() + " stays in its row", c.getRight() <= row.getWidth());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bookingOpenedFromTheScheduleOnAPhoneShowsEachButtonWhole() throws Exception {
        booked(alice, anna, at(0, 10), 60);
        ScheduleActivity schedule = (ScheduleActivity) ReportHubsTest.hub(R.id.menu_schedule);
        for (int i = 0; i < schedule.gridContainer.getChildCount(); i++)
            if (shows(schedule.gridContainer.getChildAt(i), "Alice Archer")) schedule.gridContainer.getChildAt(i).performClick();
        AppointmentActivity a = (AppointmentActivity) ReportHubsTest.start(shadowOf(schedule).getNextStartedActivity());
        readsWhole((ViewGroup) a.findViewById(R.id.rebook).getParent()); // save, delete, cancel, service record, rebook
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-land") // a tablet: the controls sit beside the grid, not in the sliding menu
    public void landscapeScheduleGivesTheTimelineTheScreen() throws Exception {
        ScheduleActivity a = (ScheduleActivity) ReportHubsTest.hub(R.id.menu_schedule);
        assertTrue(a.findViewById(R.id.timeline_layout).getHeight() > a.findViewById(android.R.id.content).getHeight() * 3 / 4);
        ViewGroup labels = a.findViewById(R.id.topLabelBase); // a column a stylist, side by side inside the grid
        for (int i = 1; i < labels.getChildCount(); i++)
            assertTrue(labels.getChildAt(i).getLeft() >= labels.getChildAt(i - 1).getRight() && labels.getChildAt(i).getRight() <= labels.getWidth());
        for (int id : new int[]{R.id.button_page_back, R.id.button_day_back, R.id.button_day_forward, R.id.button_page_forward, R.id.button_create_new_booking2})
            assertNull(a.findViewById(id)); // the sliding menu's stand-ins: only the portrait branch binds them
        TextView timeline = a.getSupportActionBar().getCustomView().findViewById(R.id.timeline); // checked, on the indigo bar
        assertNotEquals(a.getResources().getColor(R.color.colorPrimary), timeline.getCurrentTextColor());
        assertNotEquals(((TextView) a.findViewById(R.id.radio_cell_mode_icon)).getCurrentTextColor(), ((TextView) a.findViewById(R.id.radio_cell_mode_text)).getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void phoneActionBarLeavesTheViewSwitchAndOtherTitlesTheirRoom() throws Exception {
        for (int menu : new int[]{R.id.menu_schedule, R.id.menu_check_out}) {
            AppCompatActivity a = ReportHubsTest.hub(menu);
            ViewGroup views = (ViewGroup) a.getSupportActionBar().getCustomView();
            for (int i = 0; views != null && i < views.getChildCount(); i++) {
                readsWhole(views.getChildAt(i));
            }
            titleReadsWhole(a);
        }
        ScheduleActivity schedule = (ScheduleActivity) ReportHubsTest.hub(R.id.menu_schedule);
        schedule.getSupportActionBar().getCustomView().findViewById(R.id.monthly).performClick();
        idle();
        titleReadsWhole(schedule); // the month shown
        assertFalse(schedule.findViewById(R.id.topLabelBase).isShown()); // the timeline's stylist labels go with it
    }

    private static void titleReadsWhole(AppCompatActivity a) {
        ViewGroup bar = a.findViewById(R.id.action_bar);
        bar.requestLayout();
        StartApp.layOut(a);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView) readsWhole(bar.getChildAt(i)); // the title: the day shown
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone: the picker sits in the sliding menu
    public void stylistPickerStaysInThePanelSoOneStylistAndThenAllCanBePicked() throws Exception {
        stylist("Bea");
        ScheduleActivity a = (ScheduleActivity) ReportHubsTest.hub(R.id.menu_schedule);
        StylistSpinner picker = a.findViewById(R.id.stylist_select_spinner);
        View labels = a.findViewById(R.id.topLabelBase);
        inPanel(picker);
        picker.selectStylist(anna);
        idle();
        assertEquals("Anna", a.getTitle().toString()); // Anna's days, one a column
        assertFalse(shows(labels, "Bea"));
        assertFalse(picker.isShown()); // the pick closed the panel: the button over the grid opens it again
        tapPanelButton(a);
        idle(); // the reopened panel is laid out and stays open
        assertTrue(picker.isShown());
        picker.setSelection(0); // all stylists
        idle();
        assertTrue(shows(labels, "Bea"));
        assertEquals(0, AppPreferences.getScheduleLastSelectedStylistId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone
    public void statsPanelStaysClosedAfterAGraphRangePickAndReopensOnOneTap() throws Exception {
        Activity stats = ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_stats), R.string.sales_data_graph);
        tapPanelButton(stats);
        idle();
        Spinner range = stats.findViewById(R.id.graph_range_spinner);
        range.setSelection(2); // a pick shows the graph and leaves the panel closed
        idle();
        assertFalse(range.isShown());
        tapPanelButton(stats);
        idle();
        assertTrue(range.isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void statsPanelCaptionsEachPickerAndDatePairAndTheDataListHeadsItsColumns() throws Exception {
        Booking paid = booked(alice, anna, at(0, 10), 60);
        paid.setPaymentId(1); // the data list counts paid visits
        paid.setFee(244944.24); // a six-figure total
        BookingMgr.updateBooking(paid);
        Activity stats = ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_stats), R.string.sales_data_graph);
        stats.findViewById(R.id.button_stats_mode_service_sales).performClick(); // Sales: its graph is drawn and the panel opens
        idle();
        Set<CharSequence> captions = new HashSet<>();
        for (int id : new int[]{R.id.year_spinner, R.id.graph_range_spinner, R.id.time_dist_from, R.id.day_week_dist_from}) {
            View field = stats.findViewById(id);
            ViewGroup box = (ViewGroup) field.getParent();
            View caption = box.getChildAt(box.indexOfChild(field) - 1); // the line above the field
            assertTrue(caption instanceof TextView && caption.isShown());
            readsWhole(caption);
            captions.add(((TextView) caption).getText());
        }
        assertEquals(4, captions.size()); // one pair of dates told from the other
        stats.findViewById(R.id.button_show_data).performClick();
        idle();
        ListView data = stats.findViewById(R.id.ServiceSaleListView);
        ViewGroup row = (ViewGroup) data.getChildAt(0);
        ViewGroup header = (ViewGroup) ((ViewGroup) data.getParent()).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) { // date, day, week, month, year
            assertEquals(header.getChildAt(i).getLeft(), row.getChildAt(i).getLeft());
            assertEquals(header.getChildAt(i).getRight(), row.getChildAt(i).getRight());
            readsWhole(header.getChildAt(i));
        }
        readsWhole(row); // each amount on one line
        View yearly = row.getChildAt(4);
        assertTrue(yearly.getRight() - yearly.getPaddingRight() + 4 * yearly.getResources().getDisplayMetrics().density
                <= data.getWidth() - data.getVerticalScrollbarWidth()); // clear of the scrollbar
    }

    @Test
    @Config(qualifiers = "w1280dp-h768dp-land-mdpi") // a tablet: the data list under the chart
    public void statsDataListEndsWithinATabletScreen() throws Exception {
        Activity stats = ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_stats), R.string.sales_data_graph);
        idle();
        View data = stats.findViewById(R.id.ServiceSaleListView);
        int[] at = new int[2];
        data.getLocationOnScreen(at);
        assertTrue(data.isShown() && data.getHeight() > 0 && at[1] + data.getHeight() <= stats.getWindow().getDecorView().getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void bookingLiftedOntoTheClipboardShowsItsValuesApartOnAPhone() throws Exception {
        booked(alice, anna, at(0, 10), 60);
        ScheduleActivity schedule = (ScheduleActivity) ReportHubsTest.hub(R.id.menu_schedule);
        tapPanelButton(schedule); // the side panel shuts, the grid shows
        idle();
        for (int i = 0; i < schedule.gridContainer.getChildCount(); i++)
            if (shows(schedule.gridContainer.getChildAt(i), "Alice Archer")) schedule.gridContainer.getChildAt(i).performLongClick();
        idle();
        View before = null;
        for (int id : new int[]{R.id.clipboard_title, R.id.clipboard_date, R.id.clipboard_time, R.id.clipboard_name}) {
            View v = schedule.findViewById(id);
            assertTrue(v.isShown());
            readsWhole(v);
            int[] at = new int[2], end = new int[2];
            v.getLocationOnScreen(at);
            if (before != null) before.getLocationOnScreen(end);
            assertTrue(((TextView) v).getText() + " stands apart", before == null || at[0] - end[0] - before.getWidth() >= 4 * v.getResources().getDisplayMetrics().density);
            before = v;
        }
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xxhdpi") // a phone turned to landscape: the calendar in the 160 dp side panel
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void landscapePhoneCalendarShowsItsMonthAndDaysApartAndTakesTaps() throws Exception {
        Calendar day = new GregorianCalendar(); // the 15th of next month, at 10:00
        day.setTime(at(0, 10));
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 15);
        booked(alice, anna, day.getTime(), 60);
        ScheduleActivity a = (ScheduleActivity) ReportHubsTest.hub(R.id.menu_schedule);
        ViewGroup header = (ViewGroup) ((ViewGroup) a.findViewById(R.id.calendar)).getChildAt(0); // <, the month, >
        MasterDataTest.tap(a, header.getChildAt(2));
        TextView title = (TextView) header.getChildAt(1);
        assertTrue(title.getText().toString(), title.getWidth() > 0 && title.getText().subSequence(0, title.getLayout().getLineEnd(0))
                .toString().contains(DateFormat.format("MMMM", day).toString())); // next month's name, on one line
        ViewGroup days = (ViewGroup) ((ViewGroup) a.findViewById(R.id.calendar)).getChildAt(1);
        for (int i = 0; i < days.getChildCount(); i++) { // each number clear of the next, 4 dp or more
            TextView d = (TextView) days.getChildAt(i);
            assertTrue(d.getText() + " stands apart", d.getPaint().measureText(d.getText().toString()) + 4 * d.getResources().getDisplayMetrics().density <= d.getWidth());
        }
        View screen = a.getWindow().getDecorView();
        assertFalse(shows(screen, "Alice Archer"));
        MasterDataTest.tap(a, described(screen, CalendarDay.from(day.getTime()).toString()));
        assertTrue(shows(screen, "Alice Archer")); // the day tapped is on show
    }

    /** The button BaseActivity adds over a phone screen's main_layout: it opens or closes the side panel. */
    private static void tapPanelButton(Activity a) {
        ViewGroup main = a.findViewById(R.id.main_layout);
        main.getChildAt(main.getChildCount() - 1).performClick();
    }

    @Test
    public void checkoutTakesAnUnpaidBookingPickedOnTheSchedule() throws Exception {
        Booking b = booked(alice, anna, at(0, 10), 60);
        CheckOutActivity checkout = (CheckOutActivity) ReportHubsTest.hub(R.id.menu_check_out);
        checkout.findViewById(R.id.button_select_booking).performClick();
        ScheduleActivity schedule = (ScheduleActivity) ReportHubsTest.start(shadowOf(checkout).getNextStartedActivity());
        View cell = null;
        for (int i = 0; i < schedule.gridContainer.getChildCount(); i++) {
            View v = schedule.gridContainer.getChildAt(i);
            if (shows(v, "Alice Archer")) cell = v;
        }
        cell.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(schedule).getResultCode());
        assertEquals(b.getId(), ((Booking) shadowOf(schedule).getResultIntent().getSerializableExtra("booking")).getId());
    }
}
