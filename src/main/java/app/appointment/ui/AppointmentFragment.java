/*
 * Builds the appointment edit screen and holds the steps its subclasses share. onCreateView reads
 * the Booking from the activity's intent, finds the views, and sets up the repeat options and the
 * cancel and rebook buttons; a subclass then fills the views and attaches its own save and delete
 * handlers. getStartEndTimes turns the date and time text back into a start/end pair.
 * createRepeatBookings copies a saved booking forward on the chosen schedule, and deleteBooking
 * removes one booking. The fields booking, rebookBase, changed and calendarSync carry state
 * between these steps, and onCreateView must have built the repeat spinners before
 * createRepeatBookings reads them. When the Google Calendar sync preference is on, inserts and
 * deletes are mirrored there.
 */
package app.appointment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import au.com.alrirex.R;
import au.com.alrirex.activity.schedule.AppointmentActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.util.widget.MaterialIconButton;
import au.com.alrirex.util.widget.StylistSpinner;

import app.dao.BookingMgr;
import app.ui.MinuteIntervalTimePickerDialog;
import app.util.AppLog;
import app.util.AppPreferences;
import app.util.DateFormatter;
import app.util.FeatureFlags;
import app.util.StringUtil;
import app.util.PetSelectionUtil;

import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class AppointmentFragment extends BaseFragment {

    // view
    TextView bookDateView;
    TextView bookStartTimeView;
    TextView bookEndTimeView;
    TextView startDateView;
    TextView startTimeView;
    LinearLayout kennelTimeLayout;
    TextView endDateView;
    TextView endTimeView;
    protected StylistSpinner stylistSpinner;
    CheckBox repeatCheckBox;
    Button serviceRecordButton;
    EditText memoEdit;
    protected Button saveButton;
    protected Button deleteButton;
    protected AppointmentActivity activity;

    // spinner
    private Spinner repeatSpinner;
    /**
     * Its positions map to repeat counts: position p means p + 2 bookings in all, the original
     * included.
     */
    private Spinner repeatTimesSpinner;

    // param
    protected Booking booking;
    // rebook base booking
    protected Booking rebookBase;
    /**
     * Set by the time picker and the repeat checkbox whenever the user edits something.
     */
    protected boolean changed;

    // calendar sync
    GoogleCalendarUtil calendarSync;

    // time picker for start time or end time
    View.OnClickListener timePickerListener = new View.OnClickListener() {

        // Holds the most recent dialog so a second tap while it is open does not stack another
        // one.
        MinuteIntervalTimePickerDialog timeDialog;

        // Writes the picked hour and minute into the Calendar parsed from the tapped view, and
        // writes the formatted time back into that same view. The start and end views therefore
        // each keep their own value.
        private void updateTime(Calendar cal, TextView selectedView, TimePicker pic, int hourOfDay, int minutes) {
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minutes);
            selectedView.setText(StringUtil.formatTime(cal.getTime()));
            changed = true;
        }

        @Override
        public void onClick(View view) {
            TextView selectedView = (TextView) view;
            // One listener serves both the start and end time views. The tapped view decides which
            // field is edited, and the open-dialog check keeps taps from opening a second dialog.
            if (!(timeDialog != null && timeDialog.isShowing())) {
                // An empty or unparseable time gives no starting point for the picker, so the tap
                // is ignored.
                if (StringUtil.isEmptyText(selectedView)) {
                    return;
                }
                Date srcDate = StringUtil.parseTime(selectedView.getText().toString());
                if (srcDate == null) {
                    return;
                }
                Calendar cal = Calendar.getInstance();
                cal.setTime(srcDate);
                // The last argument turns on 24-hour mode only when the preferred time format code
                // is "0". Each tap builds a fresh dialog around a fresh Calendar.
                timeDialog = new MinuteIntervalTimePickerDialog(getActivity(),
                        (pic, hourOfDay, minutes) -> updateTime(cal, selectedView, pic, hourOfDay, minutes),
                        cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), "0".equals(AppPreferences.getTimeFormatCode())
                );

                timeDialog.show();
            }
        }
    };

    /**
     * Returns {start, end}, each made by taking the date from a date view and the time of day from
     * a time view. The views must hold text that StringUtil.parseDate and parseTime can read.
     */
    Calendar[] getStartEndTimes() {
        TextView fromDateView;
        TextView toDateView;
        TextView fromTimeView;
        TextView toTimeView;

        // An unassigned-stylist booking reads separate start and end dates and times. Otherwise
        // one date, bookDateView, is shared by both ends, and only the two time views differ.
        if (booking.isStylistUnassigned()) {
            fromDateView = startDateView;
        } else {
            fromDateView = bookDateView;
        }
        if (booking.isStylistUnassigned()) {
            toDateView = endDateView;
        } else {
            toDateView = bookDateView;
        }
        if (booking.isStylistUnassigned()) {
            fromTimeView = startTimeView;
        } else {
            fromTimeView = bookStartTimeView;
        }
        if (booking.isStylistUnassigned()) {
            toTimeView = endTimeView;
        } else {
            toTimeView = bookEndTimeView;
        }

        // The parsed time is set first, and then year, month and day are copied over from the
        // parsed date. Only the time-of-day fields survive from the time text.
        Calendar startCal = new GregorianCalendar();
        Calendar tempCal = new GregorianCalendar();
        tempCal.setTime(StringUtil.parseDate(fromDateView.getText().toString()));
        AppLog.logDebug("AppointmentCommonFragment", "startDateCal cal :" + StringUtil.parseDate(fromDateView.getText().toString()));
        startCal.setTime(StringUtil.parseTime(fromTimeView.getText().toString()));
        startCal.set(Calendar.YEAR, tempCal.get(Calendar.YEAR));
        startCal.set(Calendar.MONTH, tempCal.get(Calendar.MONTH));
        startCal.set(Calendar.DATE, tempCal.get(Calendar.DATE));
        AppLog.logDebug("AppointmentCommonFragment", "bookstart : " + fromTimeView.getText().toString());

        Calendar endCal = new GregorianCalendar();
        tempCal = new GregorianCalendar();
        tempCal.setTime(StringUtil.parseDate(toDateView.getText().toString()));
        AppLog.logDebug("AppointmentCommonFragment", "endDateCal cal :" + StringUtil.parseDate(toDateView.getText().toString()));
        endCal.setTime(StringUtil.parseTime(toTimeView.getText().toString()));
        endCal.set(Calendar.YEAR, tempCal.get(Calendar.YEAR));
        endCal.set(Calendar.MONTH, tempCal.get(Calendar.MONTH));
        endCal.set(Calendar.DATE, tempCal.get(Calendar.DATE));
        AppLog.logDebug("AppointmentCommonFragment", "end time" + StringUtil.parseTime(toTimeView.getText().toString()));

        // For example, a shared date with 14:00 typed as the start and 09:00 as the end comes back
        // as 09:00 to 14:00. Callers always get start at or before end.
        if (startCal.after(endCal)) { // 終了時間が開始時間より前の場合、スワップ
            Calendar temp = startCal;
            startCal = endCal;
            endCal = temp;
        }
        AppLog.logDebugFormat("AppointmentCommonFragment", "getStartEndDateTime %s %s to %s %s", fromDateView.getText(), fromTimeView.getText(), toDateView.getText(), toTimeView.getText());
        AppLog.logDebugFormat("AppointmentCommonFragment", "getStartEndDateTime start:%s end:%s", StringUtil.formatDateWithTime(startCal.getTime()), StringUtil.formatDateWithTime(endCal.getTime()));
        return new Calendar[]{startCal, endCal}; // get start/end datetime
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.appointment, container, false);

        activity = (AppointmentActivity) getActivity();
        // Without an activity there is no intent to read, so the bare layout is returned and
        // nothing is wired.
        if (activity == null) {
            return contentView;
        }

        // from intent params
        booking = (Booking) activity.getIntent().getSerializableExtra("booking");
        // setting for rebook
        if (booking.hasRebookBooking()) {
            // Only reached when the booking carries a rebook reference.
            AppLog.logDebugFormat("AppointmentCommonFragment", "setting for rebook %b %b",
                    booking.hasRebookBooking(), booking.isRebookMarked());
            // For any other id, the base booking is loaded and kept in rebookBase, which later
            // changes the cancel result.
            if (booking.getRebookBookingId().intValue() != -2) {
                rebookBase = BookingMgr.getBookingById(booking.getRebookBookingId());
                AppLog.logDebug("AppointmentCommonFragment", "rebookBaseBooking not null");
                // A non-empty base memo is carried into the new booking with the base booking's
                // date appended in parentheses, as "memo (date)". An empty base memo leaves the
                // booking's memo untouched.
                String base = rebookBase.getMemo();
                if (!StringUtil.isNullOrEmpty(base)) {
                    base = String.format("%s (%s)", base, StringUtil.formatDateNoTime(rebookBase.getStartDateTime()));
                    booking.setMemo(base);
                }
            }
        }

        if (activity != null) {
            calendarSync = new GoogleCalendarUtil(activity);
        }
        // controls
        serviceRecordButton = this.contentView.findViewById(R.id.button_service_record);
        bookDateView = this.contentView.findViewById(R.id.book_date);
        bookStartTimeView = this.contentView.findViewById(R.id.book_start_time);
        bookEndTimeView = this.contentView.findViewById(R.id.book_end_time);
        memoEdit = this.contentView.findViewById(R.id.memo);
        kennelTimeLayout = this.contentView.findViewById(R.id.kennel_time_layout);
        // stylist
        stylistSpinner = this.contentView.findViewById(R.id.stylist_book_spinner);

        // connect listener
        bookEndTimeView.setOnClickListener(timePickerListener);
        bookStartTimeView.setOnClickListener(timePickerListener);

        // for booking
        saveButton = this.contentView.findViewById(R.id.button_save);
        deleteButton = this.contentView.findViewById(R.id.button_delete);
        Button cancelButton = this.contentView.findViewById(R.id.button_cancel);

        // repeat booking
        final LinearLayout repeatContent = this.contentView.findViewById(R.id.repeat_content);
        repeatCheckBox = this.contentView.findViewById(R.id.repeat_cb);
        // INVISIBLE rather than GONE keeps the repeat section's space in the layout when
        // unchecked. Either toggle marks the screen as changed.
        repeatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repeatContent.setVisibility(View.VISIBLE);
                } else {
                    repeatContent.setVisibility(View.INVISIBLE);
                }
                changed = true;
            }
        });
        repeatSpinner = this.contentView.findViewById(R.id.repeat_spinner);
        DateFormatter days;
        DateFormatter weeks;

        // day of the week of the month (ex. every 1st Wednesday (in month))
        Calendar repeatCal = new GregorianCalendar();
        repeatCal.setTime(booking.getStartDateTime());

        // Outside Japanese, the ordinal suffix and the localized "monthly" text sit inside single
        // quotes, so DateFormatter prints them literally. The suffix is worked out from the start
        // date, which is the same date being formatted. In the weeks pattern, F is the
        // day-of-week-in-month number and EEEE is the weekday name.
        if (!"ja".equals(AppPreferences.getLanguageCode())) {
            Locale currentLocale = new Locale(AppPreferences.getLanguageCode());
            //   monthly day(non japan). ex everry 30th (of month)
            days = new DateFormatter("d'" + StringUtil.ordinalSuffix(repeatCal.get(Calendar.DAY_OF_MONTH)) + " " + getString(R.string.monthly) + "'");
            weeks = new DateFormatter("F'" + StringUtil.ordinalSuffix(repeatCal.get(Calendar.DAY_OF_WEEK_IN_MONTH)) + "' EEEE '" + getString(R.string.monthly) + "'", currentLocale);
        } else {
            days = new DateFormatter("毎月 d日");
            weeks = new DateFormatter("毎月第 F EEEE");
        }
        // Order is significant. createRepeatBookings reads position 0 as the same day of every
        // month and position 1 as the same weekday occurrence each month. Positions 2 to 11 mean
        // every (position - 1) weeks, so position 2 is weekly, 3 is fortnightly and 11 is every 10
        // weeks.
        String[] items = new String[]{
                days.format(booking.getStartDateTime()),
                weeks.format(booking.getStartDateTime()),
                getString(R.string.every_week),
                getString(R.string.fortnightly),
                getString(R.string.every_x_weeks, 3),
                getString(R.string.every_x_weeks, 4),
                getString(R.string.every_x_weeks, 5),
                getString(R.string.every_x_weeks, 6),
                getString(R.string.every_x_weeks, 7),
                getString(R.string.every_x_weeks, 8),
                getString(R.string.every_x_weeks, 9),
                getString(R.string.every_x_weeks, 10)
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, items);
        repeatSpinner.setAdapter(adapter);

        repeatTimesSpinner = this.contentView.findViewById(R.id.repeat_times);
        // Labels run "2" to "30", matching the position + 2 rule used in createRepeatBookings.
        items = new String[29];
        for (int i = 0; i < 29; i++) {
            items[i] = Integer.toString(i + 2);
        }
        ArrayAdapter<String> timesadapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, items);
        repeatTimesSpinner.setAdapter(timesadapter);
        // Position 3 shows "5", so the default makes five bookings in all: the original plus four
        // copies.
        repeatTimesSpinner.setSelection(3);

        // button listener
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Cancelling a rebook returns its own result code instead of RESULT_CANCELED,
                    // so the caller can tell the two cases apart.
                    if (rebookBase != null) {
                        getActivity().setResult(-5);
                    } else {
                        getActivity().setResult(Activity.RESULT_CANCELED);
                    }
                    getActivity().finish();
                }
            }
        });

        MaterialIconButton reb = this.contentView.findViewById(R.id.rebook);
        // Only a booking that has already been saved, and so has an id, can serve as a rebook
        // base. The id goes back to the caller under "intent.rebook.base".
        reb.setVisibility(booking.getId() == null ? View.GONE : View.VISIBLE); // only for updating
        reb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("intent.rebook.base", booking.getId());
                    AppLog.logDebugFormat("AppointmentCommonFragment", "rebook base set : %d", booking.getId());
                    getActivity().setResult(9994, intent);
                    getActivity().finish();
                }
            }
        });

        return contentView;
    }


    /**
     * Needs the booking to be saved already with its final start and end, and needs the repeat
     * spinners built by onCreateView. Each copy is inserted, and synced to the calendar if
     * enabled. The returned list holds each copy's start time in epoch milliseconds, in creation
     * order.
     */
    List<Long> createRepeatBookings() {
        List<Long> repeatBookingList = new ArrayList();
        AppLog.logDebug("AppointmentCommonFragment", "repeat booking : master id " + booking.getId());
        // Storing the booking's own id as its master id marks it as the head of a series. The
        // delete flow in GeneralAppointmentFragment branches on a non-null master id.
        booking.setMasterBookingId(booking.getId());
        BookingMgr.updateBooking(booking);

        // pet
        List pets = null;
        // Pets are listed once from the original and then attached to every copy.
        if (FeatureFlags.isPetsEnabled()) {
            pets = PetSelectionUtil.listCustomerPets(booking);
        }

        // set repeat bookings
        // copying and changing date, insert to db.

        // set start and end time of the repeat bookings.
        Calendar startCal = new GregorianCalendar();
        Calendar endCal = new GregorianCalendar();
        startCal.setTime(booking.getStartDateTime());
        endCal.setTime(booking.getEndDateTime());
        // The monthly branches rebuild endCal from this duration, so a booking that crosses
        // midnight keeps its length after the date moves.
        long durationMillis = endCal.getTimeInMillis() - startCal.getTimeInMillis();
        // repeating times, including the first booking.
        int repeat = repeatTimesSpinner.getSelectedItemPosition() + 2;
        AppLog.logDebug("AppointmentCommonFragment", "repeat " + repeat + "times");
        // setting date to repeat
        int fixedRepeatDayOfWeek = startCal.get(Calendar.DAY_OF_WEEK);
        int fixedRepeatWeekOfMonth = startCal.get(Calendar.DAY_OF_WEEK_IN_MONTH);
        // if specific day
        int fixedRepeatDayOfMonth = startCal.get(Calendar.DAY_OF_MONTH);

        // Runs repeat - 1 times because the original booking counts as the first.
        for (int i = 0; i < repeat - 1; i++) {
            // monthly (specific day of month) e.g. 31st of month
            if (repeatSpinner.getSelectedItemPosition() == 0) {
                startCal.add(Calendar.MONTH, 1);
                endCal.add(Calendar.MONTH, 1);
                // if date doesn't exist(29-2/29-3), change last day of the month
                if (startCal.getActualMaximum(Calendar.DAY_OF_MONTH) < fixedRepeatDayOfMonth) {
                    startCal.set(Calendar.DAY_OF_MONTH, startCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    endCal.setTimeInMillis(startCal.getTimeInMillis() + durationMillis);
                } else {
                    startCal.set(Calendar.DAY_OF_MONTH, fixedRepeatDayOfMonth);
                    endCal.setTimeInMillis(startCal.getTimeInMillis() + durationMillis);
                }
                // monthly (day of week in month) e.g. 1st wednesday of month
            } else if (repeatSpinner.getSelectedItemPosition() == 1) {
                // After the month step, the weekday and its occurrence number are pinned back to
                // the original's, for example the 2nd Wednesday.
                startCal.add(Calendar.MONTH, 1);
                startCal.set(Calendar.DAY_OF_WEEK, fixedRepeatDayOfWeek);
                startCal.set(Calendar.DAY_OF_WEEK_IN_MONTH, fixedRepeatWeekOfMonth);
                AppLog.logDebug("AppointmentCommonFragment", "fixed repeat date1 : " + startCal.getTime());
                // if date doesn't exist ( e.g. varies day of week in month), change last week of the month
                if (startCal.get(Calendar.DAY_OF_WEEK_IN_MONTH) != fixedRepeatWeekOfMonth) {
                    AppLog.logDebug("AppointmentCommonFragment", "Date Not Exist");
                    startCal.add(Calendar.MONTH, -1);
                    startCal.set(Calendar.DAY_OF_WEEK, fixedRepeatDayOfWeek);
                    startCal.set(Calendar.DAY_OF_WEEK_IN_MONTH, fixedRepeatWeekOfMonth - 1);
                    AppLog.logDebug("AppointmentCommonFragment", "fixed repeat date2 : " + startCal.getTime());
                }
                endCal.setTimeInMillis(startCal.getTimeInMillis() + durationMillis);
                // weekly
            } else if (repeatSpinner.getSelectedItemPosition() > 1) {
                // Start and end move by the same number of weeks, so the duration needs no
                // rebuilding here.
                startCal.add(Calendar.WEEK_OF_YEAR, repeatSpinner.getSelectedItemPosition() - 1);
                endCal.add(Calendar.WEEK_OF_YEAR, repeatSpinner.getSelectedItemPosition() - 1);
            }

            // create booking
            Booking repeatBooking = booking.copy();
            repeatBooking.setStartDateTime(startCal.getTime());
            repeatBooking.setEndDateTime(endCal.getTime());
            AppLog.logDebug("AppointmentCommonFragment", "repeat : " + repeatBooking.getStartDateTime());
            BookingMgr.insertBooking(repeatBooking);
            AppLog.logDebugFormat("AppointmentCommonFragment", "repeat booking id %d created ", booking.getId());
            // insert booking pet
            if (FeatureFlags.isPetsEnabled()) {
                // The false argument is passed through to PetSelectionUtil.saveCustomerPets
                // unchanged.
                PetSelectionUtil.saveCustomerPets(pets, repeatBooking, false);
            }
            // insert to google calendar
            if (AppPreferences.isSyncGoogleCalendarFlg()) {
                calendarSync.insertEvent(repeatBooking);
            }
            // The start time is recorded after insertion, in epoch milliseconds.
            repeatBookingList.add(repeatBooking.getStartDateTime().getTime());
        }
        return repeatBookingList;
    }

    // delete single booking without repeating bookings
    void deleteBooking() {
        // Removes only this booking; other bookings that share its master id are left in place.
        // The activity is finished afterwards so the screen does not show a deleted booking.
        BookingMgr.deleteBooking(booking);
        // delete from google calendar
        if (AppPreferences.isSyncGoogleCalendarFlg()) {
            calendarSync.deleteEvent(booking);
        }
        Toast.makeText(getActivity(), R.string.msg_deleted, Toast.LENGTH_SHORT).show();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
