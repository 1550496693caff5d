// Stand-in for the DragSortListView library (not served by Maven Central): a plain ListView, without drag sorting.
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DragSortListView extends ListView {
    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
