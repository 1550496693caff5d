/*
 * Shows a time picker whose minute wheel steps by the user's schedule interval. The minute spinner
 * holds an index, not a minute. The constructor divides the starting minute by the interval,
 * onAttachedToWindow relabels the spinner with real minute values, and onClick multiplies the
 * index back before calling the listener. If the spinner cannot be found, the index is turned back
 * into minutes and the interval is set to 1, so later multiplying and dividing change nothing.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import app.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class MinuteIntervalTimePickerDialog extends TimePickerDialog {

    private final TimePickerDialog.OnTimeSetListener listener;
    private TimePicker timePicker;
    private int minuteInterval = AppPreferences.getScheduleTimeInterval();

    public MinuteIntervalTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener onTimeSetListener, int currentHour, int currentMinute, boolean is24HourView) {
        // The superclass gets a null listener, so only this class's onClick reports a time. The
        // minute is passed as an index; for example, interval 15 and minute 40 give index 2,
        // labelled "30".
        super(context, AlertDialog.THEME_HOLO_LIGHT, null, currentHour, currentMinute / AppPreferences.getScheduleTimeInterval(), is24HourView);
        listener = onTimeSetListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NumberPicker minuteSpinner;
        try {
            // Looks up the framework's own timePicker and minute view ids. Descendant focus is
            // blocked so the number fields cannot be typed into.
            timePicker = (TimePicker)findViewById(Resources.getSystem().getIdentifier("timePicker", "id", "android"));
            timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
            minuteSpinner = (NumberPicker)timePicker.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
        } catch (Exception e) {
            if (timePicker == null) {
                timePicker = findTimePicker(getWindow().getDecorView());
            }
            if (timePicker != null) {
                timePicker.setCurrentMinute(timePicker.getCurrentMinute() * minuteInterval);
            }
            minuteInterval = 1;
            e.printStackTrace();
            return;
        }
        if(minuteSpinner != null) {
            minuteSpinner.setMinValue(0);
            // Example: interval 15 gives values 0 to 3, labelled 00, 15, 30, 45.
            minuteSpinner.setMaxValue((60 / minuteInterval) - 1);
            List<String> displayedValues = new ArrayList<String>();
            for(int i = 0; i < 60; i += minuteInterval) {
                displayedValues.add(String.format("%02d", i));
            }
            minuteSpinner.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));
        } else {
            timePicker.setCurrentMinute(timePicker.getCurrentMinute() * minuteInterval);
            minuteInterval = 1;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                if (listener != null) {
                    // The spinner index is turned back into minutes; for example, index 3 with
                    // interval 15 reports 45.
                    listener.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute() * minuteInterval);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                cancel();
                break;
        }
    }

    @Override
    public void updateTime(int hourOfDay, int minuteOfHour) {
        timePicker.setCurrentHour(hourOfDay);
        // Takes real minutes and stores the index, the inverse of onClick. Minutes between steps
        // round down; for example, 50 with interval 15 shows 45.
        timePicker.setCurrentMinute(minuteOfHour / minuteInterval);
    }

    /**
     * Depth-first search that returns the first TimePicker in the view tree, or null.
     */
    private static TimePicker findTimePicker(View view) {
        if (view instanceof TimePicker) {
            return (TimePicker) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TimePicker found = findTimePicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
