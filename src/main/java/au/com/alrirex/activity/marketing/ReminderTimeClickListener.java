/*
 * Opens a time picker for the automatic reminder send time, pre-set to the stored hour and minute.
 * The picker uses 24-hour form only when the stored time format code equals "0", so a null code
 * gives 12-hour form. The listener passes itself to ReminderTimeSetListener, which reaches the
 * fragment and the shared calendar through these fields.
 */
package au.com.alrirex.activity.marketing;

import android.app.TimePickerDialog;
import android.view.View;

import app.util.AppPreferences;

import java.util.Calendar;
import java.util.Objects;

class ReminderTimeClickListener implements View.OnClickListener {
    final ReminderSendFragment fragment;
    final Calendar calendar;

    ReminderTimeClickListener(final ReminderSendFragment fragment, final Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        boolean b24HourMode = Objects.equals(AppPreferences.getTimeFormatCode(), "0");
        TimePickerDialog timePicker =
            new TimePickerDialog(
                fragment.getActivity(),
                new ReminderTimeSetListener(this),
                AppPreferences.getAutoReminderSendTime(),
                AppPreferences.getAutoReminderSendMinutes(),
                b24HourMode
            );
        timePicker.show();
    }
}
