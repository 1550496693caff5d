/*
 * Shows and edits the weekly business hours and the dates the business is closed, saving each
 * change as soon as it is made. onCreateDialog reads the opening and closing times and the weekday
 * close flags from AppPreferences, writes them into the fields and checkboxes, and attaches the
 * listeners. A tap on a time field opens a picker. The picked time goes through saveTime, which
 * checks all seven open/close pairs and then either stores the time or has the field go back to
 * its old text. Weekday checkboxes store a close flag and, outside initial setup, drop that
 * weekday's per-date entries. Calendar taps add or remove DayOff rows, and markClosedDays redraws
 * the selection for a month. Each stored change calls DataChangeNotifier.notifyChanged, and
 * dismissal is passed on to a target fragment that implements DismissListener.
 */
package app.booking;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.DayOff;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.dao.DayOffMgr;

import app.ui.AppAlertDialogBuilder;
import app.ui.MinuteIntervalTimePickerDialog;

import app.util.AppPreferences;
import app.util.DataChangeNotifier;
import app.util.DebugLog;
import app.util.StringUtil;
import app.util.SystemTimeUtil;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BusinessDayHourDialogFragment extends DialogFragment {

    /**
     * Log tag passed to every DebugLog call in this class.
     */
    private static final String tag = "BusinessDayHourDialogFragment";

    /**
     * Inflated layout. The checkbox listener looks up the off labels through it, so it is assigned
     * before any setChecked call in onCreateDialog.
     */
    View rootView;
    /**
     * Assigned in onCreateDialog only after the checkboxes are initialised. The checkbox listener
     * reaches it only when clearing is false.
     */
    MaterialCalendarView calendar;
    /**
     * True only while onCreateDialog sets the initial checkbox states, so the listener stores
     * flags and labels without deleting day-offs or touching the not-yet-assigned calendar.
     */
    boolean clearing = false;

    /**
     * Opening-time fields. Their text is what isRangeValid parses, so what is shown is what is
     * validated.
     */
    TextView monStart;
    TextView tueStart;
    TextView wedStart;
    TextView thuStart;
    TextView friStart;
    TextView satStart;
    TextView sunStart;

    /**
     * Closing-time fields, paired by day with the start fields above in saveTime.
     */
    TextView monEnd;
    TextView tueEnd;
    TextView wedEnd;
    TextView thuEnd;
    TextView friEnd;
    TextView satEnd;
    TextView sunEnd;

    /**
     * Implemented by a target fragment that wants to know when this dialog closes; onDismiss
     * checks for it.
     */
    public interface DismissListener {
        public void onTargetDismiss(DialogInterface dialog);
    }

    /**
     * Called after the new time is already in the view's text. All seven day pairs are checked,
     * not only the edited one. Example: if mon_start now reads 18:00 and mon_end reads 17:00,
     * isRangeValid(monStart, monEnd) is false, so an alert is shown, nothing is stored and false
     * is returned for the caller to restore the old text.
     */
    private  boolean saveTime(TextView view) {
        if (!isRangeValid(monStart, monEnd)
                || !isRangeValid(tueStart, tueEnd)
                || !isRangeValid(wedStart, wedEnd)
                || !isRangeValid(thuStart, thuEnd)
                || !isRangeValid(friStart, friEnd)
                || !isRangeValid(satStart, satEnd)
                || !isRangeValid(sunStart, sunEnd)) {
            AppAlertDialogBuilder alert = new AppAlertDialogBuilder(getContext());
            alert.setTitle(R.string.error);
            alert.setMessage(R.string.msg_open_must_before_close);
            alert.setPositiveButton(R.string.ok, null);
            alert.create().show();
            return false;
        }

        // Parsed from the view because setTimeFromPicker already wrote the formatted new time
        // there. The id chain picks which preference receives it.
        Date time = StringUtil.parseTime(view.getText().toString());
        if (view.getId() == R.id.mon_start) {
            AppPreferences.setMonOpenTime(time);
        } else if (view.getId() == R.id.tue_start) {
            AppPreferences.setTueOpenTime(time);
        } else if (view.getId() == R.id.wed_start) {
            AppPreferences.setWedOpenTime(time);
        } else if (view.getId() == R.id.thu_start) {
            AppPreferences.setThuOpenTime(time);
        } else if (view.getId() == R.id.fri_start) {
            AppPreferences.setFriOpenTime(time);
        } else if (view.getId() == R.id.sat_start) {
            AppPreferences.setSatOpenTime(time);
        } else if (view.getId() == R.id.sun_start) {
            AppPreferences.setSunOpenTime(time);
        } else if (view.getId() == R.id.mon_end) {
            AppPreferences.setMonCloseTime(time);
        } else if (view.getId() == R.id.tue_end) {
            AppPreferences.setTueCloseTime(time);
        } else if (view.getId() == R.id.wed_end) {
            AppPreferences.setWedCloseTime(time);
        } else if (view.getId() == R.id.thu_end) {
            AppPreferences.setThuCloseTime(time);
        } else if (view.getId() == R.id.fri_end) {
            AppPreferences.setFriCloseTime(time);
        } else if (view.getId() == R.id.sat_end) {
            AppPreferences.setSatCloseTime(time);
        } else if (view.getId() == R.id.sun_end) {
            AppPreferences.setSunCloseTime(time);
        }

        // notify time change
        DataChangeNotifier.notifyChanged();
        return true;
    }

    /**
     * The result comes from SystemTimeUtil.isAfterTime with close first, so the pair is accepted
     * only when the closing time counts as after the opening time.
     */
    private  boolean isRangeValid(TextView openTime, TextView closeTime) {
        Date openDate = StringUtil.parseTime(openTime.getText().toString());
        Date closeDate = StringUtil.parseTime(closeTime.getText().toString());
        return SystemTimeUtil.isAfterTime(closeDate, openDate);
    }

    /**
     * Shared by the seven weekday checkboxes. Checked means open, so the inverse is stored as the
     * close flag and the day's off label shows only when unchecked. Any id that is not one of the
     * six listed weekdays falls to the Sunday branch, keeping weekday 0.
     */
    CompoundButton.OnCheckedChangeListener dayToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // weekday index: 0 = Sunday, 1 = Monday ... 6 = Saturday
            int weekday = 0;
            if (buttonView.getId() == R.id.mon) {
                AppPreferences.setMonCloseFlg(!isChecked);
                rootView.findViewById(R.id.mon_off_label).setVisibility(isChecked ? View.GONE : View.VISIBLE);
                weekday = 1;
            } else if (buttonView.getId() == R.id.tue) {
                AppPreferences.setTueCloseFlg(!isChecked);
                rootView.findViewById(R.id.tue_off_label).setVisibility(isChecked ? View.GONE : View.VISIBLE);
                weekday = 2;
            } else if (buttonView.getId() == R.id.wed) {
                AppPreferences.setWedCloseFlg(!isChecked);
                rootView.findViewById(R.id.wed_off_label).setVisibility(isChecked ? View.GONE : View.VISIBLE);
                weekday = 3;
            } else if (buttonView.getId() == R.id.thu) {
                AppPreferences.setThuCloseFlg(!isChecked);
                rootView.findViewById(R.id.thu_off_label).setVisibility(isChecked ? View.GONE : View.VISIBLE);
                weekday = 4;
            } else if (buttonView.getId() == R.id.fri) {
                AppPreferences.setFriCloseFlg(!isChecked);
                rootView.findViewById(R.id.fri_off_label).setVisibility(isChecked ? View.GONE : View.VISIBLE);
                weekday = 5;
            } else if (buttonView.getId() == R.id.sat) {
                AppPreferences.setSatCloseFlg(!isChecked);
                rootView.findViewById(R.id.sat_off_label).setVisibility(isChecked ? View.GONE : View.VISIBLE);
                weekday = 6;
            } else {
                AppPreferences.setSunCloseFlg(!isChecked);
                rootView.findViewById(R.id.sun_off_label).setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }

            // if on change of weekday: remove other days off for the day.
            if (!clearing) {
                // A user change to a weekday's default wipes the stored per-date entries for that
                // weekday, then the visible month is redrawn so its selection reflects the new
                // default.
                DebugLog.logDebug(tag, "onCheckedChange when not clearing");
                DayOffMgr.deleteByWeekday(weekday);
                // if week day change, redraw calendar
                markClosedDays(calendar.getCurrentDate().getDate());
                DataChangeNotifier.notifyChanged();
            }
        }
    };

    /**
     * One instance serves all fourteen time fields; it keeps the last picker so a second tap while
     * a picker is open does nothing.
     */
    View.OnClickListener timeClickListener = new View.OnClickListener() {
        // Last picker created; used only to test isShowing in onClick.
        MinuteIntervalTimePickerDialog timePickerDialog;

        // The calendar still holds the field's original date, so only hour and minute change
        // before formatting. If saveTime rejects the ranges, the previous text is put back so the
        // field matches what is stored. Example: Monday close picked as 08:00 while open is 09:00
        // → rejected → old close text restored.
        private void setTimeFromPicker(final Calendar calendar, final TextView view, final TimePicker timePicker, final int hour,
                                      final int minute) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);

            String prev = view.getText().toString();
            view.setText(StringUtil.formatTime(calendar.getTime()));

            if(!saveTime(view)){
                view.setText(prev);
            }

        }

        @Override
        public void onClick(View clickedView) {
            TextView textView = (TextView) clickedView;
            // if started and is showing return
            if ((timePickerDialog != null && timePickerDialog.isShowing()) || StringUtil.isEmptyText(textView)) {
                return;
            }

            final Calendar calendar = Calendar.getInstance();
            String timeIn = textView.getText().toString();
            Date date = StringUtil.parseTime(timeIn);
            // Text that StringUtil.parseTime cannot read gives null, and then no picker is shown.
            if (date == null) {
                return;
            }

            calendar.setTime(date);
            // The picker starts at the field's current hour and minute. The last argument is
            // derived from the stored time format code.
            timePickerDialog = new MinuteIntervalTimePickerDialog(getActivity(), (timePicker,hour,minute) -> setTimeFromPicker(calendar, textView, timePicker, hour, minute), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    "0".equals(AppPreferences.getTimeFormatCode()));
            timePickerDialog.show();
        }
    };

    // highlight closed days of the month containing the given date
    private void markClosedDays(Date date) {
        // Clears the selection first so days that are no longer closed lose their mark; the
        // selection is rebuilt entirely from the stored data each time.
        calendar.clearSelection();
        // Carries the group id for both listForMonth and resolveStatus.
        WeeklySchedule dayOffGroup = new WeeklySchedule();
        // fixed group id used for business close dates
        dayOffGroup.setId(-20);
        // Loaded once per redraw for the month of date; each day below is resolved against this
        // list.
        List<DayOff> offDays = DayOffMgr.listForMonth(dayOffGroup.getId(), date);
        DayOff.DayStatus dayStatus;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // mark closed days for selected month
        final int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        DebugLog.logDebugFormat(tag, "first day of month %s", cal.getTime().toString());
        for (int i = 1; i <= days; i++) {
            // Only days resolved as DAY_CLOSE are selected; any other status is left unselected.
            dayStatus = DayOff.resolveStatus(cal.getTime(), dayOffGroup, offDays);
            if (dayStatus == DayOff.DayStatus.DAY_CLOSE) {
                calendar.setDateSelected(cal.getTime(), true);
            }

            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Runs on a user tap on a calendar date. Any stored entry for the date is deleted first. A
     * normal entry is then inserted only when a normally open weekday is selected, and a force-on
     * entry only when a normally closed weekday is deselected. When the tap matches the weekday
     * default, nothing is stored after the delete. Example: Sunday flagged closed and a Sunday
     * deselected → force-on row inserted.
     */
    private static void toggleDayClosed(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        DayOff dayOff = new DayOff(Integer.valueOf(-20), date.getDate());
        // delete day off from db
        DayOffMgr.delete(dayOff);
        DebugLog.logDebugFormat(tag, "onDateChange : %b %s", selected, StringUtil.formatIsoDate(date.getDate()));
        // if set selected and it was not default day off
        if (selected && !AppPreferences.isCloseFlgForDay(date.getCalendar().get(Calendar.DAY_OF_WEEK))) {
            DayOffMgr.insert(dayOff);
        } else if (!selected && AppPreferences.isCloseFlgForDay(date.getCalendar().get(Calendar.DAY_OF_WEEK))) {
            // set force on flg and add
            dayOff.setForceOnFlg(true);
            DayOffMgr.insert(dayOff);
        }

        // notify
        DataChangeNotifier.notifyChanged();
    }

    /**
     * Redraws the closed days for the month the calendar now shows.
     */
    private void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        DebugLog.logDebugFormat(tag, "current day %s", calendar.getCurrentDate());
        // clear selection
        markClosedDays(date.getDate());
    }

    /**
     * Builds the dialog. Listeners are attached before the checkboxes are set, so the initial
     * states also set the off labels, while clearing keeps that setup from deleting stored
     * day-offs.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppAlertDialogBuilder alert = new AppAlertDialogBuilder(getActivity());

        // No parent is given because the view is placed inside the ScrollView below.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.work_hour, null);
        rootView.setBackgroundColor(Color.WHITE);
        // Padding is scaled by the app's scale factor, e.g. 20 × 1.5 = 30 px left and bottom.
        rootView.setPadding((int) (20 * BaseApplication.scaleFactor),
                (int) (10 * BaseApplication.scaleFactor), 0, (int) (20 * BaseApplication.scaleFactor));

        alert.setTitle(R.string.business_hours);
        ScrollView rootScrollView = new ScrollView(getActivity());
        rootScrollView.addView(rootView);


        alert.setView(rootScrollView);
        // OK only dismisses; every edit was already saved when it was made.
        alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dismiss();
            }
        });

        TextView title = rootView.findViewById(R.id.other_off_dates_label);
        title.setText(R.string.other_close_dates);

        // set opening time
        CheckBox mon = rootView.findViewById(R.id.mon);
        CheckBox tue = rootView.findViewById(R.id.tue);
        CheckBox wed = rootView.findViewById(R.id.wed);
        CheckBox thu = rootView.findViewById(R.id.thu);
        CheckBox fri = rootView.findViewById(R.id.fri);
        CheckBox sat = rootView.findViewById(R.id.sat);
        CheckBox sun = rootView.findViewById(R.id.sun);

        monStart = rootView.findViewById(R.id.mon_start);
        tueStart = rootView.findViewById(R.id.tue_start);
        wedStart = rootView.findViewById(R.id.wed_start);
        thuStart = rootView.findViewById(R.id.thu_start);
        friStart = rootView.findViewById(R.id.fri_start);
        satStart = rootView.findViewById(R.id.sat_start);
        sunStart = rootView.findViewById(R.id.sun_start);

        monEnd = rootView.findViewById(R.id.mon_end);
        tueEnd = rootView.findViewById(R.id.tue_end);
        wedEnd = rootView.findViewById(R.id.wed_end);
        thuEnd = rootView.findViewById(R.id.thu_end);
        friEnd = rootView.findViewById(R.id.fri_end);
        satEnd = rootView.findViewById(R.id.sat_end);
        sunEnd = rootView.findViewById(R.id.sun_end);

        monStart.setText(StringUtil.formatTime(AppPreferences.getMonOpenTime()));
        tueStart.setText(StringUtil.formatTime(AppPreferences.getTueOpenTime()));
        wedStart.setText(StringUtil.formatTime(AppPreferences.getWedOpenTime()));
        thuStart.setText(StringUtil.formatTime(AppPreferences.getThuOpenTime()));
        friStart.setText(StringUtil.formatTime(AppPreferences.getFriOpenTime()));
        satStart.setText(StringUtil.formatTime(AppPreferences.getSatOpenTime()));
        sunStart.setText(StringUtil.formatTime(AppPreferences.getSunOpenTime()));

        monEnd.setText(StringUtil.formatTime(AppPreferences.getMonCloseTime()));
        tueEnd.setText(StringUtil.formatTime(AppPreferences.getTueCloseTime()));
        wedEnd.setText(StringUtil.formatTime(AppPreferences.getWedCloseTime()));
        thuEnd.setText(StringUtil.formatTime(AppPreferences.getThuCloseTime()));
        friEnd.setText(StringUtil.formatTime(AppPreferences.getFriCloseTime()));
        satEnd.setText(StringUtil.formatTime(AppPreferences.getSatCloseTime()));
        sunEnd.setText(StringUtil.formatTime(AppPreferences.getSunCloseTime()));

        // set click time listener
        monStart.setOnClickListener(timeClickListener);
        tueStart.setOnClickListener(timeClickListener);
        wedStart.setOnClickListener(timeClickListener);
        thuStart.setOnClickListener(timeClickListener);
        friStart.setOnClickListener(timeClickListener);
        satStart.setOnClickListener(timeClickListener);
        sunStart.setOnClickListener(timeClickListener);
        monEnd.setOnClickListener(timeClickListener);
        tueEnd.setOnClickListener(timeClickListener);
        wedEnd.setOnClickListener(timeClickListener);
        thuEnd.setOnClickListener(timeClickListener);
        friEnd.setOnClickListener(timeClickListener);
        satEnd.setOnClickListener(timeClickListener);
        sunEnd.setOnClickListener(timeClickListener);

        // set toggle listener
        mon.setOnCheckedChangeListener(dayToggleListener);
        tue.setOnCheckedChangeListener(dayToggleListener);
        wed.setOnCheckedChangeListener(dayToggleListener);
        thu.setOnCheckedChangeListener(dayToggleListener);
        fri.setOnCheckedChangeListener(dayToggleListener);
        sat.setOnCheckedChangeListener(dayToggleListener);
        sun.setOnCheckedChangeListener(dayToggleListener);


        // suppress day-off clearing while the day buttons are initialised
        clearing = true;
        // setChecked calls the listener only when the state actually changes, which rewrites the
        // same flag and sets the label.
        mon.setChecked(!AppPreferences.isMonCloseFlg());
        tue.setChecked(!AppPreferences.isTueCloseFlg());
        wed.setChecked(!AppPreferences.isWedCloseFlg());
        thu.setChecked(!AppPreferences.isThuCloseFlg());
        fri.setChecked(!AppPreferences.isFriCloseFlg());
        sat.setChecked(!AppPreferences.isSatCloseFlg());
        sun.setChecked(!AppPreferences.isSunCloseFlg());
        // From here on, user toggles run the day-off deletion and redraw.
        clearing = false;


        calendar = rootView.findViewById(R.id.calendar);
        // Week start comes from preferences, so the grid matches the rest of the app.
        calendar.setFirstDayOfWeek(AppPreferences.getCalendarStartDayOfWeek());
        // multiple selection
        calendar.setSelectionMode(2);

        // Each selection change on a date goes to toggleDayClosed, with the new selected state.
        calendar.setOnDateChangedListener((v,d,s) -> toggleDayClosed(v,d,s));
        calendar.setOnMonthChangedListener((v,d) -> onMonthChanged(v,d));

        // adding on layout change listener
        ViewTreeObserver vto = calendar.getViewTreeObserver();
        // Marking waits for the first layout pass of the calendar, then shows the current month
        // from new Date().
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                // Removed at once so the marking runs a single time, not on every later layout
                // pass.
                calendar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                DebugLog.logDebug(tag, "calendar loaded");
                markClosedDays(new Date());
            }
        });

        // create dialog
        Dialog dialog = alert.create();

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The instanceof test is false for a null target, so only an existing listener is notified
        // after the base dismissal.
        if (getTargetFragment() instanceof DismissListener) {
            DismissListener listener = (DismissListener) getTargetFragment();
            if (listener != null) {
                listener.onTargetDismiss(dialog);
            }
        }
    }
}
