/*
 * Lists one customer's bookings in an expandable list with three groups, built from three
 * BookingMgr queries that are reloaded on every onResume so edits made in other screens show up.
 * Tapping a child in group 1 opens ServiceRecordActivity with the ids of every completed booking
 * and the tapped position. Tapping any other child opens ScheduleActivity for that single booking.
 */
package au.com.alrirex.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import app.base.BaseFragment;
import app.dao.BookingMgr;
import app.util.DebugLog;
import app.util.FeatureFlags;
import adapter.BookingListAdapter;

import au.com.alrirex.R;
import au.com.alrirex.activity.schedule.ScheduleActivity;
import au.com.alrirex.activity.service.ServiceRecordActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;

import java.util.List;

/**
 * Customer Booking Activity fragment
 */

public class CustomerHistoryFragment extends BaseFragment {

	private CustomerInfoActivity activity;
	private Customer customer;
	
 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  DebugLog.logDebug("CustomerHistoryFragment", "onCreateView");
  activity = (CustomerInfoActivity)getActivity();
  // This is the customer that the host activity shares; when it is null, onResume shows nothing.
  customer = activity.customer;
  contentView = inflater.inflate(R.layout.customer_info_history_fragment, container, false);

  // hide pet header
  View header = contentView.findViewById(R.id.header_pet);
  header.setVisibility((FeatureFlags.isPetEnabled()) ? View.VISIBLE : View.GONE);
  
  return contentView;
 }
 
 @Override
 public void onResume() {
	super.onResume();  
	// no data found
	if( customer == null) return;
	
	// get booking
	List<Booking> futureBookingList = BookingMgr.getCustomerBookingsAroundNow(customer.getId(), true);
	DebugLog.logDebug("CustomerHistoryFragment", "futureBookingList.size : " + futureBookingList.size());
	// get incomplete booking
	List<Booking> incompleteServiceList = BookingMgr.getCustomerBookingsAroundNow(customer.getId(), false);
	DebugLog.logDebug("CustomerHistoryFragment", "incompleteServiceList.size : " + incompleteServiceList.size());
	// get completed booking
	final List<Booking> completeServiceList = BookingMgr.getCustomerBookings(customer.getId(), true);
	DebugLog.logDebug("CustomerHistoryFragment", "complete service list size : " + completeServiceList.size());

	// set adapter
	final BookingListAdapter adapter = new BookingListAdapter(activity, futureBookingList, completeServiceList, incompleteServiceList);
	ExpandableListView list = (ExpandableListView)contentView.findViewById(R.id.booking_list);
	list.setAdapter(adapter);

	// expand future booking
	for(int i = 0; i < adapter.getGroupCount(); i++){
		list.expandGroup(i);
	}

	// listener for children
	// get id list for complete booking
	final int[] treatmentRecordIds = new int[completeServiceList.size()];
	for(int i = 0; i < completeServiceList.size(); i++){
		treatmentRecordIds[i] = completeServiceList.get(i).getId();
	}
	
	list.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
		public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id){
			// complete booking only
			if( groupPosition == 1){
				Intent intent = new Intent(getActivity(), ServiceRecordActivity.class);
				intent.putExtra("treatmentRecordList", treatmentRecordIds);
				intent.putExtra("position", childPosition);
				startActivity(intent);
			} else {
			    // The other groups look up their booking from the adapter rather than from the
			    // lists.
			    Booking booking = (Booking) adapter.getChild(groupPosition, childPosition);
			    DebugLog.logDebug("CustomerHistoryFragment", booking.getId().toString());
			    Intent intent = new Intent(getActivity(), ScheduleActivity.class);
				intent.putExtra("fromCustomerFlg", true);
				intent.putExtra("booking", booking);
				startActivity(intent);
			}
			// Returning false reports the click as unhandled to the list view.
			return false;
		}
	});	
 
 }
}
