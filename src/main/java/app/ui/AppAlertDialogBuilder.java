/*
 * Builds alert dialogs whose title is a custom cyan header bar holding one white text view. The
 * constructor builds the bar with createHeader, finds the title view by its tag and installs the
 * bar as the custom title. Both setTitle overrides then write the text into that view and also
 * pass it on to the base builder. createHeader is public and static, so it needs no builder
 * instance.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

public class AppAlertDialogBuilder extends AlertDialog.Builder
{
	/**
	 * createHeader tags the title view with this value, and the constructor finds the view by the
	 * same value.
	 */
	public static String titleTag = "main_title";
	private TextView titleView;
	
	public AppAlertDialogBuilder(Context context)
	{
		super(context, R.style.AlertDialogCustom);
		
		LinearLayout header = createHeader(context);
        // The lookup depends on createHeader having tagged the title view; if no view carried the
        // tag this would be null and every setTitle call would throw.
        titleView = (TextView) header.findViewWithTag(titleTag);
		this.setCustomTitle(header);
	}
	
	public static LinearLayout createHeader(Context context) {
        // create main header layout
        LinearLayout header = new LinearLayout(context);

        // header height is 44 times the scale factor
        LinearLayout.LayoutParams baseLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * BaseApplication.scaleFactor));
        // The height is 44 scaled by BaseApplication.scaleFactor, so a factor of 2 gives an 88
        // pixel bar; the layout params and the minimum height both use this value.
        header.setMinimumHeight( (int) (44 * BaseApplication.scaleFactor) );
        header.setLayoutParams(baseLayoutParams);
        header.setBackgroundColor( context.getResources().getColor(R.color.cyan_700) );

        // main title
        TextView titleView = new TextView(context);
        titleView.setTag(titleTag);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        titleLayoutParams.setMargins((int) (20 * BaseApplication.scaleFactor), 0, 0, 0);
        titleView.setTextColor(Color.WHITE);
        // The dimension resource is already in pixels, so COMPLEX_UNIT_PX applies it without
        // scaling it a second time.
        titleView.setTextSize( TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension( R.dimen.header_text_size ) );
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setLayoutParams(titleLayoutParams);
        header.addView(titleView);

        return header;
    }


	@Override
	public AlertDialog.Builder setTitle(int titleId) {
		// The resource is resolved here so the custom view shows the text; the base call still
		// records the title itself.
		titleView.setText(getContext().getString(titleId));
		return super.setTitle(titleId);
	}

	@Override
	public AlertDialog.Builder setTitle(CharSequence title) {
		titleView.setText(title);
		return super.setTitle(title);
	}
	
}
