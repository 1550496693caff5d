/*
 * Shows unpaid customer bookings broken down three ways, by service menu, by stylist and by
 * weekday, in an expandable list with a count and a price total per row. The fragment reads the
 * bookings list held by its activity, which is cast to SalesProjectionActivity, TermReportActivity
 * and BaseActivity, so it must be all three. initialize() runs an AsyncTask: doInBackground fills
 * three maps of ProjectionItem, and onPostExecute hands their values to ProjectionDetailAdapter
 * and expands every group. detailList is bound in onCreateView and only touched in onPostExecute,
 * and the progress indicator is shown before the work starts and hidden once the list is set.
 */
package au.com.alrirex.activity.report;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.dao.StylistMgr;
import app.util.EntityCache;
import app.util.StringUtil;
import sales.report.ProjectionItem;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.BookingServiceMenu;
import au.com.alrirex.db.entity.ServiceMenuMaster;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProjectionDetailFragment extends BaseFragment {

    /**
     * Bound in onCreateView and null until then; the background task's onPostExecute sets its
     * adapter.
     */
    ExpandableListView detailList;

    @Override
    public void initialize() {
        // The list is iterated later on the background thread without being copied here.
        final List<Booking> salesItems = ((SalesProjectionActivity) getActivity()).salesItems;
        // Localized labels are fetched on the UI thread up front, so doInBackground needs no
        // fragment resources.
        final String nonNamed = getString(R.string.non_named);
        final String ladies = getString(R.string.ladies);
        final String mens = getString(R.string.mens);
        // make projection list(background thread)
        new AsyncTask<Void, Void, Void>() {
            // Written only in doInBackground and read only in onPostExecute; AsyncTask runs those
            // two in order.
            Map<Integer, ProjectionItem> stylistMap;
            Map<Integer, ProjectionItem> serviceMap;
            Map<Integer, ProjectionItem> dayMap;

            @Override
            protected Void doInBackground(Void... params) {
                // get number of each
                stylistMap = new HashMap<>();
                serviceMap = new HashMap<>();
                // A TreeMap keyed by Calendar.DAY_OF_WEEK yields days in order from SUNDAY (1) to
                // SATURDAY (7). The other two maps are HashMaps, and the adapter sorts their
                // values by position instead.
                dayMap = new TreeMap<>();
                for (Booking sales : salesItems) {
                    // Only bookings with no payment and a customer are counted. A paid booking, or
                    // a walk-in with a null customer id, is skipped by every group.
                    if (sales.getPayment() != null || sales.getCustomerId() == null) {
                        continue;
                    }
                    // per stylist
                    Integer stylistId = sales.getStylistId();
                    // HashMap accepts a null key, so all bookings with no stylist share one item.
                    ProjectionItem stylistItem = stylistMap.get(stylistId);
                    if (stylistItem == null) {
                        stylistItem = new ProjectionItem();
                        // unnamed and unassigned stylists are sorted last
                        if (stylistId == null) {
                            stylistItem.setName(nonNamed);
                            // MAX_VALUE sorts after the 99999999 given to unassigned stylists, and
                            // both sort after any view order smaller than those values.
                            stylistItem.setPosition(Integer.MAX_VALUE);
                        } else {
                            // Name and position come from the first booking seen for this stylist
                            // id; later bookings with the same id only add to its count and total.
                            stylistItem.setName(sales.getStylist().getName());
                            stylistItem.setPosition(sales.isStylistUnassigned() ? 99999999 : StylistMgr.getStylist(stylistId).getViewOrder());
                        }
                        stylistMap.put(stylistId, stylistItem);
                    }
                    // The stylist and day counts are per booking, while the service count below is
                    // per service line.
                    stylistItem.setCount(stylistItem.getCount() + 1);

                    // per day
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(sales.getStartDateTime());
                    // Calendar.getInstance() uses the device's default time zone, so a booking
                    // near midnight falls on that zone's weekday.
                    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                    ProjectionItem dayItem = dayMap.get(dayOfWeek);
                    if (dayItem == null) {
                        dayItem = new ProjectionItem();
                        // "EEE" gives the short weekday name in the default locale, taken from the
                        // first booking seen on that weekday.
                        SimpleDateFormat sdf = new SimpleDateFormat("EEE");
                        dayItem.setName(sdf.format(sales.getStartDateTime()));
                        dayMap.put(dayOfWeek, dayItem);
                    }
                    dayItem.setCount(dayItem.getCount() + 1);

                    // per service
                    for (BookingServiceMenu sm : sales.getServiceMenuList()) {
                        // Items are keyed by service menu master id, so the same menu across many
                        // bookings merges into one row.
                        ProjectionItem serviceItem = serviceMap.get(sm.getServiceMenuMasterId());
                        if (serviceItem == null) {
                            serviceItem = new ProjectionItem();
                            // The label starts from the booking's menu name and gets tags
                            // appended. For example, name "Cut" with gender code "11" and category
                            // "Hair" becomes "Cut [ladies label] [Hair]".
                            ServiceMenuMaster model = EntityCache.getServiceMenu(sm.getServiceMenuMasterId());
                            StringBuffer label = new StringBuffer(sm.getServiceMenuName());
                            // gender codes: "11" ladies, "12" mens
                            if ("11".equals(model.getGenderCode())) {
                                label.append(String.format(" [%s]", ladies));
                            } else if ("12".equals(model.getGenderCode())) {
                                label.append(String.format(" [%s]", mens));
                            }
                            if (!StringUtil.isNullOrEmpty(model.getCategory().getName())) {
                                label.append(String.format(" [%s]", model.getCategory().getName()));
                            }
                            serviceItem.setName(label.toString());
                            // The position comes from the booking line's own master, not from the
                            // cached model used for the label.
                            serviceItem.setPosition(sm.getServiceMenuMaster().getViewOrder());
                            serviceMap.put(sm.getServiceMenuMasterId(), serviceItem);
                        }
                        // A booking with two lines of the same menu adds 2 here but only 1 to its
                        // stylist and day counts.
                        serviceItem.setCount(serviceItem.getCount() + 1);
                        // The master's list price is added to the service, stylist and day totals
                        // alike. As a result, each of the three groups sums to the same grand
                        // total.
                        double price = sm.getServiceMenuMaster().getPrice();
                        serviceItem.setTotal(serviceItem.getTotal() + price);
                        stylistItem.setTotal(stylistItem.getTotal() + price);
                        dayItem.setTotal(dayItem.getTotal() + price);
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // The fragment may have been detached while the task ran; returning here avoids
                // touching views or a null activity.
                if (!isAdded()) {
                    return;
                }
                // Map values are copied into new lists, because the adapter sorts the stylist and
                // service lists in place. The day list keeps the TreeMap's weekday order.
                final ProjectionDetailAdapter adapter = new ProjectionDetailAdapter(getActivity(), new ArrayList(stylistMap.values()), new ArrayList(serviceMap.values()), new ArrayList(dayMap.values()));
                detailList.setAdapter(adapter);
                // Expands all three groups, so every section opens already showing its rows.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    detailList.expandGroup(i);
                }
                ((BaseActivity) getActivity()).hideProgress();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) getActivity()).showProgressDefault();
            }
        }.execute();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.sales_projection_2, container, false);
        // detailList is looked up before refreshData is requested, so the list view exists by the
        // time a refresh reaches initialize().
        detailList = (ExpandableListView) contentView.findViewById(R.id.detail_projection_list);

        ((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.DETAIL);

        return contentView;
    }

    // adapter
    class ProjectionDetailAdapter extends BaseExpandableListAdapter {
        LayoutInflater inflater;
        Context context;
        List<ProjectionItem> stylistItems;
        List<ProjectionItem> serviceItems;
        List<ProjectionItem> dayItems;
        String[] groupTitles;

        /**
         * Stylist and service lists are sorted ascending by position; day items are left in the
         * order given. Group indexes are fixed: 0 is service, 1 is stylist and 2 is day.
         */
        ProjectionDetailAdapter(Context context, List<ProjectionItem> stylistItems, List<ProjectionItem> serviceItems, List<ProjectionItem> dayItems) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.stylistItems = stylistItems;
            this.serviceItems = serviceItems;
            this.dayItems = dayItems;

            // sort stylist items and services items
            Collections.sort(stylistItems, new Comparator<ProjectionItem>() {
                @Override
                public int compare(ProjectionItem lhs, ProjectionItem rhs) {
                    // Comparing with compareTo rather than subtracting avoids int overflow when a
                    // position is Integer.MAX_VALUE.
                    return Integer.valueOf(lhs.getPosition()).compareTo(rhs.getPosition());
                }
            });
            Collections.sort(serviceItems, new Comparator<ProjectionItem>() {
                @Override
                public int compare(ProjectionItem lhs, ProjectionItem rhs) {
                    return Integer.valueOf(lhs.getPosition()).compareTo(rhs.getPosition());
                }
            });

            // The array order must match the group index branches in getChild, getChildView and
            // getChildrenCount.
            this.groupTitles = new String[]{context.getString(R.string.service_menu), context.getString(R.string.stylist), context.getString(R.string.day_of_week)};
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            if (groupPosition == 0) {
                return serviceItems.get(childPosition);
            } else if (groupPosition == 1) {
                return stylistItems.get(childPosition);
            } else if (groupPosition == 2) {
                return dayItems.get(childPosition);
            }

            // Reached only for a group index outside 0 to 2.
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            if (groupPosition == 0) {
                // The child id is the item's sort position, so ids can repeat. Day rows get 0, and
                // hasStableIds returning false means the list does not depend on these ids.
                return serviceItems.get(childPosition).getPosition();
            } else if (groupPosition == 1) {
                return stylistItems.get(childPosition).getPosition();
            }

            return 0;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Recycled row views are reused; every text field is overwritten below, so no stale
            // values remain.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sales_projection_basic_list_record, parent, false);
            }

            ProjectionItem item;
            if (groupPosition == 0) {
                item = serviceItems.get(childPosition);
            } else if (groupPosition == 1) {
                item = stylistItems.get(childPosition);
            } else if (groupPosition == 2) {
                item = dayItems.get(childPosition);
            } else {
                // Unreachable in practice, since getGroupCount limits groups to 0 to 2.
                return null;
            }

            ((TextView) convertView.findViewById(R.id.label)).setText(item.getName());
            ((TextView) convertView.findViewById(R.id.projection)).setText(StringUtil.formatAmount(item.getTotal()));
            ((TextView) convertView.findViewById(R.id.count)).setText(String.format("%d", item.getCount()));

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Row counts per group follow the same index mapping as getChild.
            if (groupPosition == 0) {
                return serviceItems.size();
            } else if (groupPosition == 1) {
                return stylistItems.size();
            } else if (groupPosition == 2) {
                return dayItems.size();
            }
            return 0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_section_header, null);

            TextView nameView = (TextView) convertView.findViewById(R.id.section_name);
            // The left padding is 32 scaled by BaseApplication.scaleFactor; for example, a factor
            // of 1.5 gives 48 pixels.
            nameView.setPadding((int) (32 * BaseApplication.scaleFactor), 0, 0, 0);
            nameView.setText(groupTitles[groupPosition]);
            return convertView;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupTitles[groupPosition];
        }

        @Override
        public int getGroupCount() {
            // Fixed at three, matching the length of groupTitles.
            return 3;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are display-only, so tapping a child does nothing.
            return false;
        }
    }
}
