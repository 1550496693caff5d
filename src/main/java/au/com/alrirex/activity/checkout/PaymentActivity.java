/*
 * Runs the checkout screen for one Payment received as the "payment" intent extra, on a pager with
 * a payment page and, unless the payment already has a payment type code, an invoice page with
 * issue and due dates. On the payment page the operator takes up to two payment methods and may
 * redeem gift vouchers, and the change shown is the amounts received minus what the vouchers leave
 * to pay. OK either validates and completes the payment or saves it as an invoice, and both paths
 * end in savePayment. That method persists the payment and the voucher redemptions, may earn
 * loyalty points, and then shows purchased-voucher and loyalty dialogs, which finish the activity.
 * The card reader button starts one of three external card apps. Their results come back through
 * onActivityResult or onNewIntent into ResultDialogFragment, whose OK either starts the pending
 * second charge or calls completePayment.
 */
package au.com.alrirex.activity.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.customer.CustomerLoyaltyPointFragment;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.GiftVoucherRedeem;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.LoyaltyReward;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.util.widget.PaymentTypeSpinner;

import app.appointment.ui.GoogleCalendarUtil;
import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.GiftVoucherMgr;
import app.dao.GiftVoucherRedeemMgr;
import app.dao.GoodsMasterMgr;
import app.dao.LoyaltyRewardMgr;
import app.dao.PaymentMgr;
import paypal.PaypalInvoice;
import paypal.PaypalItem;
import app.ui.AppAlertDialogBuilder;
import app.ui.DatePickerUtil;
import app.ui.LabelValueAdapter;
import app.ui.WidgetUtil;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.FontAwesomeDrawable;
import app.util.MailSendTask.MailSendCallback;
import app.util.StringUtil;
import app.util.SystemUtil;
import app.util.TaxCalculator;
import app.view.LoyaltyRewardDialog;
import app.view.LoyaltyRewardDialog.LoyaltyRewardListener;
import giftvoucher.GiftVoucherAdapter;

import com.squareup.sdk.pos.ChargeRequest;
import com.squareup.sdk.pos.CurrencyCode;
import com.squareup.sdk.pos.PosClient;
import com.squareup.sdk.pos.PosSdk;

import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.api.SumUpPayment;
import com.fenvevo.merchant.reader.models.TransactionInfo;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Shared state across the screen is the payment entity, the in-memory voucher redemptions, the
 * pending-second-charge flag and the earned loyalty points. The nested dialogs reach back into
 * this activity to change that state. onMailSent finishes the screen.
 */
public class PaymentActivity extends BaseActivity implements MailSendCallback, LoyaltyRewardListener {

    /**
     * Read from the intent in setupViews and then changed in place: addTax, completePayment and
     * the OK handler fill it in before savePayment stores it. It is then put back into the result
     * intent.
     */
    private Payment payment;
    ViewPager mainPager;
    TextView redeemValueView;
    Button redeemVoucherButton;
    Button clearVoucherButton;
    Button okButton;
    Button cancelButton;
    /**
     * Both spinners live on the detached payment page view, so they are found through
     * paymentConfirmationView and not the activity layout.
     */
    private PaymentTypeSpinner paymentTypeSpinner;
    private PaymentTypeSpinner paymentType2Spinner;
    /**
     * First received amount. It defaults to the full total and is refilled by refreshVoucherView
     * with whatever the vouchers and the second amount leave unpaid.
     */
    EditText receiveAmount;
    /**
     * Second received amount. It only counts toward a second payment method while payment2Layout
     * is visible; hiding that section resets it to zero.
     */
    EditText secondReceiveAmount;
    TextView changeText;

    /**
     * Label and icon pairs that payment2ToggleListener swaps to show whether pressing the toggle
     * will add or remove the second payment section.
     */
    String addLabel;
    String removeLabel;
    Button cardReaderButton;
    TextSwitcher payment2ButtonText;
    ImageView payment2Button;
    LinearLayout payment2Layout;
    Drawable addIcon;
    Drawable removeIcon;
    /**
     * Shown and hidden together with payment2Layout.
     */
    LinearLayout priorityTextLayout;

    /**
     * The two pager pages. They are inflated once in setupViews and then handed to
     * PaymentPagerAdapter, which attaches and detaches the same instances.
     */
    View paymentConfirmationView;
    View invoiceView;

    EditText issueDateField;
    EditText dueDateField;
    TextView invoiceIdView;

    /**
     * Created by startSquare. onActivityResult creates a fresh client if this is still null when a
     * Square result arrives, so the result can be parsed.
     */
    PosClient squareClient;

    /**
     * True while a second card charge is still owed after the first succeeds. The card reader
     * listener sets it, and ResultDialogFragment clears it just before it starts the second
     * charge.
     */
    boolean pendingSecondPayment;

    /**
     * Redemptions chosen for this payment and not yet saved. VoucherRedeemDialog appends to it,
     * the clear button empties it, and for an existing payment it is reloaded from the database.
     * getVoucherTotal sums it and redeemVouchers stores it.
     */
    public List<GiftVoucherRedeem> vouchers = new ArrayList<GiftVoucherRedeem>();

    /**
     * Toggles the second payment section. On hide it also clears the second method and amount on
     * the entity, so a later completePayment does not carry stale values.
     */
    View.OnClickListener payment2ToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (payment2Layout.getVisibility() == View.VISIBLE) {
                payment2Layout.setVisibility(View.GONE);
                priorityTextLayout.setVisibility(View.GONE);
                payment2ButtonText.setText(addLabel);
                payment2Button.setImageDrawable(addIcon);
                payment.setSalesForPayment2(null);
                payment.setPaymentMethod2(null);
                secondReceiveAmount.setText(StringUtil.formatAmount(0D));
                paymentType2Spinner.setSelection(0);
                // Once the second section is gone, the change is based on the first amount alone.
                // Example: total 50, vouchers 10, received 45 gives change 5.
                changeText.setText(StringUtil.formatAmount(StringUtil.getDoubleValue(receiveAmount) - (payment.totalSaleAmount() - getVoucherTotal())));
                updateCardReaderButton();
            } else {
                payment2Layout.setVisibility(View.VISIBLE);
                payment2ButtonText.setText(removeLabel);
                payment2Button.setImageDrawable(removeIcon);
                priorityTextLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Attached to both amount fields, so editing either one recomputes the change from both.
     * Example: total 100, vouchers 20, received 50 and 40 gives change 10.
     */
    private TextWatcher receiveTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field, such as right after a touch clears it, shows zero change and does
            // not compute a negative value.
            if (s == null || s.length() == 0) {
                changeText.setText(StringUtil.formatAmount(0D));
                return;
            }
            // The parsed value is only a check that the edited text is a number. The change itself
            // reads both fields again so that the other field's amount is included.
            Double receiveAmount = StringUtil.parseAmount(s.toString());
            if (receiveAmount != null) {
                changeText.setText(StringUtil.formatAmount(StringUtil.getDoubleValue(PaymentActivity.this.receiveAmount) + StringUtil.getDoubleValue(secondReceiveAmount) - (payment.totalSaleAmount() - getVoucherTotal())));
            }
        }
    };

    /**
     * Set only by savePayment for a newly saved non-invoice payment. It stays 0 otherwise, and
     * showLoyaltyDialog then just finishes the activity.
     */
    int loyaltyPoints = 0;

    /**
     * Request codes that onActivityResult uses to tell a Square result apart from a SumUp one.
     */
    int squareRequestCode = 102;
    int sumUpRequestCode = 103;

    /**
     * Picks which amount to charge first. The button is only visible when at least one spinner
     * selects process type code "1" (see updateCardReaderButton), so the final else means only the
     * second method uses that code.
     */
    View.OnClickListener cardReaderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!validateInput()) return;
            pendingSecondPayment = false;
            // Both methods use code "1" and a second amount is owed: charge the first now and mark
            // the second as pending, to be started from the result dialog.
            if ("1".equals(paymentTypeSpinner.getSelectedItem().getProcessTypeCode())
                    && "1".equals(paymentType2Spinner.getSelectedItem().getProcessTypeCode()) && getSecondPaymentAmount() > 0) {
                pendingSecondPayment = true;
                startCardPayment(1);
            }
            else if ("1".equals(paymentTypeSpinner.getSelectedItem().getProcessTypeCode())) {
                startCardPayment(1);
            } else {
                startCardPayment(2);
            }
        }
    };

    /**
     * In landscape the dialog theme is applied here, before setupViews builds the content.
     */
    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        if (BaseApplication.isLandscape) applyDialogTheme();
    }

    /**
     * Builds both pages and wires every listener. The order matters: tax is added before the
     * totals are read, and the text watchers are attached after the default amounts are written,
     * so those writes do not recompute the change.
     */
    @Override
    protected void setupViews() {
        // The extra must be present, because the code below uses the payment without a null check.
        payment = (Payment) getIntent().getSerializableExtra("payment");
        setContentView(R.layout.payment_invoice);

        if (BaseApplication.isLandscape) {
            // In landscape the window takes 70 percent of the screen width at full height.
            // Example: a width of 1280 gives 896.
            int w = (int) (0.7 * BaseApplication.screenWidth);
            getWindow().setLayout(w, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Inflated with no parent. PaymentPagerAdapter adds them to the pager later.
        paymentConfirmationView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.payment_confirmation_dialog, null, false);
        invoiceView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.invoice_issue, null, false);
        WidgetUtil.applyViewStyles(paymentConfirmationView);
        WidgetUtil.applyViewStyles(invoiceView);

        PaymentPagerAdapter adp = new PaymentPagerAdapter();
        mainPager = (ViewPager) findViewById(R.id.view_pager_main);
        PagerTabStrip strip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);

        // A payment that already has a type code gets a single page with no tab strip. Otherwise
        // both the payment and invoice pages are offered.
        if (isInvoiceMode()) {
            strip.setVisibility(View.GONE);
            adp.setPageCount(1);
            setTitle(R.string.payment);
        } else {
            setTitle(String.format("%s / %s", getString(R.string.payment), getString(R.string.invoice)));
            strip.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
            strip.setDrawFullUnderline(true);
        }
        mainPager.setAdapter(adp);
        // The card reader button only applies to the payment page. It is hidden on the invoice
        // page and re-evaluated when the user returns to page 0.
        mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position != 0 && cardReaderButton != null) cardReaderButton.setVisibility(View.GONE);
                else if (cardReaderButton != null) updateCardReaderButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tax is added to the entity before any total is read, so every total shown or compared
        // below includes it.
        payment.addTax();
        DebugLog.logDebugFormat(logTag, "after add tax : %.16f", payment.totalSaleAmount());

        // layout1
        final Double totalAmount = payment.totalSaleAmount();
        ((TextView) paymentConfirmationView.findViewById(R.id.total)).setText(StringUtil.formatAmount(totalAmount));
        paymentTypeSpinner = (PaymentTypeSpinner) paymentConfirmationView.findViewById(R.id.payment_type_spinner);
        paymentType2Spinner = (PaymentTypeSpinner) paymentConfirmationView.findViewById(R.id.payment_type_2_spinner);
        cardReaderButton = (Button) findViewById(R.id.button_card_reader);
        redeemValueView = (TextView) paymentConfirmationView.findViewById(R.id.redeem_value);
        redeemValueView.setText(StringUtil.formatAmount(0D));
        redeemVoucherButton = (Button) paymentConfirmationView.findViewById(R.id.redeem_voucher);
        // The dialog gets the amount still unpaid after the current vouchers and the current
        // redemption list, so it can limit the redeem values.
        redeemVoucherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VoucherRedeemDialog(PaymentActivity.this, payment.getCustomerId(), getRemainingBalance(), PaymentActivity.this.vouchers).show();
            }
        });
        clearVoucherButton = (Button) paymentConfirmationView.findViewById(R.id.clear_voucher);
        clearVoucherButton.setEnabled(false);
        // Clearing drops every redemption that has not been saved. The redeem button and the first
        // payment spinner are enabled again, since refreshVoucherView may have disabled them, and
        // the receive amount is refilled.
        clearVoucherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vouchers.clear();
                redeemVoucherButton.setEnabled(true);
                refreshVoucherView();
                paymentTypeSpinner.setEnabled(true);
            }
        });

        receiveAmount = (EditText) paymentConfirmationView.findViewById(R.id.receive);
        // Defaults to the full total, so the second amount computed below starts at zero.
        receiveAmount.setText(StringUtil.formatAmount(totalAmount));
        WidgetUtil.setNumberInputType(receiveAmount);
        changeText = (TextView) paymentConfirmationView.findViewById(R.id.change);
        changeText.setText(StringUtil.formatAmount(0D));
        // Touching the field empties it so a new amount can be typed. Returning false lets the
        // EditText still handle the touch for focus and the cursor.
        receiveAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    receiveAmount.setText(null);
                }
                return false;
            }
        });
        priorityTextLayout = (LinearLayout) paymentConfirmationView.findViewById(R.id.priority_text);
        payment2Layout = (LinearLayout) paymentConfirmationView.findViewById(R.id.payment_2_layout);
        payment2ButtonText = (TextSwitcher) paymentConfirmationView.findViewById(R.id.payment_2_button_text);

        // Fade animations for the TextSwitcher when its label flips between the add and remove
        // text.
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        payment2ButtonText.setInAnimation(in);
        payment2ButtonText.setOutAnimation(out);

        addLabel = getString(R.string.add);
        removeLabel = getString(R.string.remove);

        // Both icons take the receive field's default text colour so they match the form.
        addIcon = new FontAwesomeDrawable("fa-plus-square-o", 18, receiveAmount.getTextColors().getDefaultColor() , this);
        removeIcon = new FontAwesomeDrawable("fa-minus-square-o", 18, receiveAmount.getTextColors().getDefaultColor(), this);

        payment2Button = (ImageView) paymentConfirmationView.findViewById(R.id.payment_2_button);
        payment2Button.setImageDrawable(addIcon);
        payment2Button.setOnClickListener(payment2ToggleListener);

        payment2ButtonText.setOnClickListener(payment2ToggleListener);

        // setText on a TextSwitcher needs the child views this factory creates, so the factory is
        // installed before the label is first set.
        payment2ButtonText.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView myText = new TextView(PaymentActivity.this);
                myText.setGravity(Gravity.LEFT);
                return myText;
            }
        });
        payment2ButtonText.setText(addLabel);

        secondReceiveAmount = (EditText) paymentConfirmationView.findViewById(R.id.receive_2);
        // Total minus the first amount, which is zero right after the first amount was set to the
        // total.
        secondReceiveAmount.setText(StringUtil.formatAmount(totalAmount - StringUtil.getDoubleValue(receiveAmount)));
        WidgetUtil.setNumberInputType(secondReceiveAmount);
        secondReceiveAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    secondReceiveAmount.setText(null);
                }
                return false;
            }
        });

        // Registered only after both fields hold their initial text, so the change display keeps
        // its initial zero.
        receiveAmount.addTextChangedListener(receiveTextWatcher);
        secondReceiveAmount.addTextChangedListener(receiveTextWatcher);

        // Buttons
        okButton = (Button) findViewById(R.id.button_ok);
        // The page currently shown decides the action. Page 0 validates and records the payment
        // methods. The invoice page instead sets the invoice flag and dates and clears the payment
        // time before saving.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainPager.getCurrentItem() == 0) {
                    if (!validateInput()) return;
                    completePayment();
                } else {
                    payment.setInvoiceFlg(true);
                    payment.setInvoiceDueDate(StringUtil.parseDate(dueDateField.getText().toString()));
                    payment.setInvoiceIssueDate(StringUtil.parseDate(issueDateField.getText().toString()));
                    payment.setPaymentDateTime(null);
                    savePayment();
                }
            }
        });
        cancelButton = (Button) findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // reflect latest data for update
        if (payment.getId() != null) {
            paymentTypeSpinner.selectByCode(payment.getPaymentTypeCode());
            if (payment.getPaymentMethod2() != null) {
                paymentType2Spinner.selectByCode(payment.getPaymentTypeCode2());
                secondReceiveAmount.setText(StringUtil.formatAmount(payment.getSalesForPayment2()));
                payment2Button.performClick();
            }
            vouchers = GiftVoucherRedeemMgr.findByPaymentId(payment.getId());
            refreshVoucherView();
            // Once saved redemptions hold any value, more vouchers cannot be added until the list
            // is cleared.
            if (getVoucherTotal() > 0) redeemVoucherButton.setEnabled(false);
        }

        cardReaderButton.setOnClickListener(cardReaderClickListener);
        // Sets the button's starting visibility from the restored or default spinner selections.
        // The spinner listeners below keep it current afterwards.
        updateCardReaderButton();

        paymentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateCardReaderButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        paymentType2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateCardReaderButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Invoice billing page
        invoiceIdView = (TextView) invoiceView.findViewById(R.id.invoice_id);
        issueDateField = (EditText) invoiceView.findViewById(R.id.issue_date);
        dueDateField = (EditText) invoiceView.findViewById(R.id.due_date);
        invoiceIdView.setText(payment.invoiceNumber());
        DatePickerUtil.attachDatePicker(issueDateField);
        DatePickerUtil.attachDatePicker(dueDateField);
        Date issueDate = payment.getInvoiceIssueDate();
        issueDate = issueDate == null ? payment.getPaymentDateTime() : issueDate;
        issueDateField.setText(StringUtil.formatDateNoTime(issueDate));
        Date dueDate = payment.getInvoiceDueDate();
        if (dueDate == null) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, 1);
            dueDate = cal.getTime();
        }
        dueDateField.setText(StringUtil.formatDateNoTime(dueDate));
    }

    /**
     * Handles results from the external apps started with startActivityForResult. Each card result
     * is put into a bundle for ResultDialogFragment, and that dialog's OK button drives what
     * happens next.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logDebugFormat(logTag, "onActivityResult %d", resultCode);
        if (requestCode == squareRequestCode) {
            // A Square result with no data is ignored, so no result dialog appears and no payment
            // is completed.
            if (data == null) {
                return;
            }

            // The activity result code is passed on. For Square the fragment counts
            // Activity.RESULT_OK as success.
            Bundle bundle = new Bundle();
            bundle.putInt("resultCode", resultCode);

            if( squareClient == null)
                squareClient =
                        PosSdk.createClient(this, "YOUR_SQUARE_APPLICATION_ID");
            // A success carries the client and server transaction ids. Any other code is parsed as
            // an error, whose code name and description are shown instead.
            if (resultCode == Activity.RESULT_OK) {
                ChargeRequest.Success posResponse = squareClient.parseChargeSuccess(data);

                String clientTxId = posResponse.clientTransactionId;
                String serverTxId = posResponse.serverTransactionId;

                bundle.putString("clientTransactionId", clientTxId);
                bundle.putString("serverTransactionId", serverTxId);
            } else {
                // any other result code is an error
                ChargeRequest.Error posRequestError = squareClient.parseChargeError(data);
                bundle.putString("errorCode", posRequestError.code.name());
                bundle.putString("errorDescription", posRequestError.debugDescription);
                DebugLog.logDebugFormat(logTag, "error description : %s", posRequestError.debugDescription);
            }
            // Not cancelable, so the operator has to press OK, and that press decides whether the
            // flow continues.
            ResultDialogFragment fm = new ResultDialogFragment();
            fm.setArguments(bundle);
            fm.setCancelable(false);
            fm.show(getSupportFragmentManager(), "squareResultDialogFragment");
        } else if (requestCode == sumUpRequestCode) {
            // A SumUp result with no data is only logged, so no dialog appears and nothing further
            // happens.
            if (data == null) {
                DebugLog.logDebug(logTag, "data null for sumup transaction");
            } else {
                Bundle extras = data.getExtras();

                int sumUpResultCode = extras.getInt("smp-result-code");
                DebugLog.logDebug(logTag, "Result code: " + sumUpResultCode);

                String message = extras.getString("smp-message");
                DebugLog.logDebug(logTag, "Message: " + message);

                String txCode = extras.getString("smp-tx-code");
                DebugLog.logDebug(logTag, txCode == null ? "" : "Transaction Code: " + txCode);

                boolean receiptSent = extras.getBoolean("smp-receipt-sent");
                DebugLog.logDebug(logTag, "Receipt sent: " + receiptSent);

                TransactionInfo transaction = extras.getParcelable("tx-info");
                DebugLog.logDebug(logTag, transaction != null ? "Transaction Info : " + transaction : "");

                // Here "resultCode" holds SumUp's own result code from the extras, not the
                // activity result. The fragment counts 1 as success for this integration.
                Bundle bundle = new Bundle();
                bundle.putInt("resultCode", extras.getInt("smp-result-code"));
                bundle.putString("transactionCode", txCode);
                bundle.putString("message", extras.getString("smp-message"));

                ResultDialogFragment fm = new ResultDialogFragment();
                fm.setArguments(bundle);
                fm.setCancelable(false);
                fm.show(getSupportFragmentManager(), "squareResultDialogFragment");

            }
        } else if (requestCode == 888 || requestCode == SystemUtil.smsRequestCode) {
            finish();
            Toast.makeText(PaymentActivity.this, getString(R.string.sent_saved), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The PayPal Here flow returns by opening this activity with a URI. Only a URI whose scheme
     * matches pph_protocol and whose host is handlePphResponse is passed to the result dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        if (data == null) return;
        if (getString(R.string.pph_protocol).equalsIgnoreCase(data.getScheme())
                && "handlePphResponse".equals(data.getHost())) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("paypalResultUri", data);
            ResultDialogFragment fm = new ResultDialogFragment();
            fm.setArguments(bundle);
            fm.setCancelable(false);
            fm.show(getSupportFragmentManager(), "squareResultDialogFragment");
        }
    }

    /**
     * True when the payment already carries a payment type code. In that case setupViews shows
     * only the payment page.
     */
    private boolean isInvoiceMode() {
        return payment != null && payment.getPaymentTypeCode() != null;
    }

    /**
     * Runs two checks before a payment is completed or a card charge starts. Both sides of the
     * first check are rounded by TaxCalculator.roundAmount before comparing, so floating point
     * noise in the sums does not cause a false shortfall.
     */
    private boolean validateInput() {
        DebugLog.logDebugFormat(logTag, "after add tax 2 : %.16f", payment.totalSaleAmount());
        // reject when the received amount is less than the total
        if (BigDecimal.valueOf(TaxCalculator.roundAmount(StringUtil.getDoubleValue(receiveAmount) + StringUtil.getDoubleValue(secondReceiveAmount) + getVoucherTotal()).doubleValue())
                .compareTo(BigDecimal.valueOf(TaxCalculator.roundAmount(payment.totalSaleAmount()).doubleValue())) == -1) {
            // Example: total 100, received 60 and 30, vouchers 0. The sum 90 is below 100, so the
            // error shows 90 against 100 and nothing is saved.
            showError(String.format(getString(R.string.msg_receive_less_than_charge), StringUtil.formatAmount(StringUtil.getDoubleValue(receiveAmount) + StringUtil.getDoubleValue(secondReceiveAmount) + getVoucherTotal()), StringUtil.formatAmount(payment.totalSaleAmount())));
            return false;
        }

        // when payment 1 is full amount, ask user to remove payment 2 or adjust payment 1
        if (StringUtil.getDoubleValue(receiveAmount) + getVoucherTotal() >= payment.totalSaleAmount() && StringUtil.getDoubleValue(secondReceiveAmount) > 0) {
            showErrorWithListener(getString(R.string.msg_payment_type1_covers_all_payment),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // send click event to the other button to remove payment 2 section
                            payment2Button.performClick();
                        }
                    });
            return false;
        }

        return true;
    }

    /**
     * Persists the payment and then runs the follow-up dialogs. The order is fixed: blocked
     * bookings, then the payment, then the voucher redemptions and loyalty points, then the result
     * intent, and last the dialogs that finish the activity.
     */
    private void savePayment() {

        // register block out booking
        for (Booking b : payment.getServiceSaleList()) {
            if (b.getId() == null && b.isBlocked()) {
                b.setId(BookingMgr.insertBooking(b));
                if (AppPreferences.isSyncGoogleCalendarFlg()) new GoogleCalendarUtil(PaymentActivity.this).insertEvent(b);
            }
        }

        DebugLog.logDebugFormat(logTag, "#test2 %d", payment.getId());
        // A null id means a new payment or invoice. A new payment moves the receipt counter on and
        // may earn loyalty points; an update only rewrites the record and its redemptions.
        if (payment.getId() == null) {
            PaymentMgr.savePayment(payment);
            DebugLog.logDebug(logTag, "voucherRedeemList size:" + vouchers.size());
            // Runs after the payment is saved, and each redemption is linked to this payment
            // entity.
            redeemVouchers();
            Toast.makeText(PaymentActivity.this, payment.isInvoiceFlg() ? R.string.msg_invoice_created : R.string.msg_payment_registered, Toast.LENGTH_SHORT).show();

            if (!payment.isInvoiceFlg()) {
                // Only real payments, not invoices, advance the next payment number.
                AppPreferences.setNextPaymentNo(AppPreferences.getNextPaymentNo() + 1);

                // remove loyalty reward
                if (getIntent().getSerializableExtra("loyaltyReward") != null) {
                    LoyaltyReward r = (LoyaltyReward) getIntent().getSerializableExtra("loyaltyReward");
                    r.setRedeemDate(payment.getPaymentDateTime());
                    r.setPaymentId(payment.getId());
                    LoyaltyRewardMgr.delete(r);
                }

                // Points are only considered when the program is on and the payment has a customer
                // id other than -10. The services-only setting also requires at least one service
                // line.
                if (AppPreferences.isUseLoyaltyProgram() && payment.getCustomerId() != null && payment.getCustomerId().intValue() != -10) {
                    if (!AppPreferences.isLoyaltyEarnOnlyWithService() || payment.getServiceSaleList().size() > 0) {
                        // Per visit earns 1 point once the total reaches the minimum purchase. Per
                        // amount spent earns the whole number of required amounts in the total;
                        // for example, 95 spent at 20 per point gives 4. The required amount must
                        // be above zero, which prevents a division by zero.
                        if (AppPreferences.getLoyaltyEarnType() == AppConstants.loyaltyEarnPerVisit && payment.totalSaleAmount() >= AppPreferences.getLoyaltyVisitEarnMinPurchase())
                            loyaltyPoints = 1;
                        else if (AppPreferences.getLoyaltyEarnType() == AppConstants.loyaltyEarnPerAmountSpent && AppPreferences.getLoyaltyEarnSpentReqAmount() > 0)
                            loyaltyPoints = (int) (payment.totalSaleAmount() / AppPreferences.getLoyaltyEarnSpentReqAmount());
                        DebugLog.logDebugFormat(logTag, "adding point to the customer : %d", loyaltyPoints);
                    }
                }
            }
        } else {
            // On update, the stored redemptions for this payment are deleted and the in-memory
            // list is inserted again, so the database ends up matching the current list.
            PaymentMgr.updateRecord(payment);
            Toast.makeText(PaymentActivity.this, R.string.msg_saved, Toast.LENGTH_SHORT).show();

            for (GiftVoucherRedeem r : GiftVoucherRedeemMgr.findByPaymentId(payment.getId())) {
                GiftVoucherRedeemMgr.delete(r.getId());
            }
            redeemVouchers();
        }

        // After saving, OK is hidden and Cancel reads OK, so the next press just closes the
        // screen. The updated payment is returned to the caller with RESULT_OK.
        cancelButton.setText(R.string.ok);
        okButton.setVisibility(View.GONE);
        Intent i = getIntent();
        i.putExtra("payment", payment);
        setResult(RESULT_OK, i);

        // show gift voucher purchase information if any
        if (payment.getVoucherSaleList().size() > 0) {
            final AppAlertDialogBuilder builder = new AppAlertDialogBuilder(this);
            LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View view = factory.inflate(R.layout.gift_voucher_purchase_list, null);
            builder.setView(view);

            final GiftVoucherAdapter adapter = new GiftVoucherAdapter(PaymentActivity.this, payment.getVoucherSaleList());
            ((ListView) view.findViewById(R.id.voucherListView)).setAdapter(adapter);
            builder.setPositiveButton(R.string.ok, new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    showLoyaltyDialog();
                }
            });
            builder.setCancelable(false); // disable close by touching outside of the dialog
            builder.setTitle(R.string.purchased_gift_voucher_detail);
            builder.show();
        } else {
            showLoyaltyDialog();
        }
    }

    /**
     * Returns the amount the second method actually pays, capped at what the first amount and the
     * vouchers leave. Example: total 100, first 70, no vouchers, second 50 gives 30. A second
     * amount of zero returns 0.
     */
    private double getSecondPaymentAmount() {
        double p2 = StringUtil.getDoubleValue(secondReceiveAmount);
        double p1 = StringUtil.getDoubleValue(receiveAmount);
        if (p2 == 0D) {
            return 0D;
        } else if (p2 > payment.totalSaleAmount() - p1 - getVoucherTotal()) {
            return payment.totalSaleAmount() - p1 - getVoucherTotal();
        } else {
            return p2;
        }
    }

    /**
     * Listener body for the send message button at creation time. Its real action is attached to
     * the button after the dialog is shown.
     */
    static private void onDialogNoOp(DialogInterface dialog, int which) {
    }

    /**
     * Opens the reward message dialog fragment for the customer and the rewards just unlocked.
     */
    private void sendRewardMessage(final List rewards, Customer customer, View v) {
        LoyaltyRewardDialog.newForRewards(rewards, customer).show(getSupportFragmentManager(), "rewardMessageSendFragment");
    }

    /**
     * With no points earned, the screen simply closes. Otherwise the points are added to the
     * customer, and the dialog shows the points earned, the new total and any rewards now reached.
     * Every path through its buttons except send message ends by finishing the activity.
     */
    private void showLoyaltyDialog() {
        if (loyaltyPoints <= 0) {
            finish();
            return;
        }

        Customer customer = CustomerMgr.findById(payment.getCustomerId());
        DebugLog.logDebugFormat(logTag, "customer null %b id %d", customer == null, payment.getCustomerId());
        // Read before adjustPoint adds the new points, so the total shown is the old balance plus
        // the points earned. Example: 8 held and 3 earned shows 11.
        int currentPoint = customer.getCurrentPoint();
        // Returns the rewards the adjusted balance has reached. A null or empty result hides the
        // reward section.
        final List rewards = CustomerLoyaltyPointFragment.adjustPoint(customer, loyaltyPoints);

        final AppAlertDialogBuilder builder = new AppAlertDialogBuilder(this);
        LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = factory.inflate(R.layout.loyalty_point_acquired_dialog, null);
        TextView acquired = (TextView) view.findViewById(R.id.acquired_point);
        acquired.setText(StringUtil.integerToString(loyaltyPoints));
        TextView total = (TextView) view.findViewById(R.id.total_point);
        total.setText(StringUtil.integerToString(currentPoint + loyaltyPoints));
        builder.setView(view);
        builder.setCancelable(false);

        boolean hasReward = rewards != null && rewards.size() > 0;
        if (hasReward) {
            List<String> itemList = new ArrayList<String>();
            for (Object o : rewards) {
                LoyaltyReward r = (LoyaltyReward) o;
                // Each reward appears as its item name followed by its point cost and the
                // localized word for point, in brackets.
                String item = String.format(Locale.getDefault(), "%s [ %d %s ]", r.getRewardItemName(), r.getPoint(), getString(R.string.point));
                itemList.add(item);
                DebugLog.logDebugFormat(logTag, "getting reward list : %s", r.getRewardItemName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter <String> (this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, itemList.toArray(new String[0]));
            ((ListView)view.findViewById(R.id.acquired_list)).setAdapter(adapter);
            TextView acquiredMsg = (TextView) view.findViewById(R.id.msg_loyalty_item_acquired);
            acquiredMsg.setText(String.format(getString(R.string.msg_loyalty_item_acquired), customer.getName()));

            // For goods rewards, "mark as redeemed" deletes each reward and takes one unit off the
            // stock of any linked goods item. An information dialog then closes the screen.
            // "Later" closes it without redeeming.
            if (AppPreferences.getLoyaltyRewardType() == AppConstants.loyaltyRewardGoods) {
                builder.setPositiveButton(R.string.mark_as_redeemed, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        for (Object o : rewards) {
                            LoyaltyReward r = (LoyaltyReward) o;
                            r.setRedeemDate(new Date());
                            LoyaltyRewardMgr.delete(r);
                            if (r.getGoodsId() != null) {
                                Goods g = GoodsMasterMgr.findById(r.getGoodsId());
                                g.setStock(g.getStock() - 1);
                                GoodsMasterMgr.update(g);
                            }
                        }

                        AppAlertDialogBuilder builder = new AppAlertDialogBuilder(PaymentActivity.this);
                        builder.setTitle(R.string.information);
                        builder.setMessage(R.string.msg_mark_as_redeemed_hand_over_item_to_customer);
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PaymentActivity.this.finish();
                            }
                        });
                        builder.show();
                    }
                });

                builder.setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            } else {
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }

            // notification button
            builder.setNegativeButton(R.string.send_message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onDialogNoOp(dialog, which);
                }
            });
        } else {
            view.findViewById(R.id.redeemable_item_layout).setVisibility(View.GONE);

            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }

        builder.setCancelable(false); // disable close by touching outside of the dialog
        builder.setTitle(R.string.loyalty_program);
        AlertDialog dialog = builder.show();

        // overriding negative button behaviour
        Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (b != null) {
            // Clicking this button would call method and would not dismiss the dialog. If you need to dimiss, call dimiss().
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRewardMessage(rewards, customer, v);
                }
            });
        }
    }

    /**
     * Type 1 charges the first method and type 2 the second. With no second amount, the whole
     * remaining balance is charged whichever type was asked for. Example: total 100, vouchers 20,
     * second 0 charges 80. The integration setting then picks PayPal Here (1), Square (2) or SumUp
     * (3); any other value starts nothing.
     */
    private void startCardPayment(int type) {
        double paymentAmount;
        if (StringUtil.getDoubleValue(secondReceiveAmount) == 0) {
            paymentAmount = getRemainingBalance();
        } else if (type == 1) {
            paymentAmount = StringUtil.getDoubleValue(receiveAmount);
        } else {
            paymentAmount = getSecondPaymentAmount();
        }
        if (AppPreferences.getCardReaderIntegrationType() == 1) {
            startPayPalHere(paymentAmount);
        } else if (AppPreferences.getCardReaderIntegrationType() == 2) {
            startSquare(paymentAmount);
        } else if (AppPreferences.getCardReaderIntegrationType() == 3) {
            startSumUp(paymentAmount);
        }

    }

    /**
     * Builds a one-line invoice for the amount, in the default locale's currency, with tax 0. It
     * adds the merchant account and the customer email when these are set, and opens the
     * paypalhere URI. The reply comes back through onNewIntent on the same scheme and host as
     * returnURL.
     */
    private void startPayPalHere(double paymentAmount) {
        // The brace fields in this URL are left for the external app to fill in. They are not
        // MessageFormat placeholders here, because the URL is passed in as an encoded argument,
        // and argument values are not parsed as a pattern.
        final String returnURL = getString(R.string.pph_protocol) + "://handlePphResponse/{result}?Type={Type}&InvoiceId={InvoiceId}&Tip={Tip}&TxId={TxId}";
        DebugLog.logDebugFormat(logTag, "returnURL %s", returnURL);

        PaypalInvoice invoice = new PaypalInvoice();
        PaypalItem item = new PaypalItem(getString(R.string.total), getString(R.string.total), 1, paymentAmount);
        invoice.addItem(item);
        invoice.setCurrency(Currency.getInstance(Locale.getDefault()).getCurrencyCode());
        invoice.setTax("0");
        invoice.setPaymentTerms("DueOnReceipt");
        invoice.setNote("");
        if (!StringUtil.isNullOrEmpty(AppPreferences.getPaypalMerchantAccount())) {
            invoice.setMerchant(AppPreferences.getPaypalMerchantAccount());
        }
        if (payment.getCustomerId() != null) {
            Customer customer = CustomerMgr.findById(payment.getCustomerId());
            if (customer != null && !StringUtil.isNullOrEmpty(customer.getEmail())) invoice.setCustomerEmail(customer.getEmail());
        }
        String paypalData = PaypalInvoice.Encoder.encode(invoice);
        String accepted;
        // Debug builds also accept cash and PayPal tenders. Release builds accept card only.
        if (BaseApplication.debugMode) {
            accepted = Uri.encode(
                    "card"
                            + ",cash,paypal"
            );
        } else {
            accepted = Uri.encode("card");

        }
        String uri = MessageFormat.format("paypalhere://takePayment/v2?accepted={0}&returnUrl={1}&invoice={2}&step=choosePayment&payerPhone={3}", accepted, Uri.encode(returnURL), paypalData, "");
        DebugLog.logDebugFormat(logTag, "PayPal Here URL = %s", uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // If no app handles the URI, a dialog offers to open the Play Store listing instead.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppAlertDialogBuilder builder = new AppAlertDialogBuilder(this);
            builder.setTitle(R.string.error);
            builder.setMessage(R.string.msg_paypal_here_app_not_installed);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SystemUtil.openPlayStore(PaymentActivity.this, "com.paypal.here");
                }
            });
            builder.setCancelable(true);
            builder.show();
        }
    }

    /**
     * Copies the typed amounts onto the payment, then sets the payment methods and calls
     * savePayment.
     */
    private void completePayment() {
        payment.setReceive(StringUtil.parseAmountView(receiveAmount));
        payment.setReceive2(StringUtil.parseAmountView(secondReceiveAmount));
        // When the vouchers exactly equal the total, there is no payment method: both methods are
        // cleared and the received amount is recorded as 0.
        if (getVoucherTotal() == payment.totalSaleAmount()) {
            payment.setPaymentTypeCode(null);
            payment.setPaymentMethod(null);
            payment.setPaymentTypeCode2(null);
            payment.setPaymentMethod2(null);
            payment.setSalesForPayment2(null);
            payment.setReceive(0D);
        } else {
            payment.setPaymentTypeCode(paymentTypeSpinner.getSelectedPaymentTypeCode());
            payment.setPaymentMethod(paymentTypeSpinner.getSelectedItem());

            // The capped second amount decides whether a second method is stored. A zero result
            // clears the second method, so a leftover second selection is not saved.
            Double p2 = getSecondPaymentAmount();
            if (p2 != 0D) {
                payment.setPaymentTypeCode2(paymentType2Spinner.getSelectedPaymentTypeCode());
                payment.setPaymentMethod2(paymentType2Spinner.getSelectedItem());
                payment.setSalesForPayment2(p2);
            } else {
                payment.setPaymentTypeCode2(null);
                payment.setPaymentMethod2(null);
                payment.setSalesForPayment2(null);
            }
        }
        savePayment();
    }

    /**
     * Sends a charge for the amount to the Square point-of-sale app. Card is the only tender type,
     * with cash added in debug mode. The app is asked to return automatically after 3500 ms, and
     * if it is missing, its store listing opens.
     */
    private void startSquare(double amount) {

        squareClient = PosSdk.createClient(this, "YOUR_SQUARE_APPLICATION_ID");
        Set<ChargeRequest.TenderType> methods = new LinkedHashSet<>();
        methods.add(ChargeRequest.TenderType.CARD);
        if (BaseApplication.debugMode) methods.add(ChargeRequest.TenderType.CASH);

        // Square takes amounts in minor units, so every currency except JPY is multiplied by 100;
        // for example, 12.50 becomes 1250. The int cast then drops any fraction.
        if (!"JPY".equals(AppPreferences.getPaypalCurrencyCode())) {
            amount *= 100;
        }

        ChargeRequest posRequest =
                new ChargeRequest.Builder((int) amount, CurrencyCode.valueOf(AppPreferences.getPaypalCurrencyCode()))
                        .autoReturn(3500, TimeUnit.MILLISECONDS)
                        .restrictTendersTo(methods)
                        .build();
        try {
            this.startActivityForResult(squareClient.createChargeIntent(posRequest), squareRequestCode);
        } catch (ActivityNotFoundException e) {
           squareClient.openPointOfSalePlayStoreListing();
        }
    }

    /**
     * Hands the amount to SumUp with the configured currency and a random foreign transaction id.
     * When the payment has a customer, that customer's email and phone are added for receipts.
     */
    private void startSumUp(double totalAmount) {

        SumUpPayment.Builder builder = SumUpPayment.builder();

        builder.total(BigDecimal.valueOf(totalAmount));
        builder.currency(SumUpPayment.Currency.valueOf(AppPreferences.getPaypalCurrencyCode()));
        builder.foreignTransactionId(UUID.randomUUID().toString());

        if (payment.getCustomerId() != null) {
            Customer c = CustomerMgr.findById(payment.getCustomerId());
            if (!StringUtil.isNullOrEmpty(c.getEmail())) builder.receiptEmail(c.getEmail());
            if (!StringUtil.isNullOrEmpty(c.getPhoneNumber())) builder.receiptSMS(c.getPhoneNumber());
        }

        // The service refund total is sent as a tip only when there is no second amount and the
        // refund is above zero.
        if (StringUtil.getDoubleValue(secondReceiveAmount) == 0 && payment.totalServiceRefund() != null && payment.totalServiceRefund() > 0) {
            builder.tip(BigDecimal.valueOf(payment.totalServiceRefund()));
        }

        // This local SumUpPayment shadows the payment field. From here on, payment refers to the
        // SumUp request, not the entity being charged.
        SumUpPayment payment = builder.build();
        DebugLog.logDebugFormat(logTag, "sum up processing : %s", payment.toString());
        SumUpAPI.checkout(this, payment, sumUpRequestCode);
    }

    /**
     * Shows the card reader button when the first method has process type code "1", or when the
     * second section is visible and the second method has that code. Otherwise the button is
     * hidden.
     */
    private void updateCardReaderButton() {
        if (!"1".equals(paymentTypeSpinner.getSelectedItem().getProcessTypeCode())
                && !(payment2Layout.getVisibility() == View.VISIBLE && "1".equals(paymentType2Spinner.getSelectedItem().getProcessTypeCode()))
        )
            cardReaderButton.setVisibility(View.GONE);
        else
            cardReaderButton.setVisibility(View.VISIBLE);
    }

    /**
     * Result dialog used for all three card integrations, built from the bundle passed to
     * setArguments. On a successful result, its OK button either starts the pending second charge
     * or completes the payment on the owning activity.
     */
    public static class ResultDialogFragment extends DialogFragment {

        Drawable successIcon;
        Drawable failureIcon;

        private PaymentActivity activity;

        /**
         * Keeps a reference to the host only when it is a PaymentActivity, because the OK handler
         * calls its package methods. Icons are 50 units in landscape and 30 otherwise, times
         * scaleFactor; a factor of 2 gives 100 or 60.
         */
        @Override
        public void onAttach(Activity activity) {
            if (activity instanceof PaymentActivity) {
                this.activity = (PaymentActivity)activity;
            }
            int size = BaseApplication.isLandscape? 50: 30;
            failureIcon = new FontAwesomeDrawable("fa-times", (int)(size * BaseApplication.scaleFactor), 0xFFFF0000, getActivity());
            successIcon = new FontAwesomeDrawable("fa-check", (int)(size * BaseApplication.scaleFactor),  0xFF00FF00, getActivity());
            super.onAttach(activity);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Success is judged per integration. Square needs RESULT_OK and SumUp needs code 1.
            // PayPal Here needs a non-empty Type query parameter that is neither Cancel nor
            // Unknown.
            int resultCode = getArguments().getInt("resultCode");
            Boolean isPayPal = AppPreferences.getCardReaderIntegrationType() == 1;
            Boolean isSquare = AppPreferences.getCardReaderIntegrationType() == 2;
            Boolean isSumUp = AppPreferences.getCardReaderIntegrationType() == 3;

            final Uri pphResponse = getArguments().getParcelable("paypalResultUri");
            final String pphType = (pphResponse != null) ? pphResponse.getQueryParameter("Type") :  "";

            final boolean isSuccess = (isSquare && resultCode == Activity.RESULT_OK)
            || (isSumUp && resultCode == 1)
                    || (isPayPal && !StringUtil.isNullOrEmpty(pphType) && !"Cancel".equalsIgnoreCase(pphType) && !"Unknown".equalsIgnoreCase(pphType));


            AlertDialog.Builder builder = new AppAlertDialogBuilder(getActivity());
            View view = getActivity().getLayoutInflater().inflate(R.layout.square_result, null);
            builder.setView(view);
            builder.setCancelable(false);
            // A failed result only closes the dialog and leaves the payment screen open for
            // another try. On success with a second charge pending, the flag is cleared before the
            // second charge starts, so the next success completes the payment.
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isSuccess) {
                        if (!ResultDialogFragment.this.activity.pendingSecondPayment) {
                            ResultDialogFragment.this.activity.completePayment();
                        } else {
                            ResultDialogFragment.this.activity.pendingSecondPayment = false;
                            ResultDialogFragment.this.activity.startCardPayment(2);
                        }
                    }
                }
            });


            TextView transactionDetail1Label = (TextView) view.findViewById(R.id.transaction_detail_1_label);
            TextView transactionDetail2Label = (TextView) view.findViewById(R.id.transaction_detail_2_label);
            TextView transactionDetail1 = (TextView) view.findViewById(R.id.transaction_detail_1);
            TextView transactionDetail2 = (TextView) view.findViewById(R.id.transaction_detail_2);
            ImageView transactionResultImage = (ImageView) view.findViewById(R.id.txResultImage);
            TextView transactionResultMessage = (TextView) view.findViewById(R.id.txResultMessage);
            ImageView paymentProcessorLogo = (ImageView) view.findViewById(R.id.card_processor_logo);

            if (isSuccess) {
                transactionResultMessage.setText(R.string.transaction_completed);
                transactionResultImage.setImageDrawable(successIcon);
            } else {
                transactionResultMessage.setText(R.string.transaction_cancelled);
                transactionResultImage.setImageDrawable(failureIcon);
            }

            // A Square success shows the server transaction id, and the client id row only when
            // that id is present. A failure shows the error code and description. Missing values
            // show "not available".
            if (isSquare) {
                if (isSuccess) {
                    String server = getArguments().getString("serverTransactionId");
                    String client = getArguments().getString("clientTransactionId");

                    transactionDetail1Label.setText(String.format("%s (%s)", getString(R.string.transaction_id), getString(R.string.server_tech)));
                    transactionDetail1.setText(StringUtil.isNullOrEmpty(server) ? getString(R.string.not_available) : server);
                    if (StringUtil.isNullOrEmpty(client)) view.findViewById(R.id.transaction_detail_2_layout).setVisibility(View.GONE);
                    else {
                        transactionDetail2Label.setText(String.format("%s (%s)", getString(R.string.transaction_id), getString(R.string.client_tech)));
                        transactionDetail2.setText(StringUtil.isNullOrEmpty(client) ? getString(R.string.not_available) : client);
                    }
                } else {
                    transactionDetail1Label.setText(getString(R.string.error));
                    String errcode = getArguments().getString("errorCode");
                    transactionDetail1.setText(StringUtil.isNullOrEmpty(errcode) ? getString(R.string.not_available) : errcode);
                    transactionDetail2Label.setText("");
                    String errdesc = getArguments().getString("errorDescription");
                    transactionDetail2.setText(StringUtil.isNullOrEmpty(errdesc) ? getString(R.string.not_available) : errdesc);
                }

            } else if (isSumUp) {
                paymentProcessorLogo.setImageResource(R.drawable.sumup_logo);
                if (isSuccess) {
                    transactionDetail1Label.setText( getArguments().getString("message"));
                } else {
                    transactionDetail1Label.setText(String.format("%s (code : %d)", getArguments().getString("message"), resultCode));
                }
                if (getArguments().getString("transactionCode") != null) transactionDetail1.setText(getArguments().getString("transactionCode"));
                view.findViewById(R.id.transaction_detail_2_layout).setVisibility(View.GONE);
            } else if (isPayPal) {
                paymentProcessorLogo.setImageResource(R.drawable.paypal_logo);
                if (isSuccess) {
                    transactionDetail1Label.setText( pphType);
                    transactionDetail1.setText(pphResponse.getQueryParameter("InvoiceId"));
                } else {
                    transactionDetail1Label.setText( R.string.not_available);
                    transactionDetail1.setText(R.string.not_available);
                }
                view.findViewById(R.id.transaction_detail_2_layout).setVisibility(View.GONE);
            }
            return builder.create();
        }


        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args);
        }
    }

    /**
     * Sum of the redeem values currently listed. It is 0 for an empty list.
     */
    double getVoucherTotal() {
        double total = 0D;
        for (GiftVoucherRedeem r : vouchers) {
            total += r.getRedeemValue();
        }
        return total;
    }

    /**
     * Amount still to be paid after vouchers. Example: total 80 with 30 redeemed gives 50. It can
     * go to zero or below, and refreshVoucherView then disables further redemption.
     */
    double getRemainingBalance() {
        return payment.totalSaleAmount() - getVoucherTotal();
    }

    /**
     * Inserts one redemption row per listed voucher, linked to this payment. If the payment has a
     * customer who does not own the voucher, ownership moves to that customer and the voucher is
     * updated; a payment with no customer leaves ownership unchanged.
     */
    void redeemVouchers() {

        for (GiftVoucherRedeem redeem : vouchers) {
            DebugLog.logDebug(logTag,"redeem value :" + redeem.getRedeemValue());
            redeem.setPayment(payment);
            GiftVoucherRedeemMgr.insert(redeem);

            GiftVoucherSale voucher = redeem.getGiftVoucher();

            if (payment.getCustomerId() != null && (voucher.getOwnerCustomerId() == null || !voucher.getOwnerCustomerId().equals(payment.getCustomerId()))) {
                voucher.setOwnerCustomerId(payment.getCustomerId());
                GiftVoucherMgr.update(voucher);
            }
        }
    }

    /**
     * Lets the operator enter redeem values against a customer's vouchers, or a voucher found by
     * id, capped at the balance passed in. Confirmed values are appended to the owning
     * PaymentActivity's voucher list. The context must be that activity, because the code casts it
     * to both BaseActivity and PaymentActivity.
     */
    private static class VoucherRedeemDialog extends AlertDialog {

        Context context;
        ListView voucherList;
        Integer customerId;
        double balance;
        List<GiftVoucherSale> customerVouchers;
        GiftVoucherAdapter voucherAdapter;

        protected VoucherRedeemDialog(final Context context, Integer customerId, double balance, List<GiftVoucherRedeem> selectedVouchers) {
            super(context, R.style.AlertDialogCustom);

            this.context = context;
            this.balance = balance;
            this.customerId = customerId;

            View title = AppAlertDialogBuilder.createHeader(context);
            ((TextView) title.findViewWithTag(AppAlertDialogBuilder.titleTag)).setText(R.string.gift_voucher_select);
            setCustomTitle(title);

            LayoutInflater factory = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            final View content = factory.inflate(R.layout.gift_voucher_redeem_select, null);

            WidgetUtil.applyViewStyles(content);

            setView(content);

            // Without a customer, the list starts empty and is only filled by a search.
            if (customerId != null) {
                customerVouchers = GiftVoucherMgr.findByOwnerCustomerId(customerId);
            } else {
                customerVouchers = new ArrayList<GiftVoucherSale>();
            }

            // The adapter gets the vouchers already selected and the balance, and uses them for
            // its available count and its redeem value entries.
            voucherAdapter = new GiftVoucherAdapter(context, customerVouchers, selectedVouchers, balance);

            voucherList = (ListView) content.findViewById(R.id.voucherList);
            voucherList.setAdapter(voucherAdapter);

            ((TextView) content.findViewById(R.id.balance)).setText(StringUtil.formatAmount(balance));

            // Empty placeholders. show() replaces the positive button's click handling, so failed
            // checks do not close the dialog.
            setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // A search replaces the whole list with the single voucher found, hides the keyboard
            // and then re-checks whether OK can be pressed. An empty id or an unknown voucher
            // shows an error and changes nothing.
            content.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String voucherId = ((TextView) content.findViewById(R.id.voucher_id)).getText().toString();
                    if (StringUtil.isNullOrEmpty(voucherId)) {
                        ((BaseActivity) context).showError(context.getString(R.string.msg_mandate_common, context.getString(R.string.voucher_id)));
                        return;
                    }
                    GiftVoucherSale voucher = GiftVoucherMgr.findByIdText(voucherId);
                    if (voucher == null) {
                        ((BaseActivity) context).showError(context.getString(R.string.msg_not_found_common, context.getString(R.string.gift_voucher)));
                        return;
                    }
                    // hide keyboard
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    customerVouchers.clear();
                    customerVouchers.add(voucher);
                    voucherAdapter.notifyDataSetChanged();

                    updateConfirmButton();
                }
            });
        }

        /**
         * OK is disabled when no voucher is listed, or when the adapter reports none available. In
         * the second case the operator is also told that no voucher can be redeemed.
         */
        void updateConfirmButton() {
            if (customerVouchers.size() == 0) {
                getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            } else if (voucherAdapter.countAvailable() == 0) {
                getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                ((BaseActivity) context).showInfoRes(R.string.msg_no_voucher_redeemable);
            } else {
                getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }
        }

        /**
         * When the payment has a customer, vouchers owned by nobody or by someone else are listed
         * and the operator must confirm before redeeming. The ownership change itself happens in
         * redeemVouchers when the payment is saved.
         */
        void confirmVoucherOwner() {
            // check against unassigned vouchers
            List<String> unassignedVoucher = new ArrayList<String>();
            for (GiftVoucherSale v : customerVouchers) {
                if (customerId != null && (v.getOwnerCustomerId() == null || !v.getOwnerCustomerId().equals(customerId))) {
                    unassignedVoucher.add(StringUtil.padInteger(v.getId(), 5));
                }
            }
            if (unassignedVoucher.size() > 0) {
                final String name = CustomerMgr.findById(customerId).getName();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.confirmation);
                builder.setMessage(context.getString(R.string.msg_confirmation_voucher_owner_set, name, StringUtil.joinList(unassignedVoucher)));
                builder.setPositiveButton(R.string.ok, new OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // perform assign later when saved
                        redeemSelectedVouchers();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            } else {
                redeemSelectedVouchers();
            }
        }

        /**
         * Adds a redemption only for vouchers with a non-zero entered value. These are appended to
         * the activity's list, not replacing it, and the activity display is refreshed before the
         * dialog closes.
         */
        void redeemSelectedVouchers() {
            for (GiftVoucherSale sale : customerVouchers) {
                if (sale.getEnteredRedeemValue() != null && sale.getEnteredRedeemValue() != 0D) {
                    GiftVoucherRedeem redeem = new GiftVoucherRedeem();
                    redeem.setGiftVoucher(sale);
                    redeem.setRedeemValue(sale.getEnteredRedeemValue());
                    ((PaymentActivity) context).vouchers.add(redeem);
                }
            }
            ((PaymentActivity) context).refreshVoucherView();

            VoucherRedeemDialog.this.dismiss();
        }

        /**
         * Buttons exist only after super.show(), so the enabled state and the custom click handler
         * are set afterwards. Because the handler is set on the View, the dialog stays open on
         * every failed check.
         */
        @Override
        public void show() {
            super.show();
            updateConfirmButton();
            getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing focus ends any value still being edited before the adapter's sum is
                    // read.
                    voucherList.clearFocus();
                    // validate if total is 0
                    double total = voucherAdapter.sumRedeemValue();
                    // A zero total is rejected as missing. A total above the balance is rejected
                    // as out of range; for example, a balance of 30 with entries of 20 and 15
                    // fails at 35.
                    if (total == 0D) {
                        ((BaseActivity) context).showError(context.getString(R.string.msg_mandate_common, VoucherRedeemDialog.this.getContext().getString(R.string.redeem_value)));
                        return;
                    }

                    if (total > balance) {
                        ((BaseActivity) context).showError(context.getString(R.string.msg_enter_between_a_and_b, StringUtil.formatAmount(0D), StringUtil.formatAmount(balance)));
                        return;
                    }

                    // Expired vouchers with a value entered can still be used after an extra
                    // confirmation. The owner check follows either way.
                    List<String> expiredVoucher = new ArrayList<String>();
                    for (GiftVoucherSale sale : customerVouchers) {
                        if (sale.getEnteredRedeemValue() != null && sale.getEnteredRedeemValue() != 0D && sale.isExpired()) {
                            expiredVoucher.add(StringUtil.padInteger(sale.getId(), 5));
                        }
                    }
                    if (expiredVoucher.size() > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(R.string.confirmation);
                        builder.setMessage(context.getString(R.string.msg_voucher_expired, StringUtil.joinList(expiredVoucher)));
                        builder.setPositiveButton(R.string.ok, new OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                confirmVoucherOwner();
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, new OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                    } else {
                        confirmVoucherOwner();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the voucher section and refills the first amount as the remaining balance minus the
     * second amount, floored at zero. Example: total 100, vouchers 30, second 20 gives 50. Setting
     * that text also fires the change watcher.
     */
    void refreshVoucherView() {
        double redeem = getVoucherTotal();
        redeemValueView.setText(StringUtil.formatAmount(-1D * redeem));
        // auto fill the receive amount with the remaining balance not covered by payment 2
        double value = getRemainingBalance() - StringUtil.getDoubleValue(secondReceiveAmount) < 0 ? 0D : getRemainingBalance() - StringUtil.getDoubleValue(secondReceiveAmount);
        receiveAmount.setText(StringUtil.formatAmount(value));
        // No balance left means no more vouchers can be added. Vouchers that exactly cover the
        // total also lock the first payment spinner.
        if (getRemainingBalance() <= 0) redeemVoucherButton.setEnabled(false);
        if (redeem == payment.totalSaleAmount()) paymentTypeSpinner.setEnabled(false);

        if (vouchers.size() > 0) {
            paymentConfirmationView.findViewById(R.id.redeem_voucher_detail).setVisibility(View.VISIBLE);
            LinearLayout list = (LinearLayout) paymentConfirmationView.findViewById(R.id.redeem_detail_list);
            List<String[]> values = new ArrayList<String[]>();
            for (GiftVoucherRedeem r : vouchers) {
                values.add(new String[]{r.getGiftVoucher() == null ? getString(R.string.not_available) : r.getGiftVoucher().getVoucherNumber(), StringUtil.formatAmount(r.getRedeemValue())});
            }
            LabelValueAdapter adapter = new LabelValueAdapter(PaymentActivity.this, values);
            list.removeAllViews(); // every redeemed voucher is a row; the page scrolls
            for (int i = 0; i < adapter.getCount(); i++) list.addView(adapter.getView(i, null, list));
            clearVoucherButton.setEnabled(true);
        }  else {
            paymentConfirmationView.findViewById(R.id.redeem_voucher_detail).setVisibility(View.GONE);
            clearVoucherButton.setEnabled(false);
        }
    }

    /**
     * Closes the screen once mail sending reports success.
     */
    @Override
    public void onMailSent() {
        finish();
    }

    /**
     * Serves the two pre-inflated pages and does not create views. The same instance is added
     * again whenever the pager needs a page, which is why destroyItem must remove it from the
     * container before it can be added back.
     */
    class PaymentPagerAdapter extends PagerAdapter {

        /**
         * setupViews lowers this to 1 before the adapter is attached. Changing it after attaching
         * would also need notifyDataSetChanged for the pager to see it.
         */
        int pageCount = 2;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = position == 0 ? paymentConfirmationView : invoiceView;
            container.addView(v);
            return v;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0? getString(R.string.payment) : getString(R.string.invoice);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity, because instantiateItem returns the view itself as
            // its key.
            return object == view;
        }
    }
}
