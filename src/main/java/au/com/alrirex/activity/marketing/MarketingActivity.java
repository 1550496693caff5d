/*
 * Searches customers by one of ten marketing criteria and sends an email or SMS to the customers
 * chosen from the result list. Each search button runs a MarketingQuery and stores the result in
 * customers. It hands the result to CustomerListAdapter, marks the pressed button's row and closes
 * the sliding menu if there is one. Item click, SMS and email all index into customers, so a
 * search must have run first. The search form lives in a sliding menu in portrait and sits
 * directly in the layout in landscape. Editing templates goes through templateResultLauncher,
 * which refreshes the template spinner on return.
 */
package au.com.alrirex.activity.marketing;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.admin.MessageTemplateListActivity;
import au.com.alrirex.activity.customer.CustomerInfoActivity;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.util.widget.MessageTemplateSpinner;
import au.com.alrirex.util.widget.StylistSpinner;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import app.dao.CustomerMgr;
import app.dao.MarketingQuery;

import app.ui.DatePickerUtil;

import app.util.AppPreferences;
import app.util.DateFormatter;
import app.util.DebugLog;
import app.util.FontAwesomeDrawable;
import app.util.StringUtil;
import app.util.SystemUtil;

import app.alrirex.adapters.CustomerListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MarketingActivity extends BaseActivity implements View.OnClickListener {

	ListView resultList;
	EditText startDate2; EditText endDate2;
	EditText startDate5; EditText endDate5;
	EditText startDate6; EditText endDate6;
	Spinner monthSpinner;
	StylistSpinner stylistSpinner;
	LinearLayout buttonLayout;
	TextView resultLabel;
	MessageTemplateSpinner templateSpinner;
	Button emailButton;
	Button smsButton;
	CheckBox selectAllCheckBox;
	/**
	 * registerForActivityResult must be called before the activity is created, and a field
	 * initialiser meets that.
	 */
	ActivityResultLauncher<Intent> templateResultLauncher
			= registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onTemplateResult);

	// data
	List<Customer> customers = null;
	/**
	 * Created in setupViews. The guard in the select-all listener returns early while it is null.
	 */
	CustomerListAdapter customerAdapter;

	@Override
	protected void onPreCreate(){
		setTitle(R.string.targeted_direct_mail);
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.marketing);

		// set menu
		if (!BaseApplication.isLandscape) {
			// set menu
			slidingMenu = new SlidingMenu(this);
			// Only built in portrait, so slidingMenu stays null in landscape. onClick checks for
			// null before toggling it.
			slidingMenu.setMode(SlidingMenu.LEFT);
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
			slidingMenu.setShadowDrawable(R.drawable.shadow);
			// The menu covers 85% of the screen width, for example 918 px on a 1080 px screen.
			slidingMenu.setBehindWidth((int) (BaseApplication.screenWidth * 0.85));
			slidingMenu.setFadeDegree(0.35f);
			slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
			slidingMenu.setMenu(R.layout.marketing_search);
			slidingMenu.setSelectorEnabled(true);
			int padding = (int) (15 * BaseApplication.scaleFactor);
			// For example, at scaleFactor 2 the padding is 30 px on three sides and 50 px on the
			// right.
			int padding2 = (int) (25 * BaseApplication.scaleFactor);
			slidingMenu.getMenu().setPadding(padding, padding, padding2, padding);
			// Opens the menu at start so the search form is shown first.
			slidingMenu.toggle();
			slidingMenu.setBackgroundColor(getResources().getColor(R.color.cyan_100));
		}

		// get views
		templateSpinner = (MessageTemplateSpinner) findViewById(R.id.template_spinner);
		buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
		resultList = (ListView) findViewById(R.id.ResultListView);
		emailButton = (Button) findViewById(R.id.button_email);
		FontAwesomeDrawable.setTopIcon(emailButton, "fa-envelope-o");
		smsButton = (Button) findViewById(R.id.button_sms);
		FontAwesomeDrawable.setTopIcon(smsButton, "fa-mobile");
		resultLabel = (TextView) findViewById(R.id.result_1_label);
		selectAllCheckBox = (CheckBox) findViewById(R.id.all_checkbox);

		customerAdapter = new CustomerListAdapter(this);
		resultList.setAdapter(customerAdapter);

		// 2. set default date
		((EditText) findViewById(R.id.y2)).setText(StringUtil.formatDateNoTime(new Date()));
		GregorianCalendar calendar = new GregorianCalendar();
		// Criterion 2 defaults to the month up to today, for example 15 Feb to 15 Mar.
		calendar.add(GregorianCalendar.MONTH, -1);
		((EditText) findViewById(R.id.x2)).setText(StringUtil.formatDateNoTime(calendar.getTime()));

		// 5. set default date
		((EditText) findViewById(R.id.y5)).setText(StringUtil.formatDateNoTime(new Date()));
		calendar = new GregorianCalendar();
		calendar.add(GregorianCalendar.MONTH, -6); // six month
		((EditText) findViewById(R.id.x5)).setText(StringUtil.formatDateNoTime(calendar.getTime()));

		// 6. set default date
		((EditText) findViewById(R.id.y6)).setText(StringUtil.formatDateNoTime(new Date()));
		calendar = new GregorianCalendar();
		calendar.add(GregorianCalendar.MONTH, -1); // month
		((EditText) findViewById(R.id.x6)).setText(StringUtil.formatDateNoTime(calendar.getTime()));

		// 7. set default month
		monthSpinner = (Spinner) findViewById(R.id.x7);
		// Reuses the calendar from criterion 6 but moves it to January. Adding one month at a time
		// clamps the day of month, so each formatted name is still the right month.
		calendar.set(GregorianCalendar.MONTH, GregorianCalendar.JANUARY);
		String[] months = new String[12];
		// Month names are formatted in the app's language setting, not the device locale.
		DateFormatter df = new DateFormatter("MMMM", new Locale(AppPreferences.getLanguageCode()));
		for (int i = 0; i < 12; i++) {
			months[i] = df.format(calendar.getTime());
			calendar.add(GregorianCalendar.MONTH, 1);
		}
		ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, months);
		monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		monthSpinner.setAdapter(monthAdapter);
		calendar = new GregorianCalendar();
		// The 0-based month from the calendar matches the index in the months array. onClick adds
		// 1 to get 1 to 12.
		monthSpinner.setSelection(calendar.get(GregorianCalendar.MONTH));

		// 10. stylist name
		stylistSpinner = (StylistSpinner) findViewById(R.id.x10);
		// 1
		findViewById(R.id.button_marketing1).setOnClickListener(this);
		// 2
		findViewById(R.id.button_marketing2).setOnClickListener(this);
		// 3
		findViewById(R.id.button_marketing3).setOnClickListener(this);
		// 4
		findViewById(R.id.button_marketing4).setOnClickListener(this);
		// 5
		findViewById(R.id.button_marketing5).setOnClickListener(this);
		// 6
		findViewById(R.id.button_marketing6).setOnClickListener(this);
		// 7 month
		findViewById(R.id.button_marketing7).setOnClickListener(this);
		// 8 customer name
		findViewById(R.id.button_marketing8).setOnClickListener(this);
		// 9 referrals
		findViewById(R.id.button_marketing9).setOnClickListener(this);
		// 10. stylist
		findViewById(R.id.button_marketing10).setOnClickListener(this);

		// These are the same fields filled with defaults above. Each field gets a date picker.
		startDate2 = (EditText) findViewById(R.id.x2);
		endDate2 = (EditText) findViewById(R.id.y2);
		DatePickerUtil.attachDatePicker(startDate2);
		DatePickerUtil.attachDatePicker(endDate2);
		startDate5 = (EditText) findViewById(R.id.x5);
		endDate5 = (EditText) findViewById(R.id.y5);
		DatePickerUtil.attachDatePicker(startDate5);
		DatePickerUtil.attachDatePicker(endDate5);
		startDate6 = (EditText) findViewById(R.id.x6);
		endDate6 = (EditText) findViewById(R.id.y6);
		DatePickerUtil.attachDatePicker(startDate6);
		DatePickerUtil.attachDatePicker(endDate6);

		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Loads the full customer again by id. listByName is queried with a probe Customer
				// that carries only the id, and the first row is used, so at least one row must
				// match.
				Intent i = new Intent(MarketingActivity.this, CustomerInfoActivity.class);
				Customer customerTemp = new Customer();
				// The position indexes customers, which holds the list the adapter last showed.
				customerTemp.setId(customers.get(position).getId());
				i.putExtra("customerEntity", (Serializable) CustomerMgr.listByName(customerTemp).get(0));
				startActivity(i);
			}

		});

		selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (customerAdapter == null)
					return;
				// Select-all or deselect-all acts on the adapter's selection only, not on the
				// ListView's checked state.
				if (isChecked) {
					customerAdapter.selectAll();
				} else {
					customerAdapter.deselectAll();
				}
			}
		});

		emailButton.setOnClickListener(emailClickListener);
		smsButton.setOnClickListener(smsClickListener);

		// edit button
		findViewById(R.id.template_edit_button).setOnClickListener(this::openTemplateList);
	}

	@Override
	public void onClick(View v) {
		// Each branch replaces customers and sets the label for the result column.
		DebugLog.logDebug(logTag, "id : " + v.getId());
		int id = v.getId();
		if (id == R.id.button_marketing1) {
			try {
				// Criteria 1 and 3 read whole numbers. A field that fails to parse makes onClick
				// return at once, leaving the previous results, highlight and menu as they were.
				customers = MarketingQuery.findLapsed(	Integer.parseInt(((EditText) findViewById(R.id.x1)).getText().toString()),
						Integer.parseInt(((EditText) findViewById(R.id.y1)).getText().toString()));
			} catch (NumberFormatException e) {
				return;
			}
			resultLabel.setText(R.string.last_visit);
		} else if (id == R.id.button_marketing2) {
			// Date-range criteria 2, 5 and 6 parse their two fields with StringUtil.parseDate.
			customers = MarketingQuery.findByLastVisitRange(StringUtil.parseDate(startDate2.getText().toString()),
					StringUtil.parseDate(endDate2.getText().toString()));
			resultLabel.setText(R.string.last_visit);
		} else if (id == R.id.button_marketing3) {
			try {
				customers = MarketingQuery.findNewCustomers(Integer.parseInt(((EditText) findViewById(R.id.x3)).getText().toString()));
			} catch (NumberFormatException e) {
				return;
			}
			resultLabel.setText(R.string.last_visit);
		} else if (id == R.id.button_marketing4) {
			customers = MarketingQuery.findAll();
			resultLabel.setText(R.string.visit_count);
		} else if (id == R.id.button_marketing5) {
			customers = MarketingQuery.findBySalesRange(StringUtil.parseDate(startDate5.getText().toString()),
					StringUtil.parseDate(endDate5.getText().toString()));
			resultLabel.setText(R.string.sale);
		} else if (id == R.id.button_marketing6) {
			customers = MarketingQuery.findByStartRange(StringUtil.parseDate(startDate6.getText().toString()),
					StringUtil.parseDate(endDate6.getText().toString()));
			resultLabel.setText(R.string.last_visit);
		} else if (id == R.id.button_marketing7) {
			// For example, selecting March gives position 2, which is sent as month 3.
			customers = MarketingQuery.findByBirthMonth(monthSpinner.getSelectedItemPosition() + 1);
			resultLabel.setText(R.string.birthday);
		} else if (id == R.id.button_marketing8) {
			customers = MarketingQuery.findOrderByName();
			resultLabel.setText(R.string.last_visit);
		} else if (id == R.id.button_marketing9) {
			customers = MarketingQuery.findReferrals();
			resultLabel.setText(R.string.referral);
		} else if (id == R.id.button_marketing10) {
			// Filters by the id of the stylist currently chosen in the spinner.
			customers = MarketingQuery.findByStylist(stylistSpinner.getSelectedItem().getId());
			resultLabel.setText(R.string.last_visit);
		}

		// set background
		LinearLayout listLayout = (LinearLayout) findViewById(R.id.menu_list);
		int hColor = getResources().getColor(R.color.orange_a50);
		for (int i = 0; i < listLayout.getChildCount(); i++) {
			View button = listLayout.getChildAt(i);
			Drawable background = button.getBackground();
			if (background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == hColor) {
				button.setBackgroundColor(getResources().getColor(R.color.white));
			}
		}
		// set this color
		((LinearLayout) v.getParent()).setBackgroundColor(hColor);

		DebugLog.logDebug(logTag, "marketing search result size: " + customers.size());
		// The button id is passed so the adapter can tell which search produced the list.
		customerAdapter.showResults(customers, v.getId());
		// An empty result is still shown, which clears the list, and a toast reports it.
		if (customers.size() <= 0) {
			Toast.makeText(this, R.string.msg_no_customer_found, Toast.LENGTH_SHORT).show();
		}
		// hide menu
		if(slidingMenu != null) {
			slidingMenu.toggle();
		}
	}

	/**
	 * Email is sent only after a network check. SMS is sent without one.
	 */
	View.OnClickListener emailClickListener = this::checkNetworkAndSendEmail;

	View.OnClickListener smsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			sendSms();
		}
	};

	private void checkNetworkAndSendEmail(View view) {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when there is no default network, which counts as not connected.
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

		if (isConnected) {
			DebugLog.logDebug(logTag, "State : " + activeNetwork.getState().toString() + " Type Name : " + activeNetwork.getTypeName());
			sendEmail();
		} else {
			DebugLog.logDebug(logTag, "NO active network detected.");
			showErrorRes(R.string.msg_no_network_connection_found);
		}
	}

	private void openTemplateList(View view) {
		Intent i = new Intent(this, MessageTemplateListActivity.class);
		// Asks the template list to show direct-mail templates only.
		i.putExtra("templateType", MessageTemplate.TemplateType.DIRECT_MAIL.getValue());
		templateResultLauncher.launch(i);
	}

	private void sendSms() {
		// The selected values are used as positions into customers, so they must come from the
		// same list the adapter shows.
		List<Integer> selected = customerAdapter.getSelectedIds();
		if (selected.size() == 0) {
			showError(getString(R.string.msg_common_select, getString(R.string.customer)));
			return;
		}
		List<String> recipients = new ArrayList<>();
		for (int i : selected) {
			// Numbers are reduced to digits and plus signs. Entries that end up empty are skipped,
			// and the rest are joined with ";", for example "0411;0422".
			String number = StringUtil.digitsAndPlus(customers.get(i).getPhoneNumber());
			if (!StringUtil.isNullOrEmpty(number)) {
				recipients.add(number);
			}
		}
		String recipient = StringUtil.joinListWith(recipients, ";");

		MessageTemplate template = (MessageTemplate) templateSpinner.getSelectedItem();
		// A template with no body sends an empty message instead of null.
		String message = template.getBody() == null ? "" : template.getBody();

		SystemUtil.sendSmsNoActivityResult(this, recipient, message);
	}

	/**
	 * Addresses that fail StringUtil.isValidEmail are dropped. The rest go in BCC, so recipients
	 * do not see each other. The To field is the configured Gmail account if one is set. If no app
	 * can handle ACTION_SEND, an error message is shown.
	 */
	void sendEmail() {
		List<Integer> selected = customerAdapter.getSelectedIds();
		if (selected.size() == 0) {
			showError(getString(R.string.msg_common_select, getString(R.string.customer)));
			return;
		}
		List<String> mailList = new LinkedList<String>();
		for (int i : selected) {
			String mail = customers.get(i).getEmail();
			DebugLog.logDebugFormat(logTag, "mail check : %d %s %d", i, mail, resultList.getCheckedItemCount());
			if (StringUtil.isValidEmail(mail)) {
				mailList.add(mail);
			}
		}
		try {
			Intent email = new Intent(Intent.ACTION_SEND);
			if (!StringUtil.isNullOrEmpty(AppPreferences.getGmailAccount())) {
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{AppPreferences.getGmailAccount()});
			}
			email.setType("text/plain");
			email.putExtra(Intent.EXTRA_BCC, mailList.toArray(new String[0]));
			MessageTemplate template = (MessageTemplate) templateSpinner.getSelectedItem();
			email.putExtra(Intent.EXTRA_SUBJECT, template.getSubject());
			email.putExtra(Intent.EXTRA_TEXT, template.getBody());
			startActivity(email);
		} catch (ActivityNotFoundException ex) {
			showError(getString(R.string.msg_app_is_not_installed, getString(R.string.email)));
		}
	}

	/**
	 * Refreshes on every return, whatever the result code, so templates edited and then backed out
	 * of still show up.
	 */
	private void onTemplateResult(ActivityResult result) {
		templateSpinner.updateTemplateList();
	}
}
