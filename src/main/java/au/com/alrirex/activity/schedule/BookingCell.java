package au.com.alrirex.activity.schedule;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.util.AppPreferences;
import app.util.StringUtil;
import app.util.SystemTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One booking drawn as a block on the ScheduleGridView, in the column of its stylist and date and
 * at the rows of its time. A tap opens the booking, a long press lifts it onto the clipboard, and a
 * drag to another place asks to confirm the move. The kennel cell is the end (check-out) block of an
 * unassigned booking; it sits at the end time and moving it moves only the end.
 */
public class BookingCell extends TextView {

    private final ScheduleActivity activity;
    private final ScheduleGridView grid;
    private final Booking originalBooking;
    private final boolean kennel;
    private float downX;
    private float downY;
    private boolean dragged;

    public BookingCell(ScheduleActivity activity, Booking booking, ScheduleGridView grid) {
        this(activity, booking, grid, false);
    }

    public BookingCell(ScheduleActivity activity, Booking booking, ScheduleGridView grid, boolean kennel) {
        super(activity);
        this.activity = activity;
        this.grid = grid;
        this.originalBooking = booking;
        this.kennel = kennel;
        String name = booking.getCustomer() != null ? booking.getCustomer().getName() : booking.getMemo();
        setText(StringUtil.formatTime(kennel ? booking.getEndDateTime() : booking.getStartDateTime()) + " " + (name == null ? "" : name));
        setTextColor(Color.WHITE);
        setBackgroundColor(booking.isGoogleCalendarEvent() ? Color.rgb(0x75, 0x75, 0x75) : kennel ? Color.rgb(0x6A, 0x1B, 0x9A) : Color.rgb(0x00, 0x83, 0x8F));
        setOnClickListener(v -> {
            List<Booking> list = new ArrayList<>();
            list.add(getBookingFromPosition());
            activity.openBookingChoices(list);
        });
        setOnLongClickListener(v -> {
            activity.startMove(this);
            return true;
        });
    }

    public Booking getOriginalBooking() {
        return originalBooking;
    }

    public boolean isKennel() {
        return kennel;
    }

    private int slotsPerHour() {
        return 60 / AppPreferences.getScheduleTimeInterval();
    }

    /** Places the cell at its booking's column and time; a booking outside the shown columns gets no size. */
    public void positionFromBooking() {
        Date at = kennel ? originalBooking.getEndDateTime() : originalBooking.getStartDateTime();
        int column = -1;
        List<WeeklySchedule> stylists = grid.getStylistList();
        for (int i = 0; i < stylists.size(); i++) {
            WeeklySchedule s = stylists.get(i);
            boolean stylistMatch = originalBooking.isStylistUnassigned() ? s.isKennel()
                    : s.getId() != null && s.getId().equals(originalBooking.getStylistId());
            if (stylistMatch && SystemTimeUtil.isSameDay(grid.getDateList().get(i), at)) {
                column = i;
                break;
            }
        }
        float unit = grid.getCellHeight() * slotsPerHour();
        float hours = (originalBooking.getEndDateTime().getTime() - originalBooking.getStartDateTime().getTime()) / 3600000f;
        if (kennel || originalBooking.isStylistUnassigned()) {
            hours = 1f / slotsPerHour();
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(column < 0 ? 0 : grid.getCellWidth(), column < 0 ? 0 : Math.max(1, (int) (unit * hours)));
        lp.leftMargin = grid.getLeftMargin() + Math.max(column, 0) * grid.getCellWidth();
        lp.topMargin = grid.getTopMargin() + (int) ((SystemTimeUtil.getHourOfDay(at) - grid.getStartHour()) * unit);
        setLayoutParams(lp);
    }

    /** The booking as the cell's place shows it: stylist and date from the column, time from the row, length kept. */
    public Booking getBookingFromPosition() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        if (lp == null || grid.getCellWidth() == 0 || grid.getStylistList() == null) {
            return originalBooking;
        }
        Booking b;
        try {
            b = (Booking) originalBooking.clone();
        } catch (CloneNotSupportedException e) {
            return originalBooking;
        }
        int column = Math.min(Math.max((lp.leftMargin - grid.getLeftMargin() + grid.getCellWidth() / 2) / grid.getCellWidth(), 0), grid.getStylistList().size() - 1);
        int slot = Math.round((lp.topMargin - grid.getTopMargin()) / (float) grid.getCellHeight());
        Calendar cal = Calendar.getInstance();
        cal.setTime(grid.getDateList().get(column));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.MINUTE, Math.round(grid.getStartHour() * 60) + slot * AppPreferences.getScheduleTimeInterval());
        long length = originalBooking.getStartDateTime() == null ? (long) (AppPreferences.getDefaultBookingLength() * 3600000L) // a new block
                : originalBooking.getEndDateTime().getTime() - originalBooking.getStartDateTime().getTime();
        if (kennel) {
            b.setEndDateTime(cal.getTime());
        } else if (originalBooking.isStylistUnassigned()) {
            b.setStartDateTime(cal.getTime());
        } else {
            WeeklySchedule stylist = grid.getStylistList().get(column);
            b.setStylist(stylist);
            b.setStylistId(stylist.getId());
            b.setStartDateTime(cal.getTime());
            b.setEndDateTime(new Date(cal.getTimeInMillis() + length));
        }
        return b;
    }

    /** Puts the cell back where its booking is stored. */
    public void revertBooking() {
        positionFromBooking();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                if (dragged || Math.abs(dx) + Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                    cancelLongPress();
                    lp.leftMargin += (int) dx;
                    lp.topMargin += (int) dy;
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    setLayoutParams(lp);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    dragged = false;
                    if (originalBooking.getId() != null) {
                        activity.confirmBookingMove(this);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
