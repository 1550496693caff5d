package au.com.alrirex.activity.service.drawing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of colour swatches (the drawing screen's pens, the service-menu cell colour); the chosen one is outlined.
 * Tapping a swatch selects it and hands it to the listener.
 */
public class ColorPickerView extends LinearLayout {

    public interface ColorPickerListener {
        void setColor(int color);
    }

    static final int[] COLORS = { Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF4CAF50, Color.BLUE, 0xFF9C27B0, 0xFF795548, Color.WHITE };

    private final ColorPickerListener listener;
    private int color;

    public ColorPickerView(Context context, ColorPickerListener listener, int preselectColor, float scaleFactor) {
        super(context);
        this.listener = listener;
        setOrientation(HORIZONTAL);
        int size = (int) (40 * scaleFactor * getResources().getDisplayMetrics().density);
        for (final int c : COLORS) {
            View swatch = new View(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatch.setLayoutParams(lp);
            swatch.setTag(c);
            swatch.setOnClickListener(v -> {
                select(c);
                if (this.listener != null) {
                    this.listener.setColor(c);
                }
            });
            addView(swatch);
        }
        select(preselectColor);
    }

    public int getSelectedColor() {
        return color;
    }

    private void select(int color) {
        this.color = color;
        for (int i = 0; i < getChildCount(); i++) {
            View swatch = getChildAt(i);
            int c = (Integer) swatch.getTag();
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(c);
            shape.setStroke(c == color ? 6 : 1, c == color ? 0xFF00838F : Color.GRAY);
            swatch.setBackground(shape);
        }
    }
}
