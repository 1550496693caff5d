/*
 * Draws a stacked bar chart from a map of keys to per-stack value arrays. drawBarChart styles the
 * chart and turns each key into an x value: the raw key in the two distribution modes, or a period
 * offset from the earliest key in the total modes. It builds one stacked data set labelled by
 * stylists (plus kennel when enabled) or by goods, always ending with "others", and colours it
 * with buildColors. An x-axis formatter rebuilds a date label from the earliest key. Finally it
 * fixes the visible x range and, in total modes, scrolls toward the present.
 */
package app.util;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.WeeklySchedule;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import org.apache.commons.lang3.ArrayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.dao.GoodsMasterMgr;

public class ChartUtil {

    /**
     * Cycles through the 60-entry palette with alpha 180 of 255. For example, index 60 wraps back
     * to the first colour. A count of 0 returns an empty array.
     */
    public static int[] buildColors(int count) {
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = ColorUtils.setAlphaComponent(Color.parseColor("#" + colorHexes[i % colorHexes.length]),
                    180);
        }
        return result;
    }

    public static void drawBarChart(final Map<Long, Float[]> dayMap, final ChartMode mode,
                                    final ChartDataKind kind, BarChart barChart) {

        // With no data the chart is cleared and left unstyled.
        if (null == dayMap || dayMap.size() == 0) {
            barChart.clear();
            return;
        }
        barChart.setGridBackgroundColor(barChart.getContext().getResources().getColor(R.color.webview_background));
        barChart.setDrawGridBackground(true);
        barChart.setDrawBorders(true);
        barChart.setExtraTopOffset(5f);
        barChart.setExtraBottomOffset(5f);

        // bar setup
        barChart.setFitBars(true);

        // legend setup
        Legend legend = barChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setTextSize(12);
        legend.setWordWrapEnabled(true);

        barChart.getDescription().setEnabled(false);

        // X-axis setup
        final XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // A minimum of 0 and a granularity of 1 on both y axes keep the stacked counts on
        // whole-number ticks.
        barChart.getAxisLeft().setAxisMinimum(0.0f);
        barChart.getAxisRight().setAxisMinimum(0.0f);

        barChart.getAxisLeft().setGranularity(1.0f);
        barChart.getAxisLeft().setGranularityEnabled(true);
        barChart.getAxisRight().setGranularity(1.0f);
        barChart.getAxisRight().setGranularityEnabled(true);

        Iterator i = dayMap.entrySet().iterator();
        // The earliest key is the origin for x offsets and for axis labels. The map's iteration
        // order is not relied on.
        final long firstDate = Collections.min(dayMap.keySet());

        ArrayList<BarEntry> entries = new ArrayList<>();
        barChart.getXAxis().setLabelRotationAngle(0.0f);

        xAxis.setGranularity(1.0f);

        String mFormat;
        // The base is one day, 86,400,000 ms. The weekly, monthly and yearly modes scale it by 7,
        // 30 and 365.
        long millisDivisor = 3600000L * 24L; //dividing 1 day in millis  :
        if (mode == ChartMode.MODE_TIME_DIST) {
            mFormat = "ha"; // hour of day
        } else if (mode == ChartMode.MODE_DAY_OF_WEEK_DIST) {
            xAxis.setGranularityEnabled(true);
            mFormat = "EEE";
        } else if (mode == ChartMode.MODE_DAILY_TOTAL) {
            mFormat = "yy/M/d";
        } else if (mode == ChartMode.MODE_WEEKLY_TOTAL) {
            mFormat = "yy/M/d";
            millisDivisor *= 7L; // one week millis approx.
        } else if (mode == ChartMode.MODE_MONTHLY_TOTAL) {
            mFormat = "MMM"; // only shown month
            millisDivisor *= 30L; // one month millis approx.
        } else if (mode == ChartMode.MODE_YEARLY_TOTAL) {
            mFormat = "yyyy";
            millisDivisor *= 365L; // one year millis approx.
        } else {
            mFormat = "";
        }

        // Built once and captured by the axis formatter below, so the pattern for the chosen mode
        // applies to every label.
        SimpleDateFormat mSdf = new SimpleDateFormat(mFormat, Locale.getDefault());

        // x is day value kept as delta from start day in x axis

        while (i.hasNext()) {
            Map.Entry<Long, Float[]> pair = (Map.Entry<Long, Float[]>) i.next();
            DebugLog.logDebugFormat("GraphUtil", "item value array : %s", Arrays.toString(pair.getValue()));

            BarEntry entry;
            // In the distribution modes the key itself is the x value (an hour or a weekday
            // number), so keys there must already be those small numbers.
            if (mode == ChartMode.MODE_TIME_DIST || mode == ChartMode.MODE_DAY_OF_WEEK_DIST) {
                // not calc divider
                entry = new BarEntry(pair.getKey(), ArrayUtils.toPrimitive(pair.getValue()));
            } else { // minus day for divider
                // Float division gives fractional offsets. In weekly mode, a key 14 days after
                // firstDate gives 14 × 86.4M / (7 × 86.4M) = 2.0.
                entry = new BarEntry((float) (pair.getKey() - firstDate) / millisDivisor, ArrayUtils.toPrimitive(pair.getValue()));
            }

            DebugLog.logDebugFormat("GraphUtil", "x axis %f days since first date", entry.getX());
            entries.add(entry);
        }

        BarDataSet barDataSet = new BarDataSet(entries, "");

        // stack labels
        List<String> stackLabels = new ArrayList<>();

        // Label order must match the position of values inside each Float[] array: stylists, then
        // kennel if enabled, or goods, with "others" always last.
        if (kind == ChartDataKind.service) {
            for (WeeklySchedule stylist : EntityCache.getStylists()) stackLabels.add(stylist.getName());
            if (FeatureFlags.isKennelEnabled()) stackLabels.add(barChart.getContext().getString(R.string.kennel));
        } else {
            for (Goods goods : GoodsMasterMgr.findAll()) stackLabels.add(goods.getName());
        }
        stackLabels.add(barChart.getContext().getString(R.string.others));

        barDataSet.setStackLabels(stackLabels.toArray(new String[0]));
        // invisible value text
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float a) {
                return "";
            }
        });

        // color scheme : fit to item count
        barDataSet.setColors(buildColors(stackLabels.size()));
        // number of colors should match to data set

        BarData barData = new BarData(barDataSet);

        // set x axis label
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Each label starts again from firstDate and applies the truncated x value as an
                // hour, a weekday or a period count, depending on the mode.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(firstDate);
                if (mode == ChartMode.MODE_TIME_DIST) {
                    calendar.set(Calendar.HOUR_OF_DAY, (int) value); // in this case set as hour of day
                } else if (mode == ChartMode.MODE_DAY_OF_WEEK_DIST)
                    calendar.set(Calendar.DAY_OF_WEEK, (int) value);
                else if (mode == ChartMode.MODE_WEEKLY_TOTAL) {
                    // start date and week beyond
                    calendar.add(Calendar.WEEK_OF_YEAR, (int) value);
                } else if (mode == ChartMode.MODE_MONTHLY_TOTAL) {
                    // start date and moth beyond
                    calendar.add(Calendar.MONTH, (int) value);
                    if (calendar.get(Calendar.MONTH) == 0) { // january (1st month) : show month/year together
                        return new SimpleDateFormat("yyyy/MMM", Locale.getDefault()).format(calendar.getTime());
                    }
                } else if (mode == ChartMode.MODE_YEARLY_TOTAL) {
                    calendar.add(Calendar.YEAR, (int) value);
                } else { // DAILY TOTAL
                    // In daily mode, x = 3.0 gives firstDate plus three days, formatted as yy/M/d.
                    calendar.add(Calendar.DAY_OF_YEAR, (int) value);// value is just an offset from firstDate in x axis.
                }
                return mSdf.format(calendar.getTime());
            }
        });

        barChart.setData(barData);
        barChart.animateXY(1000, 1000);
        barChart.invalidate();

        //number of max xaxis bar
        float xVisible = -1f; // invalid mark
        // This runs after setData, so the axis limits reflect the data. Hours spanning 9 to 17
        // give 9 visible bars.
        if (mode == ChartMode.MODE_TIME_DIST)
            xVisible = (int) (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) + 1;
        else if (mode == ChartMode.MODE_DAY_OF_WEEK_DIST) xVisible = 7;
        else if (mode == ChartMode.MODE_DAILY_TOTAL)
            xVisible = BaseApplication.isLandscape ? 60 : 45;
        else if (mode == ChartMode.MODE_WEEKLY_TOTAL) xVisible = 30;
        else if (mode == ChartMode.MODE_MONTHLY_TOTAL) xVisible = 12; // 1 year overall shown
        else if (mode == ChartMode.MODE_YEARLY_TOTAL) xVisible = 10;

        // Moves the view to the current period. In daily mode, ten days after firstDate gives
        // xValue 10, and integer division truncates any part-day.
        if (mode != ChartMode.MODE_TIME_DIST && mode != ChartMode.MODE_DAY_OF_WEEK_DIST) {
            Calendar now = Calendar.getInstance();
            long xValue = (now.getTimeInMillis() - firstDate) / millisDivisor;
            DebugLog.logDebugFormat("GraphUtil", "x offset : %d", xValue);
            barChart.moveViewToAnimated(xValue, 0F, null, 1000L);
        }

        // Setting both the maximum and the minimum fixes the zoom at exactly xVisible units. Every
        // defined mode replaces the -1 marker.
        barChart.setVisibleXRangeMaximum(xVisible);
        barChart.setVisibleXRangeMinimum(xVisible);
    }

    /**
     * Holds 60 opaque RGB hex colours without a leading '#'. buildColors adds the '#' and the
     * alpha.
     */
    static String[] colorHexes = {
            "4DD0E1", "FF9100", "F48FB1", "4CAF50", "FF0000", "00FF00", "0000FF", "FFFF00", "FF00FF", "00FFFF", "CCCCCC", "800000", "008000", "000080", "808000", "800080",
            "008080", "808080", "C00000", "00C000", "0000C0", "C0C000", "C000C0", "00C0C0", "C0C0C0", "400000", "004000", "000040", "404000", "400040", "004040", "404040",
            "200000", "002000", "000020", "202000", "200020", "002020", "202020", "600000", "006000", "000060", "606000", "600060", "006060", "606060", "A00000",
            "00A000", "0000A0", "A0A000", "A000A0", "00A0A0", "A0A0A0", "E00000", "00E000", "0000E0", "E0E000", "E000E0", "00E0E0", "E0E0E0"
    };

    /**
     * The two DIST modes plot raw x values. The TOTAL modes plot period offsets from the earliest
     * key.
     */
    public enum ChartMode {
        MODE_DAILY_TOTAL, MODE_WEEKLY_TOTAL, MODE_MONTHLY_TOTAL, MODE_YEARLY_TOTAL, MODE_TIME_DIST, MODE_DAY_OF_WEEK_DIST,
    }

    /**
     * Chooses the stack label source: stylists and kennel for service, or the goods list for
     * goods.
     */
    public enum ChartDataKind {service, goods}
}
