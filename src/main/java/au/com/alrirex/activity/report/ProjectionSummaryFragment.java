/*
 * Summarizes unpaid customer bookings in the selected period by date and compares the period's
 * total count and sales with two reference periods. The first reference period is the same dates
 * one year earlier; the second is the span of the same length ending the day before the start
 * date. initialize() starts an AsyncTask whose doInBackground groups the activity's bookings into
 * a date-keyed TreeMap and queries BookingMgr for fee summaries and booking lists in both
 * reference ranges. onPostExecute fills the total views, sets the daily ListView adapter, and
 * renders each comparison through showProjection. onCreateView binds every view and then asks
 * TermReportActivity to refresh the SUMMARY target.
 */
package au.com.alrirex.activity.report;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.dao.BookingMgr;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.StringUtil;
import sales.report.ProjectionItem;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.BookingServiceMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProjectionSummaryFragment extends BaseFragment {

    ListView dailyList;
    /**
     * All bound in onCreateView and written only in the task's onPostExecute.
     */
    TextView totalCountView, totalProjectionView;
    TextView countImmediateView, salesImmediateView, countLastYearView, salesLastYearView;
    TextView termImmediateView, termLastYearView;

    /**
     * projection is the reference-period value and target is the current period's value. A red ▼
     * means the reference was higher, a green ▲ means it was lower, and a black ± means they are
     * equal. For example, projection 120, target 100 and currency false give "120 (▼20)" with
     * "▼20" shown in red.
     */
    private void showProjection(TextView v, double projection, double target, boolean currency) {
        DebugLog.logDebugFormat("SalesProjectionMainFragment", "projection %d target %d", (int) target, (int) projection);
        // calculate difference
        String diff;
        int color;
        String arrow;
        if (projection > target) {
            arrow = "▼";
            color = Color.RED;
        } else if (projection < target) {
            arrow = "▲";
            color = Color.GREEN;
        } else {
            // equals
            arrow = "±";
            color = Color.BLACK;
        }
        // showing projection
        if (currency) {
            diff = String.format("%s (%s%s)", StringUtil.formatAmount(projection), arrow, StringUtil.formatAmount(Math.abs(target - projection)));
        } else {
            // Both values are truncated to int before subtracting; for example, target 10.9 and
            // projection 3.2 give 10 - 3 = 7.
            diff = String.format("%d (%s%d)", (int) projection, arrow, Math.abs((int) target - (int) projection));
        }

        Spannable diffSp = new SpannableString(diff);
        // The colour span runs from just after the first "(" to just before the final character,
        // so only the arrow and difference are coloured, not the closing parenthesis.
        diffSp.setSpan(new ForegroundColorSpan(color), diff.indexOf("(") + 1, diff.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setText(diffSp, TextView.BufferType.SPANNABLE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.sales_projection_1, container, false);
        dailyList = (ListView) contentView.findViewById(R.id.daily_projection_list);
        totalCountView = (TextView) contentView.findViewById(R.id.total_count);
        totalProjectionView = (TextView) contentView.findViewById(R.id.total_projection);

        countImmediateView = (TextView) contentView.findViewById(R.id.count_immediate);
        salesImmediateView = (TextView) contentView.findViewById(R.id.sales_immediate);
        countLastYearView = (TextView) contentView.findViewById(R.id.count_last_year);
        salesLastYearView = (TextView) contentView.findViewById(R.id.sales_last_year);
        termImmediateView = (TextView) contentView.findViewById(R.id.term_immediate);
        termLastYearView = (TextView) contentView.findViewById(R.id.term_last_year);

        ((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.SUMMARY);

        return contentView;
    }

    @Override
    public void initialize() {
        final List<Booking> salesItems = ((SalesProjectionActivity) getActivity()).salesItems;
        final Date startDate = ((SalesProjectionActivity) getActivity()).getStartDate();
        final Date endDate = ((SalesProjectionActivity) getActivity()).getEndDate();
        // make projection list(background thread)
        new AsyncTask<Void, Void, Void>() {
            // Results are written in doInBackground and read in onPostExecute. The TreeMap orders
            // days by their date-string keys.
            Map<String, ProjectionItem> itemsByDate;
            double totalSales = 0d;
            int totalCount = 0;
            Map<Integer, Double> lastYearFees;
            Map<Integer, Double> immediateFees;
            Date immediateStart, immediateEnd, lastYearStart, lastYearEnd;
            int lastYearCount, immediateCount;

            @Override
            protected Void doInBackground(Void... params) {
                // separate date and get number of each day for existing items
                itemsByDate = new TreeMap<String, ProjectionItem>();
                for (Booking sales : salesItems) {
                    // Uses the same filter as the detail view: only unpaid bookings with a
                    // customer are summed.
                    if (sales.getPayment() != null || sales.getCustomerId() == null) {
                        continue;
                    }
                    String key = StringUtil.formatIsoDate(sales.getStartDateTime());
                    ProjectionItem item = itemsByDate.get(key);
                    if (item == null) {
                        item = new ProjectionItem();
                        item.setName(key);
                        itemsByDate.put(key, item);
                    }
                    item.setCount(item.getCount() + 1);
                    // A booking's amount is the sum of its service lines' master list prices; a
                    // booking with no lines counts once with 0.
                    double amount = 0d;
                    for (BookingServiceMenu sm : sales.getServiceMenuList()) {
                        amount += sm.getServiceMenuMaster().getPrice();
                    }
                    item.setTotal(item.getTotal() + amount);
                    totalCount++;
                    totalSales += amount;
                }

                // get last year same period
                Calendar calStartLastYear = Calendar.getInstance();
                calStartLastYear.setTime(startDate);
                // Calendar's add clamps invalid dates, so a Feb 29 start maps to Feb 28 of the
                // previous year.
                calStartLastYear.add(Calendar.YEAR, -1);

                Calendar calEndLastYear = Calendar.getInstance();
                calEndLastYear.setTime(endDate);
                calEndLastYear.add(Calendar.YEAR, -1);

                lastYearStart = calStartLastYear.getTime();
                lastYearEnd = calEndLastYear.getTime();
                // getFeeSummary returns a map whose entries at keys 1 and 0 are read in
                // onPostExecute as the tax-inclusive and tax-exclusive amounts.
                lastYearFees = BookingMgr.getFeeSummary(lastYearStart, lastYearEnd);
                List<Booking> lastYearItems = BookingMgr.getAllBookingsInRange(lastYearStart, lastYearEnd);
                lastYearCount = 0;
                for (Booking b : lastYearItems) {
                    // Unlike the current-period loop, this counts only bookings that have both a
                    // customer and a payment.
                    if (b.getCustomerId() != null && b.getPayment() != null) {
                        lastYearCount++;
                    }
                }

                // get past X day
                int daysOfTerm = (int) ((calEndLastYear.getTimeInMillis() - calStartLastYear.getTimeInMillis()) / 1000 / 60 / 60 / 24);

                Calendar calEndImmediate = Calendar.getInstance();
                // Continuing the example, immediateEnd is Mar 7 and immediateStart is Mar 7 minus
                // 6 days, which is Mar 1. That is seven dates, the same as Mar 8 to Mar 14.
                calEndImmediate.setTime(startDate);
                calEndImmediate.add(Calendar.DAY_OF_YEAR, -1);

                Calendar calStartImmediate = Calendar.getInstance();
                calStartImmediate.setTime(calEndImmediate.getTime());
                calStartImmediate.add(Calendar.DAY_OF_YEAR, daysOfTerm * -1);

                immediateStart = calStartImmediate.getTime();
                immediateEnd = calEndImmediate.getTime();
                immediateFees = BookingMgr.getFeeSummary(immediateStart, immediateEnd);
                List<Booking> immediateItems = BookingMgr.getAllBookingsInRange(immediateStart, immediateEnd);
                immediateCount = 0;
                for (Booking b : immediateItems) {
                    // Uses the same paid-with-customer filter as the last-year count.
                    if (b.getCustomerId() != null && b.getPayment() != null) {
                        immediateCount++;
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Skips all view updates if the fragment was detached while the task ran.
                if (!isAdded()) {
                    return;
                }

                totalProjectionView.setText(StringUtil.formatAmount(totalSales));
                totalCountView.setText(String.format("%d", totalCount));

                // show daily projection
                ProjectionSummaryAdapter adapter = new ProjectionSummaryAdapter(getActivity(), new ArrayList(itemsByDate.values()));
                // The adapter receives the day items in TreeMap key order.
                dailyList.setAdapter(adapter);

                // last year
                termLastYearView.setText(String.format("(%s ~ %s)", StringUtil.formatDateNoTime(lastYearStart), StringUtil.formatDateNoTime(lastYearEnd)));
                // Both keys must be present, because these Doubles are unboxed in the sums passed
                // to showProjection.
                Double lastYearTaxInc = lastYearFees.get(1);
                Double lastYearTaxExc = lastYearFees.get(0);

                // showing for tax inclusive(yes or no)
                showProjection(salesLastYearView, AppPreferences.isTaxInclusiveFlg() ? lastYearTaxInc + lastYearTaxExc : lastYearTaxExc + 0d, totalSales, true);
                // Counts are compared as whole numbers, so currency is false.
                showProjection(countLastYearView, lastYearCount, totalCount, false);

                // immediate
                termImmediateView.setText(String.format("(%s ~ %s)", StringUtil.formatDateNoTime(immediateStart), StringUtil.formatDateNoTime(immediateEnd)));
                Double immediateTaxInc = immediateFees.get(1);
                Double immediateTaxExc = immediateFees.get(0);

                // showing for tax inclusive(yes or no)
                showProjection(salesImmediateView, AppPreferences.isTaxInclusiveFlg() ? immediateTaxInc + immediateTaxExc : immediateTaxExc + 0d, totalSales, true);
                // The immediate period is compared against the same current totals as last year.
                showProjection(countImmediateView, immediateCount, totalCount, false);

                ((BaseActivity) getActivity()).hideProgress();
            }

            @Override
            protected void onPreExecute() {
                // The progress indicator is shown before background work starts and is hidden in
                // onPostExecute.
                super.onPreExecute();
                ((BaseActivity) getActivity()).showProgressDefault();
            }
        }.execute();
    }


    // adapter
    public class ProjectionSummaryAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context;
        /**
         * One row per date, in the order passed in; the adapter does not sort them.
         */
        List<ProjectionItem> items;

        ProjectionSummaryAdapter(Context context, List<ProjectionItem> levels) {
            this.context = context;
            this.items = levels;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so positions, not ids, identify rows.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused; all three text fields are rewritten below.
                convertView = inflater.inflate(R.layout.sales_projection_basic_list_record, parent, false);
            }

            ProjectionItem item = items.get(position);
            ((TextView) convertView.findViewById(R.id.label)).setText(item.getName());
            ((TextView) convertView.findViewById(R.id.projection)).setText(StringUtil.formatAmount(item.getTotal()));
            ((TextView) convertView.findViewById(R.id.count)).setText(String.format("%d", item.getCount()));
            return convertView;
        }
    }
}
