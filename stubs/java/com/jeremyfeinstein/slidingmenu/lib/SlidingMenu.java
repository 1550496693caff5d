// Stand-in for the SlidingMenu library (not served on Maven Central): a side menu laid over the left edge of the
// activity's content, shown and hidden without animation.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private final FrameLayout content;
    private View menu;
    private int mode = LEFT;
    private int behindWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SlidingMenu(Context context) {
        super(context);
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Moves the activity's content inside this view, so the menu can lie over it. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            content.addView(child);
        }
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
    }

    public void setMenu(View view) {
        if (menu != null) removeView(menu);
        menu = view;
        menu.setVisibility(View.INVISIBLE);
        if (menu.getBackground() == null) { // the menu lies over the content: it hides what is under it
            TypedValue background = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
            menu.setBackgroundColor(background.data);
        }
        addView(menu, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT, mode == RIGHT ? Gravity.END : Gravity.START));
    }

    /** The colour behind the menu: here the menu itself takes it, as it lies over the content. */
    @Override
    public void setBackgroundColor(int color) {
        if (menu != null) menu.setBackgroundColor(color);
    }

    public View getMenu() {
        return menu;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        if (menu != null) menu.getLayoutParams().width = width;
    }

    public void setBehindWidthRes(int res) {
        setBehindWidth(getResources().getDimensionPixelSize(res));
    }

    public void setTouchModeAbove(int mode) {
    }

    public int getTouchmodeMarginThreshold() {
        return 0;
    }

    public void setShadowWidthRes(int res) {
    }

    public void setShadowDrawable(int res) {
    }

    public void setShadowDrawable(Drawable d) {
    }

    public void setFadeDegree(float degree) {
    }

    public void setSelectorEnabled(boolean enabled) {
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == View.VISIBLE;
    }

    public void showMenu() {
        if (menu != null) {
            menu.setVisibility(View.VISIBLE);
            menu.bringToFront();
        }
    }

    public void showContent() {
        if (menu != null) menu.setVisibility(View.INVISIBLE);
    }

    public void showContent(boolean animate) {
        showContent();
    }

    public void toggle() {
        if (isMenuShowing()) showContent(); else showMenu();
    }
}
