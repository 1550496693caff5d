package au.com.alrirex.activity.service.drawing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of pen colours for the drawing screen; the chosen one is outlined.
 */
public class ColorPickerView extends LinearLayout {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    static final int[] COLORS = { Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF4CAF50, Color.BLUE, 0xFF9C27B0, 0xFF795548, Color.WHITE };

    private OnColorChangedListener listener;
    private int color = COLORS[0];

    public ColorPickerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (final int c : COLORS) {
            View swatch = new View(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatch.setLayoutParams(lp);
            swatch.setTag(c);
            swatch.setOnClickListener(v -> setColor(c));
            addView(swatch);
        }
        setColor(color);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }


    public void setColor(int color) {
        this.color = color;
        for (int i = 0; i < getChildCount(); i++) {
            View swatch = getChildAt(i);
            int c = (Integer) swatch.getTag();
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(c);
            shape.setStroke(c == color ? 6 : 1, c == color ? 0xFF00838F : Color.GRAY);
            swatch.setBackground(shape);
        }
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }
}
