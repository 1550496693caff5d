package au.com.alrirex.activity.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.util.AppPreferences;
import app.util.EmailSender;
import app.util.StringUtil;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.util.MessageBuilder;
import webservice.GmailServer;

/** Reminder text from the template (job 7) and its e-mail through the Gmail API to the local stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReminderMessageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("alrirex.gmail", "http://127.0.0.1:18081/");
        GmailServer.start();
    }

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
    public void reminderEmailReachesTheMailEndpoint() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.setGa2("salon@example.com");
        AppPreferences.setGmailOauthToken("token-1");
        Booking booking = tomorrowsBooking();
        String text = MessageBuilder.instance.fillBookingTemplate(booking, reminderTemplate(), context);
        int before = GmailServer.SENT.size();

        new EmailSender(context).sendMail("Reminder", text, "salon@example.com", booking.getCustomer().getEmail(), null);

        assertEquals(before + 1, GmailServer.SENT.size());
        String mime = GmailServer.SENT.get(before);
        assertTrue(mime.contains("To: ann@example.com"));
        assertTrue(mime.contains("Subject: Reminder"));
        assertTrue(mime.contains("Hi Ann Lee"));
    }
}
