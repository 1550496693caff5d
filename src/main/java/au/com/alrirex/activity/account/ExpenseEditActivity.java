/*
 * Adds, edits or deletes one expense record with an optional receipt photo. When the intent
 * carries an "expense" extra, loadExpense fills the form in edit mode; otherwise the default tax
 * rate applies and only the add button shows. Price edits and tax-rate picks call updateTotals,
 * which recomputes tax and total from the shared taxRate field and the tax-inclusive preference.
 * Photos come from the picker or the camera after a permission request, pass through a square crop
 * into one cache file, and set hasNewImage. saveExpense then copies that file into the expense
 * directory, and saving or deleting sets RESULT_OK and finishes.
 */
package au.com.alrirex.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.admin.masterdata.ItemCategoryActivity;
import au.com.alrirex.activity.admin.masterdata.TaxRateActivity;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.Category;
import au.com.alrirex.db.entity.Expense;
import au.com.alrirex.db.entity.TaxRate;
import au.com.alrirex.util.widget.TaxRateSpinner;

import app.dao.ExpenseMgr;
import app.dao.ItemCategoryMgr;
import app.ui.DatePickerUtil;
import app.ui.WidgetUtil;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.FontAwesomeDrawable;
import app.util.ImageSyncUtil;
import app.util.ImageUtil;
import app.util.StringUtil;
import app.util.TaxCalculator;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class ExpenseEditActivity extends BaseActivity implements ImageSyncUtil.SyncListener {

	/**
	 * Static and rebuilt in every setupViews. hasReceiptImage compares the image view's drawable
	 * to this exact object, so showPlaceholder must always use this instance.
	 */
	private static Drawable placeholderIcon;
	/**
	 * Rate chosen in the spinner, read by both updateTotals and saveExpense; it stays 0 until a
	 * rate is selected or loaded.
	 */
	private double taxRate = 0;

	// basic
	EditText paymentDateField;
	Spinner expenseTypeSpinner;
	EditText priceField;
	TextView taxField;
	TaxRateSpinner taxRateSpinner;
	TextView totalField;
	EditText memoField;
	AutoCompleteTextView supplierField;
	Button addButton; // for new
	Button saveButton; // for edit
	Button clearSelectedButton;
	Button deleteButton;
	private ImageView receiptImage;

	/**
	 * Null in add mode. It is set from the intent in edit mode, replaced by a new Expense when
	 * adding, and cleared by resetForm.
	 */
	Expense expense;
	/**
	 * True only after a successful crop; tells saveExpense that the cached cropped file must be
	 * copied into storage.
	 */
	private boolean hasNewImage;

	// for supplier suggestion
	List<String> supplierNames;
	ArrayAdapter<String> supplierAdapter;

	ActivityResultLauncher<Intent> photoPickerLauncher;
	ActivityResultLauncher<Intent> cameraLauncher;

	/**
	 * Crop output always goes to the same cache file, so each crop overwrites the last. UCrop
	 * starts through startActivityForResult and reports back in onActivityResult.
	 */
	private void startCrop(Uri uri) {
		UCrop.of(uri, Uri.fromFile(croppedFile()))
				.withAspectRatio(1, 1)
				.start(this);
	}

	/**
	 * Returns the form to add mode: expense becomes null, so the next save through the add button
	 * inserts a new row.
	 */
	private void resetForm() {
		expense = null;
		addButton.setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.GONE);
		clearSelectedButton.setVisibility(View.GONE);
		deleteButton.setVisibility(View.GONE);
		paymentDateField.setText(StringUtil.formatDateNoTime(new Date()));
		expenseTypeSpinner.setSelection(0);
		priceField.setText("");
		taxField.setText("");
		memoField.setText("");
		supplierField.setText("");
	}

	/**
	 * Tax is computed from the rounded net and then rounded again. Example: a net of 50 whose tax
	 * works out to 5 gives a total of 55 when tax is exclusive; in inclusive mode the tax is taken
	 * out of the 50 and the total stays 50. A price that parses to null counts as 0.
	 */
	private void updateTotals() {
		double net = StringUtil.parseAmountView(priceField) == null ? 0 : StringUtil.parseAmountView(priceField);
		net = TaxCalculator.roundPrice(net);
		double tax = 0;
		if(AppPreferences.isTaxInclusiveFlg()) {
			tax = TaxCalculator.calculateInclusiveTax(net, taxRate);
		} else {
			tax = TaxCalculator.calculateExclusiveTax(net, taxRate);
		}
		tax = TaxCalculator.roundPrice(tax);
		taxField.setText(StringUtil.formatAmount(tax));

		double total = net;
		if(!AppPreferences.isTaxInclusiveFlg()) {
			total += tax;
		}
		totalField.setText(StringUtil.formatAmountWithCurrency(total, true));
	}

	/**
	 * Returns null when the expense has no receipt name; otherwise returns the file under the
	 * expense directory, which may not exist on disk yet.
	 */
	private File receiptFileOf(Expense expense) {
		if (expense.getReceiptFile() == null) {
			return null;
		}
		return new File(AppConstants.expenseDir, expense.getReceiptFile());
	}

	private void onCropResult(int resultCode, Intent intent) {
		// A cancelled crop matches neither branch and leaves the current image and hasNewImage
		// untouched.
		if (resultCode == RESULT_OK) {
			DebugLog.logDebug(logTag, "setting cropped image");
			showReceipt(croppedFile());
			hasNewImage = true;
		} else if (resultCode == UCrop.RESULT_ERROR) {
			Toast.makeText(this, UCrop.getError(intent).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reachable only in edit mode, since loadExpense is what shows the delete button. The receipt
	 * file is removed before the record itself.
	 */
	private void onDeleteClicked(View button) {
		// delete receipt image
		if (receiptFileOf(expense) != null) {
			receiptFileOf(expense).delete();
		}
		ExpenseMgr.deleteExpense(expense.getId());
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * Rebuilds the category list whenever the category editor returns, whatever its result, then
	 * reselects the earlier category by id. If that category is gone, the new adapter's first item
	 * stays selected.
	 */
	private void reloadCategories(ActivityResult result) {
		// Preserve previous selection
		BaseEntity previousSelection = (Category) expenseTypeSpinner.getSelectedItem();

		List<Category> categories = ItemCategoryMgr.findActive(2);

		ArrayAdapter<Category> categoryAdapter = new ArrayAdapter<>(this, R.layout.spinner_textview, categories);
		categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		expenseTypeSpinner.setAdapter(categoryAdapter);

		if (previousSelection != null) {
			Integer prevId = previousSelection.getId();
			DebugLog.logDebug(logTag, "original selected " + prevId);
			for (int i = 0; i < categories.size(); i++) {
				if (categories.get(i).getId().equals(prevId)) {
					expenseTypeSpinner.setSelection(i);
				}
			}
		}
	}

	/**
	 * Opens the category editor; its result comes back through the launcher registered in
	 * setupViews and goes to reloadCategories.
	 */
	private void launchCategoryEditor(ActivityResultLauncher launcher, View view) {
		Intent intent = new Intent(this, ItemCategoryActivity.class);
		intent.putExtra("itemCategoryMode", 2);
		launcher.launch(intent);
	}

	/**
	 * A picker result with no data intent is ignored; otherwise the chosen image goes straight to
	 * cropping.
	 */
	private void onPhotoPicked(ActivityResult result) {
		if (result.getData() != null) {
			Uri imageUri = result.getData().getData();
			startCrop(imageUri);
		}
	}

	/**
	 * The camera writes to the URI given in onCameraPermissionGranted, so the image is read back
	 * from WidgetUtil.captureImageUri rather than from the result intent.
	 */
	private void onCameraResult(ActivityResult result) {
		if (result.getResultCode() == RESULT_OK) {
			Uri imageUri = WidgetUtil.captureImageUri();
			startCrop(imageUri);
		}
	}

	/**
	 * Checks run in order: missing fields, then an unparseable price, then the photo step. Any
	 * failure shows an error and returns before the database is touched.
	 */
	private void saveExpense(boolean newOne) {
		if (StringUtil.isEmptyView(paymentDateField)
				|| StringUtil.isEmptyView(priceField)
				|| expenseTypeSpinner.getSelectedItem() == null) {
			// Gathers every missing field into one message, joined by commas; a blank date and
			// price give the payment date label, a comma, then the net label.
			String message = "";
			if (StringUtil.isEmptyView(paymentDateField)) {
				message += getString(R.string.payment_date);
			}
			if (StringUtil.isEmptyView(priceField)) {
				if (message.length() != 0) {
					message += ", ";
				}
				message += getString(R.string.net);
			}
			if (expenseTypeSpinner.getSelectedItem() == null) {
				if (message.length() != 0) {
					message += ", ";
				}
				message += getString(R.string.category);
			}
			showError(getString(R.string.msg_mandate_common, message));
			return;
		}

		// A field can be non-empty yet not a number, so parsing is checked separately after the
		// emptiness checks.
		if (StringUtil.parseAmountView(priceField) == null) {
			showError(getString(R.string.msg_not_valid_common, getString(R.string.net)));
			return;
		}
		// In edit mode the loaded expense is changed in place and then updated.
		if (newOne) {
			expense = new Expense();
		}
		expense.setCategoryId(((Category) expenseTypeSpinner.getSelectedItem()).getId());
		expense.setPaymentDate(StringUtil.parseDate(paymentDateField.getText().toString()));
		Double price = StringUtil.parseAmountView(priceField);
		// add tax for exclusive
		if (!AppPreferences.isTaxInclusiveFlg()) {
			price += TaxCalculator.calculateExclusiveTax(price, taxRate);
		}
		// The stored price includes tax: a net of 100 whose exclusive tax comes to 10 is saved as
		// 110, while in inclusive mode the entered figure is saved as is.
		expense.setPrice(price);
		expense.setTaxRate(taxRate);
		expense.setMemo(memoField.getText().toString());
		expense.setSupplier(supplierField.getText().toString());

		// check for photo
		if (hasNewImage) {
			// On IOException the method returns before any insert or update, so neither a new nor
			// an edited expense is stored.
			try {
				// save under a new name first; the old file goes only once the new one is written
				String fileName = ImageUtil.createDefaultImageFileName(ImageUtil.ImageFormat.JPG);
				DebugLog.logDebugFormat(logTag, "setting photoFlg to %b", hasReceiptImage());
				org.apache.commons.io.FileUtils.copyFile(croppedFile(), new File(AppConstants.expenseDir, fileName));
				// remove old file
				if (expense.getReceiptFile() != null) {
					receiptFileOf(expense).delete();
				}
				expense.setReceiptFile(fileName);

				// The upload runs after the receipt name is set, so receiptFileOf resolves to the
				// newly copied file.
				ImageSyncUtil.uploadImageInBackground(receiptFileOf(expense), ImageSyncUtil.SyncTarget.SYNC_TARGET_EXPENSE);
			} catch (IOException e) {
				DebugLog.logDebugFormat(logTag, "image save failed : %s", e.getMessage());
				showError(getString(R.string.msg_not_valid_common, getString(R.string.photo)));
				return;
			}
		} else if (!hasReceiptImage()) {
			// image has been deleted
			DebugLog.logDebug(logTag, "photo is empty");
			// Reached when the user cleared the photo: the placeholder is showing and no new crop
			// exists, so any stored file is deleted and its name cleared before the record is
			// written.
			if (receiptFileOf(expense) != null) {
				receiptFileOf(expense).delete();
				expense.setReceiptFile(null);
			}
		} else {
			// existing image file
			DebugLog.logDebug(logTag, "isNewImage false but hasImage");
		}


		// Insert or update is chosen by which button was pressed, not by whether expense already
		// has an id.
		if (newOne) {
			ExpenseMgr.insertExpense(expense);
		} else {
			ExpenseMgr.updateExpense(expense);
		}
		Toast.makeText(ExpenseEditActivity.this, R.string.msg_saved, Toast.LENGTH_SHORT).show();
		setResult(Activity.RESULT_OK);
		finish();
	}

	// for edit mode
	private void loadExpense() {
		// Fills the form from expense and switches the buttons to edit mode; setupViews calls it
		// only when the intent carried an expense.
		paymentDateField.setText(StringUtil.formatDateNoTime(expense.getPaymentDate()));

		List<Category> categories = ItemCategoryMgr.findActive(2);
		// If the saved category is no longer active, no index matches and the spinner keeps its
		// first item.
		for (int i = 0; i < categories.size(); i++) {
			if (categories.get(i).getId().equals(expense.getCategoryId())) {
				expenseTypeSpinner.setSelection(i);
			}
		}

		Double inclusivePrice = AppPreferences.isTaxInclusiveFlg() ? expense.getPrice() : expense.getTaxAmount();
		priceField.setText(StringUtil.formatAmount(inclusivePrice));
		taxField.setText(StringUtil.formatAmount(expense.getTaxAmount()));

		memoField.setText(expense.getMemo());
			// setup tax rate
			taxRate = expense.getTaxRate();
			// taxRate is set before the spinner so that updateTotals at the end of this method
			// uses the saved rate.
			taxRateSpinner.selectOrAddTaxRate(taxRate, true);
		supplierField.setText(expense.getSupplier());

		addButton.setVisibility(View.GONE);
		saveButton.setVisibility(View.VISIBLE);
		clearSelectedButton.setVisibility(View.VISIBLE);
		deleteButton.setVisibility(View.VISIBLE);

		// photo
		hasNewImage = false;
		// A stored name with no local file shows the placeholder and asks ImageSyncUtil to
		// download it, with this activity as listener; onFileDownloaded then shows it.
		if (expense.getReceiptFile() != null) {
			DebugLog.logDebug(logTag, "receipt photo should exist");
			File receiptFile = receiptFileOf(expense);
			if (receiptFile.exists()) {
				DebugLog.logDebug(logTag, "receipt file exists");
				showReceipt(receiptFile);
			} else {
				DebugLog.logDebugFormat(logTag, "file not exists : %s", receiptFile.getPath());
				showPlaceholder();
				ImageSyncUtil.downloadImages(receiptFile.getName(), ImageSyncUtil.SyncTarget.SYNC_TARGET_EXPENSE, this);
			}
		} else {
			showPlaceholder();
		}

		// Recomputes tax and total from the filled fields, replacing the tax text set above.
		updateTotals();
	}

	/**
	 * Decodes the file to fit a square the size of the view's width, and makes a tap open a zoom
	 * dialog on that same file.
	 */
	private void showReceipt(File file) {
		receiptImage.setScaleType(ScaleType.CENTER_INSIDE);
		// Width is 0 until the view has been laid out, as when loadExpense runs during setup.
		int targetSize = receiptImage.getWidth();
		// fall back to the measured width, then to the default photo size
		if (targetSize == 0) {
			targetSize = receiptImage.getMeasuredWidth();
		}
		if (targetSize == 0) {
			targetSize = getResources().getDimensionPixelSize(R.dimen.goods_photo_edit_size);
		}
		DebugLog.logDebugFormat(logTag, "setting receipt imag　%d %d %d", receiptImage.getWidth(), receiptImage.getHeight(), targetSize);
		receiptImage.setImageBitmap(ImageUtil.decodeFittedBitmap(file.getPath(), targetSize, targetSize));
		receiptImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				DebugLog.logDebug(logTag, "image clicked");
				ImageUtil.showZoomDialog(ExpenseEditActivity.this, file)
						.show();
			}
		});
	}

	/**
	 * Swapping placeholderIcon back in is what makes hasReceiptImage false. The click listener is
	 * removed so no zoom opens on the placeholder.
	 */
	private void showPlaceholder() {
		receiptImage.setScaleType(ScaleType.CENTER);
		receiptImage.setImageDrawable(placeholderIcon);
		receiptImage.setOnClickListener(null);
	}


	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// The dialog theme is applied here, before setupViews sets the content view.
		if (BaseApplication.isLandscape) applyDialogTheme();
	}

	@Override
	protected void setupViews() {
		setTitle(R.string.add_edit);
		setContentView(R.layout.expense_add_edit);

		if (BaseApplication.isLandscape) {
			// In landscape the window is narrowed to 55% of screen width on extra-large screens
			// and 65% otherwise; a width of 2000 gives 1100 or 1300. Height fills the screen.
			int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			int windowSize = (int) (size == Configuration.SCREENLAYOUT_SIZE_XLARGE ? BaseApplication.screenWidth * 0.55 : BaseApplication.screenWidth * 0.65);

			getWindow().setLayout(windowSize, ViewGroup.LayoutParams.MATCH_PARENT);
		}

		Intent intent = getIntent();

		// Non-null only in edit mode; decides further down between loadExpense and the defaults.
		expense = (Expense) intent.getSerializableExtra("expense");

		// basic
		paymentDateField = (EditText) findViewById(R.id.payment_date);
		paymentDateField.setText(StringUtil.formatDateNoTime(new Date()));
		priceField = (EditText) findViewById(R.id.price);
		taxField = (TextView) findViewById(R.id.tax);
		taxRateSpinner = (TaxRateSpinner) findViewById(R.id.tax_rate_spinner);
		totalField = (TextView) findViewById(R.id.total);
		WidgetUtil.setNumberInputType(priceField);

		// setup tax
		TextView taxLabel = findViewById(R.id.tax_label);
		// When the tax rate screen returns, the spinner is re-initialised to pick up any changed
		// rates.
		ActivityResultLauncher taxRateLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				taxRateSpinner.initialize();
			}
		});
		SpannableStringBuilder taxLabelText = new SpannableStringBuilder(
				String.format("%s (%s)", getString(R.string.tax), getString(AppPreferences.isTaxInclusiveFlg() ? R.string.included : R.string.excluded)));
		taxLabelText.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View view) {
				// Reuses and changes this activity's own intent, so the extras it carries also
				// reach TaxRateActivity.
				Intent intent = getIntent();
				intent.setClass(ExpenseEditActivity.this, TaxRateActivity.class);
				taxRateLauncher.launch(intent);
			}
		}, 0, taxLabelText.length(), 0);
		taxLabel.setMovementMethod(LinkMovementMethod.getInstance());
		taxLabel.setText(taxLabelText, TextView.BufferType.SPANNABLE);

		taxRateSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				// The local taxRate hides the field, so the field is written through
				// ExpenseEditActivity.this.
				TaxRate taxRate = (TaxRate) taxRateSpinner.getItemAtPosition(position);
				ExpenseEditActivity.this.taxRate = taxRate.getRate();
				updateTotals();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		priceField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the price field wipes its text, and the text watcher then runs
				// updateTotals; this also clears a price loaded in edit mode.
				if (hasFocus) {
					priceField.setText(null);
				}
			}
		});
		priceField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every change to the price text recomputes tax and total.
				updateTotals();
			}
		});
		memoField = (EditText) findViewById(R.id.memo);
		// Callers from the goods screen prefill the memo; callers from commission prefill both
		// price and memo from extras.
		if (intent.getBooleanExtra("fromGoods", false)) {
			DebugLog.logDebug(logTag, "from goods : " + intent.getStringExtra("goodsInfo"));
			memoField.setText(intent.getStringExtra("goodsInfo"));
		} else if (intent.getBooleanExtra("fromCommission", false)) {
			priceField.setText(intent.getStringExtra("commissionVal"));
			memoField.setText(intent.getStringExtra("commissionExp"));
		}
		supplierField = (AutoCompleteTextView) findViewById(R.id.supplier);

		// expence type (category)
		expenseTypeSpinner = (Spinner) findViewById(R.id.expense_type_spinner);
		List<Category> categories = ItemCategoryMgr.findActive(2);

		ArrayAdapter<Category> categoryAdapter = new ArrayAdapter<Category>(this, R.layout.spinner_textview, categories);
		categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		expenseTypeSpinner.setAdapter(categoryAdapter);
		// TYPE_NULL keeps the soft keyboard away, so the date is set only through the attached
		// picker.
		paymentDateField.setInputType(InputType.TYPE_NULL);
		DatePickerUtil.attachDatePicker(paymentDateField);

		// buttons
		addButton = (Button) findViewById(R.id.button_add);
		saveButton = (Button) findViewById(R.id.button_save);
		clearSelectedButton = (Button) findViewById(R.id.button_clear_selected);
		deleteButton = (Button) findViewById(R.id.button_delete);
		saveButton.setVisibility(View.GONE);
		clearSelectedButton.setVisibility(View.GONE);
		deleteButton.setVisibility(View.GONE);

		// photo
		receiptImage = (ImageView) findViewById(R.id.receipt_image);
		// Android 13 and later ask for the media permission and earlier versions for storage;
		// onMediaPermissionGranted and onStoragePermissionGranted below open the image picker.
		findViewById(R.id.photo_select).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// call permission check
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { ExpenseEditPermissionHelper.requestMediaPermission(ExpenseEditActivity.this); } else { ExpenseEditPermissionHelper.requestStoragePermission(ExpenseEditActivity.this); };
			}
		});
		// Clearing only swaps in the placeholder; the stored file is removed when the form is next
		// saved.
		findViewById(R.id.photo_clear).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showPlaceholder();
				hasNewImage = false;
			}
		});
		findViewById(R.id.camera).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// start camera
				ExpenseEditPermissionHelper.requestCameraPermission(ExpenseEditActivity.this);
			}
		});
		// Built before loadExpense or showPlaceholder runs below. Its size is the edit photo
		// dimension divided by the scale factor, times 0.4; for example, 200 / 2 × 0.4 = 40.
		placeholderIcon = new FontAwesomeDrawable("fa-camera", (int) (getResources().getDimension(R.dimen.goods_photo_edit_size) / BaseApplication.scaleFactor * 0.4), Color.GRAY, this);

		if (expense != null) {
			// load form
			loadExpense();
		} else {
			// set default
			taxRateSpinner.selectDefaultTaxRate(false);
			// In add mode the field is set straight from the default selection, so totals use it
			// before the user picks a rate.
			taxRate = ((TaxRate) taxRateSpinner.getSelectedItem()).getRate();
			showPlaceholder();
		}
		// load supplier names
		supplierNames = ExpenseMgr.listSuppliers();
		supplierAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, supplierNames);
		supplierField.setAdapter(supplierAdapter);

		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View button) {
				saveExpense(true);
			}
		});
		saveButton.setOnClickListener(this::onSaveClicked);
		deleteButton.setOnClickListener(this::onDeleteClicked);
		clearSelectedButton.setOnClickListener(this::onClearClicked);
		// Activity-result launchers are registered during setup, because registering after the
		// activity has started throws.
		ActivityResultLauncher categoryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> reloadCategories(result));
		findViewById(R.id.button_category).setOnClickListener(view -> launchCategoryEditor(categoryLauncher, view));
		findViewById(R.id.button_cancel).setOnClickListener(this::onCancelClicked);
		photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPhotoPicked(result));
		cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCameraResult(result));
	}

	/**
	 * The camera saves its picture to captureImageUri, and onCameraResult reads the same URI back
	 * for cropping.
	 */
	void onCameraPermissionGranted() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, WidgetUtil.captureImageUri());
		cameraLauncher.launch(cameraIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only the UCrop request code is handled here; other results arrive through the registered
		// launchers.
		super.onActivityResult(requestCode, resultCode, intent);
		DebugLog.logDebugFormat(logTag, "onActivityResult %d %d", requestCode, resultCode);
		if (requestCode == UCrop.REQUEST_CROP) {
			onCropResult(resultCode, intent);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results are passed to ExpenseEditPermissionHelper together with this
		// activity.
		ExpenseEditPermissionHelper.onPermissionResult(this, requestCode, grantResults);
	}

	/**
	 * Fixed name in the cache directory, shared by startCrop, onCropResult and saveExpense; each
	 * new crop overwrites it.
	 */
	private File croppedFile() {
		return new File(getCacheDir(), "cropped");
	}

	/**
	 * Identity check against the placeholder instance: any bitmap set by showReceipt counts as an
	 * image, including one from a download.
	 */
	private boolean hasReceiptImage() {
		return receiptImage.getDrawable() != placeholderIcon;
	}

	private void onSaveClicked(View button) {
		saveExpense(false);
	}

	private void onClearClicked(View button) {
		resetForm();
	}

	private void onCancelClicked(View button) {
		finish();
	}

	// for image download
	@Override
	public void onSyncComplete(boolean message) {

	}

	/**
	 * A denial shows a message naming the permission and saying it is needed for photos.
	 */
	void onCameraPermissionDenied() {
		showPermissionNeeded(getString(R.string.camera), getString(R.string.photo));
	}

	void onStoragePermissionGranted() {
		ImageUtil.launchImagePicker(photoPickerLauncher);
	}

	void onMediaPermissionGranted() {
		ImageUtil.launchImagePicker(photoPickerLauncher);
	}

	@Override
	public void onFileDownloaded(File file) {
		showReceipt(file);
	}

	/**
	 * A denial shows a message naming the file permission and saying it is needed for photos.
	 */
	void onStoragePermissionDenied() {
		showPermissionNeeded(getString(R.string.file), getString(R.string.photo));
	}

	/**
	 * A denial shows a message naming the photo permission and saying it is needed for photos.
	 */
	void onMediaPermissionDenied() {
		showPermissionNeeded(getString(R.string.photo), getString(R.string.photo));
	}
}
