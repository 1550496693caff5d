/*
 * Sums commission per stylist for the host CommissionReviewActivity's period and shows per-stylist
 * rows plus service, goods and grand totals. onCreateView binds the total views and links, then
 * asks the host to refresh the summary. initialize needs the host's commissionSummaries and
 * commissionDetails maps in place; it merges them into StylistTotal rows, fills the list and
 * rebuilds expenseSummaryText. Tapping a row asks the host to show that stylist's detail, and the
 * expense link hands the shown grand total and the summary text to ExpenseManagementActivity with
 * the fromCommission flag.
 */
package au.com.alrirex.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.base.TermReportActivity.RefreshTarget;
import app.util.DebugLog;
import app.util.StringUtil;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.GoodsMasterActivity;
import au.com.alrirex.activity.admin.masterdata.StylistCommissionActivity;
import au.com.alrirex.db.entity.SalesLine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/*
 * show stylist summary
 * 
 * funciton
 * - stylist total commission
 * 
 */
public class CommissionSummaryFragment extends BaseFragment {

    ListView stylistList;
    TextView serviceTotalView;
    TextView goodsTotalView;
    TextView totalView;
    /**
     * Built by buildExpenseSummaryText at the end of each initialize; it stays null until the
     * first one, and the expense link sends whatever it holds.
     */
    String expenseSummaryText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.commission_review_summary, container, false);
        serviceTotalView = (TextView) contentView.findViewById(R.id.service_total);
        goodsTotalView = (TextView) contentView.findViewById(R.id.goods_total);
        totalView = (TextView) contentView.findViewById(R.id.total);
        // This row and the next open StylistCommissionActivity and GoodsMasterActivity without any
        // extras.
        contentView.findViewById(R.id.service_commission).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StylistCommissionActivity.class);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.goods_commission).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoodsMasterActivity.class);
                startActivity(intent);
            }
        });

        // gathered data
        stylistList = (ListView) contentView.findViewById(R.id.stylist_commision_list);
        stylistList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DebugLog.logDebugFormat("CommissionReviewSummaryFragment", "item select at %d ", position);
                // The adapter's items are StylistTotal objects. The row's stylistId goes to the
                // host and is null when that stylist's lines were empty.
                StylistTotal total = (StylistTotal) parent.getAdapter().getItem(position);
                Integer stylistId = total.stylistId;
                ((CommissionReviewActivity) getActivity()).showDetail(stylistId);
            }
        });
        // load data
        ((TermReportActivity) getActivity()).refreshData(RefreshTarget.SUMMARY);

        // link to expense register
        contentView.findViewById(R.id.expense_link).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CommissionSummaryFragment.this.getActivity(), ExpenseManagementActivity.class);
                intent.putExtra("fromCommission", true);
                DebugLog.logDebugFormat("CommissionReviewSummaryFragment", "passing total : %s", totalView.getText().toString());
                // The grand total is passed as the formatted text on screen, not as a number, so
                // the receiving screen gets exactly what the user saw.
                intent.putExtra("commissionVal", totalView.getText());
                intent.putExtra("commissionExp", expenseSummaryText);
                startActivity(intent);
            }
        });

        return contentView;
    }

    @Override
    public void initialize() {
        // Service commission comes from commissionSummaries and goods commission from
        // commissionDetails, the same split the detail fragment uses for its two groups.
        Map<Integer, List<SalesLine>> serviceCommission = ((CommissionReviewActivity) getActivity()).commissionSummaries;
        Map<Integer, List<SalesLine>> goodsCommission = ((CommissionReviewActivity) getActivity()).commissionDetails;
        // build list
        List<StylistTotal> totalList = new ArrayList<StylistTotal>();
        double totalServiceCommission = 0.0;
        double totalGoodsCommission = 0.0;
        StylistTotal total;
        // Each key of the service map gets a new row. Its id and name come from the first line, so
        // a stylist with an empty list keeps a null id and no name.
        for (Integer stylistId : serviceCommission.keySet()) {
            List<SalesLine> lines = serviceCommission.get(stylistId);
            total = new StylistTotal();
            totalList.add(total);
            for (SalesLine line : lines) {
                if (total.stylistId == null) {
                    total.stylistId = line.getStylistId();
                    total.stylistName = line.getStylistName();
                }
                // A null commission amount counts as zero.
                total.serviceCommission += (line.getCommissionAmount() == null) ? 0.0 : line.getCommissionAmount().doubleValue();
            }
            // Worked example: a service map of {3: [10.0, 5.0]} gives stylist 3 a service total of
            // 15.0, which is added to totalServiceCommission.
            totalServiceCommission += total.serviceCommission;
        }
        for (Integer stylistId : goodsCommission.keySet()) {
            List<SalesLine> lines = goodsCommission.get(stylistId);
            // try to find existing stylist
            total = null;
            // The map key is matched against the id taken from a service line, so a stylist found
            // in both maps shares one row. The loop has no break, so the last matching row wins.
            for (StylistTotal t : totalList) {
                if (Objects.equals(stylistId, t.stylistId)) {
                    total = t;
                }
            }
            // if not found, create new record
            if (total == null) {
                total = new StylistTotal();
                totalList.add(total);
            }
            for (SalesLine line : lines) {
                if (total.stylistId == null) {
                    total.stylistId = line.getStylistId();
                    total.stylistName = line.getStylistName();
                }
                total.goodsCommission += (line.getCommissionAmount() == null) ? 0.0 : line.getCommissionAmount().doubleValue();
            }
            // Continuing the example, a goods map of {3: [2.0], 7: [4.0]} adds 2.0 to stylist 3's
            // row and creates a row for stylist 7 with 4.0. That gives goods 6.0 and a grand total
            // of 21.0.
            totalGoodsCommission += total.goodsCommission;
        }
        // set total
        DebugLog.logDebugFormat("CommissionReviewSummaryFragment", "totalServiceCommission %b %f", StringUtil.formatAmount(totalServiceCommission) == null, totalServiceCommission);
        serviceTotalView.setText(StringUtil.formatAmount(Double.valueOf(totalServiceCommission)));
        goodsTotalView.setText(StringUtil.formatAmount(Double.valueOf(totalGoodsCommission)));
        totalView.setText(StringUtil.formatAmount(Double.valueOf(totalServiceCommission + totalGoodsCommission)));

        // A new adapter each time replaces the old rows wholesale.
        SummaryAdapter adapter = new SummaryAdapter(totalList);
        stylistList.setAdapter(adapter);
        buildExpenseSummaryText(totalList);
    }

    class SummaryAdapter extends BaseAdapter {

        List<StylistTotal> totals;
        LayoutInflater inflater;

        SummaryAdapter(List<StylistTotal> totals) {
            this.totals = totals;
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return totals.size();
        }

        @Override
        public Object getItem(int pos) {
            return totals.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            Integer stylistId = totals.get(pos).stylistId;
            return (stylistId == null) ? pos : stylistId.longValue();
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            if (view == null) {
                // A row is inflated only when no recycled view is given. Either way all four
                // fields are rewritten below, so recycled rows show no old values.
                view = inflater.inflate(R.layout.commission_review_summary_list_record, parent, false);
            }
            StylistTotal total = totals.get(pos);
            TextView t = (TextView) view.findViewById(R.id.name);
            t.setText(total.stylistName);
            t = (TextView) view.findViewById(R.id.service);
            t.setText(StringUtil.formatAmount(Double.valueOf(total.serviceCommission)));
            t = (TextView) view.findViewById(R.id.goods);
            t.setText(StringUtil.formatAmount(Double.valueOf(total.goodsCommission)));
            t = (TextView) view.findViewById(R.id.total);
            // The row total is the stylist's service plus goods commission, 15.0 + 2.0 = 17.0 for
            // stylist 3 in the example.
            t.setText(StringUtil.formatAmount(Double.valueOf(total.serviceCommission + total.goodsCommission)));
            return view;
        }
    }

    /**
     * One row of the summary list: the stylist's service and goods commission sums, both starting
     * at 0.0, plus the id and name taken from the first line seen.
     */
    class StylistTotal {

        double serviceCommission;
        double goodsCommission;
        Integer stylistId;
        String stylistName;
    }

    /**
     * The first line is the period from the host's start and end dates, followed by one "name :
     * amount" line per stylist with a positive combined total.
     */
    private void buildExpenseSummaryText(List<StylistTotal> totals) {
        StringBuilder sb = new StringBuilder();
        TermReportActivity activity = (TermReportActivity) getActivity();
        sb.append(StringUtil.formatDateNoTime(activity.getStartDate()));
        sb.append(" - ");
        sb.append(StringUtil.formatDateNoTime(activity.getEndDate()));
        sb.append("\n");
        for (StylistTotal total : totals) {
            // Stylists whose combined commission is zero or less are left out. In the example,
            // stylist 3 is listed with 17.0 and stylist 7 with 4.0.
            if (total.goodsCommission + total.serviceCommission > 0) {
                sb.append(total.stylistName);
                sb.append(" : ");
                sb.append(StringUtil.formatAmount(Double.valueOf(total.goodsCommission + total.serviceCommission)));
                sb.append("\n");
            }
        }
        expenseSummaryText = sb.toString();
    }
}
