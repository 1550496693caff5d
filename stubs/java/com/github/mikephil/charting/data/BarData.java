// Stand-in for MPAndroidChart's BarData (renderer library not served).
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }
}
