/*
 * Builds a report of bookings in a future date range. setupViews fills the start and end fields
 * with tomorrow and six days later, adds a period spinner, and hands two tabs to the base term
 * report. loadData ignores its date parameters and parses the two text fields instead, so the
 * fields must hold parseable dates whenever a refresh runs. Choosing any spinner entry except the
 * first rewrites both fields and then refreshes every target.
 */
package au.com.alrirex.activity.report;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;

import app.base.TermReportActivity;

import app.dao.BookingMgr;

import app.ui.DatePickerUtil;

import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class SalesProjectionActivity extends TermReportActivity {

	/**
	 * Starts as an empty list so it is not null before the first load. Each loadData call replaces
	 * it with the bookings for the range in the fields.
	 */
	List<Booking> salesItems = new ArrayList<Booking>();

	@Override
	protected void onPreCreate() {
		hideTitle = true;
	}

	@Override
	protected void loadData(Date startDate, Date endDate) {
		// this data is only for future
		salesItems = BookingMgr.getAllBookingsInRange(StringUtil.parseDate(startField.getText().toString()),
				StringUtil.parseDate(endField.getText().toString()));
	}

	@Override
	protected void setupViews() {
		// Set action bar title
		setTitle(R.string.sales_projection);

		// Set view
		setContentView(R.layout.sales_projection);

		// Setup DatePicker
		// Set start and end date to tomorrow and a week later(Search for a week as a
		// default)
		startField = (EditText) findViewById(R.id.start);
		endField = (EditText) findViewById(R.id.end);
		// Example: on 10 June, start becomes 11 June, and 6 more days makes end 17 June. Together
		// they give a seven-day window that counts both ends.
		Calendar cal = new GregorianCalendar();
		cal.add(Calendar.DATE, 1);
		Date start = cal.getTime();
		cal.add(Calendar.DATE, 6);
		Date end = cal.getTime();
		startField.setText(StringUtil.formatDateNoTime(start));
		endField.setText(StringUtil.formatDateNoTime(end));
		// Both pickers get the same tomorrow date as their start argument.
		DatePickerUtil.attachDatePickerWithRange(startField, this, false, false, false, start, null);
		DatePickerUtil.attachDatePickerWithRange(endField, this, false, false, false, start, null);

		// Setup period Spinner
		termSpinner = (Spinner) findViewById(R.id.term);
		// The order of options must match the switch positions below: 0 custom, 1 seven days, 2
		// two weeks, 3 one month, 4 three months.
		String[] options = new String[]{getString(R.string.custom), getString(R.string.next_x_days, 7),
				getString(R.string.next_x_weeks, 2), getString(R.string.next_x_months, 1),
				getString(R.string.next_x_months, 3)};

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, options);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		termSpinner.setAdapter(dataAdapter);
		termSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 (custom) leaves the fields as the user typed them and does not
				// refresh.
				if (position != 0) {
					// set start
					Calendar cal = Calendar.getInstance();
					// End offsets are added to tomorrow, not today. Both ends are included, so 6
					// days gives a 7-day span and 13 days gives a 14-day span.
					cal.add(Calendar.DAY_OF_YEAR, 1);
					startField.setText(StringUtil.formatDateNoTime(cal.getTime()));
					switch (position) {
						case 1:
							cal.add(Calendar.DAY_OF_YEAR, 6);
							break;
						case 2:
							cal.add(Calendar.DAY_OF_YEAR, 13);
							break;
						case 3:
							// Example: a start of 5 March plus one month is 5 April, and minus one
							// day is 4 April. Calendar clamps month ends, so a start of 31 January
							// first becomes the last day of February.
							cal.add(Calendar.MONTH, 1);
							cal.add(Calendar.DAY_OF_YEAR, -1);
							break;
						case 4:
							cal.add(Calendar.MONTH, 3);
							cal.add(Calendar.DAY_OF_YEAR, -1);
							break;
					}
					endField.setText(StringUtil.formatDateNoTime(cal.getTime()));
					// The refresh has to come after both fields are set, because loadData reads
					// the range from the fields.
					refreshData(RefreshTarget.ALL);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		setupTabs(new ProjectionSummaryFragment(), new ProjectionDetailFragment(), R.id.sales_projection_1,
				R.id.sales_projection_2, getString(R.string.summary), getString(R.string.detail));
	}

}
