/*
 * Shows a service-menu icon whose drawable is found by name through reflection on the R.drawable
 * class. The icon is framed by a rounded GradientDrawable in the item's colour, and the styling
 * scales with the view's width. loadIcon applies the styling with the current width, which is 0
 * before layout, and onSizeChanged applies it again once the real width is known. Icons that
 * isOldIcon marks as old get zero padding and no frame styling.
 */
package au.com.alrirex.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.ServiceMenuMaster;

import app.util.AppLog;

import java.lang.reflect.Field;

public class ServiceMenuIconView extends AppCompatImageView {

	private String iconName;
	private String colorName;

	public ServiceMenuIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    /**
     * Static, so the resource colour is read once and shared by every instance; 0 means it has not
     * been read yet.
     */
    private static int baseColor = 0;

    private void applyAppearance(int size) {
        // The cast assumes the background is the GradientDrawable set by loadIcon. The old-icon
        // branch, taken while colorName is still null, never touches it.
        GradientDrawable drw = (GradientDrawable) this.getBackground();
        if ( !isOldIcon() ) {
            if ( size > 0 ) {
                // Everything scales from the width: for 96 px, padding and corner radius are 12
                // and the stroke is 6.
                int padding = size / 8;
                setPadding(padding, padding, padding, padding);
                float radius = size / 8.0f;
                drw.setCornerRadius(radius);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so colorName must be a colour string such as "#RRGGBB".
                drw.setStroke(size / 16, Color.parseColor(colorName));
                if ( baseColor == 0) {
                    baseColor = getContext().getResources().getColor(R.color.sm_base);
                    AppLog.logDebug("ServiceMenuIconView", "getting base color from resource");
                }

                drw.setColor(baseColor);
                AppLog.logDebugFormat("ServiceMenuIconView", "padding %dpx %fdp radius %fpx %fdp color %s",
                        padding, padding/ BaseApplication.scaleFactor, radius, radius/BaseApplication.scaleFactor, colorName);
            } else
                AppLog.logDebug("ServiceMenuIconView", "adjustAppearance size 0");

        }
        else {
            setPadding(0, 0, 0, 0);
            AppLog.logDebug("ServiceMenuIconView", "adjustAppearance : old icon");
        }
    }

    public void loadIcon(String imageName, String color) {
		if (imageName == null)
			return;

		// Only the ".png" suffix is removed, so that the name matches a field in R.drawable.
		imageName = imageName.replace(".png", "");
		this.iconName = imageName;
		this.colorName = color;
		// get resource id of icon and set icon
		try {
			// Reads the static int id of that field. Any failure, such as no field of that name,
			// is logged and leaves the image unchanged, but the background below is still set.
			Field f = au.com.alrirex.R.drawable.class.getField(imageName);
			setImageResource(f.getInt(null));
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.logError("ServiceMenuIconView", "icon image not found " + imageName);
		}
		GradientDrawable g = new GradientDrawable();
		setBackgroundDrawable(g);
		// Before the first layout getWidth returns 0, so this call only logs, and onSizeChanged
		// does the real styling.
		applyAppearance(getWidth());
		AppLog.logDebugFormat("ServiceMenuIconView", "name : %s size : %d %d color %s", imageName, getWidth(), getHeight(),color);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        AppLog.logDebugFormat("ServiceMenuIconView", "onMeasure %d %d %d %d", widthMeasureSpec, heightMeasureSpec, getWidth(),getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        AppLog.logDebugFormat("ServiceMenuIconView", "onSizeChanged %d %d %d %d", w, h, oldw, oldh);
        applyAppearance(w);
    }

    public ServiceMenuIconView(Context context, ServiceMenuMaster item) {
		super(context);
		setImage(item);
	}

	private boolean isOldIcon() {        // Retro compatibility
	    // An icon is old when no colour was given or its name has the "service_menu_icon_" prefix.
	    return (colorName==null || (iconName!=null && iconName.startsWith("service_menu_icon_")));
    }

	public void applyRightMargin() {
		// move right a bit
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		// Needs LinearLayout params already set, as setIconSize provides; with a scaleFactor of
		// 2.0 the margin is 6 px. Call this after setIconSize, because setIconSize replaces the
		// params and so drops the margin.
		int right = (int) (3*BaseApplication.scaleFactor);
		params.setMargins(0, 0, right, 0);
	}

	public void setIconSize(int size) {
		// set layout
		setLayoutParams(new LinearLayout.LayoutParams(size, size));
	}

	public void setImage(ServiceMenuMaster item) {
		// A null item leaves the view with no icon.
		if (item != null)
			loadIcon(item.getIcon(), item.getIconColorCode());
	}

}
