package app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Canvas of the referral map: holds the customer cells and draws a line from each referrer to the customers it referred.
 */
public class CustomerMapView extends FrameLayout {

    private final List<View[]> links = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomerMapView(Context context) {
        super(context);
        setWillNotDraw(false);
        linePaint.setColor(0xFF0097A7);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void reset() {
        links.clear();
    }

    public void connect(View from, View to) {
        if (from != null && to != null) {
            links.add(new View[] { from, to });
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (View[] link : links) {
            View from = link[0];
            View to = link[1];
            float fromX = from.getRight();
            float fromY = (from.getTop() + from.getBottom()) / 2f;
            float toX = to.getLeft();
            float toY = (to.getTop() + to.getBottom()) / 2f;
            float midX = (fromX + toX) / 2f;
            canvas.drawLine(fromX, fromY, midX, fromY, linePaint);
            canvas.drawLine(midX, fromY, midX, toY, linePaint);
            canvas.drawLine(midX, toY, toX, toY, linePaint);
        }
        super.dispatchDraw(canvas);
    }
}
