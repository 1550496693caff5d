/*
 * Runs a check-out screen that gathers bookings, goods sales and gift voucher sales into a
 * CheckOutListAdapter, together with payer, stylist, payment date and time, memo and discount, and
 * then hands the built Payment to PaymentActivity. Intent extras pick the mode: a booking to
 * charge, a payment to edit, an invoice-list flag, or refund mode, which shows refund and revert
 * actions instead of pay. In landscape both panes sit in the activity layout; in portrait they are
 * inflated and shown as two ViewPager pages. Child screens (schedule, customer search, walk-in
 * appointment, goods picker, scanner, payment, receipt sending) report back through
 * onActivityResult request codes or the goods launcher. The fields booking, payment, payerId and
 * selectedReward carry state between those callbacks.
 */
package au.com.alrirex.activity.checkout;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.account.InvoiceReviewActivity;
import au.com.alrirex.activity.account.PaymentReviewActivity;
import au.com.alrirex.activity.admin.masterdata.GiftVoucherMasterActivity;
import au.com.alrirex.activity.admin.masterdata.GiftVoucherMasterListAdapter;
import au.com.alrirex.activity.admin.masterdata.GoodsMasterActivity;
import au.com.alrirex.activity.admin.masterdata.PaymentMethodActivity;
import au.com.alrirex.activity.admin.masterdata.StylistActivity;
import au.com.alrirex.activity.customer.CustomerSearchActivity;
import au.com.alrirex.activity.schedule.AppointmentActivity;
import au.com.alrirex.activity.schedule.ScheduleActivity;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Chargeable;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.GiftVoucherMaster;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.LoyaltyReward;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.SalesItem;
import au.com.alrirex.db.entity.WeeklySchedule;
import au.com.alrirex.util.widget.StylistSpinner;

import app.dao.BookingMgr;
import app.dao.GiftVoucherMasterMgr;
import app.dao.GiftVoucherRedeemMgr;
import app.dao.GoodsMasterMgr;
import app.dao.GoodsSaleMgr;
import app.dao.LoyaltyRewardMgr;
import app.dao.PaymentMethodMgr;
import app.dao.PaymentMgr;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.ui.AppAlertDialogBuilder;
import app.ui.ListChoiceDialog;
import app.ui.DatePickerUtil;
import app.ui.WidgetUtil;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.FeatureFlags;
import app.util.StringUtil;
import app.util.SystemTimeUtil;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ListChoiceDialog.ChoiceListener so that a loyalty reward chosen in the dialog from
 * showLoyaltyRewards comes back through onItemSelected, and a dismissal comes back through
 * onCancelled.
 */
public class CheckOutActivity extends BaseActivity implements ListChoiceDialog.ChoiceListener {

    /**
     * The booking passed in the intent, or the one most recently returned by the schedule, walk-in
     * or booking-edit screens; when it arrives in the intent it also sets fromBooking.
     */
    private Booking booking;

    /**
     * Null for a new sale; comes from the intent when editing or refunding, is created by the pay
     * listener, is replaced by the payment PaymentActivity returns, and is set back to null by
     * resetForm.
     */
    private Payment payment;

    /**
     * In landscape these are found in the activity layout; in portrait they are inflated and
     * served by CheckOutPagerAdapter as pages 0 and 1. Most widgets are looked up through
     * controlView, so the same code works in both orientations.
     */
    View listContainer, controlView;

    private ListView listView;
    EditText payer;
    EditText paymentDate;
    EditText paymentTime;
    EditText memo;
    /**
     * Null means no payer chosen. It is set from a booking's customer, the customer search result,
     * or the walk-in result, and is cleared by payer_clear and resetForm.
     */
    Integer payerId;
    private TextView paymentNo;
    private CheckOutListAdapter checkoutAdapter;
    private StylistSpinner stylistSpinner;

    /**
     * True only when the intent carried a booking; after a new payment completes it makes the
     * activity return the booking to its caller and finish instead of resetting the form.
     */
    private boolean fromBooking;
    /**
     * Read from the "payment.action.refund" extra; it hides item selection and discounts, shows
     * the refund total, and swaps pay/save/delete for refund/revert.
     */
    private boolean refund;

    private EditText totalDiscount;
    /**
     * Null in landscape, which is why every setCurrentItem call is guarded.
     */
    ViewPager viewPager;
    MaterialButtonToggleGroup discountTypeGroup;
    private MaterialButtonToggleGroup discountUnitGroup;

    /**
     * Filled by showLoyaltyRewards in the same order as the choice dialog entries, so
     * onItemSelected can index it by the chosen position.
     */
    List<LoyaltyReward> rewards;
    /**
     * Sent to PaymentActivity as "loyaltyReward"; it is dropped by discount_clear and resetForm.
     */
    LoyaltyReward selectedReward;

    /**
     * Request codes 1 and 2 are named here; the other codes used below (3 payment, 4 receipt, 5
     * walk-in, 6 booking edit, 7 refund receipt) are written as literals.
     */
    private final int scheduleRequestCode = 1;
    private final int customerRequestCode = 2;
    /**
     * One-shot flag: onItemSelected sets it false when it switches the toggle from individual to
     * total, so the type listener skips saving that switch as the user's preferred mode and then
     * sets the flag back to true.
     */
    private boolean discountListenerEnabled=true;

    /**
     * The goods picker launcher is registered in the constructor because registerForActivityResult
     * must be called before the activity is created; the launcher is kept in the goodsLauncher
     * field declared further down.
     */
    public CheckOutActivity() {
        goodsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onGoodsSelected(result)
        );
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        setTitle(R.string.check_out);
    }

    @Override
    protected void setupViews() {

    }

    /**
     * Builds the whole screen in a fixed order: it checks the payment-method precondition, sets up
     * the layout and widgets, reads the intent, fills the adapter from saved state or from the
     * intent, sets up the discount toggles, and only then attaches the adapter and click
     * listeners.
     */
    @Override
    protected void setupContent(Bundle savedInstanceState) {
        // Only affects the edit-payment branch, where it keeps Pay available and sets the date to
        // now instead of the stored payment date.
        boolean fromInvoiceList = getIntent().getBooleanExtra("fromInvoiceList", false);
        refund = getIntent().getBooleanExtra("payment.action.refund", false);

        // payment method check
        if (PaymentMethodMgr.findActive().size() < 1) {
            // With no active payment method nothing else is set up; a non-cancellable dialog makes
            // the user register one first.
            new AppAlertDialogBuilder(this).setTitle(R.string.error)
                    .setMessage(getString(R.string.msg_mandate_register_common, getString(R.string.payment_method)))
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reuses this activity's own intent, so extras such as booking or
                            // payment go along to PaymentMethodActivity.
                            Intent intent = getIntent();
                            intent.setClass(CheckOutActivity.this, PaymentMethodActivity.class);
                            startActivity(intent);
                            finish();
                            DebugLog.logDebug(logTag, "finish activity");
                        }

                    }).create().show();
            // Returning here leaves the content view unset, and no listener or adapter exists for
            // this instance.
            return;
        }

        // layout
        setContentView(R.layout.checkout);
        // layout
        if (BaseApplication.isLandscape) {
            listContainer = findViewById(R.id.checkout_list_view);
            controlView = findViewById(R.id.checkout_control_view);
        } else {
            // In portrait the two panes are inflated without a parent and given the same style
            // pass as other inflated layouts here; the pager adapter attaches them as pages.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            controlView = inflater.inflate(R.layout.checkout_control, null, false);
            listContainer = inflater.inflate(R.layout.checkout_list, null, false);
            WidgetUtil.applyViewStyles(controlView);
            WidgetUtil.applyViewStyles(listContainer);
            // set up view pager
            PagerAdapter adapter = new CheckOutPagerAdapter();
            viewPager = (ViewPager) findViewById(R.id.view_pager_main);
            PagerTabStrip tabStrip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);
            tabStrip.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
            tabStrip.setDrawFullUnderline(true);
            viewPager.setAdapter(adapter);
        }

        // When the booking feature is off, the booking-related controls are only hidden; their
        // listeners are still attached further down.
        if(FeatureFlags.isBookingDisabled()){
            controlView.findViewById(R.id.button_select_booking).setVisibility(View.GONE);
            controlView.findViewById(R.id.walk_in).setVisibility(View.GONE);
            controlView.findViewById(R.id.button_set_booking_time).setVisibility(View.GONE);
            controlView.findViewById(R.id.payer_layout).setVisibility(View.GONE);
        }
        Button selectBookingButton = (Button) controlView.findViewById(R.id.button_select_booking);
        Button scanButton = (Button) controlView.findViewById(R.id.button_scan);
        Button selectGoodsButton = (Button) controlView.findViewById(R.id.button_select_goods);

        // control view
        Button saveButton = (Button) findViewById(R.id.button_save);
        Button cancelButton = (Button) findViewById(R.id.button_cancel);
        Button deleteButton = (Button) findViewById(R.id.button_delete);
        Button payButton = (Button) findViewById(R.id.button_pay);
        Button refundButton = (Button) findViewById(R.id.button_refund);
        Button revertButton = (Button) findViewById(R.id.button_refund_revert);

        paymentDate = (EditText) controlView.findViewById(R.id.payment_date);
        // One Date instance seeds both the date and the time field, so the two defaults agree.
        Date today = new Date();
        paymentDate.setText(StringUtil.formatDateNoTime(today));
        DatePickerUtil.attachDatePicker(paymentDate);

        paymentTime = (EditText) controlView.findViewById(R.id.payment_time);
        paymentTime.setText(StringUtil.formatTime(today));
        // With focus disabled, touching the field opens only the time picker below and no
        // keyboard.
        paymentTime.setFocusable(false);
        paymentTime.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // Acting only on ACTION_UP opens one dialog per tap; returning false lets the
                // touch continue to normal view handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Calendar cal = new GregorianCalendar();
                    // The picker starts at the hour and minute currently shown in the field.
                    cal.setTime(StringUtil.parseTime(paymentTime.getText().toString()));
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    int min = cal.get(Calendar.MINUTE);
                    // A time format code of "0" selects the 24-hour picker; any other code gives
                    // the 12-hour one.
                    boolean is24Hour = "0".equals(AppPreferences.getTimeFormatCode());
                    TimePickerDialog dialog = new TimePickerDialog(CheckOutActivity.this, new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // A fresh calendar holds only the chosen hour and minute; just the
                            // time part is formatted back into the field.
                            Calendar cal = new GregorianCalendar();
                            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            cal.set(Calendar.MINUTE, minute);
                            ((EditText) v).setText(StringUtil.formatTime(cal.getTime()));
                        }

                    }, hour, min, is24Hour);// 24 hour time format
                    dialog.show();
                }
                return false;
            }
        });

        paymentDate.setSingleLine(false);
        paymentTime.setSingleLine(false);

        totalDiscount = (EditText) controlView.findViewById(R.id.total_discount);
        totalDiscount.setSelectAllOnFocus(true);

        // set time button
        controlView.findViewById(R.id.button_set_booking_time).setOnClickListener(new OnClickListener() {

            // Copies the end date and time of the first Booking in the list into the payment date
            // and time fields. For example, with items [goods, booking ending 14:30], the fields
            // take that booking's day and 14:30; a list with no booking shows an error instead.
            @Override
            public void onClick(View v) {
                Date paymentDateTime;
                for (Chargeable item : checkoutAdapter.getItems()) {
                    if (item instanceof Booking) {
                        Booking firstBooking = (Booking) item;
                        paymentDateTime = firstBooking.getEndDateTime();
                        paymentDate.setText(StringUtil.formatDateNoTime(paymentDateTime));
                        paymentTime.setText(StringUtil.formatTime(paymentDateTime));
                        return;
                    }
                }
                showErrorRes(R.string.msg_no_booking_in_payment_list);
            }
        });

        paymentNo = (TextView) controlView.findViewById(R.id.payment_no);
        // Shows the next payment number from preferences for a new sale; the edit branch
        // overwrites it, and the pay and refund listeners parse it back into the payment.
        paymentNo.setText(Integer.toString(AppPreferences.getNextPaymentNo()));

        payer = (EditText) controlView.findViewById(R.id.payer);
        // TYPE_NULL keeps the keyboard away; a click opens customer search with
        // customerRequestCode, and its result sets the payer and offers loyalty rewards.
        payer.setInputType(InputType.TYPE_NULL);
        payer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckOutActivity.this, CustomerSearchActivity.class);
                intent.putExtra("fromBookingFlg", true);
                startActivityForResult(intent, customerRequestCode);
            }

        });
        payer.setSingleLine(false);

        controlView.findViewById(R.id.payer_clear).setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v){
                // Clearing the payer leaves any selected loyalty reward and the discount in place.
                payer.setText("");
                payerId=null;
            }
        });

        stylistSpinner = (StylistSpinner) controlView.findViewById(R.id.stylist_spinner);
        // Position 0 becomes a blank "not selected" entry; stylist_clear returns to it, and
        // loadBooking only fills the stylist while it is still selected.
        stylistSpinner.setTopBlank(getString(R.string.not_selected));

        controlView.findViewById(R.id.stylist_clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v){
                stylistSpinner.setSelection(0, true);
            }
        });

        // send button
        Button sendButton = (Button) controlView.findViewById(R.id.button_receipt);
        sendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                sendReceipt();
            }

        });

        // initialize button
        saveButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        revertButton.setVisibility(View.GONE);

        // summary view
        final TextView totalTxt = (TextView) controlView.findViewById(R.id.total);
        final TextView taxTxt = (TextView) controlView.findViewById(R.id.gst);
        TextView subtotalTxt = (TextView) controlView.findViewById(R.id.subtotal);

        // The summary starts at zero; these TextViews are handed to the adapter's constructor
        // further down.
        totalTxt.setText(StringUtil.formatAmountWithCurrency(0d, true));
        taxTxt.setText(StringUtil.formatAmount(0d));
        subtotalTxt.setText(StringUtil.formatAmount(0d));

        controlView.findViewById(R.id.refund_layout).setVisibility(refund ? View.VISIBLE : View.GONE);
        final TextView refundTxt = (TextView) controlView.findViewById(R.id.refund_total);
        final TextView remainTxt = (TextView) controlView.findViewById(R.id.remain_sales);

        // In refund mode the tax label reads as included and the subtotal row is hidden.
        if (refund) {
            ((TextView) controlView.findViewById(R.id.tax_label)).setText(String.format("%s (%s)", getString(R.string.tax), getString(R.string.included)));
        }
        controlView.findViewById(R.id.subtotal_layout).setVisibility(refund ? View.GONE : View.VISIBLE);

        // list view view
        listView = (ListView) listContainer.findViewById(R.id.list_view);
        // Clears focus from any field when the item list starts a touch scroll.
        listView.setOnScrollListener(new CheckOutScrollListener());
        memo = (EditText) listContainer.findViewById(R.id.memo);

        // get arg from intent
        Intent intent = getIntent();
        // A booking extra switches on fromBooking, which decides whether a completed payment
        // returns to the caller or resets the form.
        booking = (Booking) intent.getSerializableExtra("booking");
        if (booking != null) {
            fromBooking = true;
        }
        payment = (Payment) intent.getSerializableExtra("payment");

        checkoutAdapter = new CheckOutListAdapter(this, totalTxt, subtotalTxt, taxTxt, refundTxt, remainTxt, refund);

        // restore unsaved list
        if (savedInstanceState != null) {
            List<Chargeable> items = (List<Chargeable>) savedInstanceState.getSerializable("checkoutListAdapter");
            if (items != null) {
                checkoutAdapter.addItems(items);
            }
        } else {
            if (booking != null) {
                // booking payment
                DebugLog.logDebug(logTag, "bookin not null");
                // The list item is reloaded from BookingMgr by id instead of using the intent
                // copy, while payer and stylist come from the intent booking.
                checkoutAdapter.addItem(BookingMgr.getBookingById(booking.getId()));
                payer.setText(booking.getCustomer().getName());
                payerId = booking.getCustomerId();
                stylistSpinner.selectStylistById(booking.getStylistId());
                showLoyaltyRewards(booking.getCustomer());
            }
            if (payment != null) {
                // edit payment
                DebugLog.logDebug(logTag, "payment not null");
                // Splits the total between the two receive amounts: the second gets the second
                // payment's sales, the first gets the rest. For example, total 100 with 60 in the
                // second payment gives receive 40 and receive2 60.
                payment.setReceive(payment.totalSaleAmount() - payment.getSalesForPayment2());
                payment.setReceive2(payment.getSalesForPayment2());
                // Tax is kept in refund mode, which matches the "tax (included)" label set above.
                if (!refund) {
                    // to remove tax when necessary
                    payment.removeTax();
                }
                checkoutAdapter.addItems(payment.getServiceSaleList());
                checkoutAdapter.addItems(payment.getGoodsSaleList());
                checkoutAdapter.addItems(payment.getVoucherSaleList());

                paymentNo.setText(StringUtil.integerToString(payment.getPaymentNo()));
                payer.setText(payment.getCustomerName());
                payerId = payment.getCustomerId();

                stylistSpinner.selectStylistById(payment.getStylistId());

                memo.setText(payment.getMemo());
                sendButton.setVisibility(View.VISIBLE);

                // A normal edit keeps the stored date and time and replaces Pay with Save; from
                // the invoice list the date becomes now, Pay stays visible and the send button is
                // relabelled as invoice.
                if (!fromInvoiceList) {
                    paymentDate.setText(StringUtil.formatDateNoTime(payment.getPaymentDateTime()));
                    paymentTime.setText(StringUtil.formatTime(payment.getPaymentDateTime()));
                    saveButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.GONE);
                } else {
                    paymentDate.setText(StringUtil.formatDateNoTime(new Date()));
                    paymentTime.setText(StringUtil.formatTime(new Date()));
                    deleteButton.setVisibility(View.VISIBLE);
                    sendButton.setText(getString(R.string.invoice));
                }

                // Refund mode runs after the edit settings and overrides them: the date is the
                // stored refund time or now, item and discount controls are hidden, Refund is
                // shown, and Revert and Send appear only once a refund date exists.
                if (refund) {
                    Date refundDate = payment.getRefundDateTime()==null ? new Date():payment.getRefundDateTime();
                    paymentDate.setText(StringUtil.formatDateNoTime(refundDate));
                    paymentTime.setText(StringUtil.formatTime(refundDate));
                    controlView.findViewById(R.id.checkout_item_select_layout).setVisibility(View.GONE);
                    controlView.findViewById(R.id.checkout_item_border).setVisibility(View.GONE);
                    controlView.findViewById(R.id.discount_layout).setVisibility(View.GONE);
                    refundButton.setVisibility(View.VISIBLE);
                    if(payment.getRefundDateTime()!=null)
                        revertButton.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.GONE);
                    saveButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    sendButton.setVisibility(payment.getRefundDateTime()==null?View.GONE:View.VISIBLE);
                }
            }
        }

        // setup discount

        discountTypeGroup = controlView.findViewById(R.id.discount_type_segment);
        // An edited payment always opens in individual-discount mode; a new sale uses the saved
        // preference. The total-discount field is visible only in total mode.
        discountTypeGroup.check(payment != null || AppPreferences.getCheckoutDiscountMode() == AppConstants.discountModeIndividual ? R.id.discount_individual : R.id.discount_total);
        controlView.findViewById(R.id.total_discount_layout).setVisibility(discountTypeGroup.getCheckedButtonId() == R.id.discount_individual ? View.GONE : View.VISIBLE);
        discountTypeGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                // The toggle group reports both the old button being unchecked and the new one
                // being checked; only the check is acted on.
                if (isChecked) {
                    DebugLog.logDebug(logTag, "onbuttonchecked fired");
                    boolean isIndividual = (checkedId == R.id.discount_individual);
                    controlView.findViewById(R.id.total_discount_layout).setVisibility(isIndividual ? View.GONE : View.VISIBLE);
                    // Switching mode resets the total discount to 0 and refreshes the adapter
                    // before the preference is saved.
                    totalDiscount.setText("0");
                    checkoutAdapter.refresh();
                    if(discountListenerEnabled) {
                        AppPreferences.setCheckoutDiscountMode(isIndividual ? AppConstants.discountModeIndividual : AppConstants.discountModeTotal);
                    }else {
                        discountListenerEnabled=true;
                    }
                }
            }
        });
        discountUnitGroup = controlView.findViewById(R.id.discount_unit_segment);
        // The unit toggle follows the saved preference, and the amount button shows the currency
        // symbol; picking a unit saves it and resets the discount to 0.
        discountUnitGroup.check(AppPreferences.getCheckoutTotalDiscountUnit() == AppConstants.discountUnitPercent ? R.id.discount_unit_percent : R.id.discount_unit_amount);
        ((MaterialButton) controlView.findViewById(R.id.discount_unit_amount)).setText(AppPreferences.getCurrencySymbol());
        discountUnitGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                if (isChecked) {
                    AppPreferences.setCheckoutTotalDiscountUnit(checkedId == R.id.discount_unit_percent ? AppConstants.discountUnitPercent : AppConstants.discountUnitAmount);
                    totalDiscount.setText("0");
                    checkoutAdapter.refresh();
                }
            }
        });

        // set adapter
        listView.setAdapter(checkoutAdapter);

        // listener
        selectBookingButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the schedule in checkout mode with scheduleRequestCode; the result is
                // checked for duplicates before it is added.
                Intent intent = new Intent();
                intent.putExtra("fromCheckoutFlg", true);
                intent.setClass(CheckOutActivity.this, ScheduleActivity.class);
                startActivityForResult(intent, scheduleRequestCode);
            }
        });

        scanButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scanning needs at least one goods record; the zxing result comes back through
                // onActivityResult and is matched by barcode in addGoodsByCode.
                List<Goods> gm = GoodsMasterMgr.findAll();
                if (gm.size() == 0) {
                    showError(getString(R.string.msg_mandate_register_common, getString(R.string.goods)));
                    return;
                }
                IntentIntegrator qrScan = new IntentIntegrator(CheckOutActivity.this);
                qrScan.setBeepEnabled(false);
                qrScan.initiateScan();
            }
        });

        selectGoodsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no goods registered, the error dialog's button leads to GoodsMasterActivity
                // instead of the picker.
                List<Goods> gm = GoodsMasterMgr.findAll();
                if (gm.size() == 0) {
                    showErrorWithListener(getString(R.string.msg_mandate_register_common, getString(R.string.goods)), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(CheckOutActivity.this, GoodsMasterActivity.class);
                            startActivity(intent);
                        }
                    });
                    return;
                }
                Intent intent = new Intent(CheckOutActivity.this, GoodsSelectActivity.class);
                // REORDER_TO_FRONT brings an existing GoodsSelectActivity in the task forward
                // instead of stacking a new one; its result arrives in onGoodsSelected.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                goodsLauncher.launch(intent);
            }
        });

        controlView.findViewById(R.id.button_gift_voucher).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Voucher masters are shown in a dialog list; with none available, the error's
                // button opens GiftVoucherMasterActivity.
                final List<GiftVoucherMaster> gmList = GiftVoucherMasterMgr.listVouchers(true);
                if (gmList.size() == 0) {
                    showErrorWithListener(getString(R.string.msg_mandate_register_common, getString(R.string.gift_voucher)), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(CheckOutActivity.this, GiftVoucherMasterActivity.class);
                            startActivity(intent);
                        }
                    });
                    return;
                }

                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.gift_voucher_master_list, null);
                WidgetUtil.applyViewStyles(layout);
                if (BaseApplication.isLandscape) {
                    // Minimum dialog width: 700 scaled units in landscape, otherwise 95% of the
                    // screen width. For example, a 1080-pixel-wide portrait screen gives 1026.
                    layout.setMinimumWidth((int) (BaseApplication.scaleFactor * 700));
                } else {
                    layout.setMinimumWidth((int) (BaseApplication.screenWidth * 0.95));
                }
                // The drag handle and the show-deactivated checkbox are hidden because this list
                // is used only for picking.
                layout.findViewById(R.id.header_drag_handle).setVisibility(View.GONE);
                layout.findViewById(R.id.checkbox_show_deactivated).setVisibility(View.GONE);

                final AppAlertDialogBuilder m_Builder = new AppAlertDialogBuilder(CheckOutActivity.this);
                m_Builder.setView(layout);
                m_Builder.setTitle(R.string.gift_voucher_list);
                m_Builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog m_List = m_Builder.create();
                m_List.show();

                DebugLog.logDebug(logTag, "gmList size() " + gmList.size());

                final GiftVoucherMasterListAdapter adapter = new GiftVoucherMasterListAdapter(CheckOutActivity.this);
                adapter.setEntities(new ArrayList<BaseEntity>(gmList));
                adapter.hideDragHandles();
                ListView lv = (ListView) layout.findViewById(R.id.giftVoucherMasterListView);
                lv.setAdapter(adapter);
                lv.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // A tap appends a new GiftVoucherSale for the chosen master, scrolls to
                        // it, closes the dialog, and in portrait moves to the item page.
                        listView.clearFocus();
                        GiftVoucherMaster gm = adapter.getItem(position);
                        GiftVoucherSale gs = new GiftVoucherSale();
                        gs.setGiftVoucherMaster(gm);
                        checkoutAdapter.addItem(gs);
                        listView.setSelection(checkoutAdapter.getItems().size() - 1);
                        m_List.dismiss();
                        if (viewPager != null) {
                            viewPager.setCurrentItem(1, true);
                        }
                    }
                });
            }
        });

        // Pay and Save share one listener; the edit branch decides which of the two is visible.
        payButton.setOnClickListener(payClickListener);
        saveButton.setOnClickListener(payClickListener);

        refundButton.setOnClickListener(refundClickListener);
        revertButton.setOnClickListener(revertClickListener);

        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        deleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Deletion stops at the first saved voucher sale (non-null id) that already has
                // redemption records.
                for (Chargeable item : checkoutAdapter.getItems()) {
                    if (item instanceof GiftVoucherSale) {
                        BaseEntity sale = (GiftVoucherSale) item;
                        if (sale.getId() != null && GiftVoucherRedeemMgr.findByVoucherId(sale.getId()).size() > 0) {
                            showErrorRes(R.string.msg_voucher_already_redeemed);
                            return;
                        }
                    }
                }

                final AppAlertDialogBuilder m_Builder = new AppAlertDialogBuilder(CheckOutActivity.this);
                m_Builder.setTitle(R.string.confirmation);
                // An invoice that has a payment type code gets its own message and an extra No
                // button: Yes deletes the payment, No calls clearAndUpdate, and the neutral Cancel
                // does nothing.
                m_Builder.setMessage(payment.isInvoiceFlg() && payment.hasPaymentTypeCode() ? R.string.msg_delete_payment_with_invoice : R.string.msg_confirm_delete);
                m_Builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        PaymentMgr.deletePayment(payment);
                        Toast.makeText(CheckOutActivity.this, R.string.msg_deleted, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                m_Builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // cancel
                    }
                });
                // for invoice.
                if (payment.isInvoiceFlg() && payment.hasPaymentTypeCode()) {
                    m_Builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            PaymentMgr.clearAndUpdate(payment);
                            Toast.makeText(CheckOutActivity.this, R.string.msg_saved, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
                AlertDialog m_AlertDlg = m_Builder.create();
                m_AlertDlg.show();
            }
        });

        // walk in click listener
        controlView.findViewById(R.id.walk_in).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // A walk-in needs at least one stylist; without one, the same intent is forwarded
                // to StylistActivity and this screen finishes.
                if (EntityCache.getStylists().size() == 0) {
                    new AppAlertDialogBuilder(CheckOutActivity.this).setTitle(R.string.error)
                            .setMessage(getString(R.string.msg_mandate_register_common, getString(R.string.stylist)))
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = getIntent();
                                    intent.setClass(CheckOutActivity.this, StylistActivity.class);
                                    startActivity(intent);
                                    finish();
                                    DebugLog.logDebug(logTag, "finish activity");
                                }

                            }).create().show();
                    return;
                }

                // create default booking
                Booking walkInBooking = new Booking();
                // The placeholder customer is built with id -10, and its id is copied onto the
                // booking; the walk-in result handler uses the same value as the payer id.
                Customer walkInCustomer = new Customer(-10);
                walkInBooking.setCustomerId(walkInCustomer.getId());
                walkInBooking.setCustomer(walkInCustomer);

                // set first stylist
                WeeklySchedule stylist = EntityCache.getStylists().get(0);
                walkInBooking.setStylist(stylist);
                walkInBooking.setStylistId(stylist.getId());

                // set booking dates, rounded down to the quarter hour
                Calendar cal = Calendar.getInstance();
                // Rounds down to the quarter hour, for example 10:37 becomes 10:30 since 37 % 15 =
                // 7, and zeroes seconds and milliseconds.
                int wrongMin = cal.get(Calendar.MINUTE);
                int correctMin = wrongMin - (wrongMin % 15);
                cal.set(Calendar.MINUTE, correctMin);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                // If the rounded time is after the stylist's end time for today's weekday, the end
                // is moved to that hour and minute. For example, 18:52 rounds to 18:45 and, with
                // an 18:00 end, becomes 18:00.
                if ((SystemTimeUtil.isAfterTime(cal.getTime(), stylist.getEndDate(cal.get(Calendar.DAY_OF_WEEK))))) {
                    Calendar stylistTime = Calendar.getInstance();
                    stylistTime.setTime(stylist.getEndDate(cal.get(Calendar.DAY_OF_WEEK)));
                    cal.set(Calendar.HOUR_OF_DAY, stylistTime.get(Calendar.HOUR_OF_DAY));
                    cal.set(Calendar.MINUTE, stylistTime.get(Calendar.MINUTE));
                }
                walkInBooking.setEndDateTime(cal.getTime());
                // The placeholder booking always lasts one hour, ending at the computed time, so
                // the 18:00 example above starts at 17:00.
                cal.add(Calendar.HOUR_OF_DAY, -1);
                walkInBooking.setStartDateTime(cal.getTime());

                Intent intent = new Intent();
                intent.putExtra("booking", walkInBooking);
                intent.putExtra("fromCheckoutFlg", true);
                intent.setClass(CheckOutActivity.this, AppointmentActivity.class);
                // Request code 5 brings the saved appointment back to the walk-in branch of
                // onActivityResult.
                startActivityForResult(intent, 5);
            }
        });

        totalDiscount.clearFocus();
        // Every change, including the programmatic "0" and null written by the discount listeners
        // and resetForm, refreshes the adapter.
        totalDiscount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                checkoutAdapter.refresh();
            }
        });

        controlView.findViewById(R.id.discount_clear).setOnClickListener(new OnClickListener() {

            // Resets the discount to 0 and drops the reward, so none is passed to PaymentActivity.
            @Override
            public void onClick(View v) {
                totalDiscount.setText("0");
                selectedReward=null;
            }

        });

    }

    /**
     * Shared by the zxing result and the onScan event. An unknown barcode shows an error;
     * otherwise a new SalesItem linked to the goods record is appended and shown.
     */
    private void addGoodsByCode(String data) {

        Goods goods = GoodsMasterMgr.findByBarcode(data);
        if (goods == null) {
            showErrorRes(R.string.msg_scanned_goods_not_found);
            return;
        }

        SalesItem item = new SalesItem();
        item.setGoodsId(goods.getId());
        item.setGoodsMaster(goods);

        checkoutAdapter.addItem(item);
        listView.setSelection(checkoutAdapter.getItems().size() - 1);

        if (viewPager != null) {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Checks run in order, and each can stop the payment: the trial limit when not premium, a
     * non-empty list (portrait jumps to page 0, where the item buttons are), and adapter
     * completeness. After that the payment is built from the form and handed to PaymentActivity.
     */
    private OnClickListener payClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            if (!FeatureFlags.isPremium()) {
                if (!isWithinTrialLimit(2)) {
                    return;
                }
            }

            if (checkoutAdapter.getItems().size() == 0) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(0, true);
                }
                showErrorRes(R.string.msg_mandate_item_to_check_out);
                return;
            }

            if (!checkoutAdapter.isComplete()) {
                showErrorRes(R.string.msg_mandate_quantity_price);
                return;
            }


            if (viewPager != null) {
                viewPager.setCurrentItem(0, true);
            }

            // A payment loaded for editing is reused, so its id and other stored fields carry into
            // PaymentActivity.
            if (payment == null) {
                payment = new Payment();
            }

            payment.setPaymentDateTime(buildPaymentDate());
            payment.setPaymentNo(StringUtil.parseIntegerText(paymentNo));
            payment.setCustomerId(payerId);
            payment.setCustomerName(payer.getText().toString());

            payment.setStylistId(stylistSpinner.getSelectedItem().getId());
            if (memo != null) {
                payment.setMemo(memo.getText().toString());
            }

            List<Booking> serviceItemList = new ArrayList<Booking>();
            List<SalesItem> goodsItemList = new ArrayList<SalesItem>();
            List<GiftVoucherSale> voucherItemList = new ArrayList<GiftVoucherSale>();

            // Splits the list by type: Booking into services, SalesItem into goods, and every
            // other item is cast to GiftVoucherSale.
            for (Chargeable cItem : checkoutAdapter.getItems()) {
                if (cItem instanceof Booking) {
                    Booking item = (Booking) cItem;
                    serviceItemList.add(item);

                    // When this is the booking the screen was opened for, the updated item is put
                    // into the intent and a RESULT_CANCELED result carrying it is set, which the
                    // caller receives if this screen finishes without setting another result.
                    if (booking != null) {
                        if (null != item.getId()) {
                            if (item.getId().equals(booking.getId())) {
                                DebugLog.logDebug(logTag, "booking set : " + booking.getFee());
                                getIntent().putExtra("booking", item);
                                setResult(RESULT_CANCELED, new Intent().putExtra("booking", item));
                            }
                        }
                    }

                    // A positive direct tip is settled at the payment time; anything else becomes
                    // an indirect tip with no settle date. For example, a direct tip of 5 is
                    // settled now, while a direct tip of 0 is switched to indirect.
                    if (item.getTip() != null && item.getTip() > 0 && item.getTipType() == AppConstants.tipTypeDirect) {
                        item.setTipSettleDate(payment.getPaymentDateTime());
                    } else {
                        item.setTipType(AppConstants.tipTypeIndirect);
                        item.setTipSettleDate(null);
                    }
                } else if (cItem instanceof SalesItem) {
                    SalesItem item = (SalesItem) cItem;
                    goodsItemList.add(item);
                    DebugLog.logDebug(logTag, "DEBUG2 : " + item.getSales());
                } else {
                    voucherItemList.add((GiftVoucherSale) cItem);
                }
            }

            payment.setServiceSaleList(serviceItemList);
            payment.setGoodsSaleList(goodsItemList);
            payment.setVoucherSaleList(voucherItemList);

            Intent payIntent = new Intent(CheckOutActivity.this, PaymentActivity.class);
            payIntent.putExtra("payment", payment);
            payIntent.putExtra("loyaltyReward", selectedReward);
            // Request code 3; the selected reward may be null.
            startActivityForResult(payIntent, 3);
        }
    };

    OnClickListener refundClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Needs a valid adapter state and a positive total including tax before asking for
            // confirmation.
            if (!checkoutAdapter.isValid() || payment.totalSalesWithTax() <= 0) {
                showError(String.format(getString(R.string.msg_not_valid_common), getString(R.string.refund)));
                return;
            }

            if (viewPager != null) {
                viewPager.setCurrentItem(0, true);
            }

            showDialog(getString(R.string.confirmation), String.format("%s : %s ?", getString(R.string.refund), StringUtil.formatAmount(payment.totalSalesWithTax())), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A zero total clears the refund date; otherwise the refund time comes from
                    // the date and time fields.
                    if (payment.totalSalesWithTax() == 0d) {
                        payment.setRefundDateTime(null);
                    } else {
                        payment.setRefundDateTime(buildPaymentDate());
                    }
                    payment.setPaymentNo(StringUtil.parseIntegerText(paymentNo));
                    payment.setCustomerId(payerId);
                    payment.setCustomerName(payer.getText().toString());
                    payment.setStylistId(stylistSpinner.getSelectedItem().getId());
                    if (memo != null) {
                        payment.setMemo(memo.getText().toString());
                    }
                    // The payment is saved before the receipt screen opens with code 7, whose
                    // result shows "saved" and finishes whatever the result code.
                    PaymentMgr.updatePayment(payment);
                    openReceiptSend(7);
                }
            });
        }
    };

    OnClickListener revertClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            showDialog(getString(R.string.confirmation), String.format("%s : \u25BC%s ?", getString(R.string.revert), StringUtil.formatAmount(payment.totalSalesWithTax())), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Adds each booking's refunded fee and tip back, treating a null tip as 0,
                    // clears the refund fields, and saves the booking.
                    for (Booking item : payment.getServiceSaleList()) {
                        item.setFee(item.getFee() + item.getRefundPrice());
                        double tip = item.getTip() == null ? 0 : item.getTip();
                        item.setTip(tip + item.getRefundTip());
                        item.setRefundTip(null);
                        item.setRefundPrice(null);
                        BookingMgr.updateBooking(item);
                    }
                    // For goods, adds the refunded amount back to the fee, lowers stock and raises
                    // the unit count by the slot count. For example, unit count 2 and slot count 1
                    // with stock 10 become unit count 3 and stock 9.
                    for (SalesItem item : payment.getGoodsSaleList()) {
                        item.setFeeAmount(item.getFeeAmount() + item.getRefundPrice());
                        if (item.getSlotCount() > 0) {
                            Goods goods = GoodsMasterMgr.findById(item.getGoodsId());
                            goods.setStock(goods.getStock() - item.getSlotCount());
                            GoodsMasterMgr.update(goods);
                        }
                        item.setUnitCount(item.getUnitCount() + item.getSlotCount());
                        item.setRefundPrice(null);
                        item.setSlotCount(null);
                        GoodsSaleMgr.update(item);
                    }
                    // With no refund date, the payment reads as not refunded in this screen's
                    // refund mode, which hides Revert.
                    payment.setRefundDateTime(null);
                    PaymentMgr.updateRecord(payment);
                    Toast.makeText(CheckOutActivity.this, "reverted", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    };

    /**
     * Takes the day from the date field and the hour and minute from the time field, and uses now
     * for either one that does not parse. Seconds and milliseconds come from the parsed date, not
     * from the time.
     */
    private Date buildPaymentDate() {
        Date date = StringUtil.parseDate(paymentDate.getText().toString());
        Date time = StringUtil.parseTime(paymentTime.getText().toString());

        if (date == null) {
            date = new Date();
        }
        if (time == null) {
            time = new Date();
        }

        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        Calendar cal2 = new GregorianCalendar();
        cal2.setTime(time);
        cal.set(Calendar.HOUR_OF_DAY, cal2.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal2.get(Calendar.MINUTE));

        return cal.getTime();
    }

    ActivityResultLauncher<Intent> goodsLauncher;

    /**
     * Ignores a cancelled result, missing data, or a missing "goodsMaster" extra; otherwise it
     * appends a new SalesItem and moves to the item page in portrait.
     */
    private void onGoodsSelected(ActivityResult result) {
        if (result.getData() == null || result.getResultCode() != RESULT_OK) {
            return;
        }
        Goods goods = (Goods) result.getData().getSerializableExtra("goodsMaster");
        if (goods == null) {
            return;
        }
        listView.clearFocus();
        SalesItem item = new SalesItem();
        item.setGoodsId(goods.getId());
        item.setGoodsMaster(goods);
        checkoutAdapter.addItem(item);
        listView.setSelection(checkoutAdapter.getItems().size() - 1);
        if (viewPager != null) {
            viewPager.setCurrentItem(1, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logDebugFormat(logTag, "onActivityResult req %d result %d fromServiceRecord %b payment null? %b", requestCode, resultCode, fromBooking, payment == null);
        // The zxing result is parsed first because it returns null for request codes that are not
        // its own; only then are the other codes matched.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                Toast.makeText(this, R.string.cancel, Toast.LENGTH_LONG).show();
            } else {
                addGoodsByCode(scanResult.getContents());
            }
        } else if (requestCode == scheduleRequestCode && resultCode == RESULT_OK) {
            DebugLog.logDebug(logTag, "return from schedule : ");
            // The booking field takes the returned booking even when it turns out to be a
            // duplicate and is not added.
            booking = (Booking) data.getSerializableExtra("booking");

            boolean dupe = false;
            for (Chargeable item : checkoutAdapter.getItems()) {
                if (item instanceof Booking) {
                    Booking existingBooking = (Booking) item;
                    if (existingBooking.getId() != null && existingBooking.getId().equals(booking.getId())) {
                        // book already exists in the list
                        dupe = true;
                    }
                }
            }

            if (dupe) {
                showErrorRes(R.string.msg_booking_already_in_checkout_list);
            } else {
                loadBooking(booking);
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            DebugLog.logDebug(logTag, "return from walkin appointment : ");
            booking = (Booking) data.getSerializableExtra("booking");
            // The walk-in booking is added as returned, not reloaded by id; the payer becomes
            // walk-in only if none was chosen.
            checkoutAdapter.addItem(booking);
            listView.setSelection(checkoutAdapter.getItems().size() - 1);
            if (payerId == null) {
                payerId = -10;
                payer.setText(getString(R.string.walk_in));
            }
            if (viewPager != null) {
                viewPager.setCurrentItem(1, true);
            }
        } else if (requestCode == customerRequestCode && data != null) {
            Customer customer = (Customer) data.getSerializableExtra("customerEntity");
            payer.setText(customer.getName());
            payerId = customer.getId();
            showLoyaltyRewards(customer);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // After a payment, lists goods whose replenish point is above current stock. For
            // example, stock 3 with replenish point 5 adds "name ( < 5 )" to the toast.
            List<String> reorderList = new ArrayList<>();
            for (Chargeable item : checkoutAdapter.getItems()) {
                if (item instanceof SalesItem) {
                    SalesItem si = (SalesItem) item;
                    Goods goods = GoodsMasterMgr.findById(si.getGoodsId());
                    if (goods != null
                            && goods.getReplenishPoint() != null
                            && goods.getReplenishPoint() > goods.getStock()) {
                        reorderList.add(goods.getName() + " ( < " + goods.getReplenishPoint() + " )");
                    }
                }
            }
            if (reorderList.size() > 0) {
                Toast.makeText(this, getString(R.string.msg_refill_stock, StringUtil.joinListWith(reorderList, ", ")), Toast.LENGTH_LONG).show();
            }
            // Finishes when there was no payment, when the local payment already had an id (an
            // edit), or when no data came back.
            if (payment == null || payment.getId() != null || data == null) {
                finish();
                return;
            }
            payment = (Payment) data.getSerializableExtra("payment");
            // The returned payment has tax removed before it is passed on for receipt sending.
            payment.removeTax();
            sendReceipt();  // give option to send for just saved payment
            // Opened for a booking, the screen returns the payment data plus the booking and
            // finishes; otherwise the form is cleared for the next sale.
            if (fromBooking) {
                DebugLog.logDebug(logTag, "back to SR");
                data.putExtra("booking", booking);
                setResult(RESULT_OK, data);
                finish();
                DebugLog.logDebug(logTag, "checkout finished");
            } else {
                resetForm();
            }

        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            DebugLog.logDebug(logTag, "return from booking edit");
            booking = (Booking) data.getSerializableExtra("booking");
            // The edited booking replaces its old entry: it is removed, then reloaded by id
            // through loadBooking.
            checkoutAdapter.removeBooking(booking);
            loadBooking(booking);
        } else if (requestCode == 7) {
            Toast.makeText(this, getString(R.string.msg_saved), Toast.LENGTH_SHORT).show();
            DebugLog.logDebug(logTag, "refund saved. closing,,  ");
            finish();
        }
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        // Makes the payment-list and invoice-list items visible; these items must already be in
        // the menu from the superclass call.
        menu.findItem(R.id.menu_payment_list).setVisible(true);
        menu.findItem(R.id.menu_invoice_list).setVisible(true);
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_payment_list) {
            startActivity(new Intent(this, PaymentReviewActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_invoice_list) {
            startActivity(new Intent(this, InvoiceReviewActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected class CheckOutScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog.logDebug(logTag, "onSaveInstanceState");
        if (checkoutAdapter != null) {
            // Saves the current items under the key that setupContent reads back on recreation;
            // the cast requires the adapter's list to be serializable.
            outState.putSerializable("checkoutListAdapter", (Serializable) checkoutAdapter.getItems());
        }
    }

    /* listener */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScan(capture.client.ScanEvent event) {
        DebugLog.logDebug(logTag, "onScan() called with: event = [" + event + "]");
        String data = event.getResult().getCode();
        String dataSource = event.getResult().getSource().getName();
        DebugLog.logDebugFormat(logTag, "onScan data : %s dataSource : %s", data, dataSource);
        addGoodsByCode(data);
    }

    /**
     * Always overwrites payer and payerId with the booking's customer, but sets the stylist only
     * while the spinner is still on the blank entry. Unlike the intent booking, no loyalty rewards
     * are offered here.
     */
    private void loadBooking(Booking booking) {
        checkoutAdapter.addItem(BookingMgr.getBookingById(booking.getId()));
        listView.setSelection(checkoutAdapter.getItems().size() - 1);
        payer.setText(booking.getCustomer().getName());
        payerId = booking.getCustomerId();
        if (stylistSpinner.getSelectedItemPosition() == 0) {
            stylistSpinner.selectStylistById(booking.getStylist().getId());
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Clears everything a new sale needs: items, next payment number, now as date and time, payer,
     * stylist, memo, payment and reward, and sets the discount mode back to the saved preference.
     */
    private void resetForm() {
        checkoutAdapter.clear();
        paymentNo.setText(String.format(Locale.getDefault(), "%d", AppPreferences.getNextPaymentNo()));
        Date today = new Date();
        paymentDate.setText(StringUtil.formatDateNoTime(today));
        paymentTime.setText(StringUtil.formatTime(today));
        payer.setText("");
        payerId = null;
        stylistSpinner.setSelection(0, true);
        memo.setText("");
        payment = null;
        selectedReward = null;
        discountTypeGroup.check(AppPreferences.getCheckoutDiscountMode() == AppConstants.discountModeIndividual ? R.id.discount_individual : R.id.discount_total);
        // Setting null text still fires the discount watcher, which refreshes the adapter.
        totalDiscount.setText(null);
    }

    /**
     * The parameter is used as the request code: 4 for a normal receipt, 7 after a refund. The
     * refund flag travels with the payment.
     */
    private void openReceiptSend(int resultCode) {
        Intent sendIntent = new Intent();
        sendIntent.setClass(this, ReceiptSendActivity.class);
        sendIntent.putExtra("payment", payment);
        sendIntent.putExtra("payment.action.refund", refund);
        startActivityForResult(sendIntent, resultCode);
    }

    double getDiscountValue() {
        Double discount = StringUtil.parseAmount(totalDiscount.getText().toString());
        // An empty or unparsable field counts as 0.
        return discount != null ? discount : 0;
    }

    /**
     * Page 0 is the summary and control pane, and page 1 is the item list. That is why added items
     * switch to page 1, and validation and payment switch to page 0.
     */
    class CheckOutPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (position == 0) {
                view = controlView;
            } else {
                view = listContainer;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            container.removeView((View) obj);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String result = "";
            if (position == 0) {
                result = CheckOutActivity.this.getString(R.string.summary);
            } else {
                result = CheckOutActivity.this.getString(R.string.item);
            }
            return result;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself, so identity is the page key.
            return obj == view;
        }
    }

    @Override
    public void onItemSelected(int position) {
        selectedReward = rewards.get(position);
        // Stays true if total mode is already checked, since checking the same button again
        // reports no change; otherwise it is false for one listener call.
        discountListenerEnabled = discountTypeGroup.getCheckedButtonId() == R.id.discount_total;
        // Switching to total mode runs the type listener, which writes "0"; the reward value is
        // written only after this call, so it is not wiped.
        discountTypeGroup.check(R.id.discount_total);
        // A reward with a rate becomes a percentage discount; otherwise its value is applied as an
        // amount, and the unit preference is saved to match.
        if (selectedReward.getDiscountRate() != null) {
            AppPreferences.setCheckoutTotalDiscountUnit(AppConstants.discountUnitPercent);
            discountUnitGroup.check(R.id.discount_unit_percent);
            totalDiscount.setText(StringUtil.formatTwoDecimals(selectedReward.getDiscountRate()));
        } else {
            AppPreferences.setCheckoutTotalDiscountUnit(AppConstants.discountUnitAmount);
            discountUnitGroup.check(R.id.discount_unit_amount);
            totalDiscount.setText(StringUtil.formatAmount(selectedReward.getDiscountValue()));
        }
    }

    private void sendReceipt() {
        openReceiptSend(4);
    }

    @Override
    public void onCancelled() {
    }

    private void showLoyaltyRewards(Customer customer) {
        // Only discount rewards for this customer are fetched; the dialog appears only when there
        // is at least one.
        rewards = LoyaltyRewardMgr.findByCustomer(customer.getId(), true, LoyaltyRewardMgr.RewardFilter.Discount);
        if (rewards.size() > 0) {
            List<String> choiceList = new ArrayList<>();
            for (LoyaltyReward reward : rewards) {
                // Each entry reads as the reward name followed by its points, for example "name [
                // 120 point ]", in the same order as rewards.
                choiceList.add(String.format(Locale.getDefault(), "%s [ %d %s ]", reward.getRewardItemName(), reward.getPoint(), getString(R.string.point)));
                DebugLog.logDebugFormat(logTag, "getting reward list : %s", reward.getRewardItemName());
            }
            final ListChoiceDialog choiceDialog = new ListChoiceDialog(choiceList.toArray(new String[0]), 0, getString(R.string.royalty_point_redeem_available), null, getString(R.string.redeem));
            choiceDialog.show(getSupportFragmentManager(), "reedeemableLoyaltyItemExists");
        }
    }
}
