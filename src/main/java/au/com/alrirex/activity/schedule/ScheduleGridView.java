/*
 * Lays out a staff or week schedule as a grid of columns by time slots, with an hour-label column
 * on the left, shaded overlays for closed or off hours, header labels, and a movable current-time
 * marker. setData derives the grid's start hour and span from the weekly schedules,
 * setScheduleCount sizes columns from the screen width, and setCellHeight sets the view's height
 * and rebuilds the hour labels, so setData has to run before setCellHeight. updateTopLabels
 * rebuilds the headers and then the overlays. onDraw paints the background and lines and stores
 * the grid bounds in gridRect, which updateCurrentTimeLine reads to place the marker.
 */
package au.com.alrirex.activity.schedule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.DayOff;
import au.com.alrirex.db.entity.DayOff.DayStatus;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.dao.BookingMgr;
import app.dao.DayOffMgr;

import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.StringUtil;
import app.util.SystemTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ScheduleGridView extends FrameLayout {
	/**
	 * The interval is read once, when the view is built. slotsPerHour uses integer division, so a
	 * 15-minute interval gives 4 and a 5-minute interval gives 12.
	 */
	private final int slotMinutes = AppPreferences.getScheduleTimeInterval();

	private final int slotsPerHour = 60 / slotMinutes;
	private Paint line;
	private Paint dash;
	// grid
	private int leftMargin = (int) (70 * BaseApplication.scaleFactor);
	private int topMargin = (int) (5 * BaseApplication.scaleFactor);
	/**
	 * One hour is about 120 unscaled units tall. With 15-minute slots, 120/4 = 30 per cell, and
	 * with 5-minute slots, 120/12 = 10, each multiplied by the scale factor.
	 */
	private int cellHeight = (int) (Math.round((float) 120 / slotsPerHour) * BaseApplication.scaleFactor);
	private int cellWidth;
	private float startHour;
	private float hours;
	private Rect gridRect = new Rect();
	private Paint fillPaint = new Paint();
	private Path gridPath = new Path();
	private TextView currentTimeLabel;

	/**
	 * Minutes from the grid start at the last marker placement, so updateCurrentTimeLine can skip
	 * work when the minute has not changed.
	 */
	float lastOffset = 0;

	private boolean oneDayMode;
	/**
	 * onDraw uses this count, not the size of stylistList, to decide how many columns to draw.
	 */
	private int scheduleCount; // # of col
	private List<WeeklySchedule> stylistList;
	private List<Date> dateList;

	private Context context;

	private FrameLayout currentTimeLayout;
	private LinearLayout currentTimeLabelLayout;

	// layout
	private FrameLayout timeLabelLayout;
	private FrameLayout dayOverlayLayout;

	public ScheduleGridView(Context context) {
		super(context);
		this.context = context;

		line = new Paint();
		line.setStrokeWidth(2);
		line.setColor(Color.GRAY);
		line.setStyle(Paint.Style.STROKE);

		dash = new Paint();
		dash.setStrokeWidth(1);
		dash.setColor(Color.GRAY);
		dash.setStyle(Paint.Style.STROKE);
		dash.setPathEffect(new DashPathEffect(new float[] { 20, 10 }, 0));

		setBackgroundColor(Color.TRANSPARENT);

		// child view
		dayOverlayLayout = new FrameLayout(context);
		addView(dayOverlayLayout);
		timeLabelLayout = new FrameLayout(context);
		addView(timeLabelLayout);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		currentTimeLayout = (FrameLayout) inflater.inflate(R.layout.grid_current_time, null);
		currentTimeLabelLayout = (LinearLayout) currentTimeLayout.findViewById(R.id.current_time_label_layout);
		currentTimeLabel = (TextView) currentTimeLayout.findViewById(R.id.current_time_label);
		currentTimeLabel.setTextSize(getResources().getInteger(R.integer.schedule_time_label_font_size));
		addView(currentTimeLayout);
	}

	// shades closed or off days, and on working days the parts of the grid
	// before the stylist's start and after the stylist's end
	private void updateDayOverlays() {
		int cellTextSize = getResources().getInteger(R.integer.booking_cell_text_size);
		// The overlay text size is the cell height in unscaled units, capped at the resource size.
		// A 30 px cell at scale 1.5 gives 20, which a resource value of 14 caps to 14.
		final float computedCellTextSize = ((float) getCellHeight() / BaseApplication.scaleFactor) > cellTextSize ? cellTextSize : ((float) getCellHeight() / BaseApplication.scaleFactor);
		// Cleared first so repeated calls replace the overlays instead of stacking new ones on
		// top.
		dayOverlayLayout.removeAllViews();

		Calendar cal = new GregorianCalendar();


		// per each stylist column
		for (int i = 0; i < getStylistList().size(); i++) {
			WeeklySchedule wSchedule = getStylistList().get(i);
			Date date = getDateList().get(i);

			cal.setTime(date);
			DebugLog.logDebugFormat("GridView", "check open day : %s %s", StringUtil.formatDateNoTime(cal.getTime()), wSchedule.getName());

			// check if day off or not
			List<DayOff> dayOffs = DayOffMgr.listBetween(wSchedule.getId(), true, cal.getTime(), cal.getTime());
			DayStatus status = DayOff.resolveStatus(cal.getTime(), wSchedule, dayOffs);
			if (status != DayStatus.DAY_WORK) {
				// day is closed or off
				DebugLog.logDebugFormat("GridView", "close day, %s %s", StringUtil.formatDateNoTime(date), wSchedule.getName());
				DayOverlayView dayoff = new DayOverlayView(context);
				// The overlay covers the whole column height. For example, 30 px cells × 4 slots ×
				// 9 hours gives 1080 px.
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getCellWidth(), (int) (getCellHeight() * slotsPerHour * getHours()));
				lp.leftMargin = getLeftMargin() + (getCellWidth() * i);
				lp.topMargin = getTopMargin();
				dayoff.setLayoutParams(lp);
				dayoff.setBackgroundColor(status == DayStatus.DAY_CLOSE ? Color.BLACK
						: context.getResources().getColor(R.color.schedule_day_off));
				dayoff.setAlpha(0.5f);
				// set day close label
				dayoff.setText(status == DayStatus.DAY_CLOSE ? R.string.day_close : R.string.day_off);
				dayoff.setGravity(Gravity.CENTER);
				dayoff.setTextColor(Color.WHITE);
				dayoff.setTextSize(computedCellTextSize);
				dayOverlayLayout.addView(dayoff);
			}
			else {
				// check if overlay needed on the top or bottom or not.
				float boStartHour = SystemTimeUtil.getHourOfDay(wSchedule.getStartDate(cal.get(Calendar.DAY_OF_WEEK)));
				float boEndHour = SystemTimeUtil.getHourOfDay(wSchedule.getEndDate(cal.get(Calendar.DAY_OF_WEEK)));
				DebugLog.logDebugFormat("GridView", "check stylist schedule : %s %s", wSchedule.getName(), StringUtil.formatDateNoTime(date));
				// start of grid
				float offTimeHourLength = 0L;
				// The assignment inside the condition keeps the gap for the height calculation. A
				// grid starting at 8.0 with a stylist starting at 9.5 gives 1.5 h, which is 30 × 4
				// × 1.5 = 180 px, shaded from the top of the column.
				if ((offTimeHourLength = boStartHour - startHour) > 0) {
					DebugLog.logDebugFormat("GridView", "start late %f", offTimeHourLength);
					View overlay = new DayOverlayView(context);
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							getCellWidth(), (int) (getCellHeight() * slotsPerHour * offTimeHourLength));
					lp.leftMargin = getLeftMargin() + (getCellWidth() * i);
					lp.topMargin = getTopMargin();
					overlay.setLayoutParams(lp);
					overlay.setBackgroundColor(Color.BLACK);
					overlay.setAlpha(0.5f);
					dayOverlayLayout.addView(overlay);
				}
				// end of grid
				if ((offTimeHourLength = (startHour + hours) - boEndHour) > 0) {
					DebugLog.logDebugFormat("GridView", "end early %f", offTimeHourLength);
					View overlay = new DayOverlayView(context);
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							getCellWidth(), (int) (getCellHeight() * slotsPerHour * offTimeHourLength));
					lp.leftMargin = getLeftMargin() + (getCellWidth() * i);
					lp.topMargin = getTopMargin()
							+ (int) (getCellHeight() * slotsPerHour * (boEndHour - startHour));
					overlay.setLayoutParams(lp);
					overlay.setBackgroundColor(Color.BLACK);
					overlay.setAlpha(0.5f);
					dayOverlayLayout.addView(overlay);
				}
			}
		}
	}

	private void updateTimeLabels() {

		timeLabelLayout.removeAllViews();

		DebugLog.logDebug("GridView", "setTimeLabel");
		Calendar cal = new GregorianCalendar();
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		// first full hour at or after the grid start
		int num = (int) getStartHour();
		double decimal = getStartHour() - (int) getStartHour();
		int firstHour = (decimal == 0) ? num : num + 1;

		int n = 0;
		int offsetY = 0;
		// The loop walks slot by slot in minutes since midnight and adds a label only on whole
		// hours, while offsetY grows by one cell per slot. With a start of 8.5 and 15-minute
		// slots, i runs 510, 525, 540, so the 9:00 label lands two cells down.
		for (float i = startHour * 60; i < (startHour + hours) * 60; i += slotMinutes) {
			if (i % 60 == 0) {
				DebugLog.logDebugFormat("GridView", "time label i = %f", i);
				TextView label = new TextView(context);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getLeftMargin(),
						FrameLayout.LayoutParams.WRAP_CONTENT);
				label.setTextSize(getResources().getInteger(R.integer.schedule_time_label_font_size));
				label.setTextColor(Color.rgb(140, 112, 84));
				label.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				label.setPadding(0, 0, (int)(7* BaseApplication.scaleFactor), 0);
				// n counts only the labels added so far, so the labels show consecutive hours from
				// firstHour.
				cal.set(Calendar.HOUR_OF_DAY, firstHour + n);
				label.setText(StringUtil.formatTime(cal.getTime()));

				lp.height = (int)(20*BaseApplication.scaleFactor);
				// Shifting up by half the label height centres the text on its hour line.
				lp.topMargin = getTopMargin() + offsetY - lp.height / 2;
				label.setLayoutParams(lp);
				timeLabelLayout.addView(label);
				n++;
			}
			offsetY += getCellHeight();
		}
	}

	/**
	 * Both lists are read at index 0, so they must not be empty. The method only stores values and
	 * leaves redrawing, labels and overlays to the callers.
	 */
	public void setData(List<WeeklySchedule> scheduleList, List<Date> dateList) {
		this.stylistList = scheduleList;
		this.dateList = dateList;
		// start hour for grid

		float boStartHour = Float.MAX_VALUE;
		float boEndHour = -1;
		// In one-day mode, each stylist is compared on the first date. Otherwise only the first
		// schedule is compared across every date.
		if (isOneDayMode()) {
			// earliest start and latest end among the stylists on that day
			Calendar cal = Calendar.getInstance();
			cal.setTime(dateList.get(0));
			for (WeeklySchedule wSchedule : scheduleList) {
				boStartHour = Math.min(
						SystemTimeUtil.getHourOfDay(wSchedule.getStartDate(cal.get(Calendar.DAY_OF_WEEK))), boStartHour);
				boEndHour = Math.max(
						SystemTimeUtil.getHourOfDay(wSchedule.getEndDate(cal.get(Calendar.DAY_OF_WEEK))),
						boEndHour);
			}
		}
		else {
			WeeklySchedule wSchedule = scheduleList.get(0);
			for (Date date : dateList) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				boStartHour = Math.min(
						boStartHour,
						SystemTimeUtil.getHourOfDay(wSchedule.getStartDate(cal.get(Calendar.DAY_OF_WEEK))));
				DebugLog.logDebugFormat("GridView", "check start %d %f", cal.get(Calendar.DAY_OF_WEEK),
						SystemTimeUtil.getHourOfDay(wSchedule.getStartDate(cal.get(Calendar.DAY_OF_WEEK))));
				boEndHour = Math
						.max(boEndHour,
								SystemTimeUtil.getHourOfDay(wSchedule.getEndDate(cal.get(Calendar.DAY_OF_WEEK))));
			}
		}

		// round down to the schedule interval.
		float minute = boStartHour * 60;
		if (Math.round(minute) % AppPreferences.getScheduleTimeInterval() != 0)
			boStartHour = (Math.round(minute)
					- Math.round(minute) % AppPreferences.getScheduleTimeInterval()) / 60f;

		this.startHour = boStartHour;
		this.hours = boEndHour - boStartHour;

		DebugLog.logDebugFormat("GridView", "set up grid startHour %f closeHour %f hours %f", boStartHour,
				boEndHour, hours);
	}

	/**
	 * The context is cast to ScheduleActivity, which must hold the topLabelBase view. This method
	 * also ends by refreshing the day overlays.
	 */
	void updateTopLabels() {
		FrameLayout topLabelBase = (FrameLayout) ((ScheduleActivity) context)
				.findViewById(R.id.topLabelBase);
		topLabelBase.removeAllViews();
		topLabelBase.setBackgroundColor(getResources().getColor(
				R.color.transparent));

		// place base (stylist name or day of the week)
		for (int i = 0; i < getStylistList().size(); i++) {
			DebugLog.logDebugFormat("GridView", "placing topLabel %d ", getCellWidth());
			TextView label = new TextView(context);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getCellWidth(),
					FrameLayout.LayoutParams.MATCH_PARENT);
			lp.leftMargin = getLeftMargin() + (getCellWidth() * i);
			label.setTextSize(getResources().getInteger(R.integer.schedule_top_label_max_font_size));
			label.setTextColor(Color.rgb(51, 51, 51));
			label.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			label.setLayoutParams(lp);
			label.setLines(1);

			// background color
			label.setBackgroundColor(getResources().getColor(R.color.transparent));
			String labelText = "";
			if (isOneDayMode()) {
				labelText = getStylistList().get(i).getName();
			}
			else {
				labelText = StringUtil.formatDayWeekday(getDateList().get(i));
			}
			// the column with id -11 shows a booking count under its label
			if (Integer.valueOf(-11).equals(getStylistList().get(i).getId())) {
				int count = BookingMgr.countPetBookingsOnDate(getDateList().get(i));
				String paw = "\uf236";
				SpannableStringBuilder builder = new SpannableStringBuilder(labelText + "\n" + paw + " "
						+ count);
				// Both spans cover only the single character just after the newline, at
				// labelText.length() + 1.
				builder.setSpan(new StringUtil.StyledTypefaceSpan(), labelText.length() + 1, labelText.length() + 2,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				builder.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(R.color.orange_a700)),
						labelText.length() + 1, labelText.length() + 2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				label.setLineSpacing(0, (float) 0.8);
				label.setLines(2);
				label.setText(builder);
				label.setPadding((int) (2 * BaseApplication.scaleFactor), 0, (int) (2 * BaseApplication.scaleFactor), (int) (1 * BaseApplication.scaleFactor));
			}
			else {
				label.setText(labelText);
				label.setPadding((int) (2 * BaseApplication.scaleFactor), 0, (int) (2 * BaseApplication.scaleFactor),
						(int) (3 * BaseApplication.scaleFactor));
			}

			DebugLog.logDebugFormat("GridView", "topLabel %d %s %d %d", i, label.getText(), label.getLeft(),
					label.getTop());
			// The width allowed is the cell width minus the 2-unit padding on each side.
			StringUtil.shrinkTextToFit(label, cellWidth - (int) (2 * BaseApplication.scaleFactor) * 2);

			topLabelBase.addView(label);
		}

		updateDayOverlays();
	}

	/**
	 * The marker is positioned using today's clock time, compared against the grid's hours on
	 * today's date.
	 */
	void updateCurrentTimeLine() {
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minutes = cal.get(Calendar.MINUTE);

		// check if current time is between this grid or not.
		boolean display = true;
		float minuteFromOpen = (hour * 60 + minutes - getStartHour() * 60);
		// If the minute offset has not changed since the last call, the method returns before
		// recomputing visibility or position.
		if (lastOffset == minuteFromOpen) {
			return;
		}
		Calendar sTime = Calendar.getInstance();
		sTime.set(Calendar.HOUR_OF_DAY, (int) startHour);
		sTime.set(Calendar.MINUTE, (int) ((startHour % (float) 1) * 60));

		Calendar eTime = Calendar.getInstance();
		eTime.set(Calendar.HOUR_OF_DAY, (int) (startHour + hours));
		eTime.set(Calendar.MINUTE, (int) (((startHour + hours) % (float) 1) * 60));

		if (SystemTimeUtil.isAfterTime(cal.getTime(), eTime.getTime())) {
			display = false;
		}
		else if (SystemTimeUtil.isAfterTime(sTime.getTime(), cal.getTime())) {
			display = false;
		}
		else if (gridRect.top == 0 && gridRect.bottom == 0) {
			// grid size not computed yet
			display = false;
		}

		if (display == false) {
			currentTimeLayout.setVisibility(View.INVISIBLE);
			return;
		}

		currentTimeLayout.setVisibility(View.VISIBLE);
		// Pixels per minute come from the drawn grid height. For example, a 1080 px grid over 9 h
		// gives 2. At 10:30 on a grid starting at 8, that is 150 min × 2 = 300 px, plus topMargin,
		// minus half the marker height.
		float pixcelPerMinutes = (float) (gridRect.bottom - gridRect.top) / (getHours() * 60);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) currentTimeLayout.getLayoutParams();
		lp.topMargin = (int) ((minuteFromOpen * pixcelPerMinutes) + (topMargin) - context.getResources()
				.getDimensionPixelSize(R.dimen.grid_current_time_height) / 2);
		DebugLog.logDebugFormat("GridView",
				"minuteFromOpen %f pixcelPerMinutes %f topMargin %d currentTimeLayout.height %d",
				minuteFromOpen, pixcelPerMinutes, lp.topMargin, lp.height);

		SimpleDateFormat format = new SimpleDateFormat(":mm");
		currentTimeLabel.setText(format.format(cal.getTime()));
		// Near a whole hour, where the hour labels sit, the minutes label is faded to 0.3 alpha.
		if (minutes > 5 && minutes < 55)
			currentTimeLabel.setAlpha(0.8f);
		else
			currentTimeLabel.setAlpha(0.3f);
		lastOffset = minuteFromOpen;
	}

	/**
	 * A plain TextView subclass with no extra behaviour, used for every overlay.
	 */
	class DayOverlayView extends TextView {
		public DayOverlayView(Context context) {
			super(context);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// These bounds are stored as well as drawn, because updateCurrentTimeLine reads them for
		// visibility and scale.
		gridRect.left = leftMargin;
		gridRect.top = topMargin;
		gridRect.right = leftMargin + scheduleCount * cellWidth;
		gridRect.bottom = topMargin + (int) (slotsPerHour * hours * cellHeight);

		DebugLog.logDebugFormat("GridView", "fill back %d %d %d %d", leftMargin, gridRect.top, gridRect.right,
				gridRect.bottom);

		DebugLog.logDebugFormat("GridView", "fill back : hours %f cellH %d topMergin %d", hours, cellHeight,
				topMargin);

		// fill back ground
		fillPaint.setColor(getResources().getColor(R.color.schedule_grid_background));
		fillPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(gridRect, fillPaint);

		// vertical grid line
		int x = leftMargin;
		// The loop draws scheduleCount + 1 vertical lines, so both outer edges are included.
		for (int i = 0; i <= scheduleCount; i++) {
			canvas.drawLine(x, topMargin, x, topMargin + (cellHeight * slotsPerHour * hours), line);
			x += cellWidth;
		}

		// horizontal grid line
		int y = topMargin;
		// The loop draws a line at the top of each slot: solid on whole hours and dashed
		// otherwise. y advances one cell per slot even when a line is skipped.
		for (float i = startHour * 60; i < (startHour + hours) * 60; i += slotMinutes) {
			gridPath.reset();
			Paint firstP = line;
			if (i % 60 == 0) {
				firstP = line;

			}
			else {
				firstP = dash;
			}

			gridPath.moveTo(leftMargin, y);
			gridPath.lineTo(leftMargin + (cellWidth * scheduleCount), y);

			// with 5 minute slots only every second line is drawn
			if (!(slotMinutes == 5 && i % 10 != 0)) {
				canvas.drawPath(gridPath, firstP);
			}
			y += cellHeight;
		}

		// last solid line
		gridPath.reset();
		gridPath.moveTo(leftMargin, y);
		gridPath.lineTo(leftMargin + (cellWidth * scheduleCount), y);
		canvas.drawPath(gridPath, line);

		// The marker is stretched to end at the grid's right edge, and its label area is set to
		// the width of the hour-label column.
		LayoutParams layoutParams = (LayoutParams) currentTimeLayout.getLayoutParams();
		layoutParams.rightMargin = getWidth() - gridRect.right;
		android.view.ViewGroup.LayoutParams labelLayoutparam= currentTimeLabelLayout.getLayoutParams();
		labelLayoutparam.width=leftMargin;

		DebugLog.logDebugFormat("GridView", "currentTimeLayout width %d height %d leftMargin %d",
				currentTimeLayout.getWidth(), currentTimeLayout.getHeight(), leftMargin);

	}

	/**
	 * The view height is the full grid plus 30 scaled units. For example, 30 × 9 × 4 + 30 = 1110
	 * at scale 1. hours must already be set by setData, and the hour labels are rebuilt because
	 * their positions depend on the cell height.
	 */
	public void setCellHeight(int cellHeight) {
		this.cellHeight = cellHeight;
		int height = (int) (cellHeight * getHours() * slotsPerHour) + (int)(30* BaseApplication.scaleFactor);// extra space below the grid
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));

		DebugLog.logDebugFormat("GridView", "setting cell height %d gridHeight %d", cellHeight, height);
		updateTimeLabels();
	}

	/**
	 * In portrait, (screenWidth − leftMargin) × 0.9 is split evenly. For example, (1080 − 70) ×
	 * 0.9 / 3 ≈ 303. In landscape, the control panel's weight share and 40 scaled units are
	 * removed first, then 95% is split.
	 */
	public void setScheduleCount(int scheduleCount) {
		this.scheduleCount = scheduleCount;
		if (BaseApplication.isLandscape) {
			// substract space for control
			View control = ((ScheduleActivity) context).findViewById(R.id.schedule_control);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) control.getLayoutParams();
			setCellWidth((int) ((BaseApplication.screenWidth * (1 - lp.weight) - 40 * BaseApplication.scaleFactor - getLeftMargin()) * 0.95 / scheduleCount));
		}
		else {
			setCellWidth((int) ((BaseApplication.screenWidth - getLeftMargin()) * 0.9 / scheduleCount));
		}

		DebugLog.logDebugFormat("GridView", "setScheduleCount %d grid width %d cellWidth %d", scheduleCount,
				getWidth(), getCellWidth());
	}

	public boolean isOneDayMode() {
		return oneDayMode;
	}

	public int getCellHeight() {
		return cellHeight;
	}

	public int getCellWidth() {
		return cellWidth;
	}

	public Paint getDash() {
		return dash;
	}

	public List<Date> getDateList() {
		return dateList;
	}

	public float getHours() {
		return hours;
	}

	public int getLeftMargin() {
		return leftMargin;
	}

	public Paint getLine() {
		return line;
	}

	public int getScheduleCount() {
		return scheduleCount;
	}

	public float getStartHour() {
		return startHour;
	}

	public List<WeeklySchedule> getStylistList() {
		return stylistList;
	}

	public int getTopMargin() {
		return topMargin;
	}

	/**
	 * Only the value is stored. Headers and overlays keep their old widths until updateTopLabels
	 * runs again.
	 */
	public void setCellWidth(int cellWidth) {
		this.cellWidth = cellWidth;
	}

	public void setDash(Paint dash) {
		this.dash = dash;
	}

	/**
	 * Like setStartHour, this leaves labels, overlays and the view height unchanged. setCellHeight
	 * and updateTopLabels must run again to reflect it.
	 */
	public void setHours(float hours) {
		this.hours = hours;
	}

	public void setLeftMargin(int leftMargin) {
		this.leftMargin = leftMargin;
	}

	public void setLine(Paint line) {
		this.line = line;
	}

	public void setOneDayMode(boolean oneDayMode) {
		this.oneDayMode = oneDayMode;
	}

	public void setStartHour(float startHour) {
		this.startHour = startHour;
	}

	public void setTopMargin(int topMargin) {
		this.topMargin = topMargin;
	}
}
