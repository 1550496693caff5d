/*
 * Builds a month grid for one year, month and optional stylist. Each cell inside the month lists
 * that day's bookings under a count summary and is tinted for closed days and days off.
 * newInstance stores the arguments, and onCreateView reads them back and calls showMonth.
 * showMonth loads the month's bookings and days off once, then walks a single Calendar cell by
 * cell from the first day of the first displayed week, so each cell's date follows its position in
 * the grid. The last drawn year, month and stylist are kept so that a repeat request with the same
 * values does nothing. Tapping a cell or a customer in it passes that cell's date to
 * ScheduleActivity.setDisplayDate.
 */
package au.com.alrirex.activity.schedule;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.MonthDisplayHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.DayOff;
import au.com.alrirex.db.entity.Pet;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.base.BaseFragment;
import app.dao.BookingMgr;
import app.dao.DayOffMgr;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.FeatureFlags;
import app.util.PetSelectionUtil;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthlyViewFragment extends BaseFragment {
    LinearLayout calendarGrid;
    LinearLayout dayOfWeekHeader;

	/**
	 * These record the last month drawn. They start at zero and null, and a stylist id never
	 * equals null, so the first showMonth call always draws.
	 */
	private int displayedYear;
	private int displayedMonth;
	private Integer displayedStylistId;

	public static MonthlyViewFragment newInstance(int year, int month, Integer stylistId) {
		MonthlyViewFragment fragment = new MonthlyViewFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("year", year);
		bundle.putInt("month", month);
		// A null stylist is stored as -1, which the rest of this class reads as all stylists.
		bundle.putInt("stylist_id", stylistId == null ? -1 : stylistId);
        fragment.setArguments(bundle);
		return fragment;
	}

	@Override public View onCreateView(LayoutInflater inflater,
							   ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.monthly_view_main, container, false);

		Bundle bundle = getArguments();
		if (bundle == null) {
			DebugLog.logDebug("MonthlyViewFragment", "argument null");
		} else {
			int year = bundle.getInt("year");
			int month = bundle.getInt("month");
			Integer stylistId = bundle.getInt("stylist_id");

            dayOfWeekHeader = contentView.findViewById(R.id.day_of_week_header);
            calendarGrid = contentView.findViewById(R.id.calendar_base_grid);
			DebugLog.logDebug("MonthlyViewFragment", "view allocated");
			showMonth(year, month, stylistId);
		}

		return contentView;
	}

	/**
	 * Redraws only when the fragment is added and the year, month or stylist differs from the last
	 * draw. A null stylist becomes -1, which turns off both the stylist filter and the schedule
	 * lookup.
	 */
	void showMonth(int year, int month, Integer stylistIdInput) {
		Integer stylistId = stylistIdInput == null ? -1 : stylistIdInput;
		DebugLog.logDebugFormat("MonthlyViewFragment", "display : %b %b %b %b", isAdded(), isVisible(), isResumed(), isInLayout());
        if (isAdded() && (displayedYear != year || displayedMonth != month || !stylistId.equals(displayedStylistId))) {
            // The activity is told of the new month only in portrait.
            if (!BaseApplication.isLandscape) {
				((ScheduleActivity) getActivity()).onMonthChanged(year, month);
            }
            // Old cells and weekday labels are cleared first, because the loop below appends fresh
            // ones.
            calendarGrid.removeAllViews();
            dayOfWeekHeader.removeAllViews();
			WeeklySchedule schedule = (stylistId == -1) ? null : EntityCache.findStylist(stylistId);

			Calendar calendar = Calendar.getInstance();
			// The day is set to the 1st before the month changes. This way a current day such as
			// the 31st cannot roll over into the following month when the target month is shorter.
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			MonthDisplayHelper helper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), AppPreferences.getCalendarStartDayOfWeek());

			calendar.set(Calendar.DAY_OF_MONTH, 1);
			Date start = calendar.getTime();
			// start and end run from the 1st to the last day of the month and bound both queries
			// below. Each cell then picks its bookings from this one list.
			calendar.set(Calendar.DAY_OF_MONTH, helper.getNumberOfDaysInMonth());
			Date end = calendar.getTime();

			List<Booking> allBookingList = BookingMgr.getAllBookingsInRange(start, end);
			// When all stylists are shown, -20 is passed in place of a stylist id.
			List<DayOff> dayOffList = DayOffMgr.listBetween(stylistId == -1 ? -20 : stylistId, true, start, end);

			// getRowOf returns a zero-based row, so the loop below includes it. Example: a 31-day
			// month whose 1st falls in the last column has offset 6, so day 31 is cell 36, in row
			// 5, and six rows are drawn.
			int numberOfRows = helper.getRowOf(helper.getNumberOfDaysInMonth()); //displayNumberOfRows
			int daysToAddInFront = helper.getOffset();
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			// Stepping back by the offset makes the first cell the week start day set in
			// preferences, which may fall in the previous month.
			calendar.add(Calendar.DAY_OF_MONTH, daysToAddInFront * -1);
			for (int row = 0; row <= numberOfRows; row++) { // row for weeks
                LinearLayout rowInner = new LinearLayout(requireActivity());
                LinearLayout.LayoutParams lparry = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
                rowInner.setLayoutParams(lparry);
                calendarGrid.addView(rowInner);

				for (int col = 0; col < 7; col++) {  // col for days
					// Each cell captures its own final Date, because calendar keeps moving and the
					// click listeners run later.
					final Date day = calendar.getTime();
					// The seven weekday labels are taken from the first row's dates, so they
					// follow the chosen start day.
					if (row == 0) { // first row
						TextView dayOfWeekTextView = new TextView(requireActivity());
						LinearLayout.LayoutParams llprm = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
						dayOfWeekTextView.setLayoutParams(llprm);
						dayOfWeekTextView.setGravity(Gravity.CENTER);
						dayOfWeekTextView.setTextColor(getResources().getColor(R.color.cyan_900));
						dayOfWeekTextView.setText(StringUtil.formatWeekdayShort(day, getActivity()));
                        dayOfWeekHeader.addView(dayOfWeekTextView);
					}
					View dayView = getLayoutInflater().inflate(R.layout.monthly_view_day, rowInner, false);
					View innerView = dayView.findViewById(R.id.inner_view);
					TextView totalTextView = (TextView) dayView.findViewById(R.id.total);
					TextView dateTextView = (TextView) dayView.findViewById(R.id.date);
					dateTextView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
					// Cells from neighbouring months are greyed and set in italics, load no
					// bookings and hide the summary. Tapping them still selects their date.
					if (calendar.get(Calendar.MONTH) != helper.getMonth()) { //not current month
						dateTextView.setTextColor(getResources().getColor(R.color.light_gray));
						dateTextView.setTypeface(null, Typeface.ITALIC);
						innerView.setBackgroundColor(getResources().getColor(R.color.indigo_a50));
						totalTextView.setVisibility(View.GONE); //no summary for not this month
					} else {
						//get booking for day
						List<Booking> bookingListInDay = new ArrayList<>();
						// Bookings of this cell's day are counted, and new customers among them
						// are counted separately.
						int newCustomerCnt = 0;
						for (Booking b : allBookingList) {
							Calendar bookingDate = Calendar.getInstance();
							bookingDate.setTime(b.getStartDateTime());
							// Only the day of the month is compared, since the list was fetched
							// for this month's range alone.
							if (bookingDate.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
								// A stylist of -1 keeps every booking; otherwise only bookings
								// with a matching stylist id are kept.
								if (stylistId == -1 || stylistId.equals(b.getStylistId())) {
									bookingListInDay.add(b);
									if(b.isNewCustomer()) {
										newCustomerCnt++;
									}
								}
							}
						}

						//display customers
						ListView customerList = dayView.findViewById(R.id.day_list);
						// A day with no bookings hides the list, leaving only the date and the
						// summary.
						if(bookingListInDay.size() > 0) {
							customerList.setAdapter(new CustomerListAdapter(requireActivity(), bookingListInDay));
						} else { // if no bookings for the day, hide customer list
							customerList.setVisibility(View.GONE);
						}
						// display summary
						// sample : 	10 (new customer icon 5)
						SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("%d (", bookingListInDay.size()));
						StringUtil.appendStyledText(ssb, "\uf234", requireActivity().getResources().getColor(R.color.pink_a200));
						ssb.append(String.format(" %d )", newCustomerCnt));
						totalTextView.setText(ssb);

						// background for closed days and days off
						DayOff.DayStatus dayStatus = DayOff.resolveStatus(calendar.getTime(), schedule, dayOffList);
						// Statuses other than closed and off keep the layout's default background.
						if(dayStatus == DayOff.DayStatus.DAY_CLOSE) {
							innerView.setBackgroundColor(getResources().getColor(R.color.monthly_view_close));
						} else if (dayStatus == DayOff.DayStatus.DAY_OFF){
							innerView.setBackgroundColor(getResources().getColor(R.color.monthly_view_off));
						}

						// set listener for List
						customerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								DebugLog.logDebugFormat("MonthlyViewFragment", "customer list clicked %s", StringUtil.formatDateNoTime(day));
								// if customer clicked, show the day selected
								((ScheduleActivity)requireActivity()).setDisplayDate(day);
							}
						});
					}
					// Set on every cell, whether or not the cell is in the displayed month.
					dayView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DebugLog.logDebugFormat("MonthlyViewFragment", "day View Clicked %s", StringUtil.formatDateNoTime(day));
							((ScheduleActivity)requireActivity()).setDisplayDate(day);
						}
					});
					// Advancing only after the listeners capture day keeps each cell's date
					// correct. Seven steps per row walk the whole grid.
					calendar.add(Calendar.DAY_OF_MONTH, 1);
					rowInner.addView(dayView);
				}
			}

            // These are stored only after a complete draw, so the next identical call can skip the
            // redraw.
            displayedYear = year;
            displayedMonth = month;
            displayedStylistId = stylistId;
        } else {
            DebugLog.logDebug("MonthlyViewFragment", "same data not refresh");
        }
	}

	/**
	 * Shows one day's bookings as customer name, start time and, when the pet feature is on, the
	 * customer's pet names.
	 */
	public static class CustomerListAdapter extends BaseAdapter {
		
		List<Booking> bookings;
		LayoutInflater inflater;
		
		public CustomerListAdapter(Context context, List<Booking> bookings) {
			this.bookings = bookings;
			inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			// Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
			// when convertView is null.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.monthly_view_customer_list_record, parent, false);

				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.petView = (TextView) convertView.findViewById(R.id.pet);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			Booking b = bookings.get(position);
			holder.nameView.setText(b.getCustomer().getName());
			holder.timeView.setText(StringUtil.formatTime(b.getStartDateTime()));
            // The pet line is hidden when the feature is off or the booking has no pets, so a
            // recycled row never keeps an old pet name.
            if(FeatureFlags.isPetEnabled()) {
				//show pet name
				List<Pet> pets = PetSelectionUtil.listCustomerPets(b);
				if (pets.size() > 0) {
					holder.petView.setVisibility(View.VISIBLE);
					holder.petView.setText(PetSelectionUtil.joinPetNames(pets));
				} else {
					holder.petView.setVisibility(View.GONE);
				}
			} else {
				holder.petView.setVisibility(View.GONE);
			}
			
			return convertView;
		}
		
		@Override
		public int getCount() {
			return bookings.size();
		}
		
		@Override
		public Object getItem(int position) {
			return bookings.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// The booking id is widened to long and used as the row id.
			return (long)bookings.get(position).getId();
		}

		static class ViewHolder { //name / time / pet
			TextView nameView;
			TextView timeView;
            TextView petView; //only when pet feature enabled
		}
	}
}
