/*
 * Moves customer and goods data in and out of the app's database. Goods, and customers in debug
 * mode, are exported as CSV files into the export directory. Customer or goods CSV files are
 * imported through the Dropbox client, and customers can also be imported from the device
 * contacts. Each import runs in two stages on AsyncTasks: a load task turns rows into unsaved
 * entities, the user confirms the count in a dialog, and a save task registers them one by one and
 * reports how many succeeded. setupViews wires the buttons and shows the expected column order
 * with sample rows, which match the indexes the CSV loaders read.
 */
package au.com.alrirex.activity.admin;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.Category;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.TaxRate;

import app.dao.CustomerMgr;
import app.dao.GoodsMasterMgr;
import app.dao.ItemCategoryMgr;
import app.dao.TaxRateMgr;

import app.util.DateFormatter;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.FileArchiveUtil;
import app.util.StringUtil;

import app.cloud.CloudClient;
import app.cloud.DropboxClient;
import app.cloud.DropboxUtil;

import app.ui.AppAlertDialogBuilder;
import app.ui.MultiItemSelectDialog;
import app.ui.WidgetUtil;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The click listeners below are instance fields, so their initializers run when the activity is
 * constructed, before setupViews assigns them to buttons.
 */
public class DataImportActivity extends BaseActivity {

	@Override
	protected void setupViews() {
		// set display
		setTitle(R.string.data_import);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.data_import);

		// Dropbox link switch
		CompoundButton sw = findViewById(R.id.switch_dropbox_link);
		// The switch starts from the current link state. Its unlink callback re-syncs the import
		// buttons at once, rather than waiting for the next resume.
		sw.setChecked(DropboxUtil.isLinked());
		sw.setOnCheckedChangeListener(DropboxUtil.createLinkListener(this, new DropboxUtil.UnlinkListener() {
			@Override public void onUnlinked() { refreshDropboxButtons(); }
		}));

		// hide forbidden menu
		if(FeatureFlags.isRestricted()) {
			// In restricted mode the customer CSV and contact import sections are hidden. Their
			// buttons still get listeners below but cannot be reached.
			findViewById(R.id.customerDataImportLayout).setVisibility(View.GONE);
			findViewById(R.id.googleContactImportLayout).setVisibility(View.GONE);
		}

		// add listener
		findViewById(R.id.button_customer_data_import).setOnClickListener(csvDownloadListener);
		findViewById(R.id.button_import_from_contact_list).setOnClickListener(contactImportListener);
		findViewById(R.id.button_goods_data_import).setOnClickListener(csvDownloadListener);
		// The customer export button is shown and wired only in debug mode, while goods export is
		// wired in every mode.
		if ( BaseApplication.debugMode ) {
			findViewById(R.id.cust_data_export).setVisibility(View.VISIBLE);
			findViewById(R.id.cust_data_export).setOnClickListener(customerExportListener);
		}
		findViewById(R.id.goods_data_export).setOnClickListener(goodsExportListener);

		// display format for customer data import
		List<String> csvCols = new ArrayList<String>();
		csvCols.add(getString(R.string.name));
		csvCols.add(getString(R.string.alias_name));
		csvCols.add("F/M ("+getString(R.string.gender)+")");
		csvCols.add(getString(R.string.email));
		csvCols.add(getString(R.string.tel_no));
		csvCols.add("DD-MM ("+getString(R.string.birthday)+")");
		csvCols.add(getString(R.string.zip_code));
		csvCols.add(getString(R.string.address));
		csvCols.add(getString(R.string.memo));
		TextView tv = findViewById(R.id.cust_csv_format);
		tv.setText(StringUtil.joinWith(csvCols.toArray(new String[0]), ", "));

		// sample
		List<String> sampleRows = new ArrayList<String>();
		csvCols = new ArrayList<String>();
		csvCols.add(getString(R.string.demo_user_1));
		csvCols.add("");
		csvCols.add("M");
		csvCols.add("user1@sample.example");
		csvCols.add("0123-456-789");
		csvCols.add("15-02");
		csvCols.add("2044");
		// The address is wrapped in double quotes, the CSV convention for a field that may itself
		// contain commas.
		csvCols.add("\"" + getString(R.string.demo_user_address_1) + "\"");
		csvCols.add(getString(R.string.memo)+"1");
		sampleRows.add(StringUtil.joinWith(csvCols.toArray(new String[0]), ", "));

		// The second sample leaves alias, email and zip blank, to show that empty fields are
		// accepted.
		csvCols = new ArrayList<String>();
		csvCols.add(getString(R.string.demo_user_2));
		csvCols.add("");
		csvCols.add("F");
		csvCols.add("");
		csvCols.add("0123-111-222");
		csvCols.add("20-04");
		csvCols.add("");
		csvCols.add("\"" + getString(R.string.demo_user_address_2) + "\"");
		csvCols.add(getString(R.string.memo)+"2");
		sampleRows.add(StringUtil.joinWith(csvCols.toArray(new String[0]), ", "));

		csvCols = new ArrayList<String>();
		csvCols.add(getString(R.string.demo_user_3));
		csvCols.add("");
		csvCols.add("F");
		csvCols.add("user3@sample.example");
		csvCols.add("");
		csvCols.add("");
		csvCols.add("4054");
		csvCols.add("");
		csvCols.add("");
		sampleRows.add(StringUtil.joinWith(csvCols.toArray(new String[0]), ", "));

		tv = findViewById(R.id.cust_csv_sample);
		tv.setText(StringUtil.joinWith(sampleRows.toArray(new String[0]), "\n"));

		// display format for goods data import
		csvCols = new ArrayList<String>();
		csvCols.add(getString(R.string.goods_name));
		csvCols.add(getString(R.string.barcode));
		csvCols.add(getString(R.string.price));
		csvCols.add(getString(R.string.stock));
		csvCols.add(getString(R.string.refill_point));
		csvCols.add(getString(R.string.tax_rate));
		csvCols.add(getString(R.string.commission_rate));
		csvCols.add(getString(R.string.memo));
		csvCols.add(getString(R.string.goods_category));
		tv = findViewById(R.id.goods_csv_format);
		tv.setText(StringUtil.joinWith(csvCols.toArray(new String[0]), ", "));

		// sample
		sampleRows = new ArrayList<String>();
		csvCols = new ArrayList<String>();
		csvCols.add(getString(R.string.demo_goods_name_1));
		csvCols.add("1234567890");
		csvCols.add(getString(R.string.demo_goods_fee_1));
		csvCols.add("20");
		csvCols.add("15");
		csvCols.add("10.0");
		csvCols.add("25.0");
		csvCols.add(getString(R.string.memo)+"1");
		csvCols.add(getString(R.string.goods_category)+"1");
		sampleRows.add(StringUtil.joinWith(csvCols.toArray(new String[0]), ", "));

		csvCols = new ArrayList<String>();
		csvCols.add(getString(R.string.demo_goods_name_2));
		csvCols.add("1111111111");
		csvCols.add(getString(R.string.demo_goods_fee_2));
		csvCols.add("40");
		csvCols.add("20");
		csvCols.add("8.0");
		csvCols.add("20.0");
		csvCols.add(getString(R.string.memo)+"2");
		csvCols.add(getString(R.string.goods_category)+"1");
		sampleRows.add(StringUtil.joinWith(csvCols.toArray(new String[0]), ", "));

		// This sample stops after stock. For such a row loadGoodsFromCsv sets replenish point 0,
		// tax rate 0.0 and commission null, and leaves memo and category name unset.
		csvCols = new ArrayList<String>();
		csvCols.add(getString(R.string.demo_goods_name_3));
		csvCols.add("");
		csvCols.add(getString(R.string.demo_goods_fee_3));
		csvCols.add("150");
		sampleRows.add(StringUtil.joinWith(csvCols.toArray(new String[0]), ", "));

		tv = findViewById(R.id.goods_csv_sample);
		tv.setText(StringUtil.joinWith(sampleRows.toArray(new String[0]), "\n"));
	}

	@Override
	protected void onResumeHook() {
		// This runs on every resume, so the buttons pick up a Dropbox link made or removed while
		// the screen was in the background.
		super.onResumeHook();
		DebugLog.logDebug(logTag, "onResume");
		CloudClient.refresh();
		refreshDropboxButtons();
	}

	/** Resync Dropbox-dependent buttons' state with current link status. */
	private void refreshDropboxButtons() {
		// Both CSV import buttons download through the Dropbox client, so they are enabled only
		// while a link exists.
		boolean linked = DropboxUtil.isLinked();
		findViewById(R.id.button_customer_data_import).setEnabled(linked);
		findViewById(R.id.button_goods_data_import).setEnabled(linked);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The permission outcome is handed to ContactsPermissionHelper together with this
		// activity.
		ContactsPermissionHelper.onContactsPermissionResult(this, requestCode, grantResults);
	}

	/**
	 * Package-private entry point that loads contacts on a background task; the task's
	 * onPostExecute then shows the selection dialog.
	 */
	void importContacts() {
		// load contacts
		new ContactImportTask(this).execute();
	}

	View.OnClickListener customerExportListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A null or empty result ends with an error message and no file is written.
			List<Customer> customerList = CustomerMgr.search(null);
			if ( customerList == null || customerList.size() == 0 ) {
				showErrorRes(R.string.msg_no_data_to_export);
				return;
			}
			// Birthdays are written as dd/MM/yyyy, which loadCustomersFromCsv reads back through
			// its dF3 fallback; for example, 15/02/1990 has a slash at index 2, so dF3 parses it.
			DateFormatter dateFormatter = new DateFormatter("dd/MM/yyyy", Locale.US);
			List<String[]> dataList = new ArrayList<String[]>();
			for ( Customer customer : customerList ) {
				// Each customer gives one row of nine columns in the import order. No header row
				// is written here, unlike the goods export.
				String[] data = new String[9];
				data[0] = customer.getName();
				data[1] = customer.getAliasName();
				String genderCode = customer.getGenderCode();
				// Gender code "11" becomes F and "12" becomes M, the same codes
				// loadCustomersFromCsv assigns; any other code exports as an empty field.
				if ( "11".equals(genderCode) ) { data[2] = "F"; }
				else if ( "12".equals(genderCode) ) { data[2] = "M"; }
				else { data[2] = ""; }
				data[3] = customer.getEmail();
				data[4] = customer.getPhoneNumber();
				// If formatting fails, column 5 stays null and the row is still written.
				try {
					if ( customer.getBirthday() != null )  { data[5] = dateFormatter.format(customer.getBirthday()); }
				} catch ( Exception ignored ) {}
				data[6] = customer.getZipCode();
				data[7] = customer.getAddress();
				data[8] = customer.getMemo();
				dataList.add(data);
			}
			DateFormatter csvFileNameFormat = new DateFormatter("yyyyMMdd", Locale.US);
			// The file name carries only today's date, so a second export on the same day replaces
			// the first. The old file is deleted first so that createNewFile can create it again.
			String fileName = StringUtil.sanitizeFileName("cust_data_exp_" + csvFileNameFormat.format(new Date()) + ".csv");
			File csv = new File(FileArchiveUtil.getExportDir(), fileName);
			if ( csv.exists() ) { csv.delete(); }
			try {
				if ( csv.createNewFile() ) {
					// Try-with-resources closes the CSVWriter and the stream. On IOException the
					// stack trace is printed and the method returns without a message.
					try (FileOutputStream fos = new FileOutputStream(csv);
							CSVWriter csvWriter = new CSVWriter(new OutputStreamWriter(fos))) {
						csvWriter.writeAll(dataList);
					}
				}
			} catch (IOException e) { e.printStackTrace(); return; }
			// The message names both the file and the export directory.
			String info = getString(R.string.msg_data_exported, fileName, FileArchiveUtil.getExportDir());
			showInfo(info);
		}
	};
	View.OnClickListener goodsExportListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			exportGoodsCsv();
		}
	};
	/**
	 * Exports every goods record, including deleted ones, with a header row of localized labels,
	 * then offers the file to share.
	 */
	void exportGoodsCsv() {
		List<Goods> goodsList = GoodsMasterMgr.findAllIncludingDeleted();
		if ( goodsList == null || goodsList.size() == 0 ) {
			showErrorRes(R.string.msg_no_data_to_export);
			return;
		}
		List<String[]> dataList = new ArrayList<String[]>();
		dataList.add(new String[] {
			getString(R.string.name),
			getString(R.string.barcode),
			getString(R.string.price),
			getString(R.string.stock),
			getString(R.string.refill_point),
			getString(R.string.tax_rate),
			getString(R.string.commission_rate),
			getString(R.string.memo),
			getString(R.string.category)});
		for ( Goods goods : goodsList ) {
			List<String> data = new ArrayList<String>();
			data.add(goods.getName());
			data.add(goods.getBarcode());
			data.add(StringUtil.doubleToString(goods.getPrice()));
			data.add(StringUtil.integerToString(goods.getStock()));
			data.add(StringUtil.integerToString(goods.getReplenishPoint()));
			// The tax column holds the rate number, not the tax name. On import, ImportSaveTask
			// matches this number back to a stored TaxRate by value.
			data.add(StringUtil.doubleToString(goods.getTaxRate().getRate()));
			data.add(StringUtil.doubleToString(goods.getCommissionRate()));
			data.add(goods.getMemo());
			// The category is written by name; on import it is looked up by that name and created
			// if absent.
			data.add(goods.getCategory().getName());
			dataList.add(data.toArray(new String[0]));
		}

		DateFormatter csvFileNameFormat = new DateFormatter("yyyyMMdd", Locale.US);
		String fileName = StringUtil.sanitizeFileName("goods_data_exp_" + csvFileNameFormat.format(new Date()) + ".csv");
		File csv = new File(FileArchiveUtil.getExportDir(), fileName);
		if ( csv.exists() ) { csv.delete(); }
		try {
			if ( csv.createNewFile() ) {
				try (FileOutputStream fos = new FileOutputStream(csv);
						CSVWriter csvWriter = new CSVWriter(new OutputStreamWriter(fos))) {
					csvWriter.writeAll(dataList);
				}
			}
		} catch (IOException e) { e.printStackTrace(); return; }
		// Instead of showing a message, the finished file goes to WidgetUtil.shareFile; an
		// IOException returns before this line.
		WidgetUtil.shareFile(this, csv);
	}

	/* *************************************************************************
	 * File download from Dropbox
	 * ***********************************************************************/
	View.OnClickListener csvDownloadListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			downloadCsvFile(v);
		}
	};

	/**
	 * Starts the Dropbox request for the import button that was clicked.
	 */
	void downloadCsvFile(View v) {
		// Progress is shown before the request starts. The callback gets this activity and the
		// clicked import button.
		showProgress(null);
		new DropboxClient(CloudClient.getClient(), new ImportFileCallback(this, v)).execute("");
	}
	void showPermissionDenied() {
		// A short toast is used when the app lacks a permission it needs.
		Toast.makeText(this, getString(R.string.msg_need_permission_to_operate), Toast.LENGTH_SHORT).show();
	}

	/* *************************************************************************
	 * Save customer or goods data from CSV file to DB
	 * ***********************************************************************/
	private class ImportSaveTask extends AsyncTask<List<BaseEntity>, Void, Integer> {
		/**
		 * The context is used to build the display name of any tax rate created during the import.
		 */
		Context context;
		/**
		 * The import type is 1 for customers and 2 for goods, as passed in by FileLoadTask. With
		 * any other value nothing is saved, yet each entity is still counted.
		 */
		int importType;
		public ImportSaveTask(Context context, int p) {
			this.context = context;
			importType = p;
		}
		@Override
		protected void onPreExecute() {
			showProgressDefault();
		}
		@Override
		protected Integer doInBackground(List<BaseEntity>... params) {
			int count = 0;
			// Each entity is saved inside its own try. A row that throws is skipped and not
			// counted, so the result is the number of rows saved.
			for ( BaseEntity entity : params[0] ) {
				try {
					if ( importType == 2 ) {
						Goods goods = (Goods)entity;
						Category category = goods.getCategory();
						// If the category name is empty, no category id is set on the goods.
						if ( !StringUtil.isNullOrEmpty(category.getCategoryName()) ) {
							// find category
							BaseEntity existingCategory = ItemCategoryMgr.findByName(category.getCategoryName(), 1);
							if ( existingCategory == null ) {
								ItemCategoryMgr.insert(category, 1);
								goods.setCategoryId(category.getId());
							} else {
								goods.setCategoryId(existingCategory.getId());
							}
						}
						// Tax rates are listed again for every row, so a rate registered for an
						// earlier row is found here. The loop does not break, so the last equal
						// rate in the list wins.
						List<TaxRate> taxRateList = TaxRateMgr.list(false);
						Double taxRate = goods.getTaxRate().getRate();
						for ( TaxRate e : taxRateList ) {
							if ( taxRate != null && taxRate.doubleValue() == e.getRate().doubleValue() ) {
								goods.setTaxRateId(e.getId());
							}
						}
						// If no stored rate equals the parsed one (for example, a file rate of 8.0
						// when only 10.0 exists), a new TaxRate is registered, named from the
						// label and the formatted percent.
						if ( goods.getTaxRateId() == null ) {
							// need to add tax
							TaxRate newTax = new TaxRate();
							newTax.setName(context.getString(R.string.tax_rate)+":"+ StringUtil.formatPercent(taxRate));
							newTax.setRate(taxRate);
							TaxRateMgr.register(newTax);
							goods.setTaxRateId(newTax.getId());
						}
						GoodsMasterMgr.insert((Goods)entity);
					} else if ( importType == 1 ) {
						CustomerMgr.register((Customer)entity);
					}
					count++;
				} catch (Exception e) {
					// catch exception but ignore
				}
			}
			return count;
		}
		@Override
		protected void onPostExecute(Integer result) {
			hideProgress();
			// The message reports how many rows were saved, which can be fewer than the loaded
			// count confirmed earlier.
			String info = getString(R.string.msg_x_data_registered, result);
			showInfo(info);
		}
	}

	/* *************************************************************************
	 * Import contact task
	 * ***********************************************************************/
	private class ContactImportTask extends AsyncTask<Void, Void, Void>
			implements MultiItemSelectDialog.MultiSelectListener {
		Context context;
		/**
		 * The contacts are filled in the background. The selection dialog's row positions are
		 * indexes into this list, which onItemsSelected relies on.
		 */
		List<Customer> contacts;

		public ContactImportTask(Context ctx) {
			context = ctx;
		}

		@Override
		protected void onPreExecute() {
			showProgress(getString(R.string.msg_executing));
		}

		@Override
		protected Void doInBackground(Void... params) {
			final ContentResolver resolver = getContentResolver();
			// Only contacts with at least one phone number are read.
			final Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null,
				ContactsContract.Contacts.HAS_PHONE_NUMBER + " > 0 ", null, null);
			contacts = new ArrayList<Customer>();
			// For each contact there are separate queries for phone, email, birthday and postal
			// address, and only the first row of each is used.
			while (cursor.moveToNext()) {
				Customer customer = new Customer();
				String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				customer.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
				Cursor pCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
				if ( pCursor.moveToFirst() ) {
					customer.setPhoneNumber(pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
				}
				pCursor.close();
				pCursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
						ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
				if ( pCursor.moveToFirst() ) {
					customer.setEmail(pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
				}
				pCursor.close();

				//get Birthday
				DateFormatter format = new DateFormatter("yyyy-MM-dd");
				// The birthday event is parsed as yyyy-MM-dd. A value in any other form fails to
				// parse and leaves the birthday unset.
				pCursor = resolver.query(ContactsContract.Data.CONTENT_URI,
						new String[] {ContactsContract.CommonDataKinds.Event.START_DATE},
						ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? AND " +
						ContactsContract.CommonDataKinds.Event.TYPE + " = ?",
						new String[] {contactId, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
							String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)},
						null);
				if (pCursor.moveToFirst()) {
					try {
						Date date = format.parse(pCursor.getString(0));
						customer.setBirthday(date);
					} catch ( Exception e ) { /* ignore */ }
				}
				pCursor.close();

				// get address (first entry only)
				pCursor = resolver.query(ContactsContract.Data.CONTENT_URI, null,
					ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
					new String[]{contactId, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE}, null);
				// The default locale's language decides the address line order below.
				String language = Locale.getDefault().getLanguage();
				if (pCursor.moveToFirst()) {
					String addr1 = pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
					String addr2 = pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
					String addr3 = pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
					List<String> addrLines = new ArrayList<String>();
					if ( !StringUtil.isNullOrEmpty(addr1) ) { addrLines.add(addr1); }
					if ( !StringUtil.isNullOrEmpty(addr2) ) { addrLines.add(addr2); }
					if ( !StringUtil.isNullOrEmpty(addr3) ) { addrLines.add(addr3); }
					// For ja, zh or ko the parts are reversed and joined with a space, giving
					// region, city, street. Otherwise street "1 Main St", city "Sydney" and region
					// "NSW" become "1 Main St, Sydney, NSW". Empty parts are dropped first.
					if ( language.equals("ja") || language.equals("zh") || language.equals("ko") ) {
						Collections.reverse(addrLines);
						customer.setAddress(StringUtil.joinListWith(addrLines, " "));
					} else {
						customer.setAddress(StringUtil.joinListWith(addrLines, ", "));
					}
					// The zip code is read from the same first postal row as the address.
					customer.setZipCode(pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)));
				}
				pCursor.close();

				contacts.add(customer);
			}
			cursor.close();

			return null;
		}

		@Override
		protected void onPostExecute(Void r) {
			hideProgress();

			if ( contacts.size() == 0 ) {
				showErrorRes(R.string.msg_no_data_to_import_found);
				return;
			}

			// Each dialog row shows name, email and phone in that order, and row positions follow
			// the contacts list.
			List<List<String>> contactLines = new ArrayList<List<String>>();
			for ( Customer customer : contacts ) {
				List<String> line = new ArrayList<String>();
				line.add(customer.getName());
				line.add(customer.getEmail());
				line.add(customer.getPhoneNumber());
				contactLines.add(line);
			}
			String[] headers = new String[] {
				getString(R.string.name),
				getString(R.string.email),
				getString(R.string.phone)};
			MultiItemSelectDialog dialog = MultiItemSelectDialog.createUnweighted(contactLines, headers,
				R.string.customer, true, this);
			dialog.show(getSupportFragmentManager(), "test");
		}

		// call back from MultiItemSelectDialog
		@Override
		public void onItemsSelected(SparseBooleanArray items) {
			List<Customer> selectedList = new ArrayList<Customer>();
			// The SparseBooleanArray can hold false entries, so only keys whose value is true are
			// taken; each key is a position in the contacts list.
			for ( int i = 0; i < items.size(); i++ ) {
				if (items.valueAt(i)) {
					int index = items.keyAt(i);
					DebugLog.logDebugFormat(logTag, "selected pos : %d", index);
					selectedList.add(contacts.get(index));
				}
			}
			// If the user confirms with nothing checked, the error is shown and nothing is saved.
			if ( selectedList.size() == 0 ) {
				showErrorRes(R.string.msg_no_data_to_import_found);
				return;
			}
			AppAlertDialogBuilder builder = new AppAlertDialogBuilder(DataImportActivity.this);
			builder.setTitle(R.string.data_import);
			builder.setMessage(getString(R.string.msg_x_data_loaded, selectedList.size()));
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the checked customers are saved, and only after this second
					// confirmation.
					new CustomerSaveTask(DataImportActivity.this).execute(selectedList);
				}
			});
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// do nothing
				}
			});
			builder.setCancelable(true);
			builder.create().show();
		}

		/**
		 * Dismissing the selection dialog does nothing, so no customers are saved.
		 */
		@Override
		public void onCancelled() {
			// do nothing
		}
	}

	/* *************************************************************************
	 * Import from contact
	 * ***********************************************************************/
	View.OnClickListener contactImportListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A click asks for contacts permission through ContactsPermissionHelper and does not
			// start the import directly.
			ContactsPermissionHelper.requestContactsPermission(DataImportActivity.this);
		}
	};

	/* *************************************************************************
	 * Class for import from file
	 * ***********************************************************************/
	class FileLoadTask extends AsyncTask<String,Void, List<BaseEntity>> {
		Context context;
		/**
		 * The import type is 1 for customers and 2 for goods. It picks the parser here and is
		 * passed on to ImportSaveTask.
		 */
		int importType;
		public FileLoadTask(Context context, int p) {
			this.context = context;
			importType = p;
		}

		@Override
		protected void onPreExecute() {
			showProgressDefault();
		}

		@Override
		protected List<BaseEntity> doInBackground(String... params) {
			List<BaseEntity> result = null;
			try {
				// The local path is built from the same name that is downloaded into the export
				// directory, so the parsers read the fresh copy.
				File downloaded = new File(FileArchiveUtil.getExportDir(), params[0]);
				// The remote path is the given name under the Dropbox root.
				DropboxUtil.downloadFile("/" + params[0], FileArchiveUtil.getExportDir(), CloudClient.getClient());
				if ( importType == 1 ) {
					result = loadCustomersFromCsv(downloaded);
				} else if ( importType == 2 ) {
					result = loadGoodsFromCsv(downloaded);
				}
				// The local copy is removed after parsing. If an exception is thrown first, it is
				// left in place and the result stays null.
				downloaded.delete();
			} catch(Exception e){
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(final List<BaseEntity> result) {
			hideProgress();
			// A null result from a failed download and an empty parse both end with the same "no
			// data" message.
			if ( result == null || result.size() == 0 ) {
				showErrorRes(R.string.msg_no_data_to_import_found);
				return;
			}

			// show info message and ask
			AppAlertDialogBuilder builder = new AppAlertDialogBuilder(DataImportActivity.this);
			builder.setTitle(R.string.data_import);
			builder.setMessage(getString(R.string.msg_x_data_loaded, result.size()));
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Saving starts only if the user accepts the loaded count, and it uses the
					// same import type.
					new ImportSaveTask(DataImportActivity.this, importType).execute(result);
				}
			});
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// do nothing
				}
			});
			builder.setCancelable(true);
			builder.create().show();
		}
	}

	/* *************************************************************************
	 * Load Customers from CSV file
	 * ***********************************************************************/
	private List<BaseEntity> loadCustomersFromCsv(File downloaded) {
		// On IOException the rows read so far are returned; an empty list leads to the "no data"
		// message.
		List<BaseEntity> list = new ArrayList<>();
		try {
			CSVReader reader = new CSVReader(new FileReader(downloaded));
			String[] nextLine;
			DateFormatter dF1 = new DateFormatter("dd-MM", Locale.US);
			DateFormatter dF2 = new DateFormatter("dd/MM", Locale.US);
			DateFormatter dF3 = new DateFormatter("dd/MM/yyyy", Locale.US);
			DateFormatter dF4 = new DateFormatter("yyyy/MM/dd", Locale.US);
			while ((nextLine = reader.readNext()) != null) {
				// Rows with a missing or blank first field are skipped, so blank lines add
				// nothing.
				if (nextLine == null || nextLine.length == 0 || nextLine[0] == null || nextLine[0].trim().length() == 0) { continue; }
				Customer customer = new Customer();
				// In a short row, the first missing index throws and filling stops there. The
				// customer is still added with the fields read so far.
				try {
					customer.setName(nextLine[0].trim());
					customer.setAliasName(nextLine[1].trim());
					// Gender accepts F or M in either case. Any other value leaves the gender code
					// unset.
					if (nextLine[2].trim().equalsIgnoreCase("f")) { customer.setGenderCode("11");}
					else if (nextLine[2].trim().equalsIgnoreCase("m")) { customer.setGenderCode("12"); }
					customer.setEmail(nextLine[3].trim());
					customer.setPhoneNumber(nextLine[4].trim());
					// The birthday tries dd-MM first, e.g. "15-02". On failure, a value with three
					// slash parts uses dF4 when the first slash is at index 4 ("1990/02/15") and
					// dF3 otherwise ("15/02/1990"); a value with fewer parts uses dF2 ("15/02"). A
					// value no format accepts leaves the birthday unset.
					try {
						customer.setBirthday(dF1.parse(nextLine[5].trim()));
					} catch (ParseException pe1) {
						try {
							String bd = nextLine[5].trim();
							customer.setBirthday((bd.split("/").length > 2 ? (bd.indexOf('/') == 4 ? dF4 : dF3) : dF2).parse(bd));
						} catch (ParseException pe2) {
							try {
								customer.setBirthday(dF3.parse(nextLine[5].trim()));
							} catch (ParseException pe3) {
								try {
									customer.setBirthday(dF4.parse(nextLine[5].trim()));
								} catch (ParseException pe4) {}
							}
						}
					}
					customer.setZipCode(nextLine[6].trim());
					customer.setAddress(nextLine[7].trim());
					customer.setMemo(nextLine[8].trim());
				} catch (ArrayIndexOutOfBoundsException e) { /* ignore */ }
				list.add(customer);
			}
			reader.close();
		} catch ( IOException e ) { /* ignore */}
		return list;
	}

	/* *************************************************************************
	 * Load goods from CSV file
	 * ***********************************************************************/
	private List<BaseEntity> loadGoodsFromCsv(File downloaded) {
		// As with customers, an IOException returns the rows read so far.
		List<BaseEntity> list = new ArrayList<>();
		try {
			CSVReader reader = new CSVReader(new FileReader(downloaded));
			String[] nextLine;
			while ((nextLine = reader.readNext()) != null) {
				if (nextLine == null || nextLine.length == 0 || nextLine[0] == null || nextLine[0].trim().length() == 0) { continue; }
				Goods goods = new Goods();
				// A Category is attached to every goods row, so ImportSaveTask can read its name
				// even when column 8 is absent.
				Category category = new Category();
				goods.setCategory(category);
				try {
					goods.setName(nextLine[0].trim());
					goods.setBarcode(nextLine[1].trim());
					try {
						// Price, stock and replenish point fall back to 0 when the field is blank,
						// unparseable or missing, because each inner catch also takes the index
						// exception.
						Double v = StringUtil.parseAmount(nextLine[2].trim());
						goods.setPrice(v == null ? 0.0 : v.doubleValue());
					} catch (Exception e2) { goods.setPrice(0.0); }
					try {
						Integer n = StringUtil.parseInteger(nextLine[3].trim());
						goods.setStock(n == null ? 0 : n.intValue());
					} catch (Exception e2) { goods.setStock(0); }
					try {
						Integer n = StringUtil.parseInteger(nextLine[4].trim());
						goods.setReplenishPoint(n == null ? 0 : n.intValue());
					} catch (Exception e2) { goods.setReplenishPoint(0); }
					try {
						// The parsed tax rate goes into an unsaved TaxRate that carries only the
						// number; ImportSaveTask later resolves it to a stored rate.
						Double v = StringUtil.parseAmount(nextLine[5].trim());
						TaxRate taxRate = new TaxRate();
						taxRate.setRate(v == null ? 0.0 : v.doubleValue());
						goods.setTaxRate(taxRate);
					} catch (Exception e2) {
						TaxRate taxRate = new TaxRate();
						taxRate.setRate(0.0);
						goods.setTaxRate(taxRate);
					}
					try {
						// Commission falls back to null on failure, not to 0.0 like price.
						goods.setCommissionRate(StringUtil.parseAmount(nextLine[6].trim()));
					} catch (Exception e2) { goods.setCommissionRate(null); }
					// Memo and category name are outside the inner tries, so a row ending before
					// them reaches the outer catch and leaves them unset.
					goods.setMemo(nextLine[7].trim());
					category.setCategoryName(nextLine[8].trim());
				} catch (ArrayIndexOutOfBoundsException e) { /* ignore */ }
				list.add(goods);
			}
			reader.close();
		} catch ( IOException e ) { /* ignore */}
		return list;
	}

	/* *************************************************************************
	 * Class for Customer data save
	 * ***********************************************************************/
	private class CustomerSaveTask extends AsyncTask<List<Customer>, Void, Integer> {
		Context context;
		public CustomerSaveTask(Context context) {
			this.context = context;
		}
		@Override
		protected void onPreExecute() {
			showProgress(getString(R.string.msg_executing));
		}
		@Override
		protected Integer doInBackground(List<Customer>... params) {
			int count = 0;
			// Each customer is registered in its own try, so failures are skipped and only
			// successful saves are counted for the message.
			for ( Customer customer : params[0] ) {
				try {
					CustomerMgr.register(customer);
					count++;
				} catch ( Exception e ) {
					// catch exception but ignore
				}
			}
			return count;
		}
		@Override
		protected void onPostExecute(Integer result) {
			hideProgress();
			String info = getString(R.string.msg_x_data_registered, result);
			showInfo(info);
		}
	}
}
