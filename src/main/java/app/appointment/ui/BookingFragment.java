/*
 * Runs the booking edit screen. It fills the form from a booking that may be new, rebooked,
 * online, blocked or reloaded by id; lets the user choose a customer, pets, service menus, a break
 * and times; and saves the result through BookingMgr. onCreateView wires the views and listeners,
 * copies any rebook data, then calls populateForm, which decides which parts of the layout are
 * shown. customer, selectedServiceMenuIds, selectedPets and breakHours carry the editing state
 * between the pickers and the save, and the inherited changed flag tracks unsaved edits. Child
 * screens report back through onActivityResult (request 0 for customer screens, 2 for the
 * confirmation message) and through two launchers for service menus and service records.
 */
package app.appointment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.customer.CustomerInfoActivity;
import au.com.alrirex.activity.customer.CustomerSearchActivity;
import au.com.alrirex.activity.schedule.AppointmentActivity;
import au.com.alrirex.activity.schedule.ConfirmationMessageSendActivity;
import au.com.alrirex.activity.service.ServiceMenuSelectActivity;
import au.com.alrirex.activity.service.ServiceRecordActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.OnlineBooking;
import au.com.alrirex.db.entity.BookingPet;
import au.com.alrirex.db.entity.BookingServiceMenu;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.Pet;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.WeeklySchedule;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.OnlineBookingMgr;
import app.dao.PetDao;
import app.dao.ServicedPetMgr;

import app.ui.AppAlertDialogBuilder;
import app.ui.DatePickerUtil;
import app.ui.MultiItemSelectDialog;
import app.ui.WidgetUtil;

import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.FeatureFlags;
import app.util.PetSelectionUtil;
import app.util.StringUtil;
import app.util.SystemTimeUtil;

import common.DateListFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class BookingFragment extends AppointmentFragment implements DatePickerUtil.DatePickerCallback, MultiItemSelectDialog.MultiSelectListener{

	private static final String TAG = "BookingFragment";
	/**
	 * Read from the activity intent extra "fromCheckoutFlg" in onCreateView. When true, saving
	 * returns the booking as the activity result instead of opening the confirmation message, and
	 * populateForm hides the repeat, delete and service-record controls.
	 */
	private boolean fromCheckout = false;

	private TextView breakStartTimeView, breakLength;
	private CheckBox breakCheckBox;
	private LinearLayout breakContent;
	/**
	 * Break length in hours. populateForm sets the default, the interval picker callback changes
	 * it, and collectBookingFromForm clamps it before storing it on the booking.
	 */
	private double breakHours;

	/**
	 * ServiceMenuMaster ids chosen for this booking. They drive the menu icons, the end-time
	 * suggestion and the BookingServiceMenu list built on save. The constructor creates the list
	 * so that it is never null before a picker result arrives.
	 */
	private ArrayList<Integer> selectedServiceMenuIds;
	private LinearLayout serviceLayout;
	private Button selectServiceButton;
	
	private Button viewCustomerButton;

	/**
	 * May be null after onCustomerSelected(null). For a new or blocked booking it may be a
	 * Customer built with id -10, which the pet field treats as no customer selected.
	 */
	private Customer customer;
	
	private CheckBox newCustomerCheckBox;
	private CheckBox namedCheckBox;
	
	/**
	 * Filled on background threads in onCreateView and then handed to the autocomplete adapters,
	 * so they stay null until those queries finish.
	 */
	private List<Customer> customerNameList, customerPhoneList;
	private MaterialAutoCompleteTextView nameField, phoneField;
	
	/**
	 * Pets last loaded for the picker. onItemsSelected maps the selected positions back into this
	 * list, so the list must not change between opening the picker and receiving its result.
	 */
	private List<Pet> petList;
	/**
	 * Pets that save will link to the booking. It becomes null when the customer is cleared while
	 * the pet feature is on.
	 */
	private List<Pet> selectedPets;
	private EditText petInput;
	private TextWatcher memoWatcher;


	// UI
	private Button consentFormButton, phoneButton;

	/**
	 * Both lists are created here so that checkServiceLength and collectBookingFromForm can loop
	 * over them before any picker has returned.
	 */
	public BookingFragment(){
		super();
		selectedPets = new ArrayList<>();
		selectedServiceMenuIds = new ArrayList<>();
	}

	/**
	 * Copies the form into the shared booking: times, stylist, memo, customer, service menus,
	 * flags and break. saveBooking and the add-walk-in button read the booking straight after this
	 * call.
	 */
	private boolean collectBookingFromForm(){
		// for start and end times
		Calendar cal[] = getStartEndTimes();
		// Equal start and end times show an error and return false, leaving every booking field
		// below unchanged.
		if(cal[0].equals(cal[1])){
			showMessageResource(R.string.msg_start_end_same);
			return false;
		}
		booking.setStartDateTime(cal[0].getTime());
		booking.setEndDateTime(cal[1].getTime());
	
		WeeklySchedule stylist;
		// Assigned bookings take the spinner's stylist. Unassigned (kennel) bookings get a stylist
		// with id -11, named with the kennel string.
		if(!booking.isStylistUnassigned()){
			stylist = stylistSpinner.getSelectedItem();
		}else{		//unassigned / kennel case
			stylist = new WeeklySchedule();
			stylist.setId(-11);
			stylist.setName(getString(R.string.kennel));
		}
		booking.setStylistId(stylist.getId());
		booking.setStylist(stylist);
	
		booking.setMemo(memoEdit.getText().toString());			// memo
	
		booking.setCustomerId(customer.getId());		// customer
		booking.setCustomer(customer);

		// service menu
		List<BookingServiceMenu> serviceMenuList = new ArrayList<>();
		BookingServiceMenu bsm;
		// Rebuilds the whole menu list from the selected ids. Any earlier list on the booking is
		// replaced, not merged.
		for(Integer id : selectedServiceMenuIds){
			bsm = new BookingServiceMenu();
			ServiceMenuMaster menu = EntityCache.getServiceMenu(id);
			// Ids with no entry in EntityCache are dropped, so the saved list can be shorter than
			// selectedServiceMenuIds.
			if(menu != null) {
				bsm.setServiceMenuMaster(menu);
				bsm.setServiceMenuName(bsm.getServiceMenuMaster().getMenu());
				bsm.setBookingId(booking.getId());
				bsm.setServiceMenuMasterId(id);
				serviceMenuList.add(bsm);
				DebugLog.logDebug(TAG, "menu checked id : " + bsm.getServiceMenuMasterId());
			}
		}
		booking.setServiceMenuList(serviceMenuList);

		booking.setNewCustomer(newCustomerCheckBox.isChecked());
		// The booking stores the inverse of the checkbox: checked "named" becomes nonNamed false.
		booking.setNonNamed(!namedCheckBox.isChecked());
		// break
		if(breakCheckBox.isChecked()){
			// Break fields are set only when the break time text parses. Otherwise both are
			// cleared in the else branch below.
			Date breakStartDate = StringUtil.parseTime(breakStartTimeView.getText().toString());
			if(breakStartDate != null) {
				// Offset and length are differences of hour-of-day values. For a 10:00–12:00
				// booking with the break at 13:00, offset is 3 and length is 2.
				double breakOffset = SystemTimeUtil.getHourOfDay(breakStartDate) - SystemTimeUtil.getHourOfDay(booking.getStartDateTime());
				double bookLength = SystemTimeUtil.getHourOfDay(booking.getEndDateTime()) - SystemTimeUtil.getHourOfDay(booking.getStartDateTime());
				DebugLog.logDebugFormat(TAG, "break offset mins before adjust : %f bookLen %f",breakOffset, bookLength);
				// A break typed before the booking start is moved to the start.
				if (breakOffset < 0) {    // if breakOffset got negative, set zero.
					breakOffset = 0;
				}
				// Continuing the 10:00–12:00 example with a 15-minute schedule interval, an offset
				// of 3 becomes 2 − 15/60 = 1.75.
				if (breakOffset >= bookLength) {    // if breakOffset got over book length
					// start the break one schedule interval before the booking end
					breakOffset = bookLength - (AppPreferences.getScheduleTimeInterval() / 60.0f);
				}
				// Trims the break so it ends at the booking end: offset 1.75 with 0.5 hours of
				// break gives 2.25 > 2, so breakHours becomes 0.25.
				if((breakOffset + breakHours) > bookLength){
					breakHours = bookLength - breakOffset;
				}

				// The break is capped at 6 hours regardless of booking length.
				if(breakHours > 6){
					breakHours = 6;
				}
	
				DebugLog.logDebugFormat(TAG, "break offset mins : %f breakLength %f", breakOffset, breakHours);
				booking.setBreakLength(breakHours);
				booking.setBreakOffset(breakOffset);
			}else{
				booking.setBreakOffset(null);
				booking.setBreakLength(null);
			}
		}else{
			booking.setBreakOffset(null);
			booking.setBreakLength(null);
		}
		return true;
	}

	/**
	 * Central handler for every way a customer is picked: the autocomplete fields, customer screen
	 * results, and online or rebook bookings. It updates the form fields and sets changed. A null
	 * customer clears the form.
	 */
	private void onCustomerSelected(Customer customer){
		DebugLog.logDebug(TAG, "customer selected");
		this.customer = customer;

		// Shown here even when the customer is null. onCreateView sets its initial visibility by
		// the walk-in rule.
		consentFormButton.setVisibility(View.VISIBLE);

		if(customer != null){			// for existing customer
			booking.setCustomer(customer);
			nameField.setText(customer.getName());
			phoneField.setText(customer.getPhoneNumber());
			phoneButton.setEnabled(!StringUtil.isEmptyView(phoneField));
	
			newCustomerCheckBox.setChecked(false);
			// pet field
			if(FeatureFlags.isPetEnabled() && !booking.hasRebookBooking()){		// do not overwrite pet info for rebook case
				selectedPets = PetDao.listByCustomer(customer.getId(), true);
				String petName = PetSelectionUtil.joinPetNamesWithBreed(selectedPets);
				petInput.setText(petName);
			}
			
			viewCustomerButton.setEnabled(true);
			viewCustomerButton.setVisibility(View.VISIBLE);

			// alert - put customer alert in front of the memo
			if(!StringUtil.isNullOrEmpty(customer.getAlert())){
				if(!StringUtil.isEmptyView(memoEdit)){
					String text = customer.getAlert() + "\n" + memoEdit.getText();
					memoEdit.setText(text);
				}else{
					memoEdit.setText(customer.getAlert());
				}
			}
		}else{								// no customer
			nameField.setText(null);
			phoneField.setText(null);
			phoneButton.setEnabled(false);
			newCustomerCheckBox.setChecked(false);
			if(FeatureFlags.isPetEnabled()){
				selectedPets = null;
				petInput.setText(null);
			}
			viewCustomerButton.setVisibility(View.GONE);
		}
		changed = true;
	}
	
	/**
	 * Receives the service menu picker result. Cancelled results or results without data leave the
	 * current selection untouched.
	 */
	private void onServiceMenuResult(ActivityResult result) {
		if(result.getData() == null || result.getResultCode() != Activity.RESULT_OK) {
			return;
		}
		// A missing extra becomes an empty list, so later loops never see null.
		selectedServiceMenuIds = result.getData().getIntegerArrayListExtra("selectedIdList");
		if(selectedServiceMenuIds == null){
			selectedServiceMenuIds = new ArrayList<>();
		}
		DebugLog.logDebugFormat(TAG, "selectedServiceMenuMasterIdList length:%d %b %s", selectedServiceMenuIds.size(), (serviceLayout == null),
				nameField.getText());
		// Redraws the icons and may offer to move the end time to match the new menu total.
		checkServiceLength();
	}

	/**
	 * Opens the customer screen directly on its consent form, passing the current customer.
	 */
	private void onConsentFormClick(View v){
		Intent intent = new Intent(getActivity(), CustomerInfoActivity.class);
		intent.putExtra("customerEntity", customer);
		intent.putExtra("openConsentForm", true);
		intent.putExtra("fromBooking", true);
		startActivity(intent);
	}

	/**
	 * Started with request code 2. onActivityResult then shows the saved toast and finishes, so
	 * saveBooking does not finish the activity itself on this path.
	 */
	private void openConfirmationMessage(ArrayList<Long> bookDateList){
		Intent intent = new Intent(getActivity(), ConfirmationMessageSendActivity.class);
		booking.setCustomer(customer);
		intent.putExtra("booking", booking);
		// The start time of the booking plus those of any repeat bookings, in milliseconds, are
		// formatted into one extra.
		intent.putExtra("bookDateList", DateListFormatter.format(bookDateList.toArray(new Long[0])));

		startActivityForResult(intent, 2);
	}

	/**
	 * Builds the id list and position for the service record pager, then opens it through
	 * serviceRecordLauncher so that populateForm reloads afterwards.
	 */
	private void openServiceRecord(){
		// need to rebuild booking ids
		int[] bookingIdArray;
		// A blocked booking, or one with no service record yet, gets a single-entry list
		// containing just this booking.
		if(booking.isBlocked() || !booking.isServiceComplete()){
			bookingIdArray = new int[1];
			bookingIdArray[0] = booking.getId();
		}else {
			// Otherwise every booking of the customer returned by getCustomerBookings(…, true) is
			// paged, in the order BookingMgr returns them.
			List<Booking> bookingList = BookingMgr.getCustomerBookings(booking.getCustomerId(), true);
			bookingIdArray = new int[bookingList.size()];
			for (int i = 0; i < bookingIdArray.length; i++)
				bookingIdArray[i] = bookingList.get(i).getId();
		}
		// get the position
		int pos = -1;
		// Finds this booking's index. For ids [5, 8, 12] and booking 8, pos ends at 1.
		for(int id : bookingIdArray){
			pos++;	// start from 0
			if(id == booking.getId())
				break;
		}


		// Checked because the launch can follow the save dialog, after which the fragment may be
		// detached.
		if(getActivity() != null) {
			Intent intent = new Intent(requireActivity(), ServiceRecordActivity.class);
			intent.putExtra("treatmentRecordList", bookingIdArray);
			intent.putExtra("position", pos);
			serviceRecordLauncher.launch(intent);
		}
	}

	/**
	 * Saves the form as an insert or an update, syncs the calendar and pets, creates repeat
	 * bookings, then either opens the confirmation message or finishes the activity.
	 */
	private void saveBooking(){
		DebugLog.logDebug(TAG, "saveButton clicked");
		// Stops when the trial limit check for one more record fails or the fragment has no
		// activity.
		if(getActivity() == null || !((BaseActivity)getActivity()).isWithinTrialLimit(1))
			return;
	
		if(customer == null) {		//no customer - shouldn't happen
			showMessage(getString(R.string.msg_common_select, getString(R.string.customer)));
			return;
		}
		// Must run before the start time is read, because it writes the form times into the
		// booking. A refused form saves nothing.
		if (!collectBookingFromForm()) return;
		ArrayList<Long> bookingDatelist = new ArrayList<>();
		bookingDatelist.add(booking.getStartDateTime().getTime());
	
		// A booking with an id already exists in the database, so it is updated. A null id means a
		// new booking.
		if(booking.getId() != null){		// update existing
			BookingMgr.updateBooking(booking);
			if(AppPreferences.isSyncGoogleCalendarFlg()){
				calendarSync.updateEvent(booking);
			}
			if(FeatureFlags.isPetEnabled()){
				PetSelectionUtil.saveCustomerPets(selectedPets, booking, true);
			}
		}else{								// add new
			DebugLog.logDebug(TAG, "saveButton clicked inserting,,,");
			// The returned id is stored on the booking so that the online-booking link, pet
			// records and calendar event use it.
			Integer bookId = BookingMgr.insertBooking(booking);
			booking.setId(bookId);
			// set booking id to online booking
			if (booking.isOnlineBooking()) {
				// The online booking record comes from the hosting activity's intent and is linked
				// to the new booking id.
				OnlineBooking onlineBooking = (OnlineBooking) getActivity().getIntent().getSerializableExtra("onlineBooking");
				if (onlineBooking != null) {
					onlineBooking.setBookingId(booking.getId());
					OnlineBookingMgr.update(onlineBooking);
				}
			}
			if(FeatureFlags.isPetEnabled()){
				PetSelectionUtil.saveCustomerPets(selectedPets, booking, false);
			}
			if(AppPreferences.isSyncGoogleCalendarFlg()){
				calendarSync.insertEvent(booking);
			}
		}
		// Repeat bookings are created only after the master booking is saved. Their start times
		// join the list shown in the confirmation message.
		if(repeatCheckBox.isChecked()){
			bookingDatelist.addAll(createRepeatBookings());
		}
		// confirmation message
		if(AppPreferences.isSendConfirmationMessage() && !booking.isBlocked()
						&& !booking.isServiceComplete() && !fromCheckout){
			// Messages are never offered for blocked bookings, bookings whose service is complete,
			// or the checkout flow.
			openConfirmationMessage(bookingDatelist);
		}else {
			// return booking for checkout case.
			if(fromCheckout){
				// In the checkout flow the saved booking is returned to the caller as the activity
				// result.
				Intent result = new Intent();
				result.putExtra("booking", booking);
				if(getActivity() != null)
					getActivity().setResult(Activity.RESULT_OK, result);
			}
			Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
			getActivity().finish();
		}
		// Cleared after the save so that the service-record button stops asking to save.
		changed = false;
	}

	/**
	 * Fills every form field from the booking and sets the current customer, menu ids and pets. It
	 * also decides what is visible for new, existing, blocked, kennel and checkout cases. It runs
	 * at the end of onCreateView and again after the service record screen returns.
	 */
	private void populateForm(){
	//date time
		if(!booking.isStylistUnassigned()){
			// Assigned bookings use one date with start and end times. Kennel bookings use
			// separate check-in and check-out dates and times.
			bookStartTimeView.setText(StringUtil.formatTime(booking.getStartDateTime()));
			bookEndTimeView.setText(StringUtil.formatTime(booking.getEndDateTime()));
			bookDateView.setText(StringUtil.formatDateWeekday(booking.getStartDateTime()));
		}else{
			startTimeView.setText(StringUtil.formatTime(booking.getStartDateTime()));
			endTimeView.setText(StringUtil.formatTime(booking.getEndDateTime()));
			startDateView.setText(StringUtil.formatDateWeekday(booking.getStartDateTime()));
			endDateView.setText(StringUtil.formatDateWeekday(booking.getEndDateTime()));
		}
	// break time	
		stylistSpinner.selectStylist(booking.getStylist());
		// Defaults to one schedule interval when the booking has no positive break. A 15-minute
		// interval gives 0.25 hours, shown as a 15-minute duration.
		breakHours = (booking.getBreakLength() != null && booking.getBreakLength() > 0) ? booking.getBreakLength() :
											AppPreferences.getScheduleTimeInterval() / 60f;
		breakLength.setText(StringUtil.formatDuration(Math.round(60 * (float)breakHours), getResources().getConfiguration().locale));
		Calendar breakCal = Calendar.getInstance();
		breakCal.setTime(booking.getStartDateTime());
		// With no saved offset the break start is shown one interval after the booking start. A
		// saved offset of 1.5 hours adds 90 minutes.
		if(booking.getBreakOffset() == null){
			breakCal.add(Calendar.MINUTE, AppPreferences.getScheduleTimeInterval());
		}else{
			breakCal.add(Calendar.MINUTE, Math.round(60 * booking.getBreakOffset().floatValue()));		// # of minutes
			DebugLog.logDebugFormat(TAG, "breakoffset %f %d", booking.getBreakOffset(), Math.round(60 * booking.getBreakOffset().floatValue()));
		}
		breakStartTimeView.setText(StringUtil.formatTime(breakCal.getTime()));
	// service record, repeat flg
		if(booking.getId() == null){
			// A new booking shows the repeat options and hides delete and service record.
			contentView.findViewById(R.id.repeat_parent).setVisibility(View.VISIBLE);
			serviceRecordButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			selectServiceButton.setVisibility(View.VISIBLE);
			DebugLog.logDebugFormat(TAG, "customer check %b %b %b", booking.isOnlineBooking(), booking.hasRebookBooking(), booking.isRebookMarked());
			// for rebook marked booking
			if(booking.isRebookMarked() ){			// rebook marked
				// A rebook-marked booking already carries its customer.
				customer = booking.getCustomer();
			}else if (booking.isOnlineBooking() || booking.hasRebookBooking()) {
				// Online and rebook bookings arrive with menus preset. The preset ids are copied
				// so they survive the later save.
				selectedServiceMenuIds = new ArrayList<>();
				if (booking.getServiceMenuList() != null) {
					for (BookingServiceMenu bsm : booking.getServiceMenuList()) {
						DebugLog.logDebugFormat(TAG, "adding preselected menu : %d", bsm.getServiceMenuMasterId());
						selectedServiceMenuIds.add(bsm.getServiceMenuMasterId());
					}
				}
				memoEdit.setText(booking.getMemo());
				DebugLog.logDebugFormat(TAG, "rebook booking id %d ", booking.getRebookBookingId());
				customer = CustomerMgr.findById(booking.getCustomerId());
			}else{									// new
				// A plain new booking starts with a customer of id -10.
				viewCustomerButton.setVisibility(View.GONE);
				customer = new Customer(-10);
			}
	//for CB named
			namedCheckBox.setChecked(!booking.isStylistUnassigned() && booking.getStylist().getId() != null
					&& EntityCache.getStylists().size() > 1);
		}else{
			// An existing booking is reloaded so the form shows the stored state. If it was
			// deleted meanwhile, the activity finishes.
			booking = BookingMgr.getBookingById(booking.getId());
			if(booking == null){
				if(getActivity() != null)
					getActivity().finish();
				return;
			}
			DebugLog.logDebugFormat(TAG, "customer id : %s %b", booking.getCustomerId(), (customer == null));
			// Blocked bookings do not look up a customer and use the id -10 customer instead.
			if(!booking.isBlocked()){
				customer = CustomerMgr.findById(booking.getCustomerId());				// this is existing customer. need to search again to get updated info
			}else{
				customer = new Customer(-10);
			}
			newCustomerCheckBox.setChecked(booking.isNewCustomer());
			namedCheckBox.setChecked(!booking.isNonNamed());
			// menu
			selectedServiceMenuIds = new ArrayList<>();
			// Selected ids are rebuilt from the stored menu list, replacing any earlier selection.
			for(BookingServiceMenu bsm : booking.getServiceMenuList()) {
				selectedServiceMenuIds.add(bsm.getServiceMenuMasterId());
			}
			phoneField.setText(customer.getPhoneNumber());
			phoneButton.setEnabled(!StringUtil.isEmptyView(phoneField));
			memoEdit.setText(booking.getMemo());
			viewCustomerButton.setVisibility(View.VISIBLE);
			nameField.clearFocus();
			deleteButton.setVisibility(View.VISIBLE);
			serviceRecordButton.setVisibility(View.VISIBLE);
			// pet field
			if(FeatureFlags.isPetEnabled()){
				// Pets come from the booking's stored links, not from the customer's full pet
				// list.
				selectedPets = PetSelectionUtil.listCustomerPets(booking);
				petInput.setText(PetSelectionUtil.joinPetNamesWithBreed(selectedPets));
			}
		}
		// The break checkbox and panel follow whether an offset is stored. INVISIBLE keeps the
		// panel's space in the layout.
		breakCheckBox.setChecked(booking.getBreakOffset() != null);
		breakContent.setVisibility((booking.getBreakOffset() != null) ? LinearLayout.VISIBLE : LinearLayout.INVISIBLE);
		
		// Runs after selectedServiceMenuIds is set on every path above, so the icons match the
		// booking.
		refreshServices();
		// Walk-in customers show the walk-in label, which the name field's focus listener clears
		// when the field is focused.
		nameField.setText(customer.isWalkIn() ? getString(R.string.walk_in) : customer.getName());
		DebugLog.logDebugFormat(TAG, "cust name : %s", nameField.getText());
		if(fromCheckout){
			// A new walk-in from checkout shows only the add-walk-in button, which returns the
			// booking without saving it.
			if(customer.isWalkIn() && booking.getId() == null){			// walk in case - new
				contentView.findViewById(R.id.customer_layout).setVisibility(View.GONE);
				contentView.findViewById(R.id.pet_layout).setVisibility(View.GONE);
				contentView.findViewById(R.id.button_save).setVisibility(View.GONE);
				contentView.findViewById(R.id.button_add_walk_in).setVisibility(View.VISIBLE);
			}else{																		// updating for checkout flg
				contentView.findViewById(R.id.button_delete).setVisibility(View.GONE);
				contentView.findViewById(R.id.button_service_record).setVisibility(View.GONE);
			}
			contentView.findViewById(R.id.repeat_parent).setVisibility(View.GONE);
		}
		// Blocked bookings keep the view-customer button visible but disabled.
		if(booking.isBlocked()){
			viewCustomerButton.setEnabled(false);
		}
		// Kennel bookings swap the time layout for the kennel one and have neither repeat nor
		// break.
		if(booking.isStylistUnassigned()){
			contentView.findViewById(R.id.appointment_time_layout).setVisibility(View.GONE);
			kennelTimeLayout.setVisibility(View.VISIBLE);
			contentView.findViewById(R.id.repeat_parent).setVisibility(View.GONE);		// for kennel
			contentView.findViewById(R.id.break_parent).setVisibility(View.GONE);				// no break for kennel case
		}else{
			kennelTimeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Called by the pet picker with positions into petList. Only entries whose value is true are
	 * kept, so deselected keys are ignored.
	 */
	@Override
	public void onItemsSelected(SparseBooleanArray selected){
		selectedPets = new ArrayList<>();
		for(int i = 0; i < selected.size(); i++){
			if(selected.valueAt(i)){
				int pos = selected.keyAt(i);
				DebugLog.logDebugFormat(TAG,"selected pos : %d", pos);
				selectedPets.add(petList.get(pos));
			}
		}
		String petName = PetSelectionUtil.joinPetNamesWithBreed(selectedPets);
		petInput.setText(petName);
		changed = true;
	}
	
	/**
	 * Adds up the default lengths of the selected menus and, when the total differs from the
	 * current length, asks whether to move the end time to start plus that total. Kennel bookings
	 * are never asked.
	 */
	public void checkServiceLength() {
		refreshServices();
		// for start and end times
		Calendar cal[] = getStartEndTimes();
		// Current booking length in milliseconds, from the form times rather than the stored
		// booking.
		long currentLength = cal[1].getTimeInMillis() - cal[0].getTimeInMillis();
		// length of this time
		long serviceLength = 0;
		// Default lengths are in hours. 0.5 and 1.0 give 1.5 hours, which is 5,400,000 ms.
		for(Integer id : selectedServiceMenuIds){
			serviceLength += Math.round(EntityCache.getServiceMenu(id).getDefaultLength() * 60 * 60 * 1000);
		}
		DebugLog.logDebugFormat(TAG, "service length : org %d  new %d", currentLength, serviceLength);
		// An empty selection (total 0) never triggers the prompt.
		if(serviceLength != 0 
					&& currentLength != serviceLength 
					&& !booking.isStylistUnassigned()){
			// set end date : time . booking start time  + length of the service
			Calendar endCal = (Calendar) cal[0].clone();
			// Continuing the example, a 10:00 start gives an end of 11:30.
			endCal.add(Calendar.MILLISECOND, (int)serviceLength);
			AppAlertDialogBuilder builder = new AppAlertDialogBuilder(getActivity());
			String msg = getResources().getString(R.string.msg_update_end_time);
			// Hours and minutes are split from the milliseconds. A current length of 3,600,000 ms
			// shows 1 and 0, and the new total shows 1 and 30.
			msg = String.format(msg, 
								StringUtil.formatTime(cal[1].getTime()),
								(int)((currentLength/1000/60)/60),
								(int)((currentLength/1000/60)%60),
								StringUtil.formatTime(endCal.getTime()),
								(serviceLength/1000/60)/60,
								(serviceLength/1000/60)%60);
			// The message resource is parsed as HTML, so markup in it is rendered.
			builder.setMessage(Html.fromHtml(msg));
			builder.setTitle(R.string.confirmation);
			builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Only the end time view changes. The booking itself picks up the new time at
					// the next collectBookingFromForm.
					bookEndTimeView.setText(StringUtil.formatTime(endCal.getTime()));
				}
			});
			builder.setNegativeButton(R.string.no , null);
			builder.create().show();
		}
		// Marked as changed even when the user declines or no prompt is shown.
		changed = true;
	}

	/**
	 * Handles request 0 from the customer search, customer info and new-customer screens, and
	 * request 2 from the confirmation message screen.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		DebugLog.logDebug(TAG, "DEBUG : request/result " + requestCode + " " + resultCode + " " + intent);
	//customer
		if(requestCode == 0) {

			// Any returned customer entity replaces the current one through the common selection
			// handler.
			if(intent != null) {
				Customer customer = (Customer)intent.getSerializableExtra("customerEntity");
				onCustomerSelected(customer);
			}
			// Result code 1 from a customer screen ticks the new-customer box.
			if(resultCode == 1)
				newCustomerCheckBox.setChecked(true);
		// if booking has been modified
			if (booking.getId() != null) {
				// The child screen may have edited or deleted this booking, so it is reloaded and
				// compared by updatedAt.
				Booking current = BookingMgr.getBookingById(booking.getId());
				if (current == null) {     // current booking has been deleted
					requireActivity().finish();
				} else if (!booking.getUpdateTstamp().equals(current.getUpdateTstamp())) {  // some updates made to current booking, sync it
					booking = current;
				}
			}
		} else if (requestCode == 2) {
			// if message sent closed. return to start page
			if (getActivity() != null) {
				// Reached after the confirmation message closes. The save already happened before
				// it opened.
				Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
				getActivity().finish();
			}
		}
	}
	
	@Override
	public void onAttach(Context context){
		DebugLog.logDebug(TAG, "onAttach called");
		super.onAttach(context);
	}
	
	/**
	 * Builds on the view created by the superclass: wires the customer, break, pet, menu, stylist
	 * and action controls, applies rebook data, then calls populateForm last so it sees everything
	 * set up here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Called first because contentView, booking and the other inherited views used below are read
		// only after it.
		super.onCreateView(inflater, container, savedInstanceState);

		// A blocked booking already holds its customer, which decides the consent button's
		// visibility a few lines below.
		if(booking.isBlocked()){
			customer = booking.getCustomer();
		}

		fromCheckout = activity.getIntent().getBooleanExtra("fromCheckoutFlg", false);

		breakStartTimeView = (TextView) contentView.findViewById(R.id.break_start_time);
		breakLength = contentView.findViewById(R.id.break_length);

		// consent form
		consentFormButton = (Button) contentView.findViewById(R.id.consent_form);
		consentFormButton.setOnClickListener(v -> onConsentFormClick(v));
		// Walk-in customers never get the consent button. Later customer selections make it
		// visible again.
		consentFormButton.setVisibility(customer != null && !customer.isWalkIn() ? View.VISIBLE : View.GONE);	// hide for walk-in customer

		// for kennel
		startDateView = (TextView) contentView.findViewById(R.id.kennel_check_in_date);
		startTimeView = (TextView) contentView.findViewById(R.id.kennel_check_in_time);
		endDateView = (TextView) contentView.findViewById(R.id.kennel_check_out_date);
		endTimeView = (TextView) contentView.findViewById(R.id.kennel_check_out_time);

		// for break
		breakContent = (LinearLayout) contentView.findViewById(R.id.break_content);
		breakCheckBox = (CheckBox) contentView.findViewById(R.id.break_cb);
		// Hiding uses INVISIBLE, so the layout does not shift when the break is toggled.
		breakCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					breakContent.setVisibility(LinearLayout.VISIBLE);
				}else{
					breakContent.setVisibility(LinearLayout.INVISIBLE);
				}
				
			}
		});
		// Dropdown width is the smaller of 0.9 × screenHeight and 300 × scaleFactor.
		final int dropdownWidth = (int) Math.min((BaseApplication.screenHeight * 0.9), BaseApplication.scaleFactor * 300.0f);
	//autocomplete customer
		// phone
		phoneField = contentView.findViewById(R.id.phone);
		// The Handler is created on the thread running onCreateView, so posted work returns to
		// that thread to touch the views.
		final Handler phoneHandler = new Handler();
		// The contact query runs off the UI thread, and the phone autocomplete becomes active only
		// once it returns.
		new Thread(new Runnable() {
    		public void run() {    
    			DebugLog.logDebug(TAG, "query all phone for quick search");
    			customerPhoneList = CustomerMgr.listContactable();

        		phoneHandler.post(new Runnable(){
        			public void run(){
        				DebugLog.logDebug(TAG , "create arrayAdapter for phoneSearch");
        				// The fragment may have been detached while the query ran, so nothing is
        				// built without an activity.
        				if(getActivity() != null) {
        					ArrayAdapter<Customer> phoneAdapter = new ArrayAdapter<>(
    											getActivity(), android.R.layout.simple_dropdown_item_1line, customerPhoneList);
       						if (phoneField != null) {
								phoneField.setAdapter(phoneAdapter);
								phoneField.setThreshold(1);
								phoneField.setDropDownWidth(dropdownWidth);
								DebugLog.logDebug(TAG, "autocomp adapter size " + phoneAdapter.getCount());
								phoneField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view,
															int position, long id) {
										DebugLog.logDebug(TAG, "item selected " + position + " count : " + parent.getCount());
										Customer customer = (Customer) parent.getItemAtPosition(position);
										onCustomerSelected(customer);
									}
								});
							}
        				} else {
        					DebugLog.logCrashlyticsMessage(TAG, "getActivity null for autocompletetextview");
        				}
    				}
        		});
    		}
		}).start();
		
		nameField = contentView.findViewById(R.id.name);
		// Same pattern as the phone field, loading every customer for name search.
		final Handler nameHandler = new Handler();
		new Thread(new Runnable() {
    		public void run() {    
    			DebugLog.logDebug(TAG, "query all names for quick search");
    			customerNameList = CustomerMgr.listByName(null);

        		nameHandler.post(new Runnable(){
        			public void run(){
        				DebugLog.logDebug(TAG , "create arrayAdapter for allCustomer");
        				if(getActivity() != null) {
        					ArrayAdapter<Customer> phoneAdapter = new ArrayAdapter<>(
    											getActivity(), android.R.layout.simple_dropdown_item_1line, customerNameList);
    						
    						if (nameField != null) {
								nameField.setAdapter(phoneAdapter);
								nameField.setThreshold(1);
								nameField.setDropDownWidth(dropdownWidth);
								DebugLog.logDebug(TAG, "autocomp adapter size " + phoneAdapter.getCount());
								nameField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, 
															int position, long id) {
										DebugLog.logDebug(TAG, "item selected " + position + " count : " + parent.getCount());
										Customer customer = (Customer) parent.getItemAtPosition(position);
										onCustomerSelected(customer);
									}
								});
							}
        				}else {
        					DebugLog.logCrashlyticsMessage(TAG, "getActivity null for autocompletetextview");
        				}
    				}
        		});
    		}
		}).start();

		// walk-in support - clear text when user select it.
		nameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			// Focusing a field that shows the walk-in label empties it for typing. Leaving focus
			// puts back the current customer's name, discarding any unmatched typed text.
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				DebugLog.logDebugFormat(TAG, "focus changed %b %s", hasFocus, nameField.getText());
				if(hasFocus &&
						getString(R.string.walk_in).equals(nameField.getText().toString())){			//clear for walk in
					nameField.setText("");
				}else if(!hasFocus &&
						customer != null){		// put customer name back
					nameField.setText(customer.getName());
				}
			}
		});
		
		newCustomerCheckBox = (CheckBox) contentView.findViewById(R.id.cb_new_customer);
		namedCheckBox = (CheckBox) contentView.findViewById(R.id.cb_named);
		Button identifyButton = (Button) contentView.findViewById(R.id.button_identify);
		viewCustomerButton = (Button) contentView.findViewById(R.id.button_view_customer);
		Button regNewCustButton = (Button) contentView.findViewById(R.id.button_regist_new_customer);
		serviceLayout = (LinearLayout) contentView.findViewById(R.id.service_layout);
		
		// load stylists unless the service is complete
		if(!booking.isServiceComplete()) {
			// Stylists are not loaded for bookings whose service is complete.
			stylistSpinner.refreshWithOptions();
		}

		// The named checkbox is hidden when the chosen stylist has a null id.
		stylistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				WeeklySchedule stylist = (WeeklySchedule)stylistSpinner.getItemAtPosition(position);
				namedCheckBox.setVisibility(stylist.getId() == null ? View.GONE : View.VISIBLE); 
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}	
		});
		// date picker
		DatePickerUtil.attachClearableDatePicker(bookDateView, this, false, false, true );

		// Kennel check-in and check-out dates use the same clearable picker, and selections report
		// to onDateSelected.
		DatePickerUtil.attachClearableDatePicker(startDateView, this, false, false, true);
		DatePickerUtil.attachClearableDatePicker(endDateView, this, false, false, true);
		// time picker
		startTimeView.setOnClickListener(timePickerListener);
		// The kennel times and the break start share the inherited time picker listener.
		endTimeView.setOnClickListener(timePickerListener);
		breakStartTimeView.setOnClickListener(timePickerListener);
		// for break length
		WidgetUtil.setupIntervalPicker(breakLength, false, getString(R.string.str_break),
				new WidgetUtil.DurationCallback() {
					// Ties the break length picker to breakHours in both directions, so the picker
					// opens on the current value.
					@Override
					public void setDuration(float hours) {
						breakHours = hours;
					}

					@Override
					public float getDuration() {
						return (float) breakHours;
					}
				});
		selectServiceButton = (Button) contentView.findViewById(R.id.select_service);
		// Request code 0 brings the chosen customer back through onActivityResult.
		identifyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CustomerSearchActivity.class);
				intent.putExtra("fromBookingFlg", true);
				startActivityForResult(intent, 0);
			}
		});
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveBooking();
			}
		});
		// Tapping the button or the icon area opens the same service menu picker.
		selectServiceButton.setOnClickListener(serviceMenuClickListener);
		serviceLayout.setOnClickListener(serviceMenuClickListener);

		// Deletion is refused while a service record or payment exists. Otherwise it asks for
		// confirmation, offering a choice between one booking and the whole series for repeats.
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(booking.isServiceComplete()){	// has service record. ask to delete service record first.
					showMessage(getString(R.string.msg_can_not_delete_parent_record_as_child_record_exists, getString(R.string.booking), getString(R.string.service_record)));
					return;
				}else if(booking.getPaymentId() != null){
					showMessage(getString(R.string.msg_can_not_delete_parent_record_as_child_record_exists, getString(R.string.booking), getString(R.string.payment)));
					return;
				}
				DebugLog.logDebug(TAG,"delete : master id " +booking.getMasterBookingId());
				// single booking case
				if(booking.getMasterBookingId() == null){
					// A booking with no master id is deleted on its own after confirmation.
					AppAlertDialogBuilder builder = new AppAlertDialogBuilder(getActivity());
					builder.setTitle(R.string.confirmation);
					builder.setMessage(getString(R.string.msg_confirm_delete));
					builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	       	            public void onClick(DialogInterface dialog, int which) {
	       	            	BookingMgr.deleteBooking(booking);
	       	            	if(AppPreferences.isSyncGoogleCalendarFlg()){
	       	            		calendarSync.deleteEvent(booking);
	       	            	}
	       	         		Toast.makeText(getActivity(), R.string.msg_deleted, Toast.LENGTH_SHORT).show();
						  	if(getActivity() != null)
						  		getActivity().finish();
	     					}
	       	        });
	   	            builder.setNegativeButton(R.string.cancel , new DialogInterface.OnClickListener() {
	   	                public void onClick(DialogInterface dialog, int which) {
	   	                }
	   	             });
	   	        builder.show();
				}else{							// repeat booking case
					// A repeat booking offers this booking only, all bookings in the series, or
					// cancel.
					DebugLog.logDebug(TAG, "deleting repeat booking : master id " + booking.getMasterBookingId());
					AppAlertDialogBuilder builder = new AppAlertDialogBuilder(getActivity());
					builder.setTitle(R.string.confirmation);
					builder.setMessage(R.string.msg_delete_repeat_booking);
					builder.setNegativeButton(R.string.only_this_booking, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							BookingMgr.deleteBooking(booking);
							Toast.makeText(getActivity(), R.string.msg_deleted, Toast.LENGTH_SHORT).show();
							if(AppPreferences.isSyncGoogleCalendarFlg()){
								calendarSync.deleteEvent(booking);
							}
							if(getActivity() != null)
								getActivity().finish();
						}
					});
					builder.setPositiveButton(R.string.all, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							for(Booking b : BookingMgr.getChildBookings(booking.getMasterBookingId())){
								// Bookings in the series with a service record or payment are
								// kept.
								if(!b.isServiceComplete() && b.getPaymentId() == null) {// do not delete service complete or paid repeatbooking
									BookingMgr.deleteBooking(b);
									if(AppPreferences.isSyncGoogleCalendarFlg()){
										calendarSync.deleteEvent(b);
									}
								}
							}
							Toast.makeText(getActivity(), R.string.msg_deleted, Toast.LENGTH_SHORT).show();
							if(getActivity() != null)
								getActivity().finish();
						}
					});
					builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		});

		// Request code 0 means edits to the customer come back through onActivityResult and
		// refresh the form.
		viewCustomerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), CustomerInfoActivity.class);
				intent.putExtra("customerEntity", customer);
				intent.putExtra("fromBooking", true);
				startActivityForResult(intent, 0);
			}
		});
		
		// Opens an empty customer screen. A result code of 1 ticks the new-customer box on return.
		regNewCustButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), CustomerInfoActivity.class);
				startActivityForResult(intent, 0);
			}
		});
		
		// A stylist is required before opening service records. Unsaved edits prompt for save,
		// skip or cancel first.
		serviceRecordButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(booking.getStylistId() == null){
					showMessage(getString(R.string.msg_common_select, getString(R.string.stylist)));
					return;
				}
				// check if there is any update
				DebugLog.logDebugFormat(TAG, "changed ? %b",changed);
				if(changed){
					AppAlertDialogBuilder builder = new AppAlertDialogBuilder(getActivity());
					builder.setMessage(R.string.msg_booking_edited_need_save);
					builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   // Saves before opening so the service record screen sees the stored
				        	   // booking.
				        	   saveBooking();
				        	   openServiceRecord();
				           }
				       });
					builder.setNeutralButton(R.string.no, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   openServiceRecord();
				           }
				       });
					builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   dialog.dismiss();
				           }
				       });
					builder.create().show();
				}else{
					openServiceRecord();
				}
			}
		});

		// pet field 
		if(FeatureFlags.isPetEnabled()){
			// The pet row exists only when the pet feature is on, so petInput stays null
			// otherwise.
			contentView.findViewById(R.id.pet_layout).setVisibility(View.VISIBLE);
			petInput = (EditText)contentView.findViewById(R.id.pet);
			// TYPE_NULL stops the keyboard from opening, so the field acts as a button for the
			// picker.
			petInput.setInputType(InputType.TYPE_NULL);
			petInput.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// Without a real customer the tap is ignored.
					if(customer == null || customer.getId().intValue() == -10){		// no customer selected. no pet.
						v.setSelected(false);
						return;
					}	
					// Loaded fresh on each tap and kept in petList for onItemsSelected.
					petList = PetDao.listByCustomer(customer.getId(), true);
					if(petList.size() == 0){
						AppAlertDialogBuilder builder = new AppAlertDialogBuilder(getActivity());
						builder.setTitle(R.string.error);
						builder.setMessage(getString(R.string.msg_no_pet_registered));
						builder.setPositiveButton(R.string.register, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(getActivity(), CustomerInfoActivity.class);
								intent.putExtra("customerEntity", customer);
								intent.putExtra("openPet", true);
								intent.putExtra("fromBooking", true);
								startActivityForResult(intent, 0);
							}
						});
						builder.setNegativeButton(R.string.cancel , null);
						AlertDialog alert = builder.create();
						// The dialog is skipped if the activity is finishing.
						if(!getActivity().isFinishing())
							alert.show();
						
					}else{
						FragmentActivity currentActivity = getActivity();
						PetSelectionUtil.showPetPicker(currentActivity, BookingFragment.this, petList, selectedPets, booking);
					}
				}
			});
			// pet default length
			if(booking.isStylistUnassigned() && booking.getId() == null  && !booking.hasRebookBooking()){		// for kennel
				// A new kennel booking that is not a rebook defaults to one day: end = start + 1
				// day.
				Calendar cal = new GregorianCalendar();
				cal.setTime(booking.getStartDateTime());
				cal.add(Calendar.DAY_OF_YEAR, 1);			// default length 1 day 
				booking.setEndDateTime(cal.getTime());
			}
		}
		//rebook
		if(rebookBase != null){		// if rebook
			// Copies customer, menus, break and pets from the booking being rebooked. populateForm
			// later reads the copied menu list into selectedServiceMenuIds.
			DebugLog.logDebug(TAG, "setting for rebook");
			booking.setCustomer(rebookBase.getCustomer());		// use customer 
			booking.setCustomerId(rebookBase.getCustomerId());		// use customer 
			booking.setServiceMenuList(rebookBase.getServiceMenuList());
			DebugLog.logDebugFormat(TAG, "kennel to kennel ? %b %b", rebookBase.isStylistUnassigned(), booking.isStylistUnassigned());
			booking.setBreakLength(rebookBase.getBreakLength());			
			booking.setBreakOffset(rebookBase.getBreakOffset());
			if(FeatureFlags.isPetEnabled()){
				selectedPets = new ArrayList<>();
				// Pets come from the base booking's serviced-pet records.
				for(BookingPet bp : ServicedPetMgr.findByBooking(rebookBase.getId())){
					selectedPets.add(bp.getPet());
				}
				String petName = PetSelectionUtil.joinPetNamesWithBreed(selectedPets);
				petInput.setText(petName);
				if(booking.isStylistUnassigned()){
					// A kennel rebook keeps the base stay length when the base was also kennel,
					// and otherwise uses 86,400,000 ms (one day).
					long diff = rebookBase.isStylistUnassigned() ?
							rebookBase.getEndDateTime().getTime() - rebookBase.getStartDateTime().getTime() :
							1000 * 60 * 60 * 24;			// default 1 day
					Calendar cal = Calendar.getInstance();
					cal.setTime(booking.getStartDateTime());
					cal.add(Calendar.MILLISECOND, (int)diff);
					booking.setEndDateTime(cal.getTime());
					DebugLog.logDebugFormat(TAG, "checkout time : %s", StringUtil.formatDateNoTime(booking.getEndDateTime()));
				}
			}

		}
		
		phoneButton = (Button) contentView.findViewById(R.id.button_phone);
		phoneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WidgetUtil.showPhoneActions(getActivity(), phoneField.getText().toString());
			}
		});
		
		Button addWalkInButton = (Button) contentView.findViewById(R.id.button_add_walk_in);
		// In the checkout walk-in case this button returns the collected booking without saving it
		// to the database.
		addWalkInButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (!collectBookingFromForm()) return;
				Intent result = new Intent();
				result.putExtra("booking", booking);
				if(getActivity() != null){
					getActivity().setResult(Activity.RESULT_OK, result);
					getActivity().finish();
				}
			}
		});

		// Online and rebook bookings arrive with a customer, which is applied before populateForm
		// fills the rest.
		if(booking.isOnlineBooking() || booking.hasRebookBooking()){
			onCustomerSelected(booking.getCustomer());
		}
		// Must stay last, after every listener and view it touches has been set up above.
		populateForm();

		return contentView;
	}

	@Override
	public void onResume() {
		// Clearing focus before resume triggers the name field's focus listener, which shows the
		// customer name.
		nameField.clearFocus();

		super.onResume();
		//set text change listener for memo to detect changes
		memoEdit.removeTextChangedListener(memoWatcher);
		memoEdit.addTextChangedListener(memoWatcher = new TextWatcher(){
			CharSequence editingTextHolder = null;
	        @Override
	        public void afterTextChanged(Editable editable) {
	        	DebugLog.logDebug(TAG, "memo edit");
	        	// Any memo edit marks the booking as changed for the service-record save prompt.
	        	changed = true;
	        }

	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                                      int after) {
	            editingTextHolder = s;
	        }

	        @Override
	        public void onTextChanged(CharSequence s, int start, int before,
	                                  int count) {
	            if (s != null && s.equals(editingTextHolder)) {

	            }
	        }
	    });
	
	}

	/**
	 * Registered as field initializers so they exist before the fragment is created, as
	 * registerForActivityResult requires. A returning service record reloads the form.
	 */
	ActivityResultLauncher<Intent> serviceRecordLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			result -> onServiceRecordResult(result));

	private void onServiceRecordResult(ActivityResult result) {
		populateForm();
	}

	/**
	 * Results go to onServiceMenuResult.
	 */
	ActivityResultLauncher<Intent> serviceMenuLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			result -> onServiceMenuResult(result));

	/**
	 * Sends the current menu ids and the booking's customer, so the picker opens with the present
	 * selection.
	 */
	private final View.OnClickListener serviceMenuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent((AppointmentActivity)requireActivity(), ServiceMenuSelectActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putIntegerArrayListExtra("selectedIdList", selectedServiceMenuIds);
			intent.putExtra("editMode", true);
			intent.putExtra("customerEntity", booking.getCustomer());
			serviceMenuLauncher.launch(intent);
		}
	};

	/**
	 * Redraws the menu icons in serviceLayout from selectedServiceMenuIds.
	 */
	private void refreshServices(){
		WidgetUtil.showServiceMenuIcons(getActivity(), serviceLayout, selectServiceButton, selectedServiceMenuIds);
	}

	/**
	 * Any date picked in the attached pickers marks the form as changed.
	 */
	@Override
	public void onDateSelected() {
		changed = true;
	}

	@Override
	public void onCancelled() {

	}
}
