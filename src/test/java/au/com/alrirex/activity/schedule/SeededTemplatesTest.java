package au.com.alrirex.activity.schedule;

import static au.com.alrirex.activity.schedule.ScheduleFixture.at;
import static au.com.alrirex.activity.schedule.ScheduleFixture.booked;
import static au.com.alrirex.activity.schedule.ScheduleFixture.customer;
import static au.com.alrirex.activity.schedule.ScheduleFixture.stylist;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.dao.MessageTemplateDao;
import app.util.AppPreferences;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.util.MessageBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The confirmation and reminder templates seeded at first start read as messages filled with the booking. */
@RunWith(RobolectricTestRunner.class)
public class SeededTemplatesTest {

    private static void assertFilled(String message, Booking b) {
        assertTrue(message, message.contains("Alice Archer"));
        assertTrue(message, message.contains(StringUtil.formatDayWeekday(b.getStartDateTime())));
        assertTrue(message, message.contains(StringUtil.formatTime(b.getStartDateTime())));
        assertFalse(message, message.contains("<"));
    }

    @Test
    public void seededConfirmationAndReminderAreFilledWithTheBooking() {
        AppPreferences.setSendConfirmationMessage(false);
        AppPreferences.setTimeFormatCode("0");
        Booking b = booked(customer("Alice Archer", "0400111222"), stylist("Anna"), at(1, 10), 60);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationMessageSendActivity.class);
        intent.putExtra("booking", b);
        intent.putExtra("bookDateList", new long[]{b.getStartDateTime().getTime()});
        ConfirmationMessageSendActivity a = Robolectric.buildActivity(ConfirmationMessageSendActivity.class, intent).setup().get();
        a.findViewById(R.id.smsSend).performClick();
        assertFilled(shadowOf(a).getNextStartedActivity().getStringExtra("sms_body"), b);

        MessageTemplate reminder = MessageTemplateDao.Companion.getByTypeAndChannel(MessageTemplate.TemplateType.REMINDER,
                MessageTemplate.MessageChannel.SMS);
        assertFilled(MessageBuilder.instance.fillBookingTemplate(b, reminder, a), b);
    }
}
