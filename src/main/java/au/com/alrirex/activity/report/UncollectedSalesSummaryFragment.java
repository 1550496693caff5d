/*
 * Totals the hosting UncollectedSalesActivity's items into an overall amount and count, plus three
 * exclusive groups: pending invoice, completed service without a pending invoice, and neither.
 * onCreateView binds the eight text views and asks the activity for a summary refresh. initialize
 * recomputes every figure from the activity's items each time it runs.
 */
package au.com.alrirex.activity.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import sales.report.UncollectedSale;
import app.util.DebugLog;
import app.util.StringUtil;

import au.com.alrirex.R;

import java.util.List;

public class UncollectedSalesSummaryFragment extends BaseFragment {
    private static String TAG = "UncollectedSalesSummaryFragment";

    private TextView totalSalesText;
    private TextView totalCountText;

    private TextView invoicedSalesText;
    private TextView invoicedCountText;
    private TextView withSrSalesText;
    private TextView withSrCountText;
    private TextView withoutSrSalesText;
    private TextView withoutSrCountText;

    @Override
    public void initialize() {

        // Each sale lands in exactly one group, checked in order, and a pending invoice wins over
        // completed service. The three group sums therefore add up to the totals: amounts of 100
        // invoiced, 50 with service and 30 without give 180 over 3 sales.
        double totalSales = 0;
        int totalCount = 0;
        double invoicedSales = 0;
        int invoicedCount = 0;
        double withSrSales = 0;
        int withSrCount = 0;
        double withoutSrSales = 0;
        int withoutSrCount = 0;

        // Reads the list the activity holds, so it must run after onCreateView has bound the text
        // views; an empty list shows zero everywhere.
        List<UncollectedSale> items = ((UncollectedSalesActivity) getActivity()).items;
        for (UncollectedSale uncollectedSale : items) {
            if (uncollectedSale.hasPendingInvoice()) {
                invoicedSales = invoicedSales + uncollectedSale.getAmount();
                invoicedCount++;
            } else if (uncollectedSale.isServiceComplete()) {
                withSrSales = withSrSales + uncollectedSale.getAmount();
                withSrCount++;
            } else {
                withoutSrSales = withoutSrSales + uncollectedSale.getAmount();
                withoutSrCount++;
            }
            totalSales = totalSales + uncollectedSale.getAmount();
            totalCount++;
        }

        totalSalesText.setText(StringUtil.formatAmount(totalSales));
        // Counts are shown as plain integers, while amounts go through StringUtil.formatAmount.
        totalCountText.setText(String.format("%d", totalCount));

        invoicedSalesText.setText(StringUtil.formatAmount(invoicedSales));
        invoicedCountText.setText(Integer.toString(invoicedCount));

        withSrSalesText.setText(StringUtil.formatAmount(withSrSales));
        withSrCountText.setText(Integer.toString(withSrCount));

        withoutSrSalesText.setText(StringUtil.formatAmount(withoutSrSales));
        withoutSrCountText.setText(Integer.toString(withoutSrCount));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.logDebug(TAG, "load onCreateView");

        contentView = inflater.inflate(R.layout.uncollected_sales_summary, container, false);

        totalSalesText = (TextView) contentView.findViewById(R.id.total_sales);
        totalCountText = (TextView) contentView.findViewById(R.id.total_count);
        invoicedSalesText = (TextView) contentView.findViewById(R.id.invoiced_sales);
        invoicedCountText = (TextView) contentView.findViewById(R.id.invoiced_count);
        withSrSalesText = (TextView) contentView.findViewById(R.id.with_sr_sales);
        withSrCountText = (TextView) contentView.findViewById(R.id.with_sr_count);
        withoutSrSalesText = (TextView) contentView.findViewById(R.id.without_sr_sales);
        withoutSrCountText = (TextView) contentView.findViewById(R.id.without_sr_count);

        ((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.SUMMARY);
        return contentView;
    }
}
