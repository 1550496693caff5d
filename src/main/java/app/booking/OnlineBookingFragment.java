/*
 * Lists online booking requests whose request date falls between two editable dates. The range
 * starts as the last 30 days up to today. loadBookings queries OnlineBookingMgr with the parsed
 * dates and hands the result to the adapter; it runs on each resume and after every date pick.
 */
package app.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.OnlineBooking;

import app.base.BaseFragment;
import app.dao.OnlineBookingMgr;
import app.ui.DatePickerUtil;
import app.util.StringUtil;

import java.util.Calendar;
import java.util.List;

public class OnlineBookingFragment extends BaseFragment implements DatePickerUtil.DatePickerCallback {

	OnlineBookingListAdapter adapter;
	EditText fromDate;
	EditText toDate;
	List<OnlineBooking> bookings;

	public OnlineBookingFragment(){}

	/**
	 * Both fields are parsed as dates, queried, then the adapter gets the new list and is told to
	 * refresh.
	 */
	private void loadBookings() {
		bookings = OnlineBookingMgr.findByRequestRange(StringUtil.parseDate(fromDate.getText().toString()),
				StringUtil.parseDate(toDate.getText().toString()));
		adapter.setBookings(bookings);
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.online_booking_list, container, false);

		fromDate = (EditText)contentView.findViewById(R.id.from);
		toDate = (EditText)contentView.findViewById(R.id.to);

		// Both fields report picks back through onDateSelected.
		DatePickerUtil.attachDatePickerWithListener(fromDate, this);
		DatePickerUtil.attachDatePickerWithListener(toDate, this);

		Calendar calendar = Calendar.getInstance();
		toDate.setText(StringUtil.formatDateNoTime(calendar.getTime()));
		// The from date is today minus 30 days, e.g. a to date of 31 March gives a from date of 1
		// March.
		calendar.add(Calendar.DAY_OF_YEAR, -30);
		fromDate.setText(StringUtil.formatDateNoTime(calendar.getTime()));

		// list view setup
		ListView listView = (ListView)contentView.findViewById(R.id.booking_request_list);
		adapter = new OnlineBookingListAdapter(getActivity());
		listView.setAdapter(adapter);

		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadBookings();
	}

	@Override
	public void onDateSelected() {
		loadBookings();
	}

}
