package au.com.alrirex.activity.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.util.AppPreferences;
import app.util.SmsCredit;
import app.util.StringUtil;
import au.com.alrirex.activity.customer.Waits;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.util.AutoBookingReminderReceiver;
import au.com.alrirex.util.MessageBuilder;
import webservice.SmsApiServer;
import webservice.WebServiceStub;

/** Reminder text from the template (job 7) and the alarm's automatic SMS run; the e-mail send runs from the reminder screen (ReportHubsTest). */
@RunWith(RobolectricTestRunner.class)
public class ReminderMessageTest {

    private static Booking tomorrowsBooking() {
        Customer customer = new Customer();
        customer.setName("Ann Lee");
        customer.setEmail("ann@example.com");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 30);
        Booking booking = new Booking();
        booking.setCustomer(customer);
        booking.setStartDateTime(start.getTime());
        booking.setEndDateTime(start.getTime());
        booking.setStylistId(-11); // unassigned: no stylist name in the text
        return booking;
    }

    private static MessageTemplate reminderTemplate() {
        MessageTemplate template = new MessageTemplate();
        template.setTemplateType(MessageTemplate.TemplateType.REMINDER);
        template.setSubject("Reminder");
        template.setBody("Hi <img src=\"Customer\">, see you at <img src=\"Time\"><img src=\"Stylist\">.");
        return template;
    }

    @Test
    public void reminderTextFillsTheTemplate() {
        Context context = RuntimeEnvironment.getApplication();
        Booking booking = tomorrowsBooking();
        String text = MessageBuilder.instance.fillBookingTemplate(booking, reminderTemplate(), context);
        assertEquals("Hi Ann Lee, see you at " + StringUtil.formatTime(booking.getStartDateTime()) + ".", text);
    }

    @Test
    public void alarmWithoutMailAccountNotifiesTheBookingCountAndDate() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.setAutoReminderMode(1);
        AppPreferences.setAutoReminderTargetBookingOffset(1);
        Booking booking = tomorrowsBooking();
        CustomerMgr.register(booking.getCustomer());
        booking.setCustomerId(booking.getCustomer().getId());
        BookingMgr.insertBooking(booking);

        new AutoBookingReminderReceiver().onReceive(context, new Intent());
        Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.startsWith("1 ") && text.endsWith(StringUtil.formatDateNoTime(booking.getStartDateTime())));
    }

    @Test
    public void alarmSendsTomorrowsReminderBySms() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WebServiceStub.start();
        AppPreferences.setFirebaseAccount("auto-account");
        SmsApiServer.PAID_TOKENS.add("auto-token");
        assertTrue(SmsCredit.transferCredit(5, "auto-token", "tz", "Australia/Sydney"));
        AppPreferences.setAutoReminderMode(2);
        AppPreferences.setAutoReminderTargetBookingOffset(1);
        Booking booking = tomorrowsBooking();
        booking.getCustomer().setEmail(null);
        booking.getCustomer().setPhoneNumber("+61400000001");
        CustomerMgr.register(booking.getCustomer());
        booking.setCustomerId(booking.getCustomer().getId());
        BookingMgr.insertBooking(booking);

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AutoBookingReminderReceiver.scheduleNextAlarm(context);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarm = shadowOf(alarms).getNextScheduledAlarm().operation;
        new AutoBookingReminderReceiver().onReceive(context, shadowOf(alarm).getSavedIntent());

        Waits.until(() -> SmsApiServer.SENT.containsKey("auto-account"));
        JSONObject sms = SmsApiServer.SENT.get("auto-account").get(0);
        assertEquals("+61400000001", sms.getString("phone"));
        assertTrue(sms.getString("message").startsWith("Hi Ann Lee, this is a reminder of your booking on"));
        assertEquals(4, SmsCredit.getBalance());
    }
}
