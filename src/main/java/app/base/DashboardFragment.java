/*
 * Drives a daily dashboard screen that shows booking, sales and visit figures for one selected
 * day, along with an editable memo for that day. The date lives only as text in dateText.
 * getSelectedDate parses it back, so every refresh reads whatever date is currently displayed.
 * refreshData is the single entry point: it recomputes the reservation-rate gauge, the sales gauge
 * and pie, the hourly visit bar chart, the walk-in/prebooked and new/repeat pies, the memo and the
 * online-request counts for that date. The memo is saved before the date changes and when the
 * fragment pauses. The nested settings dialog writes gauge and sales goals to AppPreferences and
 * then asks the fragment to rebuild the gauge sections.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.OnlineBooking;
import au.com.alrirex.db.entity.DatedNote;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.WeeklySchedule;
import au.com.alrirex.util.widget.CountAnimationTextView;

import app.ui.AppAlertDialogBuilder;
import app.dao.BookingMgr;
import app.dao.DashboardMgr;
import app.dao.OnlineBookingMgr;
import app.dao.PaymentMgr;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.FontAwesomeDrawable;
import app.util.StringUtil;
import app.util.SystemTimeUtil;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import com.github.anastr.speedviewlib.Speedometer;
import com.github.anastr.speedviewlib.components.Section;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class DashboardFragment extends BaseFragment {
	private static final String TAG = "DashboardFragment";

	private Speedometer reservationRateMeter;
	private Speedometer salesMeter;
	private PieChart salesDetailChart;
	private BarChart visitChart;
	private PieChart appointmentTypeChart;
	private PieChart bookingMadeChart;
	private TextView dateText;
	private TextView reservationRateBreakdownText;
	private CountAnimationTextView reservationRateText;
	private CountAnimationTextView salesRateText;
	private TextView onlineRequestCountText;
	private TextView requestConfirmedText;
	private EditText memoInput;
	private DatedNote dailyMemo;

	private ImageButton nextDayButton;
	/**
	 * Animation length in milliseconds, passed to both speedometers and both counting text views.
	 */
	final int animDuration = 800;

	/**
	 * Before onCreateView has run, dateText is null and today is returned. After that, the date
	 * comes from parsing the displayed text, so the label is the only store of the selected day.
	 */
	private Date getSelectedDate() {
		if (dateText == null) {
			return new Date();
		} else {
			return StringUtil.parseDate(dateText.getText().toString());
		}
	}

	/**
	 * Shared by the previous-day and next-day buttons; the clicked view decides the direction.
	 */
	View.OnClickListener dayChangeListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Saves first, while dateText still holds the old day, so the memo is written under
			// the day it was typed for rather than the new one.
			saveMemo();
			Date targetDate = getSelectedDate();
			if (targetDate == null) targetDate = new Date();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(targetDate);
			// DAY_OF_YEAR arithmetic on Calendar rolls over month and year boundaries. For
			// example, one day before the first of a month gives the last day of the previous
			// month.
			calendar.add(Calendar.DAY_OF_YEAR, (v == nextDayButton) ? 1 : -1);
			dateText.setText(StringUtil.formatDateNoTime(calendar.getTime()));
			// Reloads dailyMemo for the new day. Without this, the next save would update the
			// previous day's memo object.
			refreshData();
		}
	};

	/**
	 * dailyMemo is the record loaded for the selected day, or null if that day has none yet.
	 */
	private void saveMemo() {
		if (dailyMemo != null) {
			// Writes only when the text differs from the stored memo, so an unchanged memo causes
			// no update call.
			if (!memoInput.getText().toString().equals(dailyMemo.getMemo())) {
				dailyMemo.setMemo(memoInput.getText().toString());
				DashboardMgr.update(dailyMemo);
			}
		} else {
			// Inserts a new record only when StringUtil.isEmptyView does not report the field as
			// empty, so a blank memo on a day without a record creates nothing.
			if (!StringUtil.isEmptyView(memoInput)) {
				DatedNote daily = new DatedNote();
				// Takes its date from the displayed text, which is why callers must save before
				// changing dateText.
				daily.setDate(getSelectedDate());
				daily.setMemo(memoInput.getText().toString());
				DashboardMgr.insert(daily);
			}
		}
	}

	/**
	 * Clears the sections before re-adding them, so calling this again after the goals change
	 * replaces the coloured bands instead of stacking new ones.
	 */
	private void setupMeters() {
		reservationRateMeter.clearSections();
		salesMeter.clearSections();

		// Goals are stored as whole percentages and turned into fractions of the dial here. For
		// example, stored values 60 and 80 give bands from 0 to 0.6 in gray, 0.6 to 0.8 in orange
		// and 0.8 to 1 in green.
		float target1 = (float) AppPreferences.getDashboardGaugeMeterTarget1() / 100f;
		float target2 = (float) AppPreferences.getDashboardGaugeMeterTarget2() / 100f;
		reservationRateMeter.addSections(new Section(
				0f, target1, getResources().getColor(R.color.gray), reservationRateMeter.getSpeedometerWidth()), new Section(
				target1, target2, getResources().getColor(R.color.orange_a200), reservationRateMeter.getSpeedometerWidth()), new Section(
				target2, 1f, getResources().getColor(R.color.green_500), reservationRateMeter.getSpeedometerWidth()));
		salesMeter.addSections(new Section(
				0f, target1, getResources().getColor(R.color.gray), reservationRateMeter.getSpeedometerWidth()), new Section(
				target1, target2, getResources().getColor(R.color.orange_a200), reservationRateMeter.getSpeedometerWidth()), new Section(
				target2, 1f, getResources().getColor(R.color.green_500), reservationRateMeter.getSpeedometerWidth()));
	}


	/**
	 * Dialog for editing the two gauge goal percentages and the weekday and weekend sales goals.
	 */
	public static class DashboardSettingFragment extends DialogFragment {

		public interface OnSettingSavedListener {
			void onSettingSaved();
		}

		/**
		 * Static, so each call to newInstance replaces the listener seen by every instance of this
		 * dialog.
		 */
		static OnSettingSavedListener settingListener = null;
		EditText reservationTarget1Input;
		EditText reservationTarget2Input;
		EditText salesWeekdayTargetInput;
		EditText salesWeekendTargetInput;
		TextView target1LabelView;
		TextView target2LabelView;

		public static DashboardSettingFragment newInstance(OnSettingSavedListener listener) {
			settingListener = listener;
			return new DashboardSettingFragment();
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			final AppAlertDialogBuilder builder = new AppAlertDialogBuilder(getActivity());

			final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dashboard_setting, null);

			reservationTarget1Input = (EditText) dialogView.findViewById(R.id.reservation_rate_target_1);
			reservationTarget2Input = (EditText) dialogView.findViewById(R.id.reservation_rate_target_2);
			salesWeekdayTargetInput = (EditText) dialogView.findViewById(R.id.sales_target_weekday);
			salesWeekendTargetInput = (EditText) dialogView.findViewById(R.id.sales_target_weekend);
			target1LabelView = (TextView) dialogView.findViewById(R.id.target_1_label);
			target2LabelView = (TextView) dialogView.findViewById(R.id.target_2_label);

			target1LabelView.setText(getString(R.string.goal) + " 1");
			target2LabelView.setText(getString(R.string.goal) + " 2");

			// Pre-fills each input with the value currently stored in preferences.
			reservationTarget1Input.setText(String.valueOf(AppPreferences.getDashboardGaugeMeterTarget1()));
			reservationTarget2Input.setText(String.valueOf(AppPreferences.getDashboardGaugeMeterTarget2()));
			salesWeekdayTargetInput.setText(String.valueOf(AppPreferences.getSalesTargetWeekday()));
			salesWeekendTargetInput.setText(String.valueOf(AppPreferences.getSalesTargetWeekend()));

			builder.setView(dialogView);
			// The listener here does nothing. The real click handler is installed in onResume,
			// because the builder's own handler would let the dialog dismiss itself even on
			// invalid input.
			builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// handled in onResume so that the dialog stays open on invalid input
				}
			});
			builder.setNegativeButton(R.string.cancel, null);
			builder.setTitle(R.string.setting);

			// Not cancelable, so the dialog closes only through Save (after validation) or Cancel.
			builder.setCancelable(false);
			Dialog dialog = builder.create();

			return dialog;
		}

		@Override
		public void onResume() {
			super.onResume();

			// getButton works only once the dialog has been shown, which is why the handler is
			// attached here and not in onCreateDialog.
			AlertDialog dialog = (AlertDialog) getDialog();
			if (dialog != null) {
				Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				positive.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						String errorMsg = null;

						if (getActivity() == null) return;
						try {
							// Blank or non-numeric input throws NumberFormatException. The catch
							// below turns that into a generic invalid-value error and keeps the
							// dialog open.
							int target1 = Integer.parseInt(reservationTarget1Input.getText().toString());
							int target2 = Integer.parseInt(reservationTarget2Input.getText().toString());
							int weekdayTarget = Integer.parseInt(salesWeekdayTargetInput.getText().toString());
							int weekendTarget = Integer.parseInt(salesWeekendTargetInput.getText().toString());

							// Both goals must lie in 1 to 100. The first failing field is named in
							// the error, with goal 1 checked before goal 2 and the weekday goal
							// before the weekend goal.
							if (target1 > 100 || target1 <= 0) {
								errorMsg = target1LabelView.getText().toString();
							} else if (target2 > 100 || target2 <= 0) {
								errorMsg = target2LabelView.getText().toString();
							} else if (weekdayTarget <= 0) {
								errorMsg = getString(R.string.weekday_goal);
							} else if (weekendTarget <= 0) {
								errorMsg = getString(R.string.weekend_goal);
							}

							if (errorMsg != null) {
								((BaseActivity) getActivity()).showError(String.format(getString(R.string.msg_not_valid_common), errorMsg));
								return;
							}

							// Checked only after the range checks pass, and uses >= so equal goals
							// are rejected too. For example, 80 and 60 fail with "goal 2 must be
							// larger than goal 1".
							if (target1 >= target2) {
								((BaseActivity) getActivity()).showError(
										String.format(getString(R.string.msg_x_must_be_larger_than_y), target2LabelView.getText(), target1LabelView.getText()));
								return;
							}
							// The four values are written only after every check has passed, so a
							// rejected entry leaves all stored goals unchanged.
							AppPreferences.setDashboardGaugeMeterTarget1(target1);
							AppPreferences.setDashboardGaugeMeterTarget2(target2);
							AppPreferences.setDashboardSalesTargetWeekday(weekdayTarget);
							AppPreferences.setDashboardSalesTargetWeekend(weekendTarget);
						} catch (NumberFormatException nfe) {
							((BaseActivity) getActivity()).showError(String.format(getString(R.string.msg_not_valid_common), getString(R.string.value)));
							return;
						}

						// Hides the soft keyboard before dismissing the dialog.
						InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
						// Notifies the listener before dismissing, so the fragment can rebuild its
						// gauge sections from the new preferences.
						if (settingListener != null) settingListener.onSettingSaved();
						dialog.dismiss();
					}
				});
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.dashboard, container, false);

		dateText = (TextView) contentView.findViewById(R.id.date);
		// Starts on today's date. onResume resets to today again on every resume.
		dateText.setText(StringUtil.formatDateNoTime(new Date()));

		// gauge meters
		reservationRateMeter = (Speedometer) contentView.findViewById(R.id.reservation_rate_meter);
		salesMeter = (Speedometer) contentView.findViewById(R.id.sales_meter);

		// sales pie chart
		salesDetailChart = contentView.findViewById(R.id.sales_detail_chart);

		// number of online requests
		onlineRequestCountText = (TextView) contentView.findViewById(R.id.online_request_count);
		requestConfirmedText = (TextView) contentView.findViewById(R.id.request_confirmed);

		// set meters
		reservationRateBreakdownText = (TextView) contentView.findViewById(R.id.reservation_rate_total_breakdown);
		reservationRateText = (CountAnimationTextView) contentView.findViewById(R.id.reservation_rate);
		salesRateText = (CountAnimationTextView) contentView.findViewById(R.id.sales_rate);

		// Needs both meters found above, because it reads their widths and clears their sections.
		setupMeters();

		reservationRateText.setSuffix("%");
		// Returns an empty label whenever salesMeter reports zero ticks; otherwise the tick value
		// is shown as a whole number.
		reservationRateMeter.setOnPrintTickLabel((tickPosition, tickLabel) -> {
			// no tick label while the meter reports no ticks
			if (salesMeter.getTickNumber() == 0) return "";
			else return Integer.toString(tickLabel.intValue());
		});
		DebugLog.logDebugFormat(TAG, "tickNum:%d", salesMeter.getTickNumber());

		salesRateText.setSuffix("%");
		salesMeter.setOnPrintTickLabel((tickPosition, tickLabel) -> {
			DebugLog.logDebugFormat("meter", "position : %d %f", tickPosition, tickLabel);
			// no tick label while the meter reports no ticks
			if (salesMeter.getTickNumber() == 0) return "";
			else return Integer.toString(tickLabel.intValue());
		});

		// bar chart for new vs repeat
		visitChart = contentView.findViewById(R.id.visit_chart);
		// Bar chart with one bar per hour of the day. Each bar is stacked with new-customer and
		// repeat-customer counts, filled by updateVisitChart.
		visitChart.getDescription().setEnabled(false);

		// pie chart for prebooked vs walkin
		appointmentTypeChart = contentView.findViewById(R.id.appointment_type_chart);

		XAxis xAxis = visitChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// X values are hours 0 to 23. The pattern "Ka" uses a 0–11 hour plus an AM/PM marker, so
		// 13 shows as 1PM and 0 shows as 0AM in an English locale.
		xAxis.setValueFormatter(new ValueFormatter() {

			final Calendar hourCalendar = Calendar.getInstance();
			final SimpleDateFormat hourFormat = new SimpleDateFormat("Ka", Locale.getDefault());

			@Override
			public String getFormattedValue(float value) {
				hourCalendar.set(Calendar.HOUR_OF_DAY, (int) value);
				return hourFormat.format(hourCalendar.getTime());
			}
		});
		// A granularity of 1 keeps axis labels on whole hours and whole counts, so no fractional
		// hours or visitors appear.
		xAxis.setGranularity(1f);
		xAxis.setDrawGridLines(false);

		visitChart.getAxisRight().setDrawLabels(false);
		visitChart.getAxisRight().setDrawGridLines(false);

		visitChart.getAxisLeft().setGranularity(1f);
		visitChart.getAxisLeft().setAxisMinimum(0);

		visitChart.getAxisRight().setAxisMinimum(0);

		Legend legend = visitChart.getLegend();
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		legend.setTextSize(12f);

		// booking made pie chart
		bookingMadeChart = contentView.findViewById(R.id.booking_made_chart);

		ImageButton setting = (ImageButton) contentView.findViewById(R.id.setting);
		setting.setImageDrawable(new FontAwesomeDrawable("fa-wrench", BaseApplication.isLandscape ? 24 : 18, Color.WHITE, getActivity()));
		// Opens the settings dialog. Once settings are saved, only the gauge sections are rebuilt
		// here; the gauge values refresh on the next refreshData.
		setting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DashboardSettingFragment.newInstance(new DashboardSettingFragment.OnSettingSavedListener() {

					@Override
					public void onSettingSaved() {
						Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
						setupMeters();
					}
				}).show(requireActivity().getSupportFragmentManager(), "dashboard_setting");
			}
		});
		nextDayButton = (ImageButton) contentView.findViewById(R.id.day_next);
		nextDayButton.setImageDrawable(new FontAwesomeDrawable("fa-chevron-circle-right", 20, Color.WHITE, getActivity()));
		ImageButton prevDayButton = (ImageButton) contentView.findViewById(R.id.day_prev);
		prevDayButton.setImageDrawable(new FontAwesomeDrawable("fa-chevron-circle-left", 20, Color.WHITE, getActivity()));
		nextDayButton.setOnClickListener(dayChangeListener);
		prevDayButton.setOnClickListener(dayChangeListener);

		memoInput = (EditText) contentView.findViewById(R.id.memo);

		return contentView;
	}

	@Override
	public void onPause() {
		super.onPause();
		DebugLog.logDebug(TAG, "onPause");

		reservationRateMeter.speedTo(0, 0);
		salesMeter.speedTo(0, 0);
		reservationRateText.animateTo(0, 0);
		salesRateText.animateTo(0, 0);
		visitChart.clear();

		saveMemo();
	}

	@Override
	public void onResume() {
		super.onResume();
		dailyMemo = null;
		dateText.setText(StringUtil.formatDateNoTime(new Date()));
		refreshData();
	}

	/**
	 * Order matters at the end: the memo field is blanked first and then filled only if a record
	 * exists for the day, so text from the previous day never lingers.
	 */
	private void refreshData() {
		Date selected = getSelectedDate();
		updateReservationRate(selected);
		updateSalesChart(selected);
		updateVisitChart(selected);
		updateBookingChart(selected);
		memoInput.setText(null);
		dailyMemo = DashboardMgr.findByDate(selected);
		if (dailyMemo != null) {
			memoInput.setText(dailyMemo.getMemo());
		}

		// Passing the same date as both ends fetches the requests for that single day.
		List<OnlineBooking> requests = OnlineBookingMgr.findByRequestRange(selected, selected);
		int responded = 0;
		for (OnlineBooking onlineBooking : requests) {
			// A request counts as confirmed once it carries a booking id. For example, 5 requests
			// with 3 linked bookings show "5" and the confirmed label followed by "(3)".
			if (onlineBooking.getBookingId() != null) responded++;
		}
		onlineRequestCountText.setText(String.valueOf(requests.size()));
		requestConfirmedText.setText(String.format("%s (%d)", getString(R.string.confirmed), responded));
	}

	/**
	 * The rate is customer booking minutes divided by available minutes, where available minutes
	 * are schedule minutes minus minutes of bookings that have no customer.
	 */
	private void updateReservationRate(Date selected) {
		// take date for selected day
		// total time of day
		// then remove general appointment time from total
		// then sum up customer appointment time and get percentage

		// total time of day
		Calendar cal = Calendar.getInstance();
		cal.setTime(selected);
		// DAY_OF_WEEK selects which day's start and end times each schedule supplies.
		int day = cal.get(Calendar.DAY_OF_WEEK);
		int totalTime = 0;

		for (WeeklySchedule schedule : EntityCache.getStylists()) {
			// Schedule minutes are added only for entries whose isDayEnabled returns false for
			// this day.
			if (!schedule.isDayEnabled(day)) {
				totalTime += SystemTimeUtil.minutesBetween(schedule.getStartDate(day), schedule.getEndDate(day));
			}
		}

		// general appointment time, and stylist appointment time
		int generalTime = 0;
		int stylistTime = 0;
		int duration = 0;

		// The flag passed here is true, whereas updateVisitChart passes false for the same date
		// range.
		for (final Booking booking : BookingMgr.getBookingsInRange(selected, selected, true)) {
			duration = SystemTimeUtil.minutesBetween(booking.getStartDateTime(), booking.getEndDateTime());
			if (booking.getCustomer() != null) {
				// Bookings with no stylist assigned are counted at the default booking length
				// times 60 instead of their own span. For example, a default of 1.5 adds 90
				// minutes.
				if (booking.isStylistUnassigned()) {
					stylistTime += (int) (AppPreferences.getDefaultBookingLength() * 60f);
				} else {
					stylistTime += duration;
				}
			} else {
				generalTime += duration;
			}
		}
		// Example: 600 schedule minutes minus 120 minutes of customer-less bookings gives 480
		// available minutes.
		int actualTotalTime = totalTime - generalTime;

		// compute and show
		if (actualTotalTime > 0) {
			Locale locale = getActivity().getResources().getConfiguration().locale;
			// Continuing the example: 300 customer minutes over 480 gives 62.5. The gauge moves to
			// 62.5 and the counter shows 62, because the cast truncates.
			float reservationRate = (float) stylistTime / actualTotalTime * 100f;
			DebugLog.logDebugFormat(TAG, "work %d service %d general %d rate %f", actualTotalTime, stylistTime, generalTime, reservationRate);

			reservationRateMeter.speedTo(reservationRate, animDuration);
			reservationRateBreakdownText.setText(String.format("%s / %s", StringUtil.formatDuration(stylistTime, locale), StringUtil.formatDuration(actualTotalTime, locale)));
			// Counts from whatever number is currently shown, so changing days animates between
			// the two days' values.
			reservationRateText.withDuration(animDuration).animateTo(reservationRateText.getCurrentValue(), (int) reservationRate);
		} else {
			// workday not defined
			reservationRateMeter.speedTo(0, animDuration);
			reservationRateBreakdownText.setText(R.string.not_available);
			reservationRateText.withDuration(animDuration).animateTo(reservationRateText.getCurrentValue(), 0);
		}
	}

	private void updateSalesChart(Date selected) {
		// Sums the service fee and goods sales recorded for the selected day.
		Payment sum = PaymentMgr.sumBetween(selected, selected);
		double serviceSales = sum.getSumBookingFee();
		double goodsSales = sum.getSumGoodsSales();
		double totalSales = serviceSales + goodsSales;

		boolean isWeekend;
		Calendar cal = Calendar.getInstance();
		cal.setTime(selected);
		// Saturday and Sunday use the weekend goal; every other day uses the weekday goal.
		isWeekend = (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) || (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);

		TextView salesBreakdownText = (TextView) contentView.findViewById(R.id.sales_progress_breakdown);
		double target = isWeekend ? AppPreferences.getSalesTargetWeekend() : AppPreferences.getSalesTargetWeekday();
		salesBreakdownText.setText(String.format("%s / %s",
				StringUtil.formatAmountWithCurrency(totalSales, true),
				StringUtil.formatAmountWithCurrency(target, true)));
		// Example: 450 in sales against a goal of 600 gives 75. Sales above the goal produce
		// values over 100.
		float salesRate = (float) (totalSales / target * 100f);

		salesMeter.speedTo(salesRate, animDuration);
		salesRateText.withDuration(animDuration).animateTo(salesRateText.getCurrentValue(), (int) salesRate);

		ArrayList<PieEntry> entries = new ArrayList<>();
		// Slices are added only for positive amounts, and the colours below are added under the
		// same conditions and in the same order, so each slice keeps its own colour.
		if (serviceSales > 0) entries.add(new PieEntry((float) serviceSales, getString(R.string.service_sales)));
		if (goodsSales > 0) entries.add(new PieEntry((float) goodsSales, getString(R.string.goods_sales)));

		PieDataSet set = new PieDataSet(entries, "");
		set.setDrawIcons(false);
		set.setSliceSpace(3f);
		set.setSelectionShift(5f);

		ArrayList<Integer> colors = new ArrayList<>();
		if (serviceSales > 0) {
			colors.add(getResources().getColor(R.color.cyan_300));
		}
		if (goodsSales > 0) {
			colors.add(getResources().getColor(R.color.orange_a200));
		}
		set.setColors(colors);

		set.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
		set.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
		set.setValueLineColor(Color.DKGRAY);
		set.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// Each slice shows its amount and its truncated share of the total. For example,
				// 300 of 450 shows 66%.
				return String.format("%s (%d%%)", StringUtil.formatAmountWithCurrency((double) value, true), (int) (value / totalSales * 100));
			}
		});

		PieData data = new PieData(set);
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.DKGRAY);
		salesDetailChart.setData(data);
		salesDetailChart.animateXY(800, 800);
		// The centre of the pie shows the day's total sales above the total label.
		salesDetailChart.setCenterText(String.format("%s\n%s", StringUtil.formatAmountWithCurrency(totalSales, true), getString(R.string.total)));
		salesDetailChart.setDescription(null);
		salesDetailChart.setEntryLabelColor(Color.DKGRAY);
		salesDetailChart.setHoleColor(Color.TRANSPARENT);
		salesDetailChart.getLegend().setEnabled(false);
	}

	/**
	 * Fills the hourly visit bars and the walk-in versus prebooked pie from the same list of
	 * bookings for the day.
	 */
	void updateVisitChart(Date selected) {
		final List<Booking> bookingList = BookingMgr.getBookingsInRange(selected, selected, false);
		TextView totalCustomerVisitText = (TextView) contentView.findViewById(R.id.total_customer_visit);
		totalCustomerVisitText.setText(String.valueOf(bookingList.size()));

		// TreeMap keeps the hours sorted, so bars reach the chart in ascending hour order. Hours
		// with no bookings get no bar.
		Map<Integer, BarEntry> barEntries = new TreeMap<>();
		Calendar cal = Calendar.getInstance();
		int newCusCount = 0;
		int repeatCusCount = 0;
		int walkInCount = 0;


		for (Booking b : bookingList) {
			cal.setTime(b.getStartDateTime());
			Integer bookingHour = cal.get(Calendar.HOUR_OF_DAY);
			BarEntry entry = barEntries.get(bookingHour);
			if (entry != null) {
				DebugLog.logDebugFormat(TAG, "find existing data for hour %d", bookingHour);
			} else {
				DebugLog.logDebugFormat(TAG, "creating new barentry for hour %d", bookingHour);
				// Each hour's bar has two stacks: index 0 counts new customers and index 1 counts
				// repeat customers. This order matches the colours and stack labels set below.
				entry = new BarEntry(bookingHour, new float[] {0f, 0f});
				barEntries.put(bookingHour, entry);
			}

			float[] entryValue = entry.getYVals();
			if (b.isNewCustomer()) {
				DebugLog.logDebugFormat(TAG, "add new cust count for time %d", bookingHour);
				entryValue[0] += 1;
				newCusCount++;
			} else {
				entryValue[1] += 1;
				repeatCusCount++;
			}

			// booked on the same day counts as walk-in
			if (SystemTimeUtil.isSameDay(selected, b.getRegisterTstamp())) {
				walkInCount++;
			}
			// Writes the updated array back so the entry's stored values reflect the new counts.
			entry.setVals(entryValue);
		}
		// build bar chart for visit
		BarDataSet visitChartDataSet = new BarDataSet(new ArrayList<BarEntry>(barEntries.values()), "");
		visitChartDataSet.setColors(getResources().getColor(R.color.orange_a200), getResources().getColor(R.color.cyan_500));
		// The legend labels include the day's totals, for example "New (4)" and "Repeat (6)".
		visitChartDataSet.setStackLabels(
				new String[] {String.format("%s (%d)", getString(R.string.new_str), newCusCount), String.format("%s (%d)", getString(R.string.repeat), repeatCusCount)});
		visitChartDataSet.setValueFormatter(new ValueFormatter() {

			// show values as plain integers
			@Override
			public String getFormattedValue(float value) {
				// Bar values are counts, so they are shown without decimals.
				return Integer.toString((int) value);
			}
		});
		BarData visitChartData = new BarData(visitChartDataSet);
		visitChart.setData(visitChartData);
		visitChart.animateXY(800, 800);

		// build pie chart for appointment type
		ArrayList<PieEntry> entries = new ArrayList<>();
		// Example: 10 bookings with 3 walk-ins leaves 7 prebooked.
		int preBookedCount = bookingList.size() - walkInCount;
		if (walkInCount > 0) entries.add(new PieEntry((float) walkInCount, getString(R.string.walk_in)));
		if (preBookedCount > 0) entries.add(new PieEntry((float) preBookedCount, getString(R.string.prebooked)));

		PieDataSet set = new PieDataSet(entries, "");
		set.setDrawIcons(false);
		set.setSliceSpace(3f);
		set.setSelectionShift(5f);

		ArrayList<Integer> colors = new ArrayList<>();
		if (walkInCount > 0) {
			colors.add(getResources().getColor(R.color.light_gray));
		}
		if (preBookedCount > 0) {
			colors.add(getResources().getColor(R.color.pink_a200));
		}
		set.setColors(colors);

		set.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
		set.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
		set.setValueLineColor(Color.DKGRAY);
		set.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// Share is taken against all bookings of the day, so 3 walk-ins out of 10 show as
				// "3 (30%)".
				return String.format("%d (%d%%)", (int) value, (int) (value / bookingList.size() * 100));
			}
		});

		PieData data = new PieData(set);
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.DKGRAY);
		appointmentTypeChart.setData(data);
		appointmentTypeChart.animateXY(800, 800);
		appointmentTypeChart.setCenterText(String.format("%d\n%s", bookingList.size(), getString(R.string.total)));
		appointmentTypeChart.setDescription(null);
		appointmentTypeChart.setEntryLabelColor(Color.DKGRAY);
		appointmentTypeChart.setHoleColor(Color.TRANSPARENT);
		appointmentTypeChart.getLegend().setEnabled(false);
	}

	/**
	 * Counts bookings by their registration date rather than their appointment date, then splits
	 * them into new and repeat customers for the pie.
	 */
	private void updateBookingChart(Date selected) {
		int repeatCount = 0;
		int newCount = 0;
		for (Booking b : BookingMgr.getBookingsByRegisterRange(selected, selected, false)) {
			if (b.isNewCustomer()) {
				newCount++;
			} else {
				repeatCount++;
			}
		}

		ArrayList<PieEntry> entries = new ArrayList<>();
		// As in the other pies, slices and colours are added under the same conditions so they
		// stay aligned.
		if (repeatCount > 0) entries.add(new PieEntry((float) repeatCount, getString(R.string.repeat)));
		if (newCount > 0) entries.add(new PieEntry((float) newCount, getString(R.string.new_str)));

		PieDataSet set = new PieDataSet(entries, "");
		set.setDrawIcons(false);
		set.setSliceSpace(3f);
		set.setSelectionShift(5f);

		ArrayList<Integer> colors = new ArrayList<>();
		if (repeatCount > 0) {
			colors.add(getResources().getColor(R.color.cyan_300));
		}
		if (newCount > 0) {
			colors.add(getResources().getColor(R.color.orange_a200));
		}
		set.setColors(colors);

		set.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
		set.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
		set.setValueLineColor(Color.DKGRAY);
		// Calculated once here and captured by the formatter. For example, 2 new and 6 repeat
		// bookings show the repeat slice as "6 (75%)".
		int total = newCount + repeatCount;
		set.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				return String.format("%d (%d%%)", (int) value, (int) (value / total * 100));
			}
		});

		PieData data = new PieData(set);
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.DKGRAY);
		bookingMadeChart.setData(data);
		bookingMadeChart.animateXY(800, 800);
		// The centre of the pie shows how many bookings were made on the selected day.
		bookingMadeChart.setCenterText(String.format("%d\n%s", total, getString(R.string.total)));
		bookingMadeChart.setDescription(null);
		bookingMadeChart.setEntryLabelColor(Color.DKGRAY);
		bookingMadeChart.setHoleColor(Color.TRANSPARENT);
		bookingMadeChart.getLegend().setEnabled(false);
	}
}
