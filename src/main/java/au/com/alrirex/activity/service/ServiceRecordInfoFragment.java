/*
 * Shows one booking's service record and lets staff edit it while the service is not yet complete.
 * The booking comes from the hosting ServiceRecordActivity and is restored from the saved bundle
 * when that reference is null. onCreateView binds the views and wires the pet picker, menu picker
 * and vaccination listeners, and onActivityCreated then fills them from the booking and ends with
 * setServiceMode. Edit mode is not a separate flag: it is read from the add-color button's
 * visibility, which setServiceMode sets. saveBooking writes the hair colors, stylist, memo,
 * service menus and, when the pet feature is on, the pet links through the manager classes.
 */
package au.com.alrirex.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.account.InvoiceReviewActivity;
import au.com.alrirex.activity.account.PaymentReviewActivity;
import au.com.alrirex.activity.customer.PetVaccinationActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.BookingColor;
import au.com.alrirex.db.entity.BookingServiceMenu;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.Pet;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.WeeklySchedule;
import au.com.alrirex.util.widget.StylistSpinner;

import app.base.BaseFragment;
import app.dao.BookingMgr;
import app.dao.HairColorMgr;
import app.dao.PaymentMgr;
import app.dao.PetDao;
import app.ui.MultiItemSelectDialog;
import app.ui.WidgetUtil;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.FeatureFlags;
import app.util.PetSelectionUtil;
import app.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements MultiSelectListener so the pet picker shown from the pet field reports its choice
 * back to onItemsSelected.
 */
public class ServiceRecordInfoFragment extends BaseFragment implements MultiItemSelectDialog.MultiSelectListener {
	/**
	 * Shared with ServiceRecordActivity; it is re-read from the activity in onAttach, onCreateView
	 * and onActivityCreated.
	 */
	private Booking booking;
	private StylistSpinner stylistSpinner;
	TextView feeText;
	private TextView nameText,serviceDateText,startTimeText,endTimeText;
	private TextView kennelCheckInDateText,kennelCheckInTimeText,kennelCheckOutDateText,kennelCheckOutTimeText;
	private EditText memoEdit;
	private Customer customer;
	private Button selectServiceButton;
	private LinearLayout serviceLayout;
	/**
	 * Reloaded on every pet-field click; the picker's selected keys are positions in this list.
	 */
	List<Pet> pets; // all pets for picker
	EditText petEdit; // pet edittext input
	private List<Pet> selectedPets = new ArrayList<>(); // selected pets
	/**
	 * ServiceMenuMaster ids; setServiceMode rebuilds them from the booking, the menu picker
	 * replaces them, and saveBooking turns them into BookingServiceMenu rows.
	 */
	private ArrayList<Integer> selectedMenuIds=new ArrayList<>();
	private HairColorListAdapter colorAdapter;
	private ListView hairColorList;
	private ImageButton addColorButton;
	private List<BookingColor> hairColors;
	/**
	 * Registered while the fragment is being constructed, because the Activity Result API requires
	 * registration before the fragment reaches STARTED.
	 */
	ActivityResultLauncher<Intent> menuLauncher =
			registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleMenuResult);

	/**
	 * Shared by the select button and the service layout; it sends the current ids, the edit-mode
	 * flag and the customer to the picker.
	 */
	private final View.OnClickListener serviceMenuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent=new Intent(requireActivity(), ServiceMenuSelectActivity.class);
			// Brings an existing picker activity to the front instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putIntegerArrayListExtra("selectedIdList", selectedMenuIds);
			intent.putExtra("editMode", isEditMode());
			intent.putExtra("customerEntity", booking.getCustomer());
			menuLauncher.launch(intent);
		}
	};

	private void handleMenuResult(ActivityResult result) {
		// A cancelled picker or a missing result leaves the current selection unchanged.
		if (result.getData() == null || result.getResultCode() != Activity.RESULT_OK) {
			return;
		}
		selectedMenuIds = result.getData().getIntegerArrayListExtra("selectedIdList");
		// A null extra becomes an empty list, so refreshMenuIcons and saveBooking loop over
		// nothing instead of null.
		if (selectedMenuIds == null) {
			selectedMenuIds = new ArrayList<>();
		}
		DebugLog.logDebugFormat("ServiceRecordInfoFragment", "selectedServiceMenuMasterIdList length:%d %b %s",
				selectedMenuIds.size(), serviceLayout == null, nameText.getText());
		refreshMenuIcons();
	}

	@Override
	public void onItemsSelected(SparseBooleanArray selected) {
		// The selection is replaced wholesale and only entries marked true are kept; for example
		// {0:true, 2:false, 3:true} yields pets 0 and 3.
		selectedPets = new ArrayList<Pet>();
		for (int i=0; i<selected.size(); i++) {
			if (selected.valueAt(i) == true) {
				int key = selected.keyAt(i);
				DebugLog.logDebugFormat("ServiceRecordInfoFragment", "selected pos : %d", key);
				selectedPets.add(pets.get(key));
			}
		}
		petEdit.setText(PetSelectionUtil.joinPetNamesWithBreed(selectedPets));
	}

	@Override
	public void onCancelled() {
	}

	// check selected or not
	boolean validateColorSelected() {
		// When the adapter reports incomplete rows, this shows a "mandatory" message naming color
		// or item, depending on the color feature flag, and returns false.
		if (!colorAdapter.isComplete()) {
			int id;
			if (FeatureFlags.isColorFeatureEnabled()) {
				id = R.string.color;
			} else {
				id = R.string.item;
			}
			String column = getString(id);
			showMessage(getString(R.string.msg_mandate_common, column));
			return false;
		}
		return true;
	}

	/**
	 * Colors are deleted and then reinserted, so a row whose color is null or empty is dropped on
	 * save.
	 */
	void saveBooking(boolean serviceComplete) {
		// hair color
		HairColorMgr.deleteByBooking(booking);

		for (BookingColor color : hairColors) {
			if (!StringUtil.isNullOrEmpty(color.getColor())) {
				HairColorMgr.insert(color);
			}
		}

		WeeklySchedule stylist;
		// A booking with no stylist is a kennel stay; it gets a placeholder schedule with the
		// fixed id -11 and the kennel label.
		if (!booking.isStylistUnassigned()) {
			stylist = stylistSpinner.getSelectedItem();
		} else {
			stylist = new WeeklySchedule();
			stylist.setId(-11);
			stylist.setName(getString(R.string.kennel));
		}
		booking.setStylistId(stylist.getId());
		booking.setStylist(stylist);
		booking.setServiceComplete(true);
		booking.setMemo(memoEdit.getText().toString());

		// save menu
		List<BookingServiceMenu> menus=new ArrayList<BookingServiceMenu>();

		BookingServiceMenu menu;
		// Ids not found in EntityCache are skipped, so the saved list can be shorter than
		// selectedMenuIds.
		for(Integer selectedId : selectedMenuIds) {
			menu = new BookingServiceMenu();
			ServiceMenuMaster serviceMaster = EntityCache.getServiceMenu(selectedId);
			if (serviceMaster != null) {  // safety check
				menu.setServiceMenuMaster(serviceMaster);
				menu.setServiceMenuName(menu.getServiceMenuMaster().getMenu());
				menu.setBookingId(booking.getId());
				menu.setServiceMenuMasterId(selectedId);
				menus.add(menu);
				DebugLog.logDebug("ServiceRecordInfoFragment", "menu checked id : " + menu.getServiceMenuMasterId());
			}
		}
		booking.setServiceMenuList(menus);

		// Runs after the stylist, memo and menu list are set on the booking, so the update carries
		// all of them.
		BookingMgr.updateBooking(booking);
		// show saved message
		Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();

		// save pet relation
		if (FeatureFlags.isPetFeatureEnabled()) {
			// Pet links are saved after the booking update and only when the pet feature is on.
			PetSelectionUtil.saveCustomerPets(selectedPets, booking, true);
		}
	}

	/**
	 * A null fee shows the not-available text. Otherwise the whole formatted amount becomes a link
	 * that opens invoice review for a pending invoice, or payment review otherwise, filtered to
	 * the month of the relevant date.
	 */
	void showFee(Double fee) {
		DebugLog.logDebug("ServiceRecordInfoFragment", "setting fee : " + (fee == null ? "null" : fee));
		if (fee != null) {
			SpannableStringBuilder sb = new SpannableStringBuilder(StringUtil.formatAmountWithCurrency(fee, true));
			ClickableSpan clickSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					DebugLog.logDebugFormat("ServiceRecordInfoFragment", "click %d", booking.getPaymentId());
					Payment payment = PaymentMgr.findById(((ServiceRecordActivity)getActivity()).booking.getPaymentId());
					if (payment != null) {
						Intent intent = new Intent(getActivity(), payment.isPendingInvoice() ? InvoiceReviewActivity.class : PaymentReviewActivity.class);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(payment.isPendingInvoice() ? payment.getInvoiceIssueDate() : payment.getPaymentDateTime());
						// For 15 March 14:30, start is 1 March 14:30 and end is 31 March 14:30;
						// the time of day is kept from the source date.
						calendar.set(Calendar.DAY_OF_MONTH, 1);
						intent.putExtra("start", calendar.getTime());
						// getActualMaximum follows the month's length, for example 28 or 29 for
						// February.
						calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
						intent.putExtra("selectedId", ((ServiceRecordActivity)getActivity()).booking.getPaymentId());
						intent.putExtra("end", calendar.getTime());
						startActivity(intent);
					}
					feeText.invalidate();
				}
			};
			sb.setSpan(clickSpan, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Without LinkMovementMethod the ClickableSpan would not receive taps.
			feeText.setMovementMethod(LinkMovementMethod.getInstance());
			feeText.setText(sb);
		} else {
			feeText.setText(getString(R.string.not_available));
		}
	}

	/**
	 * The add-button visibility set here is what isEditMode reads. The menu ids are rebuilt from
	 * the booking, so picks not yet saved are discarded. The select button shows only in service
	 * mode when the booking has no menus; otherwise the icon layout takes the taps. A new color
	 * adapter is built on each call with the current mode.
	 */
	void setServiceMode(boolean serviceMode) {
		if (serviceMode == true) {
			addColorButton.setVisibility(View.VISIBLE);  // add button
		} else {
			addColorButton.setVisibility(View.GONE);  // add button
		}
		((BaseActivity)getActivity()).setViewsEnabled(serviceMode, stylistSpinner, memoEdit);
		int serviceMenuSize = 0;
		selectedMenuIds = new ArrayList<>();
		for(BookingServiceMenu menu : booking.getServiceMenuList()) {
			selectedMenuIds.add(menu.getServiceMenuMasterId());
			serviceMenuSize++;
		}
		DebugLog.logDebugFormat("ServiceRecordInfoFragment", "serviceMenuSize %d", serviceMenuSize);
		refreshMenuIcons();
		selectServiceButton.setVisibility(serviceMode && booking.getServiceMenuList().size() <= 0 ? View.VISIBLE : View.GONE);

		// hair color adapter
		colorAdapter = new HairColorListAdapter(getActivity(), hairColors, serviceMode);
		hairColorList.setAdapter(colorAdapter);
	}

	/**
	 * Depends on the views bound in onCreateView, which runs first in the fragment lifecycle.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		booking=((ServiceRecordActivity) getActivity()).booking;
		// When the activity has no booking, this falls back to the copy saved in
		// onSaveInstanceState.
		if (booking == null && savedInstanceState != null) {
			booking=(Booking) savedInstanceState.getSerializable("booking");
		}

		hairColorList=(ListView)contentView.findViewById(R.id.hair_color_list);

		// add button action
		addColorButton=(ImageButton)contentView.findViewById(R.id.button_add_color);
		addColorButton.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v) {
				DebugLog.logDebug("ServiceRecordInfoFragment", "adding color");
				BookingColor color=new BookingColor();
				color.setBookingId(booking.getId());
				colorAdapter.addItem(color);
				// Scrolls to the newly added last row.
				hairColorList.smoothScrollToPosition(hairColors.size()-1);
			}
		});

		// name
		customer=booking.getCustomer();
		DebugLog.logDebug("ServiceRecordInfoFragment", customer.getId() + ":" + customer.getName());
		nameText.setText(customer.getName());

		stylistSpinner.selectStylist(booking.getStylist());

		// date time
		contentView.findViewById(R.id.appointment_time_layout).setVisibility(booking.isStylistUnassigned() ? View.GONE : View.VISIBLE);
		contentView.findViewById(R.id.kennel_time_layout).setVisibility(booking.isStylistUnassigned() ? View.VISIBLE : View.GONE);
		if (!booking.isStylistUnassigned()) {
			serviceDateText.setText(StringUtil.formatDateNoTime(booking.getStartDateTime()));
			startTimeText.setText(StringUtil.formatTime(booking.getStartDateTime()));
			endTimeText.setText(StringUtil.formatTime(booking.getEndDateTime()));
		} else {
			kennelCheckInTimeText.setText(StringUtil.formatTime(booking.getStartDateTime()));
			kennelCheckOutTimeText.setText(StringUtil.formatTime(booking.getEndDateTime()));
			kennelCheckInDateText.setText(StringUtil.formatDateNoTime(booking.getStartDateTime()));
			kennelCheckOutDateText.setText(StringUtil.formatDateNoTime(booking.getEndDateTime()));
		}

		memoEdit.setText(booking.getMemo());

		// fee
		showFee(booking.getFee());

		// hair color
		hairColors = HairColorMgr.findByBookingId(booking.getId());

		if (FeatureFlags.isPetFeatureEnabled()) {
			List<Pet> pets = PetSelectionUtil.listCustomerPets(booking);
			selectedPets = pets;
			petEdit.setText(PetSelectionUtil.joinPetNamesWithBreed(pets));
		}
		// Editable only while the service is not complete; this runs last so that hairColors is
		// loaded before the adapter is built.
		setServiceMode(!booking.isServiceComplete());
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		booking=((ServiceRecordActivity) activity).booking;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 0 is the value of View.VISIBLE.
		final int visible = 0; // 8 is hidden
		contentView=inflater.inflate(R.layout.service_record_info_fragment, container, false);
		booking=((ServiceRecordActivity) getActivity()).booking;

		// references
		stylistSpinner=(StylistSpinner)contentView.findViewById(R.id.stylist_select_spinner);
		serviceDateText=(TextView)contentView.findViewById(R.id.service_date);
		startTimeText=(TextView)contentView.findViewById(R.id.start_time);
		endTimeText=(TextView)contentView.findViewById(R.id.end_time);
		memoEdit=(EditText)contentView.findViewById(R.id.memo);
		nameText=(TextView)contentView.findViewById(R.id.name);
		feeText=(TextView)contentView.findViewById(R.id.fee);
		kennelCheckInDateText=(TextView)contentView.findViewById(R.id.kennel_check_in_date);
		kennelCheckInTimeText=(TextView)contentView.findViewById(R.id.kennel_check_in_time);
		kennelCheckOutDateText=(TextView)contentView.findViewById(R.id.kennel_check_out_date);
		kennelCheckOutTimeText=(TextView)contentView.findViewById(R.id.kennel_check_out_time);

		// pets
		if (FeatureFlags.isPetFeatureEnabled()) {
			contentView.findViewById(R.id.pet_layout).setVisibility(visible);
			petEdit=(EditText) contentView.findViewById(R.id.pet);
			// TYPE_NULL stops the keyboard from opening, so the field acts as a button that opens
			// the picker.
			petEdit.setInputType(InputType.TYPE_NULL);
			petEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps are ignored outside edit mode.
					if (!isEditMode()) {
						return;
					}
					// Reloading here keeps the picker's positions aligned with the pets list that
					// onItemsSelected indexes.
					pets = PetDao.listByCustomer(customer.getId(), true);
					if (pets.size() == 0) {
						showMessageResource(R.string.msg_no_pet_registered);
						return;
					}
					PetSelectionUtil.showPetPicker(getActivity(), ServiceRecordInfoFragment.this, pets, selectedPets, booking);
				}
			});
		}

		selectServiceButton=(Button)contentView.findViewById(R.id.select_service);
		serviceLayout=(LinearLayout)contentView.findViewById(R.id.service_layout);
		// both button and linear layout will invoke service select menu
		selectServiceButton.setOnClickListener(serviceMenuClickListener);
		serviceLayout.setOnClickListener(serviceMenuClickListener);

		contentView.findViewById(R.id.vaccination_layout).setVisibility(FeatureFlags.isPetFeatureEnabled()? visible : View.GONE);
		contentView.findViewById(R.id.vaccination_history).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At least one pet must be selected; only the first selected pet is passed to the
				// vaccination screen.
				if (selectedPets == null || selectedPets.size() == 0) {
					showMessage(String.format(getString(R.string.msg_common_select), getString(R.string.pet)));
					return;
				}
				Intent intent = new Intent(getActivity(), PetVaccinationActivity.class);
				intent.putExtra("pet", (Serializable)selectedPets.get(0));
				startActivity(intent);
			}
		});
		return contentView;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Lets onActivityCreated recover the booking when the activity's reference is null after
		// recreation.
		bundle.putSerializable("booking", booking);
	}

	/**
	 * Before setServiceMode first runs, this reads the button's visibility as set by the layout.
	 */
	private boolean isEditMode() {
		// edit mode while the add color button is shown
		return (addColorButton.getVisibility() == View.VISIBLE);
	}

	// service menu related
	private void refreshMenuIcons(){
		// Redraws the menu icons from selectedMenuIds inside serviceLayout.
		WidgetUtil.showServiceMenuIcons(getActivity(), serviceLayout, selectServiceButton, selectedMenuIds);
	}
}
