/*
 * Renders one customer as a fixed-size bordered cell on the referral map and handles its tap. The
 * cell has three looks: white with a cyan border by default, a cyan tint when highlighted, and
 * orange when selected. The host context is cast to ReferralMapActivity and to BaseActivity, so it
 * must be both. A confirmed single tap first clears the activity's current selection, then selects
 * this cell, which registers it with the activity. It then opens CustomerInfoActivity and passes
 * the Customer under the extra "customerEntity".
 */
package au.com.alrirex.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Customer;

import app.util.ColorUtil;
import app.util.DebugLog;

/**
 * Cell of the referral map showing one customer.
 */
public class ReferralCellView extends FrameLayout {

	/**
	 * Each size is a resource integer times BaseApplication.scaleFactor, truncated to whole
	 * pixels. Field initialisers run after super(context), so getResources() is already usable
	 * here.
	 */
	private int marginLr = (int) (getResources().getInteger(R.integer.referral_cell_margin_lr) * BaseApplication.scaleFactor);
	private int marginTb = (int) (getResources().getInteger(R.integer.referral_cell_margin_tb) * BaseApplication.scaleFactor);
	private int cellWidth = (int) (getResources().getInteger(R.integer.referral_cell_width) * BaseApplication.scaleFactor);
	private int cellHeight = (int) (getResources().getInteger(R.integer.referral_cell_height) * BaseApplication.scaleFactor);

	private Customer customer;
	private Context context;
	private boolean selected;
	private boolean highlighted;

	GestureDetector gestureDetector;

	/**
	 * The background is mutated so that recolouring this cell does not change other cells that
	 * load the same drawable resource. Every style method casts the background to
	 * GradientDrawable, so that resource must inflate to one.
	 */
	public ReferralCellView(Context context, Customer customer) {
		super(context);
		this.context = context;
		this.customer = customer;
		gestureDetector = new GestureDetector(context, new CellGestureListener());

		// text
		TextView name = new TextView(context);
		name.setText(customer.getName());
		name.setGravity(Gravity.CENTER);
		addView(name);

		// style & colour
		setBackgroundDrawable(getResources().getDrawable(R.drawable.referral_cel_background).mutate());
		resetStyle();
	}

	/**
	 * The view must already be inside a FrameLayout, or the cast of getLayoutParams() fails. The
	 * params are changed in place.
	 */
	void setPosition(int column, int row) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
		lp.height = cellHeight;
		lp.width = cellWidth;
		// Each column adds a margin on both sides. For example, with marginLr 10, cellWidth 100
		// and column 2, the left margin is 10*5 + 100*2 = 250. Rows get one margin per step, so
		// row 0 sits at top 0.
		lp.leftMargin = marginLr * (2 * column + 1) + cellWidth * column;
		lp.topMargin = marginTb * row + cellHeight * row;
	}

	/**
	 * The highlighted flag is only set here in this class. resetStyle clears selected but leaves
	 * highlighted as it was.
	 */
	public void highlight() {
		highlighted = true;
		GradientDrawable drawable = (GradientDrawable) getBackground();
		drawable.setColor(ColorUtil.withAlpha(getResources().getColor(R.color.cyan_200), 0.4f));
		drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.referral_cell_border), getResources().getColor(R.color.cyan_700));
	}

	/**
	 * Called from the constructor to set the default look, and it also clears the selection flag.
	 */
	public void resetStyle() {
		GradientDrawable drawable = (GradientDrawable) getBackground();
		drawable.setColor(Color.WHITE);
		drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.referral_cell_border), getResources().getColor(R.color.cyan_700));
		selected = false;
	}

	/**
	 * Besides recolouring, this hands the cell to the activity through setSelectedNode. The tap
	 * handler calls clearSelection before this.
	 */
	public void select() {
		GradientDrawable drawable = (GradientDrawable) getBackground();
		drawable.setColor(ColorUtil.withAlpha(getResources().getColor(R.color.orange_a200), 0.4f));
		drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.referral_cell_border), getResources().getColor(R.color.orange_a700));
		selected = true;
		((ReferralMapActivity) context).setSelectedNode(this);
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public boolean isCellSelected() {
		return selected;
	}

	public Customer getCustomer() {
		return customer;
	}

	/**
	 * Every touch goes to the gesture detector, and its result decides whether the event is
	 * consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return gestureDetector.onTouchEvent(me);
	}

	private class CellGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			((ReferralMapActivity) context).clearSelection();
			ReferralCellView.this.select();
			DebugLog.logDebug("Double Tap", "Tapped at: (" + e.getX() + "," + e.getY() + ")");
			Intent i = new Intent(context, CustomerInfoActivity.class);
			i.putExtra("customerEntity", customer);
			((BaseActivity) context).startActivity(i);
			return true;
		}
	}

}
