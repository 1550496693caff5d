/*
 * A Drawable that paints one icon-font glyph centred in a square of the given dp size over an
 * optional background colour. The glyph text is looked up at draw time from FontAwesomeIcons by
 * name, falling back to "fa-star", or read from a string resource when no name is set. Static
 * helpers build it with app colours and set it as a TextView's top compound drawable.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

import icon.FontAwesomeIcons;

public class FontAwesomeDrawable extends Drawable {

    private final Context context;

    /**
     * Read only in draw when iconName is null. Both public constructors pass 0 here.
     */
    private final int iconResId;
    private String iconName;

    private final int intrinsicWidth;
    private final int intrinsicHeight;
    private final int iconColor;
    private final boolean antiAlias;
    private final boolean fakeBold;
    private final float shadowRadius;
    private final float shadowDx;
    private final float shadowDy;
    private final int shadowColor;
    /**
     * Stays 0 (fully transparent) unless the six-argument constructor supplies a colour.
     */
    private int backgroundColor;

    /**
     * Holds 97% of the box height, used to centre the glyph vertically.
     */
    private final float textAreaHeight;
    private final float textSize;

    private Paint paint;

    // named icon can be create with extra background color
    public FontAwesomeDrawable(String iconNm, final int dp, final int textSizeDp, final int iconColor, final int bkgColor, final Context context) {
        // The private constructor takes neither a name nor a background, so both are set after
        // delegation.
        this(0, dp, textSizeDp, iconColor, true, false, 0, 0, 0, 0, context);
        iconName = iconNm;
        backgroundColor = bkgColor;
    }

    // named icon can be create
    public FontAwesomeDrawable(String iconNm, final int dp, final int iconColor, final Context context) {
        // The text size equals the box size here.
        this(0, dp, dp, iconColor, true, false, 0, 0, 0, 0, context);
        iconName = iconNm;
    }

    private FontAwesomeDrawable(int resId, int dp, int textSizeDp, int iconColor, boolean antiAlias, boolean fakeBold,
                                float shadowRadius, float shadowDx, float shadowDy, int shadowColor, Context context) {
        this.context = context;

        this.iconResId = resId;
        // At 20 dp and density 2, the box is 40 px and the text area is 38.8 px.
        this.textAreaHeight = dpToPx(dp) * 0.97f;
        this.textSize = dpToPx(textSizeDp);

        this.intrinsicHeight = dpToPx(dp);
        this.intrinsicWidth = dpToPx(dp);

        this.iconColor = iconColor;
        this.antiAlias = antiAlias;
        this.fakeBold = fakeBold;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowColor = shadowColor;

        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setColor(iconColor);
        this.paint.setTextSize(this.textSize);
        // memory saving : common icon font
        this.paint.setTypeface(null == BaseApplication.iconFont ?
                Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf") : BaseApplication.iconFont);
        this.paint.setAntiAlias(this.antiAlias);
        this.paint.setFakeBoldText(this.fakeBold);
        this.paint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColor);
    }

    /**
     * Always replaces any existing top drawable.
     */
    public static void setTopIcon(TextView view, String iconName) {
        applyTopIcon(view, iconName, false, true);
    }

    public static void applyTopIcon(TextView view, String iconName, boolean toTopAsBold, boolean force) {
        DebugLog.logDebugFormat("DrawableFontAwesome", "addTopIcon %s %b %b", iconName, toTopAsBold, force);

        // Index 1 of getCompoundDrawables is the top slot. Without force, an icon is added only
        // where none exists.
        if (force || null == view.getCompoundDrawables()[1]) {
            if (null == iconName) {
                iconName = "fa-question";
            }
            int iconColor = view.getResources().getColor(R.color.bottom_button_text);
            view.setTextColor(iconColor);
            // emphasis background
            if (toTopAsBold)
                view.setBackgroundColor(view.getResources().getColor(R.color.bottom_button_bar_background_emphasis));
            // font size from resource
            Drawable drawableTop = new FontAwesomeDrawable(
                    iconName,
                    view.getResources().getInteger(R.integer.tool_bar_button_size_dpi), iconColor, view.getContext());
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first.
            int top = drawableTop.getIntrinsicHeight();
            drawableTop.setBounds(0, 0, drawableTop.getIntrinsicWidth(), top);
            view.setCompoundDrawables(null, drawableTop, null, null);
        }
    }

    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The value is rounded to whole pixels, so 20 dp at density 1.5 gives 30 px.
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    public static FontAwesomeDrawable create(final String icon, final Context context) {
        final int iconDP = 20;
        final int color = context.getResources().getColor(R.color.cyan_700);
        return new FontAwesomeDrawable(icon, iconDP, color, context);
    }

    @Override
    public void draw(Canvas canvas) {
        // The x position is the horizontal centre, since the paint is aligned to CENTER.
        float textPosX = intrinsicWidth / 2.0f;
        String iconText;
        // named icon first
        if (iconName != null) {
            iconText = FontAwesomeIcons.getIcons().get(iconName);
            if (iconText == null) iconText = FontAwesomeIcons.getIcons().get("fa-star"); // still null, use default
        } else {
            iconText = context.getResources().getString(iconResId);
        }
        // The clip is saved and restored so the background fill stays inside the bounds without
        // limiting the text draw.
        canvas.save();
        canvas.clipRect(getBounds());
        canvas.drawColor(backgroundColor);
        canvas.restore();
        // ascent is negative, so the baseline sits below the middle. An area of 38.8 with ascent
        // -30 puts the baseline at 34.4.
        canvas.drawText(iconText, textPosX, (textAreaHeight - paint.ascent()) / 2.0f, paint);
    }

    public void setIconColor(int iconColor) {
        if (paint == null) return;   // just return without any stress if it's null
        paint.setColor(iconColor);
    }

    @Override
    public int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT is returned because only the glyph pixels are opaque, and the background is
        // transparent by default.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

}
