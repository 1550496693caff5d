// Stand-in for SpeedView's SpeedView gauge view (a renderer), used in layouts.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

public class SpeedView extends Speedometer {
    public SpeedView(Context context) {
        super(context);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
