/*
 * A MaterialButton that shows a FontAwesome icon named by the iconValue attribute, styled by
 * iconType. The constructor picks the icon colour: toggle buttons get a state list (white when
 * checked, gray otherwise), plain buttons get gray, and the rest get white. It also sets the
 * background for the info and plain types. For non-toggle types, onMeasure fixes a wrap_content
 * height to the normal button height and makes icon-only buttons square with the icon centred.
 */
package au.com.alrirex.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

import com.google.android.material.button.MaterialButton;

import app.util.FontAwesomeDrawable;
import app.util.AppLog;

public class MaterialIconButton extends MaterialButton {

    /**
     * Evaluated once when the class loads, so a later orientation change does not alter the icon
     * size.
     */
    static int iconSize = BaseApplication.isLandscape ? 22 : 18;

    /**
     * These values must match the integers of the iconType attribute. Any other value is styled
     * like the default type.
     */
    final int typeDefault = 0; // default button
    final int typeInfo = 1; // info button
    final int typePlain = 2; // plain button
    final int typeToggle = 10; // special type

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Toggle buttons keep their measured size and layout params.
        if (iconType != typeToggle) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // if height is not set, need to make it same height as normal button
                params.height = getResources().getDimensionPixelSize(R.dimen.material_normal_button_height);
            }

            if (getText() == null || (getText().length() == 0 && iconType != typeToggle)) {
                // icon only button need to make center align.
                int paddingLeft = (int) (getResources().getDimension(R.dimen.material_normal_button_height) - iconSize * BaseApplication.scaleFactor) / 2;

                setPadding(paddingLeft, 0, 0, 0);
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // need to be square
                params.width = getResources().getDimensionPixelSize(R.dimen.material_normal_button_height);
            }
            setLayoutParams(params);
        }
    }

    /**
     * Starts as typeDefault and is read from attributes in the constructor.
     */
    private int iconType = 0;

    public MaterialIconButton(Context ctx) {
        this(ctx, null);
    }

    public MaterialIconButton(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        TypedArray arr = getContext().obtainStyledAttributes(attrs, au.com.alrirex.R.styleable.MaterialIconButton);
        String iconName = arr.getString(au.com.alrirex.R.styleable.MaterialIconButton_iconValue);
        iconType = arr.getInt(au.com.alrirex.R.styleable.MaterialIconButton_iconType, 0);  // default = default

        if (iconName != null) {
            AppLog.logDebugFormat("MaterialIconButton", "%s %d", iconName, iconType);

            if (iconType == typeToggle) {
                // Toggle button
                StateListDrawable selectorDrawable = new StateListDrawable();
                // Fades the old icon over 400 ms when the checked state changes.
                selectorDrawable.setExitFadeDuration(400);
                selectorDrawable.addState(new int[]{android.R.attr.state_checked}, new FontAwesomeDrawable(iconName, iconSize, Color.WHITE, ctx));
                // The empty state set matches every state, and a StateListDrawable uses its first
                // match, so it must come after the checked state.
                selectorDrawable.addState(new int[]{}, new FontAwesomeDrawable(iconName, iconSize, Color.GRAY, ctx));

                setIcon(selectorDrawable);
            } else {
                int color;
                if (iconType == typePlain) {
                    color = Color.GRAY;
                } else {
                    color = Color.WHITE;
                }

                setIcon(new FontAwesomeDrawable(iconName, iconSize, color, ctx));

                // @TODO not working. when text is exists, need to set height in code.
                if (getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // if height is not set, need to make it same height as normal button
                    setHeight(getResources().getDimensionPixelSize(R.dimen.material_normal_button_height));
                }
            }
        }
        // The background is applied by type even when no icon name is given.
        if (iconType == typeInfo) {
            setBackgroundColor(getResources().getColor(R.color.button_info));
        } else if (iconType == typePlain) {
            setBackgroundColor(getResources().getColor(R.color.button_plain));
            setTextColor(Color.DKGRAY);
        }
        arr.recycle();
    }
}
