/*
 * Shows the list of stylists, one row per stylist, with the name and a cell for each weekday. A
 * cell shows the working hours, or a closed or off label when the salon is closed or the stylist's
 * flag for that day is set. Dragging a row reorders the stylists through StylistMgr, and then the
 * list is reloaded and other screens are notified.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.dao.StylistMgr;

import app.util.AppPreferences;
import app.util.DataChangeNotifier;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StylistListAdapter extends MasterDataListAdapter {

    private final String logTag = "StylistListAdapter";

    /**
     * Holds the rows in display order. setEntities replaces it as a whole.
     */
    private List<WeeklySchedule> stylists;

    @Override
    public void setEntities(List<BaseEntity> entities) {
        // The list is not copied, so later changes to the caller's list show here too.
        stylists = (List<WeeklySchedule>)(List)entities;
        notifyDataSetChanged();
    }

    public StylistListAdapter(Context c) {
        super(c);
        stylists = new ArrayList<WeeklySchedule>();
    }

    @Override
    public void moveItem(int fromPositon, int toPosition) {
        // Moving a row onto itself does nothing. Otherwise the list reloads through
        // callbacks.refresh so that it picks up the stored order.
        if(fromPositon != toPosition) {
            StylistMgr.reorder(getItem(fromPositon), getItem(toPosition));
            callbacks.refresh();
            DataChangeNotifier.notifyChanged();
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // re-use view
        if(convertView == null) {
            // A recycled row is rebound in full below, so no value from its earlier stylist is
            // left on screen.
            convertView = inflater.inflate(R.layout.stylist_list_record, parent, false);
        }

        WeeklySchedule s = stylists.get(position);

        TextView tv = (TextView)convertView.findViewById(R.id.name);
        tv.setText(s.getName());

        // refresh for day 1 to 7
        for(int day=1; day<=7; day++) {
            // Loops over Calendar day constants, from 1 (Sunday) to 7 (Saturday).
            this.bindDayTime(convertView, s, day);
        }

        this.setRowBackground(convertView, s);
        return convertView;
    }

    /**
     * Chooses the cell for the Calendar day constant, where an unknown value uses the Sunday cell,
     * and then fills it.
     */
    private void bindDayTime(View convertView, WeeklySchedule s, int day) {
        TextView tv;
        switch (day) {
            case Calendar.MONDAY:
                tv = (TextView) convertView.findViewById(R.id.mon_time);
                break;
            case Calendar.TUESDAY:
                tv = (TextView) convertView.findViewById(R.id.tue_time);
                break;
            case Calendar.WEDNESDAY:
                tv = (TextView) convertView.findViewById(R.id.wed_time);
                break;
            case Calendar.THURSDAY:
                tv = (TextView) convertView.findViewById(R.id.thu_time);
                break;
            case Calendar.FRIDAY:
                tv = (TextView) convertView.findViewById(R.id.fri_time);
                break;
            case Calendar.SATURDAY:
                tv = (TextView) convertView.findViewById(R.id.sat_time);
                break;
            case Calendar.SUNDAY:
            default:
                tv = (TextView) convertView.findViewById(R.id.sun_time);
                break;
        }
        String closeFormat = context.getString(R.string.day_close);
        String dayOff = context.getString(R.string.day_off);
        if(AppPreferences.isCloseFlgForDay(day) || s.isDayEnabled(day)) {
            tv.setTypeface(null, Typeface.ITALIC);
            if (s.isDayEnabled(day)) {
                tv.setText(dayOff);
            }
            // Set second, so when a day is both flagged off and closed, the closed label replaces
            // the off label.
            if(AppPreferences.isCloseFlgForDay(day)) {
                tv.setText(closeFormat);
            }
        } else {
            tv.setTypeface(null, Typeface.NORMAL);
            // Shows the start and end joined by " - ". Both come from the stylist's schedule for
            // that day.
            tv.setText(String.format("%s - %s", StringUtil.formatTime(s.getStartDate(day)), StringUtil.formatTime(s.getEndDate(day))));
        }
    }

    @Override
    public int getCount() {
        return this.stylists.size();
    }

    @Override
    public WeeklySchedule getItem(int pos) {
        return this.stylists.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The entity id is the row id, so a row keeps the same id after a reorder.
        return this.stylists.get(pos).getId();
    }
}
