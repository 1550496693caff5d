/*
 * Draws six pie charts of sales data held by the hosting SalesReportActivity, each showing either
 * counts or amounts as chosen by a two-way toggle. onCreateView inflates the layout, hides four
 * chart sections in goods-only mode, binds the charts and the toggle, and asks the activity for a
 * detail refresh. initialize reads the activity's summary lists and hands each one to
 * populateChart, which sorts the items, merges the tail into an others slice and builds the chart
 * data. onResume sizes every chart to a square derived from screen width and orientation, and
 * checking a toggle button redraws all charts.
 */
package au.com.alrirex.activity.report;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import sales.report.SalesItem;
import app.util.AppPreferences;
import app.util.ChartUtil;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.ImageUtil;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SalesReportInfoFragment extends BaseFragment {
    private static final String TAG = "SalesReportInfoFragment";

    // charts
    private PieChart stylistSalePieChart;
    private PieChart serviceSalePieChart;
    private PieChart goodsSalePieChart;
    private PieChart genderPieChart;
    private PieChart paymentTypeSalePieChart;
    private PieChart customerTypePieChart;

    private MaterialButtonToggleGroup pieChartTypeSegment;

    /**
     * Largest number of named slices per chart; items ranked after this many are merged into one
     * others slice, so a chart shows at most 11 slices.
     */
    final int othersLimit = 10;
    /**
     * Passed to animateXY as both the X and Y animation durations, which MPAndroidChart takes in
     * milliseconds.
     */
    final int chartSize = 800;

    /**
     * Makes the chart a square whose side is a share of screen width: one column in portrait or
     * goods-only mode, two in landscape, then scaled by 0.75 in goods-only mode, 0.9 in landscape
     * and 0.8 otherwise. It writes into the chart's current layout params object without calling
     * setLayoutParams.
     */
    private void sizeChart(PieChart chart) {
        chart.setBackgroundColor(getResources().getColor(R.color.webview_background));
        chart.setExtraOffsets(10, 10, 10, 10);
        ViewGroup.LayoutParams params = chart.getLayoutParams();
        int col = (FeatureFlags.isGoodsOnlyMode() || !BaseApplication.isLandscape) ? 1 : 2;
        double sizePerc = (FeatureFlags.isGoodsOnlyMode()) ? 0.75 : ((BaseApplication.isLandscape) ? 0.9 : 0.8);
        // In landscape the width is also scaled by the layout weight of the activity's
        // sales_report_info_layout, so charts fit that layout's share of the screen rather than
        // the full width.
        if (BaseApplication.isLandscape) {
            float weightSum = 0.55f; // used when the info layout is not found
            LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.sales_report_info_layout);
            if (layout != null) {
                android.widget.LinearLayout.LayoutParams layoutParam = (android.widget.LinearLayout.LayoutParams) layout
                        .getLayoutParams();
                weightSum = layoutParam.weight;
            }
            // Example: screenWidth 1600, weight 0.55, two columns and 0.9 give 1600 * 0.55 / 2 *
            // 0.9 = 396 pixels; in goods-only landscape col is 1 and sizePerc 0.75, giving 660.
            params.width = (int) (BaseApplication.screenWidth * weightSum / col * sizePerc);
            DebugLog.logDebugFormat(TAG, "layout weight %f w: %d", weightSum, params.width);
        } else {
            // Portrait example: screenWidth 1080 with one column and 0.8 gives 864.
            params.width = (int) (BaseApplication.screenWidth / col * sizePerc);
        }
        // Height copies width so every pie is drawn in a square box.
        params.height = params.width;
    }

    /**
     * Builds and installs the chart data from itemList, measured by count when isCount is true and
     * by total otherwise. Items are ranked high to low, the tail beyond othersLimit is merged,
     * only positive values become slices, and the centre shows the sum of the drawn slices.
     */
    private void populateChart(PieChart chart, List<SalesItem> itemList, boolean isCount) {
        // Works on a shallow copy so the sort and the tail removal below do not reorder or shrink
        // the activity's list.
        List<SalesItem> itemListDup = new ArrayList<>(itemList);
        double chartTotal = 0;
        ArrayList<PieEntry> entrys = new ArrayList<>();
        PieDataSet dataSet = new PieDataSet(entrys, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3);
        dataSet.setSelectionShift(5);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setValueLineColor(Color.DKGRAY);

        // Descending order by the chosen measure, so the largest items keep their own slices and
        // the smallest fall into others.
        Collections.sort(itemListDup, new Comparator<SalesItem>() {
            public int compare(SalesItem o1, SalesItem o2) {
                if (isCount) {
                    return Integer.compare(o2.getCount(), o1.getCount());
                } else {
                    return Double.compare(o2.getTotal(), o1.getTotal());
                }
            }
        });
        // Example: 14 items keep the top 10 and sum the last 4 into one others item appended at
        // the end, giving 11 items.
        if (itemListDup.size() > othersLimit) {
            SalesItem othersItem = new SalesItem();
            // othersList is a view backed by itemListDup, so it must be summed before the tail is
            // cleared; reading it after the clear would throw a concurrent modification error.
            List<SalesItem> othersList = itemListDup.subList(othersLimit,
                    itemListDup.size());
            DebugLog.logDebugFormat(TAG, "itemList size %d, othersList %s",
                    itemListDup.size(), othersList.size());
            othersItem.setName(getString(R.string.others));
            for (SalesItem item : othersList) {
                // Counts and totals are added onto the new item's own starting values, so the
                // others slice carries the combined measure of every merged item.
                othersItem.setCount(othersItem.getCount() + item.getCount());
                othersItem.setTotal(othersItem.getTotal() + item.getTotal());
            }
            // Clearing a subList view removes those elements from the copy itself, leaving exactly
            // othersLimit items before the others item is appended.
            itemListDup.subList(othersLimit, itemListDup.size()).clear();
            DebugLog.logDebugFormat(TAG, "itemList removed size %d othersItem %d %f",
                    itemListDup.size(), othersItem.getCount(), othersItem.getTotal());
            itemListDup.add(othersItem);
        }

        if (itemListDup.size() > 0) {
            for (SalesItem item : itemListDup) {
                String label = item.getName();
                // Items whose chosen measure is zero or negative, including an empty others item,
                // get no slice and add nothing to chartTotal.
                if (isCount && item.getCount() > 0) {
                    PieEntry e = new PieEntry(item.getCount(), label);
                    entrys.add(e);
                    chartTotal = chartTotal + item.getCount();
                } else if (!isCount && item.getTotal() > 0) {
                    PieEntry e = new PieEntry((float) item.getTotal(), label);
                    entrys.add(e);
                    chartTotal = chartTotal + item.getTotal();
                }
            }
            // Copied into a final local because the anonymous formatter can only capture
            // effectively final variables; it is positive whenever any entry exists, so the
            // percentage never divides by zero.
            final double total = chartTotal;
            dataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String prefix = isCount ? "" : AppPreferences.getCurrencySymbol();
                    // Value and percentage are truncated to whole numbers: a slice of 250 out of
                    // 1000 shows as the currency symbol followed by 250 (25%), and count charts
                    // omit the symbol.
                    return  String.format("%s%d (%d%%)", prefix, (int) value, (int) ((value / total) * 100));
                }
            });
        }
        // One colour per drawn slice, computed after filtering so skipped items use up no colours.
        dataSet.setColors(ChartUtil.buildColors(entrys.size()));

        PieData data = new PieData(dataSet);
        data.setValueTextSize(11);
        data.setValueTextColor(Color.DKGRAY);

        chart.setData(data);
        chart.animateXY(chartSize, chartSize);

        // With no positive items the chart has no slices and the centre still shows 0 above the
        // total label.
        String centerText = String.format("%s%d\n%s", isCount ? "" : AppPreferences.getCurrencySymbol(), (int) chartTotal,
                getString(R.string.total));
        chart.setCenterText(centerText);

        chart.setDescription(null);
        chart.setEntryLabelColor(Color.DKGRAY);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.getLegend().setEnabled(false);
    }

    @Override
    public void initialize() {
        // Refills every chart from the activity's current summaries; it reads pieChartTypeSegment
        // and the chart fields, so it must not run before onCreateView has assigned them, and it
        // returns at once when the fragment is detached.
        SalesReportActivity activity = (SalesReportActivity) getActivity();
        if (activity == null) {
            DebugLog.logDebug(TAG, "activity is null");
            return;
        }
        // Any checked button other than count, or no checked button at all, selects amount totals.
        boolean isCount = pieChartTypeSegment.getCheckedButtonId() == R.id.count;

        List<SalesItem> itemlList;

        DebugLog.logDebugFormat(TAG, "showing stylistSaleItemList cound :%d", activity.serviceSummaries.size());
        itemlList = new ArrayList<>();
        // Each entry of serviceSummaries is an array; only its element at index 2 feeds this
        // chart.
        for (SalesItem[] item : activity.serviceSummaries) {
            itemlList.add(item[2]);
        }
        populateChart(stylistSalePieChart, itemlList, isCount);

        DebugLog.logDebugFormat(TAG, "showing serviceSalesItemList cound :%d", activity.categorySummaries.size());
        populateChart(serviceSalePieChart, activity.categorySummaries, isCount);

        DebugLog.logDebugFormat(TAG, "showing goodsSalesItemList cound :%d", activity.paymentMethodSummaries.size());
        populateChart(goodsSalePieChart, activity.paymentMethodSummaries, isCount);

        DebugLog.logDebugFormat(TAG, "showing genderCountItemList cound :%d", activity.genderSummaries.size());
        populateChart(genderPieChart, activity.genderSummaries, isCount);

        DebugLog.logDebugFormat(TAG, "showing customerTypeItemList cound :%d", activity.customerTypeSummaries.size());
        populateChart(customerTypePieChart, activity.customerTypeSummaries, isCount);

        DebugLog.logDebugFormat(TAG, "showing paymentTypeSalesItemList cound :%d", activity.productSummaries.size());
        populateChart(paymentTypeSalePieChart, activity.productSummaries, isCount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.logDebug(TAG, "load onCreateView");

        contentView = inflater.inflate(R.layout.sales_report_info, container, false);

        // In goods-only mode these sections are hidden, but their charts are still looked up,
        // sized and filled, so the chart ids must remain in the layout.
        if (FeatureFlags.isGoodsOnlyMode()) {
            contentView.findViewById(R.id.gender_graph_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.stylist_graph_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.service_graph_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.customer_type_count_graph_layout).setVisibility(View.GONE);
        }

        // setup charts
        stylistSalePieChart = (PieChart) contentView.findViewById(R.id.stylist_sale_pie_chart);
        serviceSalePieChart = (PieChart) contentView.findViewById(R.id.service_sale_pie_chart);
        goodsSalePieChart = (PieChart) contentView.findViewById(R.id.goods_sale_pie_chart);
        genderPieChart = (PieChart) contentView.findViewById(R.id.gender_pie_chart);
        paymentTypeSalePieChart = (PieChart) contentView.findViewById(R.id.payment_type_sale_pie_chart);
        customerTypePieChart = (PieChart) contentView.findViewById(R.id.customer_type_pie_chart);

        // setup segment
        pieChartTypeSegment = (MaterialButtonToggleGroup) contentView.findViewById(R.id.pie_chart_type_segment);
        // Every check change fires this listener; only the newly checked button triggers a redraw,
        // so switching buttons does not redraw a second time on the uncheck.
        pieChartTypeSegment.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                if (isChecked == true) {
                    initialize();
                }
            }
        });

        // setup refresh button
        contentView.findViewById(R.id.button_refresh).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.DETAIL);
                }
            });

        ((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.DETAIL);

        return contentView;
    }

    @Override
    public void onResume() {
        // Charts are resized on each resume from the current values of BaseApplication's
        // orientation and width fields; all six must already be bound by onCreateView.
        super.onResume();
        sizeChart(genderPieChart);
        sizeChart(customerTypePieChart);
        sizeChart(stylistSalePieChart);
        sizeChart(serviceSalePieChart);
        sizeChart(goodsSalePieChart);
        sizeChart(paymentTypeSalePieChart);

    }

    /**
     * Captures only the scroll_content_view subtree, rendered by ImageUtil.captureView.
     */
    Bitmap captureScreenshot() {
        View v = contentView.findViewById(R.id.scroll_content_view);
        return ImageUtil.captureView(v);
    }
}
