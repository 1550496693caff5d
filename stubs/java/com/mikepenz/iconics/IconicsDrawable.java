// Stand-in for Iconics' IconicsDrawable (not served on Maven Central): draws one Font Awesome glyph, centred on a
// rounded background, with the font from the app's assets.
package com.mikepenz.iconics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;

public class IconicsDrawable extends Drawable {

    private final float density;
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String glyph = "";
    private int sizePx;
    private int paddingPx;
    private float cornerPx;

    public IconicsDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0);
        iconPaint.setTextAlign(Paint.Align.CENTER);
        try {
            iconPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), FontAwesome.FONT_ASSET));
        } catch (RuntimeException e) {
            iconPaint.setTypeface(Typeface.DEFAULT);
        }
    }

    public IconicsDrawable icon(FontAwesome.Icon icon) {
        glyph = String.valueOf(icon.getCharacter());
        invalidateSelf();
        return this;
    }

    public IconicsDrawable color(int color) {
        iconPaint.setColor(color);
        return this;
    }

    public IconicsDrawable sizeDp(int dp) {
        sizePx = (int) (dp * density);
        setBounds(0, 0, sizePx, sizePx);
        return this;
    }

    public IconicsDrawable backgroundColor(int color) {
        backgroundPaint.setColor(color);
        return this;
    }

    public IconicsDrawable roundedCornersDp(int dp) {
        cornerPx = dp * density;
        return this;
    }

    public IconicsDrawable paddingDp(int dp) {
        paddingPx = (int) (dp * density);
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        return sizePx;
    }

    @Override
    public int getIntrinsicHeight() {
        return sizePx;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRoundRect(new RectF(b), cornerPx, cornerPx, backgroundPaint);
        iconPaint.setTextSize(Math.max(1, b.height() - 2 * paddingPx));
        Paint.FontMetrics fm = iconPaint.getFontMetrics();
        canvas.drawText(glyph, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, iconPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        iconPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        iconPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
