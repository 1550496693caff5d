// Stand-in for MaterialCalendarView (the Maven Central release is built on the pre-AndroidX support ViewPager): a plain month grid
// with previous/next buttons; tapping a day selects it (single mode) or toggles it (multiple mode) and tells the listener.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MaterialCalendarView extends LinearLayout {
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;

    private final Button prev;
    private final Button next;
    private final int buttonMinWidth;
    private final TextView title;
    private final GridLayout grid;
    private final Set<CalendarDay> selected = new LinkedHashSet<>();
    private final Set<CalendarDay> disabled = new LinkedHashSet<>();
    private CalendarDay current = CalendarDay.from(Calendar.getInstance());
    private int firstDayOfWeek = Calendar.SUNDAY;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private int tileSize = 32;
    private TitleFormatter titleFormatter;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        prev = new Button(context);
        prev.setText("<");
        prev.setOnClickListener(v -> moveMonth(-1));
        buttonMinWidth = prev.getMinWidth();
        next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> moveMonth(1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(prev);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        render();
    }

    /** The month buttons keep a button's minimum width only while it leaves the title room for the month. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int min = Math.min(buttonMinWidth, (MeasureSpec.getSize(widthMeasureSpec) - (int) title.getPaint().measureText(title.getText().toString())) / 2);
        for (Button b : new Button[]{prev, next}) {
            if (b.getMinWidth() != min) {
                b.setMinWidth(min); // the text's minimum
                b.setMinimumWidth(min); // the view's
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void moveMonth(int sign) {
        Calendar cal = current.getCalendar();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, sign);
        setCurrentDate(cal);
    }

    /** Draws the shown month: blank tiles up to the first day, then one tile per day, selected days marked. */
    private void render() {
        title.setText(titleFormatter != null ? titleFormatter.format(current) : (current.getYear() + "/" + (current.getMonth() + 1)));
        grid.removeAllViews();
        Calendar cal = new CalendarDay(current.getYear(), current.getMonth(), 1).getCalendar();
        int blanks = (cal.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            grid.addView(new TextView(getContext()), new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(tileSize, tileSize)));
        }
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            final CalendarDay day = new CalendarDay(current.getYear(), current.getMonth(), d);
            TextView tile = new TextView(getContext());
            tile.setText(Integer.toString(d));
            tile.setGravity(Gravity.CENTER);
            tile.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(tile.getTextSize(), tileSize / 2f)); // numbers stand apart in small tiles
            tile.setContentDescription(day.toString());
            boolean on = selected.contains(day);
            tile.setBackgroundColor(on ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
            tile.setTextColor(on ? Color.WHITE : Color.BLACK);
            if (disabled.contains(day)) {
                tile.setTextColor(Color.LTGRAY);
            } else {
                tile.setOnClickListener(v -> onDayTapped(day));
            }
            grid.addView(tile, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(tileSize, tileSize)));
        }
    }

    private void onDayTapped(CalendarDay day) {
        boolean select = selectionMode != SELECTION_MODE_MULTIPLE || !selected.contains(day);
        if (selectionMode != SELECTION_MODE_MULTIPLE) {
            selected.clear();
        }
        if (select) {
            selected.add(day);
        } else {
            selected.remove(day);
        }
        render();
        if (dateListener != null) {
            dateListener.onDateSelected(this, day, select);
        }
    }

    public void setFirstDayOfWeek(int day) {
        firstDayOfWeek = day;
        render();
    }

    public void setTitleFormatter(TitleFormatter formatter) {
        titleFormatter = formatter;
        render();
    }

    public void setTileSize(int size) {
        tileSize = size;
        render();
    }

    public int getTileSize() {
        return tileSize;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        clearSelection();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public CalendarDay getCurrentDate() {
        return current;
    }

    /** Shows the month of the given date and tells the month listener when the month changes. */
    public void setCurrentDate(Calendar cal) {
        CalendarDay day = CalendarDay.from(cal);
        boolean changed = day.getYear() != current.getYear() || day.getMonth() != current.getMonth();
        current = day;
        render();
        if (changed && monthListener != null) {
            monthListener.onMonthChanged(this, day);
        }
    }

    public List<CalendarDay> getSelectedDates() {
        return new ArrayList<>(selected);
    }

    public void clearSelection() {
        selected.clear();
        render();
    }

    public void setDateSelected(Date date, boolean select) {
        if (select) {
            selected.add(CalendarDay.from(date));
        } else {
            selected.remove(CalendarDay.from(date));
        }
        render();
    }

    public void setSelectedDate(Calendar cal) {
        selected.clear();
        setDateSelected(cal.getTime(), true);
    }

    /** Selects the date and shows its month. */
    public void setSelectedDateAsCurrent(Calendar cal) {
        setSelectedDate(cal);
        setCurrentDate(cal);
    }

    /** Selects exactly the given dates (the columns on show). */
    public void setDateRangeAsSelected(List<Date> dates) {
        selected.clear();
        for (Date date : dates) {
            selected.add(CalendarDay.from(date));
        }
        render();
    }

    /** Days shown greyed out that a tap does not select. */
    public void setDisabled(List<Date> dates) {
        disabled.clear();
        for (Date date : dates) {
            disabled.add(CalendarDay.from(date));
        }
        render();
    }

    public void invalidateDecorators() {
        render();
    }
}
