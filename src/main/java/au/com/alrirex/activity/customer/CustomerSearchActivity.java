/*
 * Shows a customer list that filters as the user types, and sends a tapped customer back to a
 * booking caller, on to the schedule screen for an online booking, or to the customer info screen.
 * setupViews builds either one field per search target (landscape) or a single text box with a
 * target spinner (portrait), then loads customers through runSearch. runSearch shows a progress
 * dialog and hands a SearchTask to a worker thread, which posts ShowResults back to fill the
 * adapter. Typing in one field silently clears the others and filters the adapter by the matching
 * SearchField. Header taps sort the list, and a bulk panel deletes or deactivates the selected
 * customers.
 */
package au.com.alrirex.activity.customer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.schedule.ScheduleActivity;
import au.com.alrirex.db.entity.OnlineBooking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.util.gcm.OnlineBookingGcmListenerService;
import au.com.alrirex.util.widget.MaterialIconButton;

import app.dao.CustomerMgr;
import app.ui.AppAlertDialogBuilder;
import app.ui.DatePickerUtil;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerSearchActivity extends BaseActivity {

	/**
	 * Read from the "fromBookingFlg" extra; when true, a tapped customer is returned to the caller
	 * and the activity finishes, the cancel button is shown and the new-customer button is hidden.
	 */
	boolean fromBookingFlag = false;
	/**
	 * When true, onlineBooking must be present, since its name and phone are read without null
	 * checks in several listeners.
	 */
	boolean fromOnlineBooking = false;	
	/**
	 * Holds seven fields in landscape but only searchText in portrait; the clear button and every
	 * SearchTextWatcher iterate over it.
	 */
	private EditText[] searchFields;
	CustomerListAdapter customerAdapter;
	ProgressDialog searchProgressDialog;
	ListView customerList;
	EditText searchText;
	EditText nameText;
	EditText aliasNameText;	
	EditText birthdayText;
	EditText phoneText;
	EditText customerIdText;
	EditText memoText;
	EditText petInfoText;
	String petBreedLabel;
	MaterialIconButton newCustomerButton;
	/**
	 * Written by SearchTask on a worker thread and then read by ShowResults on the handler's
	 * thread.
	 */
	List<Customer> customers;	
	ImageButton bulkDeleteButton;
	AppCompatSpinner searchTargetSpinner;
	private OnlineBooking onlineBooking;
	/**
	 * Spinner labels in this order: name, alias, phone, birthday, memo, the pet/breed label only
	 * when the pet feature is on, then id. The id position is therefore 6 with pets on and 5 with
	 * pets off. Code looks positions up with indexOf rather than fixed numbers.
	 */
	static List<String> searchTargetLabels;
	
	// sorting
	enum SortColumn { name, phone, petInfo, lastVisit, visits }

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		Intent intent = getIntent();
		fromBookingFlag = intent.getBooleanExtra("fromBookingFlg", false);
		fromOnlineBooking = intent.getBooleanExtra("fromOnlineBooking", false);
		
		// is from online booking
		if (fromOnlineBooking) {
			DebugLog.logDebug(logTag, "from online booking");
			
			// Deserialized from the launching intent; later code dereferences it whenever
			// fromOnlineBooking is set.
			onlineBooking = (OnlineBooking) getIntent().getSerializableExtra("onlineBooking");
			OnlineBookingGcmListenerService.resetBookingCount();
		}

		setTitle(R.string.customer_search);
	}
	
	@Override
	protected void setupViews() {
		// view
		setContentView(R.layout.customer_search);
		
		// progress
		searchProgressDialog = new ProgressDialog(this);
		searchProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		// Built once so that the spinner label and the comparison in SearchTextWatcher use the
		// same string.
		petBreedLabel = getString(R.string.pet) + " / " + getString(R.string.breed);
		
		// Landscape uses one EditText per criterion; portrait uses a spinner to pick which
		// criterion the single searchText applies to.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// find views
			birthdayText = (EditText) findViewById(R.id.birthday);
			nameText = (EditText) findViewById(R.id.name);
			phoneText = (EditText) findViewById(R.id.phone);
			customerIdText = (EditText) findViewById(R.id.customer_id);
			aliasNameText = (EditText) findViewById(R.id.alias_name);
			memoText = (EditText) findViewById(R.id.memo);
			petInfoText = (EditText) findViewById(R.id.pet_info);
			// Order here does not decide the search target; the watcher maps fields by identity,
			// not by index.
			searchFields = new EditText[] { nameText, phoneText, birthdayText, aliasNameText, memoText, petInfoText, customerIdText };
			
			// Show pet info field only if feature is on
			findViewById(R.id.pet_info_layout).setVisibility(FeatureFlags.isPetEnabled() ? View.VISIBLE : View.GONE);
			
			DatePickerUtil.attachDatePicker(birthdayText);
			
			if (fromOnlineBooking) {
				// Fills the name from the booking only when the field is empty on focus, so the
				// user's edits are not overwritten. The plain setText fires the watcher, which
				// filters the list.
				nameText.setOnFocusChangeListener(new OnFocusChangeListener() {					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						DebugLog.logDebugFormat(logTag, "focus change %b" , hasFocus);

						if (hasFocus && StringUtil.isEmptyView(nameText)) {
							nameText.setText(onlineBooking.getName());
						}
					}
				});
				phoneText.setOnFocusChangeListener(new OnFocusChangeListener() {					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {						
						if (hasFocus && StringUtil.isEmptyView(phoneText)) {
							phoneText.setText(onlineBooking.getPhone());
						}
					}
				});
			}
			
		} else {
			// names for selection box
			searchTargetLabels = new ArrayList<>();
			searchTargetLabels.add(getString(R.string.name));
			searchTargetLabels.add(getString(R.string.alias_name));
			searchTargetLabels.add(getString(R.string.phone));
			searchTargetLabels.add(getString(R.string.birthday));
			searchTargetLabels.add(getString(R.string.memo));
			if (FeatureFlags.isPetEnabled()){
				searchTargetLabels.add(petBreedLabel);
			}
			searchTargetLabels.add(getString(R.string.id));

			// setup spinner
			searchTargetSpinner = (AppCompatSpinner) findViewById(R.id.search_target);
			searchText = (EditText) findViewById(R.id.search_text);			
			searchFields = new EditText[] { searchText };
			
			ArrayAdapter<String> searchTargets = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, searchTargetLabels);
			searchTargetSpinner.setAdapter(searchTargets);
			// Restores the last saved target position. The resulting onItemSelected call has
			// userSelect false, so it only adjusts the input type and leaves the text alone.
			searchTargetSpinner.setSelection(AppPreferences.getCustomerSearchTarget());
	
			TargetSelectionListener targetListener = new TargetSelectionListener();
			// The same listener handles both events: a touch marks the next selection as made by
			// the user.
			searchTargetSpinner.setOnTouchListener(targetListener);
			searchTargetSpinner.setOnItemSelectedListener(targetListener);
		}

		// show deactivated check
		((CompoundButton) findViewById(R.id.checkbox_show_deactivated)).setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// customerAdapter is assigned further down; this listener reads it only when the
				// box is toggled.
				customerAdapter.setShowInactive(isChecked);
			}
		});

		for (EditText e: searchFields) {
			e.addTextChangedListener(new SearchTextWatcher(e));
		}
		
		// Show pet info header only if feature is on
		findViewById(R.id.header_pet).setVisibility(FeatureFlags.isPetEnabled() ? View.VISIBLE : View.GONE);

		// clear key
		((Button) findViewById(R.id.button_clear)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears every field silently so no watcher filters on the way, then reloads the
				// full list.
				for (EditText e: searchFields) 
					setTextSilently(e, "");
				searchAll();
			}
		});

		// find views
		newCustomerButton = (MaterialIconButton) findViewById(R.id.button_new_customer);

		// new customer key
		newCustomerButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomerSearchActivity.this, CustomerInfoActivity.class);

				// if there is flag, copy it to new activity
				Bundle cond = getIntent().getExtras();
				if (cond != null) {
					intent.putExtras(cond);
				}

				// from online booking
				if (fromOnlineBooking) {
					// Online-booking runs start the info screen without a result, so
					// onActivityResult will not reload on return; otherwise request code 1 always
					// triggers a reload.
					startActivity(intent);
				} else {
					startActivityForResult(intent, 1);
				}
			}
		});

		// cancel key
		Button cancelButton = (Button) findViewById(R.id.cancel_button);
		if (fromBookingFlag) {
			cancelButton.setVisibility(View.VISIBLE);
			newCustomerButton.setVisibility(View.GONE);
		}

		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		customerList = (ListView) findViewById(R.id.customer_search_list);
		customerAdapter = new CustomerListAdapter(this);
		customerList.setAdapter(customerAdapter);
		// An online booking prefills the name silently and queries with that name; ShowResults
		// then applies it as a name filter once the list arrives.
		if (fromOnlineBooking) {			
			String name = onlineBooking.getName();
			
			if (BaseApplication.isLandscape) {
				setTextSilently(nameText, name);
				DebugLog.logDebugFormat(logTag, "setting name for online booking cust search %s %s", onlineBooking.getName(), nameText.getText());
			} else {
				// Position 0 is the name label in searchTargetLabels.
				searchTargetSpinner.setSelection(0); // select name
				setTextSilently(searchText, name);
				DebugLog.logDebugFormat(logTag, "setting name for online booking cust search %s %s", onlineBooking.getName(), searchText.getText());
			}
			
			runSearch(name);
		} else {
			searchAll();
		}		

		customerList.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DebugLog.logDebug(logTag, ((Customer) parent.getAdapter().getItem(position)).getId().toString());
				// Stays up while the next screen opens; onPause and onResumeHook dismiss it.
				searchProgressDialog.show();
				if (fromBookingFlag) { // from booking: return the selected customer
					// The result code is RESULT_CANCELED, and the chosen customer travels in the
					// "customerEntity" extra.
					setResult(Activity.RESULT_CANCELED, new Intent().putExtra("customerEntity", (Customer) parent.getAdapter().getItem(position)));
					finish();
				} else if (fromOnlineBooking) {
					Intent intent = new Intent(CustomerSearchActivity.this, ScheduleActivity.class);
					intent.putExtra("customerEntity", (Customer) parent.getAdapter().getItem(position));
					intent.putExtra("fromOnlineBooking", true);
					intent.putExtra("onlineBooking", onlineBooking);
					startActivity(intent);
				} else {
					Intent intent = new Intent(CustomerSearchActivity.this, CustomerInfoActivity.class);
					intent.putExtra("customerEntity", (Customer) parent.getAdapter().getItem(position));
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					// Request code 2 reloads the list on return only when the result is
					// CustomerBasicInfoFragment.RESULT_DELETED.
					startActivityForResult(intent, 2);
				}
			}
		});

		// bulk delete button
		bulkDeleteButton = (ImageButton) findViewById(R.id.bulk_delete);
		bulkDeleteButton.setImageDrawable(new FontAwesomeDrawable("fa-trash-o", 24, Color.GRAY, this));
		
		final Button selectUnselectButton = (Button) findViewById(R.id.select_unselect);

		bulkDeleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				LinearLayout layout = (LinearLayout) findViewById(R.id.bulk_delete_layout);
				// Toggles the bulk panel; the adapter's delete mode then follows the panel's new
				// visibility.
				layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);				
				CustomerListAdapter adapter = (CustomerListAdapter) customerList.getAdapter();
				if (adapter != null) {
					adapter.setDeleteMode(layout.getVisibility() == View.VISIBLE);
				}
				if (!BaseApplication.isLandscape) {
					// In portrait the add-customer row is hidden while the bulk panel is open and
					// shown again when it closes.
					findViewById(R.id.add_customer_layout).setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				}
			}
		});

		selectUnselectButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DebugLog.logDebug(logTag, "select unselect");
				CustomerListAdapter adapter = (CustomerListAdapter) customerList.getAdapter();

				// The button's own label holds the state. If it reads select_all, everything gets
				// selected and the label becomes clear; otherwise everything is deselected and the
				// label goes back.
				if (getString(R.string.select_all).equals(selectUnselectButton.getText())) {
					selectUnselectButton.setText(getString(R.string.clear));
					if (adapter != null) {
						adapter.selectAll();
					}
				} else {
					selectUnselectButton.setText(getString(R.string.select_all));
					if (adapter != null) {
						adapter.deselectAll();
					}
				}
			}


		});

		findViewById(R.id.delete).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmBulkAction(true);
			}
		});

		findViewById(R.id.inactivate).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmBulkAction(false);
			}
		});

		// Each header becomes underlined and clickable; makeSortable skips any view that is not a
		// TextView.
		makeSortable(findViewById(R.id.header_name));
		makeSortable(findViewById(R.id.header_phone));
		makeSortable(findViewById(R.id.header_pet));
		makeSortable(findViewById(R.id.header_last_visit));
		makeSortable(findViewById(R.id.header_visits));
	}

	@Override
	protected void onResumeHook() {
		super.onResumeHook();
		dismissProgress();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads after the new-customer screen (code 1) with any result, or after the info screen
		// (code 2) only when it reports a deletion.
		if (requestCode == 1 || ((requestCode == 2) && (resultCode == CustomerBasicInfoFragment.RESULT_DELETED))) {
			searchAll();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		dismissProgress();
	}

	/**
	 * Safe to call repeatedly: it dismisses only a dialog that exists and is showing. It is called
	 * from onPause, onResumeHook and ShowResults.
	 */
	final void dismissProgress() {
		if (searchProgressDialog != null && searchProgressDialog.isShowing()) {
			searchProgressDialog.dismiss();
		}
	}

	/**
	 * Filters the adapter's current data in place; no new database query is made.
	 */
	private void applyFilter(SearchField field, String text) {
		if (customerAdapter != null) {
			customerAdapter.search(field, text);
		}
	}

	/**
	 * The criteria the adapter can filter on; SearchTextWatcher picks one for each change.
	 */
	enum SearchField {
		name, aliasName, phone, birthday, memo, petInfo, id;
	}

	/**
	 * One instance per search field, keeping its own field so it can tell which EditText fired.
	 */
	class SearchTextWatcher implements TextWatcher {

		private EditText editText;

		public SearchTextWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			DebugLog.logDebugFormat(logTag, "onTextChanged %s %s", s, editText.getTag());
			// discard changes made programmatically while clearing other fields
			if (editText.getTag() != null) {
				return;
			}

			// clear information for other fields
			for (EditText e : searchFields) {
				if (e != editText) {
					setTextSilently(e, "");
				}
			}

			// search for customers
			SearchField searchField = SearchField.name;
			
			// The spinner is null in landscape, so searchTag is "" and only the identity checks
			// can match. In portrait with the phone label selected, searchTag equals
			// getString(R.string.phone) and the field becomes phone.
			String searchTag = searchTargetSpinner != null ? searchTargetSpinner.getSelectedItem().toString() : "";
			
			if (editText == phoneText || getString(R.string.phone).equals(searchTag)) {
				searchField = SearchField.phone;
			} else if (editText == birthdayText || getString(R.string.birthday).equals(searchTag)) {
				searchField = SearchField.birthday;
			} else if (editText == aliasNameText || getString(R.string.alias_name).equals(searchTag)) {
				searchField = SearchField.aliasName;
			} else if (editText == memoText ||  getString(R.string.memo).equals(searchTag)) {
				searchField = SearchField.memo;
			} else if (editText == petInfoText || petBreedLabel.equals(searchTag)) {
				searchField = SearchField.petInfo;
			} else if (editText == customerIdText || getString(R.string.id).equals(searchTag)) {
				searchField = SearchField.id;
			}

			applyFilter(searchField, s.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// do nothing
		}

		@Override
		public void afterTextChanged(Editable s) {
			// do nothing
		}
	}

	/**
	 * The tag must be set before setText, because setText invokes the TextWatchers immediately;
	 * the watcher sees the tag and returns. The tag is cleared afterwards so later user typing is
	 * handled.
	 */
	private void setTextSilently(EditText editText, String s) {
		editText.setTag("dummy");
		editText.setText(s);
		editText.setTag(null);
	}

	/**
	 * Null text makes ShowResults skip the name filter, leaving the full list shown.
	 */
	private void searchAll() {
		runSearch(null);
	}

	private void runSearch(String text) {
		// The query template gets a delete timestamp of now before it is handed to
		// CustomerMgr.searchSorted.
		Customer customer = new Customer();
		customer.setDeleteTstamp(new Date());

		// show progress
		searchProgressDialog.show();

		// execute thread
		Handler handler = new Handler();
		// Each call starts its own thread, and the progress dialog stays up until ShowResults
		// dismisses it.
		Thread thread = new Thread(new SearchTask(this, customer, handler, text));
		thread.start();
	}

	private class TargetSelectionListener implements OnItemSelectedListener, OnTouchListener {

		/**
		 * Set by a touch and cleared after the next selection, so selections made in code
		 * (setSelection) are not saved and do not change the text.
		 */
		boolean userSelect = false;

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			DebugLog.logDebugFormat(logTag, "target %d selected : userSelect %b %b", position, userSelect, fromBookingFlag);
			
			// hide keypad
			View currentFocus = getCurrentFocus();
			if (currentFocus != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
			}
			
			// position is the index in the labels: 0: name, 1: alias name, 2: phone, 3: birthday
			
			// modify search field
			if (position == searchTargetLabels.indexOf(getString(R.string.birthday))) {
				DebugLog.logDebug(logTag, "bd selected");
				DatePickerUtil.attachDatePicker(searchText);
			} else {
				// For any target other than birthday, typing is restored: the field becomes
				// focusable, the touch listener is removed and the input type is reset to plain
				// text. The input type is then narrowed to numbers for id or the phone keypad for
				// phone.
				searchText.setFocusableInTouchMode(true);
				searchText.setFocusable(true);
				
				searchText.setOnTouchListener(null);
				searchText.setInputType(InputType.TYPE_CLASS_TEXT); // reset to default
				
				if (position == searchTargetLabels.indexOf(getString(R.string.id))) {
					searchText.setInputType(InputType.TYPE_CLASS_NUMBER);
				} else if (position == searchTargetLabels.indexOf(getString(R.string.phone))) {
					searchText.setInputType(InputType.TYPE_CLASS_PHONE);
				}
			}
		
			// when user select
			if (userSelect) {
				// Only positions the user picked are saved, so the restore on start reproduces the
				// user's last choice.
				AppPreferences.setCustomerSearchTarget(position);
				if (fromOnlineBooking) { 
					DebugLog.logDebugFormat(logTag, "target selected during onlinebooking : %s %s %d", onlineBooking.getName(), onlineBooking.getPhone(), position);
					if (position == searchTargetLabels.indexOf(getString(R.string.name))) {
						// A plain setText, so the watcher runs and filters by the booking's name
						// or phone; other targets leave the text unchanged.
						searchText.setText(onlineBooking.getName());
					} else if (position == searchTargetLabels.indexOf(getString(R.string.phone))) {
						searchText.setText(onlineBooking.getPhone());
					}
					
				} else {
					// Clearing the text fires the watcher with an empty string for the new target.
					searchText.setText("");
				}
				userSelect = false;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			userSelect = true;
			// Returns false so the spinner still receives the touch and opens its dropdown.
			return false;
		}
	}
	
	private void makeSortable(View v) {
		if (!(v instanceof TextView)){
			return;
		}
		
		// add UI
		TextView tv = (TextView) v;
		// The underline marks the header as tappable.
		tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		// on click
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				if (customerAdapter != null) {					
					// The clicked view's id picks the sort column; the adapter applies it.
					if (v.getId() == R.id.header_name) {
						customerAdapter.sortBy(SortColumn.name);
					} else if (v.getId() == R.id.header_phone) {
						customerAdapter.sortBy(SortColumn.phone);
					} else if (v.getId() == R.id.header_pet) {
						customerAdapter.sortBy(SortColumn.petInfo);
					} else if (v.getId() == R.id.header_last_visit) {
						customerAdapter.sortBy(SortColumn.lastVisit);
					} else if (v.getId() == R.id.header_visits) {
						customerAdapter.sortBy(SortColumn.visits);
					}
				}
			}
		});		
	}
	
	/**
	 * A delete argument of true deletes each selected customer; false deactivates them by stamping
	 * the delete timestamp with now and saving. The confirmation text is chosen to match.
	 */
	private void confirmBulkAction(final boolean delete) {
		CustomerListAdapter adapter = (CustomerListAdapter) customerList.getAdapter();
		if (adapter == null) {
			return;
		}
				
		final List<Customer> selected = adapter.getSelectedCustomers();
		
		// With nothing selected, an error is shown and no dialog opens.
		if (selected.size() == 0) {
			showError(getString(R.string.msg_common_select, getString(R.string.customer)));
		} else {
			AppAlertDialogBuilder alertDialog = new AppAlertDialogBuilder(CustomerSearchActivity.this);
			alertDialog.setTitle(R.string.confirmation);
			alertDialog.setMessage(getString(delete ? R.string.msg_delete_x_customers : R.string.msg_deactivate_x_customers, selected.size()));
			alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Customers are processed one by one on the UI thread inside the dialog
					// callback.
					for (Customer customer: selected) {
						DebugLog.logDebugFormat(logTag, "delete custoemr id : %d", customer.getId());
						if (delete) {
							CustomerBasicInfoFragment.deleteCustomer(customer);
						} else {
							customer.setDeleteTstamp(new Date());
							CustomerMgr.update(customer);
						}
					}
					Toast.makeText(CustomerSearchActivity.this, delete ? R.string.msg_deleted : R.string.msg_saved, Toast.LENGTH_SHORT).show();
					// The list is reloaded from the database so deleted or deactivated customers
					// show their new state, and the bulk panel is hidden.
					searchAll();
					findViewById(R.id.bulk_delete_layout).setVisibility(View.GONE);
				}
			});
			alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// do nothing
				}
			});
			alertDialog.create().show();
		}
	}
}
