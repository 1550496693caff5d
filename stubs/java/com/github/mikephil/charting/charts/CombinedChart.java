// Stand-in for MPAndroidChart's CombinedChart (renderer library not served).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    public enum DrawOrder {BAR, BUBBLE, LINE, CANDLE, SCATTER}

    private DrawOrder[] mDrawOrder = DrawOrder.values();

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawOrder(DrawOrder[] order) {
        mDrawOrder = order;
    }
}
