/*
 * Edits one stylist's weekly working pattern and the exceptions to it. Each weekday has a
 * checkbox, a start and an end time and an "off" label, all seeded from the salon's opening hours
 * and closed days in AppPreferences. A month calendar marks the stylist's single-date days off as
 * selected dates and the salon's closed dates as disabled dates. Toggling a weekday or a calendar
 * date writes DayOff records at once through DayOffMgr, while the name and hours are stored only
 * by saveEntity. The shared clearing flag and the detach of the checkbox listener in
 * populateFields keep bulk resets from firing those per-toggle side effects.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.DayOff;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.booking.BusinessDayHourDialogFragment;
import app.dao.BookingMgr;
import app.dao.DayOffMgr;
import app.dao.StylistCommissionMgr;
import app.dao.StylistMgr;
import app.ui.MinuteIntervalTimePickerDialog;
import app.util.AppPreferences;
import app.util.DataChangeNotifier;
import app.util.DebugLog;
import app.util.StringUtil;
import app.util.SystemTimeUtil;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StylistEditFragment extends MasterDataEditFragment implements BusinessDayHourDialogFragment.DismissListener {

    /**
     * True only while clearInputs runs, so dayCheckListener skips its per-toggle calendar refresh
     * and clearInputs refreshes once at the end.
     */
    private boolean clearing;

    // UIs
    EditText nameField;
    /**
     * Each per-weekday widget is reached through getCheckBox, getStartTextView, getEndTextView and
     * getOffLabel with a Calendar day constant, where 1 is Sunday and 7 is Saturday.
     */
    CheckBox monCheckBox, tueCheckBox, wedCheckBox, thuCheckBox, friCheckBox, satCheckBox, sunCheckBox;
    TextView monStart, tueStart, wedStart, thuStart, friStart, satStart, sunStart;
    TextView monEnd, tueEnd, wedEnd, thuEnd, friEnd, satEnd, sunEnd;
    TextView monOffLabel, tueOffLabel, wedOffLabel, thuOffLabel, friOffLabel, satOffLabel, sunOffLabel;
    /**
     * Selected dates here are the stylist's days off and disabled dates are salon closed days,
     * both rebuilt by refreshCalendar one month at a time.
     */
    MaterialCalendarView calendar;
    LinearLayoutCompat calendarLayout;

    // listener of stylist schedule. when enabled/disabled, hide starting/ ending time and show off label.
    CompoundButton.OnCheckedChangeListener dayCheckListener =  new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton bt, boolean isChecked) {
            //enabled/disabled
            for(int i=1; i<=7; i++) {
                if(getCheckBox(i).getId() == bt.getId()) {
                    // setDayEnabled calls setChecked with the state the box already has, so this
                    // listener is not fired a second time.
                    setDayEnabled(i, isChecked);
                    break;
                }
            }
            // delete day offs of the weekday
            if(targetEntity != null) {
                // weekday number used for day offs: Monday = 1 ... Saturday = 6, Sunday = 0
                int day = 0;
                if(bt.getId() == R.id.mon) {
                    day = 1;
                } else if(bt.getId() == R.id.tue) {
                    day = 2;
                } else if(bt.getId() == R.id.wed) {
                    day = 3;
                } else if(bt.getId() == R.id.thu) {
                    day = 4;
                } else if(bt.getId() == R.id.fri) {
                    day = 5;
                } else if(bt.getId() == R.id.sat) {
                    day = 6;
                }
                // Runs only for a saved stylist, and Sunday and any unmatched id fall through to
                // 0. Changing a weekday drops that weekday's stored exceptions, so days off or
                // forced working days made against the old pattern do not carry over.
                DayOffMgr.deleteByStylistAndWeekday(targetEntity.getId(), day);
            }

            // refresh calendar unless the fields are being cleared
            if(!clearing) {
                DebugLog.logDebug("StylistEditFragment", "onCheckedChange when not clearing");
                // refreshCalendar reads the checkbox states into the schedule before it resolves
                // each date, so the new weekday setting shows at once, before anything is saved.
                refreshCalendar(calendar.getCurrentDate().getDate());
            }

        }
    };

    // time picker for the starting/ending hour
    View.OnClickListener timeClickListener = new View.OnClickListener() {

        // Kept between clicks so that a second tap while the picker is open does not stack another
        // dialog.
        MinuteIntervalTimePickerDialog timePickerDialog;

        // Writes the picked time into the field and then checks all seven days. For example, if
        // Monday's end is moved to a time before Monday's start, validateHours shows a message and
        // the old text is put back. The shared Calendar is not restored.
        private void updateTime(Calendar c, TextView timeView, TimePicker view, int hourOfDay, int minute) {
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);
            String org = timeView.getText().toString(); // back up original time string
            timeView.setText(StringUtil.formatTime(c.getTime()));

            if (!validateHours()) {
                timeView.setText(org); // back to original
            }

        }

        @Override
        public void onClick(View v) {
            TextView timeView = (TextView)v;
            // A field with no text is ignored, so it cannot be edited from here.
            if(timePickerDialog != null && timePickerDialog.isShowing() || StringUtil.isEmptyText(timeView)) {
                return;
            }

            final Calendar c = Calendar.getInstance();
            Date d = StringUtil.parseTime(timeView.getText().toString());
            // Text that cannot be parsed as a time opens no picker at all.
            if(d == null) {
                return;
            }
            c.setTime(d);

            // The picker opens at the field's current hour and minute. Its last argument is true
            // only when the time-format preference code equals "0".
            timePickerDialog = new MinuteIntervalTimePickerDialog(getActivity(),
                    (view, hourOfDay, minute) -> updateTime(c, timeView, view, hourOfDay, minute),
                    c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                    "0".equals(AppPreferences.getTimeFormatCode())
            );

            timePickerDialog.show();
        }

    };

    @Override
    protected void inflateLayout(LayoutInflater inflator, ViewGroup container) {
        contentView = inflator.inflate(R.layout.stylist_edit_fragment, container, false);
    }

    @Override
    protected void initContent(Bundle savedState) {
        nameField = (EditText)contentView.findViewById(R.id.name);
        monCheckBox = (CheckBox)contentView.findViewById(R.id.mon);
        tueCheckBox = (CheckBox)contentView.findViewById(R.id.tue);
        wedCheckBox = (CheckBox)contentView.findViewById(R.id.wed);
        thuCheckBox = (CheckBox)contentView.findViewById(R.id.thu);
        friCheckBox = (CheckBox)contentView.findViewById(R.id.fri);
        satCheckBox = (CheckBox)contentView.findViewById(R.id.sat);
        sunCheckBox = (CheckBox)contentView.findViewById(R.id.sun);
        monStart = (TextView)contentView.findViewById(R.id.mon_start);
        tueStart = (TextView)contentView.findViewById(R.id.tue_start);
        wedStart = (TextView)contentView.findViewById(R.id.wed_start);
        thuStart = (TextView)contentView.findViewById(R.id.thu_start);
        friStart = (TextView)contentView.findViewById(R.id.fri_start);
        satStart = (TextView)contentView.findViewById(R.id.sat_start);
        sunStart = (TextView)contentView.findViewById(R.id.sun_start);
        monEnd = (TextView)contentView.findViewById(R.id.mon_end);
        tueEnd = (TextView)contentView.findViewById(R.id.tue_end);
        wedEnd = (TextView)contentView.findViewById(R.id.wed_end);
        thuEnd = (TextView)contentView.findViewById(R.id.thu_end);
        friEnd = (TextView)contentView.findViewById(R.id.fri_end);
        satEnd = (TextView)contentView.findViewById(R.id.sat_end);
        sunEnd = (TextView)contentView.findViewById(R.id.sun_end);
        monOffLabel = (TextView)contentView.findViewById(R.id.mon_off_label);
        tueOffLabel = (TextView)contentView.findViewById(R.id.tue_off_label);
        wedOffLabel = (TextView)contentView.findViewById(R.id.wed_off_label);
        thuOffLabel = (TextView)contentView.findViewById(R.id.thu_off_label);
        friOffLabel = (TextView)contentView.findViewById(R.id.fri_off_label);
        satOffLabel = (TextView)contentView.findViewById(R.id.sat_off_label);
        sunOffLabel = (TextView)contentView.findViewById(R.id.sun_off_label);

        // set listeners
        for(int i=1; i<=7; i++) {
            // The same two listeners serve all seven days. The checkbox listener finds its day by
            // view id, and the time listener edits whichever field was tapped.
            getCheckBox(i).setOnCheckedChangeListener(dayCheckListener);
            getStartTextView(i).setOnClickListener(timeClickListener);
            getEndTextView(i).setOnClickListener(timeClickListener);
            // The label background follows the pane colour in landscape and is white otherwise.
            getOffLabel(i).setBackgroundColor(BaseApplication.isLandscape ? getResources().getColor(R.color.pane_background) : Color.WHITE);
        }

        // setting button for default business day
        contentView.findViewById(R.id.business_hour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessDayHourDialogFragment businessDayHourDialog = new BusinessDayHourDialogFragment();
                // With this fragment as target, onTargetDismiss can rebuild the fields after the
                // salon hours dialog closes.
                businessDayHourDialog.setTargetFragment(StylistEditFragment.this, 1);
                businessDayHourDialog.show(getActivity().getSupportFragmentManager(), "businessDayHourDialogFragment");
            }
        });

        // initialize widget for select day off
        calendar = (MaterialCalendarView)contentView.findViewById(R.id.calendar);
        calendarLayout = (LinearLayoutCompat)contentView.findViewById(R.id.calendar_layout);
        // INVISIBLE, unlike GONE, still takes part in layout, which lets the global layout
        // callback below fire. clearInputs then sets it to GONE.
        calendarLayout.setVisibility(View.INVISIBLE);

        calendar.setFirstDayOfWeek(AppPreferences.getCalendarStartDayOfWeek());
        // Multiple selection lets every day off in the month be shown as selected at the same
        // time.
        calendar.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
        calendar.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) { // month changed
                // refresh view
                DebugLog.logDebugFormat("StylistEditFragment", "current day %s", calendar.getCurrentDate());
                // refreshCalendar only marks the month of the date it is given, so paging to
                // another month has to rebuild the marks for that month.
                refreshCalendar(date.getDate());
            }
        });
        calendar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so that the reset below runs once and not on every
                // later layout pass.
                calendar.getViewTreeObserver().removeOnGlobalLayoutListener(this); // first call only
                DebugLog.logDebug("StylistEditFragment", "calendar loaded");
                clearInputs();
            }
        });
        // A user tap on a date is stored at once as a day-off change, with no separate save.
        calendar.setOnDateChangedListener((widget, date, selected) -> onCalendarDateChanged(widget, date, selected));

    }

    @Override
    protected void populateFields(BaseEntity entity) {
        // Loads an existing stylist into the form and then shows the calendar, which is used only
        // for a saved stylist.
        WeeklySchedule s = (WeeklySchedule)entity;
        nameField.setText(s.getName());
        for(int i=1; i<=7; i++) {
            CheckBox cb = getCheckBox(i);
            // The listener is detached while the box is set, so loading a stylist does not delete
            // its weekday day offs or refresh the calendar once per day.
            cb.setOnCheckedChangeListener(null);
            getStartTextView(i).setText(StringUtil.formatTime(s.getStartDate(i)));
            getEndTextView(i).setText(StringUtil.formatTime(s.getEndDate(i)));
            // The box is ticked only when the schedule flag for that day is false and the salon is
            // open that day. For example, a flag of true on Tuesday leaves Tuesday unticked and
            // shows the off label.
            setDayEnabled(i, !s.isDayEnabled(i) && !(AppPreferences.isCloseFlgForDay(i)));
            cb.setOnCheckedChangeListener(dayCheckListener);
        }

        // show calendar
        calendarLayout.setVisibility(View.VISIBLE);

        // re-load calendar to data
        calendar.setCurrentDate(Calendar.getInstance());
        calendar.clearSelection();
        // The selection is cleared, and then the current month is re-marked from the stored day
        // offs.
        refreshCalendar(new Date());
    }

    @Override
    protected void clearInputs() {
        // Resets the form to the salon defaults: closed days are unticked and cannot be toggled,
        // open days are ticked, and the times are the salon's open and close times.
        clearing = true;
        nameField.setText("");
        for(int i=1; i<=7; i++) {
            // setChecked can fire dayCheckListener, which calls setDayEnabled for that day. The
            // times are written again just below either way.
            getCheckBox(i).setChecked(!(AppPreferences.isCloseFlgForDay(i)));
            getCheckBox(i).setEnabled(!(AppPreferences.isCloseFlgForDay(i)));
            getStartTextView(i).setText(StringUtil.formatTime(AppPreferences.getOpenTime(i)));
            getEndTextView(i).setText(StringUtil.formatTime(AppPreferences.getCloseTime(i)));
            TextView tv = getOffLabel(i);
            if(AppPreferences.isCloseFlgForDay(i)) {
                tv.setText(getString(R.string.day_close));
            } else {
                tv.setText(getString(R.string.day_off));
            }
        }

        // clear calendar
        calendar.clearSelection();
        calendar.setCurrentDate(Calendar.getInstance());
        refreshCalendar(new Date());

        // hide calendar
        calendarLayout.setVisibility(View.GONE);

        clearing = false;
    }

    @Override
    protected void updateEntity() {
        // Saves whatever is in targetEntity. refreshCalendar writes the weekday flags into it as
        // the checkboxes change, so those unsaved flags are stored too.
        WeeklySchedule s = (WeeklySchedule)targetEntity;
        StylistMgr.updateStylist(s);
        DataChangeNotifier.notifyChanged();
    }

    @Override
    protected void saveEntity(boolean isAdd) {
        // Stops with a message if the name is blank. Otherwise it copies every field into the
        // entity, inserts or updates it, and resets the editor.
        WeeklySchedule s = (WeeklySchedule)targetEntity;

        // error check
        // name blank
        if(StringUtil.isEmptyView(nameField)) {
            showMessage(getString(R.string.msg_mandate_common, getString(R.string.name)));
            return;
        }

        // insert new row
        if(isAdd) {
            // On add, a fresh entity is filled, so the one under edit is not changed.
            s = new WeeklySchedule();
        }
        s.setName(nameField.getText().toString());

        // Each stored flag is true only for an unticked day on which the salon is open. A closed
        // day always stores false, whatever the box shows.
        s.setMonFlg(!monCheckBox.isChecked() && !AppPreferences.isCloseFlgForDay(Calendar.MONDAY));
        s.setTueFlg(!tueCheckBox.isChecked() && !AppPreferences.isCloseFlgForDay(Calendar.TUESDAY));
        s.setWedFlg(!wedCheckBox.isChecked() && !AppPreferences.isCloseFlgForDay(Calendar.WEDNESDAY));
        s.setThuFlg(!thuCheckBox.isChecked() && !AppPreferences.isCloseFlgForDay(Calendar.THURSDAY));
        s.setFriFlg(!friCheckBox.isChecked() && !AppPreferences.isCloseFlgForDay(Calendar.FRIDAY));
        s.setSatFlg(!satCheckBox.isChecked() && !AppPreferences.isCloseFlgForDay(Calendar.SATURDAY));
        s.setSunFlg(!sunCheckBox.isChecked() && !AppPreferences.isCloseFlgForDay(Calendar.SUNDAY));
        // A time equal to the salon default is stored as null, as getStartTime and getEndTime
        // explain.
        s.setMonStart(getStartTime(monStart));
        s.setTueStart(getStartTime(tueStart));
        s.setWedStart(getStartTime(wedStart));
        s.setThuStart(getStartTime(thuStart));
        s.setFriStart(getStartTime(friStart));
        s.setSatStart(getStartTime(satStart));
        s.setSunStart(getStartTime(sunStart));
        s.setMonEnd(getEndTime(monEnd));
        s.setTueEnd(getEndTime(tueEnd));
        s.setWedEnd(getEndTime(wedEnd));
        s.setThuEnd(getEndTime(thuEnd));
        s.setFriEnd(getEndTime(friEnd));
        s.setSatEnd(getEndTime(satEnd));
        s.setSunEnd(getEndTime(sunEnd));
        if(isAdd) {
            StylistMgr.insertStylist(s);
            DebugLog.logDebugFormat("StylistEditFragment", "new stylist id : %d", s.getId());
        } else {
            StylistMgr.updateStylist(s);
        }
        Toast toast = Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT);
        toast.show();
        resetEditor();
        DataChangeNotifier.notifyChanged();
    }

    @Override
    protected boolean isInputValid() {
        // Valid only when the stylist has no bookings. Otherwise the message names the stylist and
        // the booking and service record labels.
        boolean isValid = BookingMgr.getStylistBookings(targetEntity.getId()).size() == 0;
        if(!isValid) {
            showMessage(String.format(childExistsMessage, ((WeeklySchedule)targetEntity).getName(), getString(R.string.booking) + ", " + getString(R.string.service_record)));
        }
        return isValid;
    }

    @Override
    protected void deleteEntity() {
        // Removes the stylist's day offs and commission rows together with the stylist, so neither
        // is left pointing at a missing id.
        StylistMgr.deleteStylist((WeeklySchedule)targetEntity);
        DayOffMgr.deleteByStylist(targetEntity.getId());
        StylistCommissionMgr.deleteByStylist(targetEntity.getId());
        DataChangeNotifier.notifyChanged();
    }

    // call back for BusinessDayHourDialog
    @Override
    public void onTargetDismiss(DialogInterface dialog) {
        // The dialog can close after this fragment has left its activity. The guard avoids using
        // resources and views that are no longer attached.
        if(!isAdded()) {
            return;
        }
        DebugLog.logDebug("StylistEditFragment", "salon day hour dialog closed");
        // populate the data
        if(targetEntity != null) {
            // Rebuilds the form so that changed salon hours or closed days show up. An unsaved
            // stylist gets the new salon defaults through clearInputs.
            populateFields(targetEntity);
        } else {
            clearInputs();
        }
    }

    // Utility
    private boolean isOrdered(TextView start, TextView end) {
        // True when the end is after the start, for example a start of 09:00 and an end of 17:00.
        Date startTime = StringUtil.parseTime(start.getText().toString());
        Date endTime = StringUtil.parseTime(end.getText().toString());
        return SystemTimeUtil.isAfterTime(endTime, startTime);
    }

    private boolean validateHours() {
        // The order check covers all seven days, ticked or not. The open and close checks below
        // apply only to ticked days.
        if (!(
                isOrdered(monStart, monEnd) &&
                        isOrdered(tueStart, tueEnd) &&
                        isOrdered(wedStart, wedEnd) &&
                        isOrdered(thuStart, thuEnd) &&
                        isOrdered(friStart, friEnd) &&
                        isOrdered(satStart, satEnd) &&
                        isOrdered(sunStart, sunEnd)
        )) {
            showMessageResource(R.string.msg_start_must_before_end);
            return false;
        }

        // Fails when a ticked day starts before the salon opens that day. For example, a start of
        // 08:30 against a Monday open time of 09:00 fails.
        if ((monCheckBox.isChecked() && SystemTimeUtil.isAfterTime(AppPreferences.getMonOpenTime(), StringUtil.parseTime(monStart.getText().toString()))) ||
                (tueCheckBox.isChecked() && SystemTimeUtil.isAfterTime(AppPreferences.getTueOpenTime(), StringUtil.parseTime(tueStart.getText().toString()))) ||
                (wedCheckBox.isChecked() && SystemTimeUtil.isAfterTime(AppPreferences.getWedOpenTime(), StringUtil.parseTime(wedStart.getText().toString()))) ||
                (thuCheckBox.isChecked() && SystemTimeUtil.isAfterTime(AppPreferences.getThuOpenTime(), StringUtil.parseTime(thuStart.getText().toString()))) ||
                (friCheckBox.isChecked() && SystemTimeUtil.isAfterTime(AppPreferences.getFriOpenTime(), StringUtil.parseTime(friStart.getText().toString()))) ||
                (satCheckBox.isChecked() && SystemTimeUtil.isAfterTime(AppPreferences.getSatOpenTime(), StringUtil.parseTime(satStart.getText().toString()))) ||
                (sunCheckBox.isChecked() && SystemTimeUtil.isAfterTime(AppPreferences.getSunOpenTime(), StringUtil.parseTime(sunStart.getText().toString())))
                ) {
            showMessageResource(R.string.msg_start_must_after_open);
            return false;
        }

        // Fails when a ticked day ends after the salon closes that day.
        if ((monCheckBox.isChecked() && SystemTimeUtil.isAfterTime(StringUtil.parseTime(monEnd.getText().toString()), AppPreferences.getMonCloseTime())) ||
                (tueCheckBox.isChecked() && SystemTimeUtil.isAfterTime(StringUtil.parseTime(tueEnd.getText().toString()), AppPreferences.getTueCloseTime())) ||
                (wedCheckBox.isChecked() && SystemTimeUtil.isAfterTime(StringUtil.parseTime(wedEnd.getText().toString()), AppPreferences.getWedCloseTime())) ||
                (thuCheckBox.isChecked() && SystemTimeUtil.isAfterTime(StringUtil.parseTime(thuEnd.getText().toString()), AppPreferences.getThuCloseTime())) ||
                (friCheckBox.isChecked() && SystemTimeUtil.isAfterTime(StringUtil.parseTime(friEnd.getText().toString()), AppPreferences.getFriCloseTime())) ||
                (satCheckBox.isChecked() && SystemTimeUtil.isAfterTime(StringUtil.parseTime(satEnd.getText().toString()), AppPreferences.getSatCloseTime())) ||
                (sunCheckBox.isChecked() && SystemTimeUtil.isAfterTime(StringUtil.parseTime(sunEnd.getText().toString()), AppPreferences.getSunCloseTime()))
                ) {
            showMessageResource(R.string.msg_end_must_before_close);
            return false;
        }

        return true;
    }


    /**
     * Maps a Calendar day constant to its checkbox. Any value from SUNDAY upward that is not
     * Monday to Saturday returns the Sunday box.
     */
    private CheckBox getCheckBox(int i) {
        if(i == Calendar.MONDAY) {
            return monCheckBox;
        } else if(i == Calendar.TUESDAY) {
            return tueCheckBox;
        } else if(i == Calendar.WEDNESDAY) {
            return wedCheckBox;
        } else if(i == Calendar.THURSDAY) {
            return thuCheckBox;
        } else if(i == Calendar.FRIDAY) {
            return friCheckBox;
        } else if(i == Calendar.SATURDAY) {
            return satCheckBox;
        } else {
            return sunCheckBox;
        }
    }

    /**
     * Uses the same day mapping as getCheckBox, with Sunday as the fallback.
     */
    private TextView getStartTextView(int i) {
        if(i == Calendar.MONDAY) {
            return monStart;
        } else if(i == Calendar.TUESDAY) {
            return tueStart;
        } else if(i == Calendar.WEDNESDAY) {
            return wedStart;
        } else if(i == Calendar.THURSDAY) {
            return thuStart;
        } else if(i == Calendar.FRIDAY) {
            return friStart;
        } else if(i == Calendar.SATURDAY) {
            return satStart;
        } else {
            return sunStart;
        }
    }
    /**
     * Uses the same day mapping as getCheckBox, with Sunday as the fallback.
     */
    private TextView getEndTextView(int i) {
        if(i == Calendar.MONDAY) {
            return monEnd;
        } else if(i == Calendar.TUESDAY) {
            return tueEnd;
        } else if(i == Calendar.WEDNESDAY) {
            return wedEnd;
        } else if(i == Calendar.THURSDAY) {
            return thuEnd;
        } else if(i == Calendar.FRIDAY) {
            return friEnd;
        } else if(i == Calendar.SATURDAY) {
            return satEnd;
        } else {
            return sunEnd;
        }
    }

    /**
     * Uses the same day mapping as getCheckBox, with Sunday as the fallback.
     */
    private TextView getOffLabel(int i) {
        if(i == Calendar.MONDAY) {
            return monOffLabel;
        } else if(i == Calendar.TUESDAY) {
            return tueOffLabel;
        } else if(i == Calendar.WEDNESDAY) {
            return wedOffLabel;
        } else if(i == Calendar.THURSDAY) {
            return thuOffLabel;
        } else if(i == Calendar.FRIDAY) {
            return friOffLabel;
        } else if(i == Calendar.SATURDAY) {
            return satOffLabel;
        } else {
            return sunOffLabel;
        }
    }

    // null when the time equals the salon's default opening time
    private Date getStartTime(TextView tv) {
        // The salon time is picked by the view's id, and any id not listed falls back to Sunday.
        // For example, a Monday start of 09:00 with Monday opening at 09:00 returns null, while
        // 10:00 returns the parsed time.
        Date date = StringUtil.parseTime(tv.getText().toString());
        return SystemTimeUtil.isSameHourMinute(date,
                tv.getId() == R.id.mon_start ? AppPreferences.getMonOpenTime() : tv.getId() == R.id.tue_start ? AppPreferences.getTueOpenTime() :
                tv.getId() == R.id.wed_start ? AppPreferences.getWedOpenTime() : tv.getId() == R.id.thu_start ? AppPreferences.getThuOpenTime() :
                        tv.getId() == R.id.fri_start ? AppPreferences.getFriOpenTime() : tv.getId() == R.id.sat_start ? AppPreferences.getSatOpenTime() :
                                AppPreferences.getSunOpenTime()) ? null : date;
    }

    // null when the time equals the salon's default closing time
    private Date getEndTime(TextView tv) {
        // Works like getStartTime but compares against the salon's closing time for the day.
        Date date = StringUtil.parseTime(tv.getText().toString());
        return SystemTimeUtil.isSameHourMinute(date,
                tv.getId() == R.id.mon_end ? AppPreferences.getMonCloseTime() : tv.getId() == R.id.tue_end ? AppPreferences.getTueCloseTime() :
                tv.getId() == R.id.wed_end ? AppPreferences.getWedCloseTime() : tv.getId() == R.id.thu_end ? AppPreferences.getThuCloseTime() :
                        tv.getId() == R.id.fri_end ? AppPreferences.getFriCloseTime() : tv.getId() == R.id.sat_end ? AppPreferences.getSatCloseTime() :
                                AppPreferences.getSunCloseTime()) ? null : date;
    }

    /**
     * Stores one date's change against the weekly pattern. Nothing is stored while no stylist is
     * loaded.
     */
    private void onCalendarDateChanged(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if(targetEntity == null) {
            return;
        }
        WeeklySchedule schedule = (WeeklySchedule)targetEntity;
        DayOff dayOff = new DayOff(targetEntity.getId(), date.getDate());

        // stylist day off
        // delete, then insert if needed
        DayOffMgr.delete(dayOff);
        DebugLog.logDebugFormat("StylistEditFragment", "onDateChange : %b %s",selected, StringUtil.formatIsoDate(date.getDate()));

        // The flags come from refreshCalendar's copy of the checkboxes. Selecting a ticked weekday
        // stores a day off, and unselecting an unticked weekday stores a forced working day. The
        // other two cases just leave the date on its weekly default.
        if(selected && !schedule.isDayEnabled(date.getCalendar().get(Calendar.DAY_OF_WEEK))) {
            // selected on a working weekday - store as day off
            DayOffMgr.insert(dayOff);
        } else if(!selected && schedule.isDayEnabled(date.getCalendar().get(Calendar.DAY_OF_WEEK))) {
            // unselected on a weekday off - store as forced working day
            dayOff.setForceOnFlg(true);
            DayOffMgr.insert(dayOff);
        }

        // The marks are redrawn from storage, so the view matches what was actually recorded.
        refreshCalendar(date.getDate());
        DataChangeNotifier.notifyChanged();
    }

    /**
     * Applies a day's on/off state to the form. An off day greys its times, shows its label and
     * reverts its times to the salon defaults.
     */
    private void setDayEnabled(int day, boolean enable) {
        TextView label;
        getCheckBox(day).setChecked(enable);
        getStartTextView(day).setEnabled(enable);
        getEndTextView(day).setEnabled(enable);
        label = getOffLabel(day);
        label.setVisibility(enable ? View.GONE : View.VISIBLE);
        // "Closed" wins over "off" when the salon is closed that day.
        if(AppPreferences.isCloseFlgForDay(day)) {
            label.setText(getString(R.string.day_close));
        } else {
            label.setText(getString(R.string.day_off));
        }

        if (!enable) { // when disabling, reset the times to the salon defaults
            getStartTextView(day).setText(StringUtil.formatTime(AppPreferences.getOpenTime(day)));
            getEndTextView(day).setText(StringUtil.formatTime(AppPreferences.getCloseTime(day)));
        }
    }

    /**
     * Rebuilds the marks for the month that contains the date.
     */
    private void refreshCalendar(Date date) {
        calendar.clearSelection();
        // -20 goes in the same slot that takes the stylist id further down, and those records are
        // merged with the stylist's own.
        List<DayOff> dos = DayOffMgr.listForMonth(-20, date);

        if (targetEntity != null) {
            WeeklySchedule s = (WeeklySchedule) targetEntity;
            // Copies the current checkbox state into the entity under edit, unsaved, so that
            // resolveStatus judges each date by what the form shows now.
            s.setMonFlg(!monCheckBox.isChecked() && !(AppPreferences.isCloseFlgForDay(Calendar.MONDAY)));
            s.setTueFlg(!tueCheckBox.isChecked() && !(AppPreferences.isCloseFlgForDay(Calendar.TUESDAY)));
            s.setWedFlg(!wedCheckBox.isChecked() && !(AppPreferences.isCloseFlgForDay(Calendar.WEDNESDAY)));
            s.setThuFlg(!thuCheckBox.isChecked() && !(AppPreferences.isCloseFlgForDay(Calendar.THURSDAY)));
            s.setFriFlg(!friCheckBox.isChecked() && !(AppPreferences.isCloseFlgForDay(Calendar.FRIDAY)));
            s.setSatFlg(!satCheckBox.isChecked() && !(AppPreferences.isCloseFlgForDay(Calendar.SATURDAY)));
            s.setSunFlg(!sunCheckBox.isChecked() && !(AppPreferences.isCloseFlgForDay(Calendar.SUNDAY)));
            dos.addAll(DayOffMgr.listForMonth(s.getId(), date));
        }

        // mark closed days and days off for all days of the month
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Counts the days in the given month, then moves c to its first day. For example, a 30-day
        // month loops i from 1 to 30, one day at a time.
        int daysInMonth = c.getActualMaximum(Calendar.DATE);
        c.set(Calendar.DATE, 1);
        DebugLog.logDebugFormat("StylistEditFragment", "first day of month %s", c.getTime().toString());

        List<Date> closedDays = new ArrayList<>();
        for(int i = 1; i <= daysInMonth; i++) {

            // day off setting
            DayOff.DayStatus status = DayOff.resolveStatus(c.getTime(), (WeeklySchedule)targetEntity, dos);
            if(status == DayOff.DayStatus.DAY_CLOSE) {
                closedDays.add(c.getTime());
            } else if(status == DayOff.DayStatus.DAY_OFF) {
                // set as holiday
                calendar.setDateSelected(c.getTime(), true);
            }

            // increment
            c.add(Calendar.DATE, 1);
        }
        // Closed days are disabled as a group after the loop, so they cannot be tapped as days
        // off.
        calendar.setDisabled(closedDays);
    }
}
