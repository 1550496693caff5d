package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;

import app.util.StringUtil;

import java.util.Arrays;
import java.util.List;

/**
 * A customer's bookings in three groups: future bookings (0), completed services (1) and past bookings whose
 * service is not complete (2).
 */
public class BookingListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<List<Booking>> groups;
    private static final int[] TITLES = {R.string.booking, R.string.service_history, R.string.incomplete_services};

    public BookingListAdapter(Context context, List<Booking> future, List<Booking> complete, List<Booking> incomplete) {
        this.context = context;
        this.groups = Arrays.asList(future, complete, incomplete);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) v.findViewById(android.R.id.text1)).setText(context.getString(TITLES[groupPosition])
                + " (" + getChildrenCount(groupPosition) + ")");
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.booking_list_record, parent, false);
        Booking b = (Booking) getChild(groupPosition, childPosition);
        ((TextView) v.findViewById(R.id.start_time)).setText(StringUtil.formatDateWithTime(b.getStartDateTime()));
        ((TextView) v.findViewById(R.id.end_time)).setText(StringUtil.formatTime(b.getEndDateTime()));
        ((TextView) v.findViewById(R.id.name)).setText(b.getServiceMenuSummary(false));
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
