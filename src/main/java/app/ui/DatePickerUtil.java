/*
 * Turns a TextView into a tap-to-pick date field, and works out date ranges from a preset-term
 * spinner. All the attach methods lead to attachDatePickerWithRange, which installs a
 * DatePickerTouchListener. On each finger lift, that listener parses the field's current text into
 * a Calendar and opens a TSDatePickerDialog on that date. Its DateSetListener then writes the
 * chosen date back in one of three formats and calls the optional callback. The field's text is
 * the only stored date, so the same yearMonth and weekday flags drive both parsing and writing.
 * bindTermSpinner separately maps the selected spinner label to a start and end Date and passes
 * both to a PresetTermListener.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.alrirex.R;

import app.util.AppPreferences;
import app.util.AppLog;
import app.util.StringUtil;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DatePickerUtil {

    // interface
    public interface DatePickerCallback {
        /**
         * Called after the chosen date has been written into the field, so the receiver can read
         * the new text.
         */
        void onDateSelected();
    }

    public interface PresetTermListener {
        /**
         * Both dates keep the current time of day, not midnight. start is null for a label that
         * matches no known term.
         */
        void onTermSelected(Date start, Date end);
    }

    // listener
    static class DatePickerTouchListener implements View.OnTouchListener{
        final DatePickerCallback listener;
        final TextView textView;
        final boolean yearMonth;
        final boolean clearable;
        final boolean weekday;
        final Date minDate;
        final Date maxDate;
        /**
         * Set on each lift before the dialog opens, and cleared by Cancel or Clear. onDateSet does
         * nothing while it is false, so leaving through those buttons writes no date.
         */
        boolean pickerActive;
        class DateSetListener implements DatePickerDialog.OnDateSetListener{
            /**
             * Stops a second onDateSet on the same listener from writing again. Each touch builds
             * a fresh DateSetListener, so this only suppresses repeats within one dialog.
             */
            private boolean dateSetFired;
            final DatePickerTouchListener outer;
            final Calendar calendar;
            DateSetListener(DatePickerTouchListener outer, Calendar calendar){
                this.outer=outer;
                this.calendar=calendar;
                dateSetFired = false;
            }

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                AppLog.logDebugFormat("DatePickerUtil", "fired: %b needDataSet: %b listener == nil %b", this.dateSetFired,outer.pickerActive, outer.listener == null );
                if(!outer.pickerActive ) return;
                if (dateSetFired ){
                    return;
                }
                AppLog.logDebug("DatePickerUtil", "date set");
                // This is the calendar the dialog was seeded from, so the time of day stays as it
                // was. The month is zero-based, as the picker delivers it.
                calendar.set(year, monthOfYear, dayOfMonth);
                // Mirrors the parse branch in onTouch: yearMonth takes priority over weekday. The
                // next touch must be able to parse this text back with the same flags.
                if(!outer.yearMonth){
                	if(!outer.weekday){
                		textView.setText(StringUtil.formatDateNoTime(calendar.getTime()));
                	}else{
                		textView.setText(StringUtil.formatDateWeekday(calendar.getTime()));
                	}
                }else{
                	textView.setText(StringUtil.formatYearMonth(calendar.getTime()));
                }
                if(outer.listener != null){
                    AppLog.logDebug("DatePickerUtil", "OnDateSetListener onDateSet");
                	outer.listener.onDateSelected();
                }
                dateSetFired=true;
            }
        }
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_UP opens a dialog, and it then returns false. Every other action is
            // consumed by returning true, so a press or drag alone never shows the picker.
            if(event.getAction() == MotionEvent.ACTION_UP ){
                this.pickerActive = true;
                AppLog.logDebugFormat("DatePickerUtil", "Action down, listener == nil %b", listener == null);
                Calendar calendar = new GregorianCalendar();
                // An empty field leaves the calendar at the current date. Text that parses to null
                // also falls back to now.
                if (!StringUtil.isNullOrEmpty(textView.getText().toString())) {
                    Date date = null;
                    if (!yearMonth) {
                        if (!weekday) {
                            date = StringUtil.parseDate(textView.getText().toString());
                        } else {
                            date = StringUtil.parseDateWeekday(textView.getText().toString());
                        }
                    } else {
                        date = StringUtil.parseYearMonth(textView.getText().toString());
                    }
                    if (date == null) {
                        date = new Date();
                    }
                    calendar.setTime(date);
                }
                // TSDatePickerDialog is an inner class, not a static one, so a throwaway outer
                // instance is needed to construct it. yearMonth is passed as hideDayPicker.
                TSDatePickerDialog picker = new DatePickerUtil().new TSDatePickerDialog(textView.getContext(), new DateSetListener(this, calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), yearMonth);
                // The dialog itself is the positive-button listener. DatePickerDialog's own click
                // handling then delivers the picked date to DateSetListener.
                picker.setButton(DialogInterface.BUTTON_POSITIVE, v.getContext().getString(R.string.set), picker);
                picker.setButton(DialogInterface.BUTTON_NEGATIVE, v.getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        pickerActive = false;
                        AppLog.logDebug("DatePickerUtil", "cancelled");
                    }
                });
                // Clear empties the text without calling the callback, so a caller that only
                // reacts to onDateSelected does not see the field become empty.
                if (clearable) {
                    picker.setButton(DialogInterface.BUTTON_NEUTRAL, v.getContext().getString(R.string.clear), new DialogInterface.OnClickListener() {
                        @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            pickerActive = false;
                            AppLog.logDebug("DatePickerUtil", "clearing : " + textView.getText().toString());
                            textView.setText(null);
                            }
                    });
                }
                // Each bound is optional and applied on its own, in epoch milliseconds, only when
                // non-null.
                if (minDate != null) {
                    picker.getDatePicker().setMinDate(minDate.getTime());
                }
                AppLog.logDebugFormat("DatePickerUtil", "setting max date for datepicker : %b %s", maxDate == null, StringUtil.formatDateNoTime(maxDate));
                if (maxDate != null) {
                    picker.getDatePicker().setMaxDate(maxDate.getTime());
                }
                picker.show();
            }else{
                return true;
            }
            return false;
        }
        /**
         * The order here is yearMonth, weekday, clearable, which differs from the public methods'
         * clearable, yearMonth, weekday. All three are boolean, so swapping them still compiles.
         */
        DatePickerTouchListener(DatePickerCallback listener, TextView text, boolean yearMonth, boolean weekday, boolean clearable, Date minDate, Date maxDate){
            this.listener=listener;
            this.textView=text;
            this.yearMonth = yearMonth;
            this.weekday = weekday;
            this.clearable = clearable;
            this.minDate = minDate;
            this.maxDate = maxDate;
        }
    }

    // DatePickerDialog to hide Day
    public class TSDatePickerDialog extends DatePickerDialog{
        /**
         * True in year-month mode; onDateChanged uses it to keep the fixed title.
         */
        boolean hideDay;
        Context context;
        public TSDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener,
                                  int year, int monthOfYear, int dayOfMonth, boolean hideDayPicker) {
            super(context, listener, year, monthOfYear, dayOfMonth);
            AppLog.logDebugFormat("DatePickerUtil", "instantiate TSDatePickerDialog hideDay %b", hideDayPicker);
            hideDay = hideDayPicker;
            this.context = context;
            // Hides the day column by reflection. It scans the fields declared directly on the
            // DatePicker's runtime class for mDayPicker or mDaySpinner and sets that view to GONE.
            // Any exception is caught and printed, leaving the full day-month-year picker, so
            // callers cannot count on the day being hidden.
            if(hideDayPicker){
                try {
                    DatePicker dp = this.getDatePicker();
                    Field[] datePickerFields = dp.getClass().getDeclaredFields();
                    for (Field datePickerField : datePickerFields) {
                        AppLog.logDebugFormat("DatePickerUtil", "dayPicker %s", datePickerField.getName());
                        if ("mDayPicker".equals(datePickerField.getName())
                                || "mDaySpinner".equals(datePickerField.getName())) {
                            AppLog.logDebug("DatePickerUtil", "mDayPicker found");
                            datePickerField.setAccessible(true);
                            View dayPicker = (View) datePickerField.get(dp);
                            dayPicker.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                this.setTitle(context.getString(R.string.select));
                // The calendar view is turned off only in year-month mode; full-date pickers keep
                // the default.
                this.getDatePicker().setCalendarViewShown(false);
            }
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day){
            // The superclass runs first on every date change. Setting the title again afterwards
            // keeps the fixed "select" title in year-month mode.
            super.onDateChanged(view, year, month, day);
            if(hideDay) {
                setTitle(context.getString(R.string.select));
            }
        }
    }

    // attach DatePickerDialog to TextView
    @SuppressLint("ClickableViewAccessibility")
    public static void attachDatePickerWithRange(TextView textView, DatePickerCallback listener, boolean clearable, boolean yearMonth, boolean weekday, Date minDate, Date maxDate){
        // Every other attach method ends here. An EditText is made non-typing and non-focusable,
        // so touching it opens only the picker and no keyboard; a plain TextView keeps its
        // settings. Any earlier touch listener on the view is replaced.
        AppLog.logDebugFormat("DatePickerUtil", "setDatePickerOnEditText listener == null %b", listener == null);
        if(textView instanceof EditText){
            textView.setInputType(InputType.TYPE_NULL);
            textView.setFocusable(false);
            textView.setGravity(Gravity.CENTER);
        }
        textView.setOnTouchListener(new DatePickerTouchListener(listener,textView, yearMonth, weekday, clearable, minDate, maxDate));
    }
    /**
     * Defaults: no callback, not clearable, full date without weekday, no range.
     */
    public static void attachDatePicker(TextView textView){
        attachDatePickerWithListener(textView, null);
    }
    public static void attachDatePickerWithListener(TextView textView, DatePickerCallback listener){
        attachDatePickerWithOptions(textView, listener, false);
    }
    public static void attachDatePickerWithOptions(TextView textView, DatePickerCallback listener, boolean clearable){
        attachDatePickerWithFormat(textView, listener, clearable, false);
    }
    public static void attachDatePickerWithFormat(TextView textView, DatePickerCallback listener, boolean clearable, boolean yearMonth){
        attachDatePickerWithRange(textView, listener, clearable, yearMonth, false, null, null);
    }
    /**
     * Same as attachDatePickerWithRange, with no date range.
     */
    public static void attachClearableDatePicker(TextView textView, DatePickerCallback listener, boolean clearable, boolean yearMonth, boolean weekday){
        attachDatePickerWithRange(textView, listener, clearable, yearMonth, weekday, null, null);
    }

    // bind Term Spinner with listener
    public static void bindTermSpinner(final Spinner spinner, final Context context, final PresetTermListener listener){

        // Labels are matched by comparing the item's toString with localized string resources, so
        // the adapter must hold exactly those strings. Position 0 counts as "no preset" and
        // produces no callback.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppLog.logDebugFormat("DatePickerUtil", "presetTerm onItemSelected %d", position);
                if(position == 0) return; // no preset term selected

                // cal starts at now, so every computed start and end carries the current time of
                // day.
                Calendar cal = Calendar.getInstance();
                String item = parent.getItemAtPosition(position).toString();
                Date start = null;
                Date end = null;
                // Compared with and stored into Calendar.MONTH, so it is used as a zero-based
                // month (0 = January).
                int fyMonth = AppPreferences.getFinancialYearStartMonth();

                if(item.equals(context.getString(R.string.today))){
                    start = cal.getTime();
                    end = start;
                }else if(item.equals(context.getString(R.string.yesterday))){
                    cal.add(Calendar.DAY_OF_YEAR, -1);
                    start = cal.getTime();
                    end = start;
                }else if(item.equals(context.getString(R.string.this_week)) || item.equals(context.getString(R.string.last_week))){
                    // The week starts on the locale's first day of week and ends six days later.
                    // Example: with Monday first and today Thursday 16 May 2024, this week is
                    // 13–19 May and last week is 6–12 May.
                    cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                    if(item.equals(context.getString(R.string.last_week))){
                        cal.add(Calendar.DAY_OF_YEAR, -7);
                    }
                    start = cal.getTime();
                    cal.add(Calendar.DAY_OF_YEAR, 6);
                    end = cal.getTime();
                }else {
                    // Every month-based term starts on day 1. Each branch leaves cal on the term's
                    // last month, and the shared step after the branches moves it to that month's
                    // last day.
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    if(item.equals(context.getString(R.string.this_month)) || item.equals(context.getString(R.string.last_month))){
                        if(item.equals(context.getString(R.string.last_month))) {
                            cal.add(Calendar.MONTH, -1);
                        }
                        start = cal.getTime();
                    }else if(item.equals(context.getString(R.string.this_quarter)) || item.equals(context.getString(R.string.last_quarter))){
                        if(item.equals(context.getString(R.string.last_quarter))) {
                            cal.add(Calendar.MONTH, -3);
                        }
                        // Integer division rounds the month down to a quarter start. Example:
                        // today May (month 4) gives 4/3*3 = 3, so 1 Apr to 30 Jun. Last quarter
                        // first steps back to month 1, and 1/3*3 = 0 gives 1 Jan to 31 Mar.
                        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH)/3*3);
                        start = cal.getTime();
                        cal.add(Calendar.MONTH, 2);
                    }else if(item.equals(context.getString(R.string.this_half_year)) || item.equals(context.getString(R.string.last_half_year))){
                        if(item.equals(context.getString(R.string.last_half_year))) {
                            cal.add(Calendar.MONTH, -6);
                        }
                        // Same rounding by six. May gives 1 Jan to 30 Jun, and last half year
                        // steps back six months first, giving 1 Jul to 31 Dec of the previous
                        // year.
                        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH)/6*6);
                        start = cal.getTime();
                        cal.add(Calendar.MONTH, 5);
                    }else if(item.equals(context.getString(R.string.this_year)) || item.equals(context.getString(R.string.last_year))){
                        if(item.equals(context.getString(R.string.last_year))) {
                            cal.add(Calendar.YEAR, -1);
                        }
                        cal.set(Calendar.MONTH, 0);
                        start = cal.getTime();
                        cal.add(Calendar.MONTH, 11);
                    }else if(item.equals(context.getString(R.string.this_financial_year)) || item.equals(context.getString(R.string.last_financial_year))){
                        // Finds the latest financial-year start not after today. Example: fyMonth
                        // 6 and today May 2024. May is before July, so the year drops to 2023,
                        // giving 1 Jul 2023 to 30 Jun 2024. Last financial year gives 1 Jul 2022
                        // to 30 Jun 2023.
                        if(cal.get(Calendar.MONTH)<fyMonth){
                            cal.add(Calendar.YEAR, -1);
                        }
                        cal.set(Calendar.MONTH, fyMonth);
                        if(item.equals(context.getString(R.string.last_financial_year))) {
                            cal.add(Calendar.YEAR, -1);
                        }
                        start = cal.getTime();
                        cal.add(Calendar.MONTH, 11);
                    }else if(item.equals(context.getString(R.string.this_financial_half_year)) || item.equals(context.getString(R.string.last_financial_half_year))){
                        if(cal.get(Calendar.MONTH)<fyMonth){
                            cal.add(Calendar.YEAR, -1);
                        }
                        cal.set(Calendar.MONTH, fyMonth);
                        // Tries the second half of the financial year and steps back six months if
                        // that start is still ahead of this month. Example: fyMonth 6, today Sep
                        // 2024: Jul 2024 + 6 = Jan 2025, which is after 1 Sep, so it falls back to
                        // 1 Jul–31 Dec 2024. Today May 2024 gives Jan 2024, which is kept, so 1
                        // Jan–30 Jun 2024.
                        cal.add(Calendar.MONTH, 6);
                        // adjust fin yr
                        Calendar calNow = Calendar.getInstance();
                        calNow.set(Calendar.DAY_OF_MONTH, 1);
                        // calNow carries the current time of day just like cal, so a half starting
                        // in the current month does not compare as later and is kept.
                        if(cal.getTimeInMillis() > calNow.getTimeInMillis()){
                            cal.add(Calendar.MONTH, -6);
                        }
                        if(item.equals(context.getString(R.string.last_financial_half_year))) {
                            cal.add(Calendar.MONTH, -6);
                        }
                        start = cal.getTime();
                        cal.add(Calendar.MONTH, 5);
                    }
                    // The last day comes from whatever month cal now points at, so short months
                    // and leap years come out right; for example, Feb 2024 ends on the 29th. A
                    // label matching no branch still reaches here with start null.
                    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    end = cal.getTime();
                }

                AppLog.logDebugFormat("DatePickerUtil", "%s from %s to %s", item, StringUtil.formatDateNoTime(start), StringUtil.formatDateNoTime(end));
                listener.onTermSelected(start, end);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }
}
