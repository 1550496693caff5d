/*
 * Binds online booking requests to swipeable list rows. generateView inflates a row and caches its
 * views in a ViewHolder. fillValues fills in the booking's details, its service menu icons, a
 * swipe-out delete action and a tap action. A row whose booking is linked to a booking id is
 * shaded grey. Tapping an unlinked row opens customer search with the request; tapping a linked
 * row opens the schedule screen with the stored booking.
 */
package app.booking;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.customer.CustomerSearchActivity;
import au.com.alrirex.activity.schedule.ScheduleActivity;
import au.com.alrirex.db.entity.OnlineBooking;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.util.widget.ServiceMenuIconView;

import app.dao.BookingMgr;
import app.dao.OnlineBookingMgr;

import app.util.DebugLog;
import app.util.EntityCache;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

public class OnlineBookingListAdapter extends BaseSwipeAdapter {

	private LayoutInflater inflater;
	private List<OnlineBooking> bookings;
	private Context context;
	private final String tag = "OnlineBookingListAdapter";

	public OnlineBookingListAdapter(Context c){
		inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Starts empty so getCount is 0 before setBookings is first called.
		bookings = new ArrayList<OnlineBooking>();
		this.context = c;
	}

	static class ViewHolder{
		TextView name;
		TextView email;
		TextView phone;
		TextView dateTime;
		TextView stylist;
		TextView memo;
		TextView requestDateTime;

		LinearLayout serviceMenuLayout;

		LinearLayout deleteLayout;
		LinearLayout surfaceLayout;
	}

	/**
	 * Runs each time a row is shown; the listeners capture this position and booking.
	 */
	@Override
	public void fillValues(final int position, final View row) {
		ViewHolder holder = (ViewHolder)row.getTag();
		final OnlineBooking booking = bookings.get(position);
		holder.name.setText(booking.getName());
		holder.email.setText(booking.getEmail());
		holder.phone.setText(booking.getPhone());
		String dateTime = StringUtil.formatYearMonthTime(booking.getBookingDateTime());
		String endTime = StringUtil.formatTime(booking.getEndDateTime());
		// Shown as "start - end": full date and time for the start, time only for the end.
		holder.dateTime.setText(String.format("%s - %s", dateTime, endTime));
		holder.stylist.setText(booking.getStylistName());
		holder.requestDateTime.setText(StringUtil.formatYearMonthTime(booking.getRequestDateTime()));
		holder.memo.setText(booking.getMemo());

		// A non-null booking id marks a request already linked to a booking, shaded light grey;
		// others are transparent.
		if (booking.getBookingId() != null) {
			holder.surfaceLayout.setBackgroundColor(context.getResources().getColor(R.color.lighter_gray));
		} else {
			holder.surfaceLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}


		// setting icon size
		holder.serviceMenuLayout.removeAllViews();
		// 32 in landscape, 24 otherwise, times the scale factor, e.g. 24 × 2 = 48 px.
		int iconSize = (int) ((BaseApplication.isLandscape ? 32 : 24) * BaseApplication.scaleFactor);
		ServiceMenuMaster serviceMenuMaster;

		for (Integer serviceMenuId : booking.getServiceMenuIdList()) {
			serviceMenuMaster = EntityCache.getServiceMenu(serviceMenuId);
			// Menu ids with no cached entry add no icon.
			if (serviceMenuMaster != null) {
				ServiceMenuIconView iconView = new ServiceMenuIconView(context, serviceMenuMaster);
				iconView.setIconSize(iconSize);
				iconView.applyRightMargin();
				holder.serviceMenuLayout.addView(iconView);
			}
		}

		// Deletes from the database and the in-memory list, slides the row out, closes any swiped
		// rows and refreshes the list.
		holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DebugLog.logDebugFormat(tag, "delete %d", position);
				OnlineBookingMgr.delete(booking);
				bookings.remove(position);

				Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
				anim.setDuration(500);
				row.startAnimation(anim);
				closeAllItems();
				notifyDataSetChanged();
			}
		});

		holder.surfaceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The choice of screen depends on whether the request is already linked to a
				// booking.
				if (booking.getBookingId() == null) {
					Intent intent = new Intent(context, CustomerSearchActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("fromOnlineBooking", true);
					intent.putExtra("onlineBooking", booking);
					DebugLog.logDebugFormat(tag, "navigate to cust search for online booking : %s", booking.getName());
					context.startActivity(intent);
				} else {
					// start new schedule activity
					Intent intent = new Intent(context, ScheduleActivity.class);
					intent.putExtra("fromCustomerFlg", true);
					intent.putExtra("booking", BookingMgr.getBookingById(booking.getBookingId()));
					context.startActivity(intent);
				}
			}
		});

	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		// Each new row gets a holder in its tag, which fillValues reads back.
		View row = inflater.inflate(R.layout.online_booking_list_record, null);
		ViewHolder holder = new ViewHolder();
		holder.name = (TextView)row.findViewById(R.id.name);
		holder.email = (TextView)row.findViewById(R.id.email);
		holder.phone = (TextView)row.findViewById(R.id.phone);
		holder.dateTime = (TextView)row.findViewById(R.id.date_time);
		holder.stylist = (TextView)row.findViewById(R.id.stylist);
		holder.serviceMenuLayout = (LinearLayout)row.findViewById(R.id.service_menu_layout);
		holder.memo = (TextView)row.findViewById(R.id.memo);
		holder.requestDateTime = (TextView)row.findViewById(R.id.request_datetime);

		holder.deleteLayout = (LinearLayout)row.findViewById(R.id.bottom);
		holder.surfaceLayout = (LinearLayout)row.findViewById(R.id.surface);

		row.setTag(holder);

		return row;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe_layout;
	}

	/**
	 * Stores the given list; the caller must call notifyDataSetChanged, as loadBookings does.
	 */
	public void setBookings(List<OnlineBooking> bookings) {
		this.bookings = bookings;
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
		// The entity id is narrowed to int before being returned as the row id.
		return bookings.get(position).getId().intValue();
	}

}
