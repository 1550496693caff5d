/*
 * Supplies one row per Booking to a list view. Each row shows a name and a start and end time. The
 * name is the memo for calendar-sourced or customer-less bookings and the customer's name
 * otherwise. A null list is shown as empty.
 */
package app.appointment.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;

import app.util.StringUtil;

import java.util.List;

public class BookingListAdapter extends BaseAdapter {
    private List<Booking> bookings;
    private LayoutInflater inflater;

    public BookingListAdapter(Context c, List<Booking> bookings) {
        super();
        inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bookings = bookings;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // always create a new view from inflater
        View v = inflater.inflate(R.layout.booking_list_record, null);

        TextView nameView = v.findViewById(R.id.name);
        TextView startTimeView = v.findViewById(R.id.start_time);
        TextView endTimeView = v.findViewById(R.id.end_time);

        Booking b = bookings.get(position);

        // show memo for google calendar booking or booking without customer
        if (b.isGoogleCalendarEvent() || b.getCustomer() == null) {
            nameView.setText(b.getMemo());
        } else {
            nameView.setText(b.getCustomer().getName());
        }
        // A booking with an assigned stylist shows only times. An unassigned one shows date and
        // time for both ends.
        if (!b.isStylistUnassigned()) {
            startTimeView.setText(StringUtil.formatTime(b.getStartDateTime()));
            endTimeView.setText(StringUtil.formatTime(b.getEndDateTime()));
        } else {
            startTimeView.setText(StringUtil.formatDateWithTime(b.getStartDateTime()));
            endTimeView.setText(StringUtil.formatDateWithTime(b.getEndDateTime()));
        }
        return v;
    }

    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no rows.
        if (bookings == null) {
            return 0;
        }
        return bookings.size();
    }

    public Object getItem(int pos) {
        return bookings.get(pos);
    }

    public long getItemId(int pos) {
        // The row position doubles as the id, so ids change whenever the list is reordered.
        return pos;
    }
}
