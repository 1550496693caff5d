/*
 * Handles the time chosen in the reminder time picker. It stores the minute and hour in
 * AppPreferences, reschedules the next automatic reminder alarm only when the auto reminder mode
 * is 1 or 2, and shows the new time on the fragment's reminderSendTime view.
 */
package au.com.alrirex.activity.marketing;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import au.com.alrirex.util.AutoBookingReminderReceiver;

import app.util.AppPreferences;
import app.util.StringUtil;

import java.util.Calendar;

class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ReminderTimeClickListener clickListener;

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        AppPreferences.setAutoReminderSendMinutes(minute);
        AppPreferences.setAutoReminderSendTime(hour);
        if (AppPreferences.getAutoReminderMode() == 2 || AppPreferences.getAutoReminderMode() == 1) {
            AutoBookingReminderReceiver.scheduleNextAlarm(clickListener.fragment.requireActivity().getApplicationContext());
        }

        // The calendar is the object shared with the click listener and is changed in place;
        // picking 18:30 sets HOUR_OF_DAY 18 and MINUTE 30 and leaves its date fields untouched.
        // The values are read back from preferences, so they match what was just stored.
        clickListener.calendar.set(Calendar.HOUR_OF_DAY, AppPreferences.getAutoReminderSendTime());
        clickListener.calendar.set(Calendar.MINUTE, AppPreferences.getAutoReminderSendMinutes());
        clickListener.fragment.reminderSendTime.setText(StringUtil.formatTime(clickListener.calendar.getTime()));
    }

    ReminderTimeSetListener(ReminderTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
