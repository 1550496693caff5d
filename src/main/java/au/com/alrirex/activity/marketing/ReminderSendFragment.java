/*
 * Lists the bookings for a chosen date and stylist and sends reminder emails for the checked rows
 * from a background task. The SMS and messaging channels show the same list but hide the send
 * button. It also manages the automatic reminder mode kept in AppPreferences. Semi or full auto
 * must pass the exact-alarm and template checks before alarms are scheduled through
 * AutoBookingReminderReceiver, and switching off cancels the alarms and clears the stored sign-in
 * account. Full auto also needs a signed-in account, shows the SMS credit balance, and sells
 * credit through the billing client: a purchase is consumed, its credit is transferred, and the
 * balance is reloaded. State shared across these flows is bookings with its adapter and
 * reminderMode.
 */
package au.com.alrirex.activity.marketing;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.MessageTemplateDao;
import app.ui.AppAlertDialogBuilder;
import app.ui.ChangeLogDialog;
import app.ui.DatePickerUtil;
import app.util.AppPreferences;
import app.util.ConnectivityCheck;
import app.util.DebugLog;
import app.util.EmailSender;
import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;
import app.util.SmsCredit;
import app.util.StringUtil;
import app.util.SystemUtil;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.admin.MailSettingActivity;
import au.com.alrirex.activity.customer.CustomerInfoActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.util.AutoBookingReminderReceiver;
import au.com.alrirex.util.MessageBuilder;
import au.com.alrirex.util.widget.MessageTemplateSpinner;
import au.com.alrirex.util.widget.StylistSpinner;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.auth.FirebaseAuth;

import permissions.dispatcher.PermissionRequest;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.AuthenticationFailedException;

/**
 * Send reminder by email
 * Called from ReminderSendActivity
 */
public class ReminderSendFragment extends BaseFragment implements DatePickerUtil.DatePickerCallback, PurchasesUpdatedListener {

    /**
     * Maps a store product id to the number of SMS credits it grants. The only entry is "sms.300"
     * worth 300. getCreditsForSku reads this map, so a product that is not listed here is skipped
     * both when the purchase button is filled and when a purchase is handled.
     */
    private final static Map<String, Integer> skuCredits;

    static {
        skuCredits = new HashMap<>();
        skuCredits.put("sms.300", 300);
    }

    // auto reminder modes stored in preferences
    private static final int AutoReminderNone = 0;
    /**
     * These mode numbers are what setAutoReminderMode stores. onCreateView maps 0, 1 and 2 to the
     * toggle ids reminder_off, reminder_semi_auto and reminder_full_auto.
     */
    private static final int AutoReminderSemiAuto = 1;
    private static final int AutoReminderFullAuto = 2;

    // sign-in request codes
    private static final int INIT_PURCHASE = 112;
    /**
     * Request codes for the sign-in screen. onActivityResult uses INIT_PURCHASE (112) to go on to
     * launchPurchase after sign-in, while SHOW_SMS_HISTORY (113) only refreshes the account view.
     */
    private static final int SHOW_SMS_HISTORY = 113;

    // for billing
    private BillingClient billingClient;
    /**
     * skuDetails holds the product entry whose id matched skuCredits in the details query, and
     * launchPurchase builds its parameters from it. The purchase button is disabled at creation
     * and only enabled in updatePurchaseButton, after this field has been assigned.
     */
    ProductDetails skuDetails;
    /**
     * currencyCode is taken from each product returned by the details query. getCreditsForSku uses
     * it to lower the credit for "JPY", and the purchase button text shows it.
     */
    private String currencyCode;

    // parent activity
    ReminderSendActivity activity;

    // UI components
    EditText dateInput;
    StylistSpinner stylistSpinner;
    MaterialButtonToggleGroup methodSegment;
    MessageTemplateSpinner templateSpinner;
    ListView bookingList;
    Button sendButton;

    Button viewSmsHistory;
    CheckBox selectAllCheckBox;
    EditText reminderSendTime;
    Spinner targetSpinner;
    TextView smsCredit;
    TextView firebaseAccount;
    Button purchaseSmsCredit;
    Button refreshCredit;
    MaterialButtonToggleGroup autoReminderTypeSegment;
    LinearLayout sendTimeLayout;

    /**
     * Toggle id of the auto mode last accepted by the mode listener. It starts as reminder_off and
     * is set from preferences in onCreateView. It is passed back to the toggle group when the
     * data-collection dialog is cancelled, and when it already equals reminder_full_auto the
     * dialog is skipped.
     */
    int reminderMode = R.id.reminder_off;
    // booking related
    List<Booking> bookings;

    /**
     * The adapter is built from bookings, so its checked positions index straight into that list.
     * refreshBookingList replaces both together to keep them matched.
     */
    ReminderSendListAdapter bookingAdapter;

    View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Guards run in this order: nothing checked shows not_selected; both reminder body
            // templates empty asks for a template; only then does the confirmation flow start, and
            // it makes its own network and mail account checks.
            if (bookingAdapter.getCheckedPositions().size() == 0) {
                showMessageResource(R.string.not_selected);
                return;
            }
            // Either the SMS body or the other-channels body is enough. Only when both are null or
            // empty is sending refused.
            if (StringUtil.isNullOrEmpty(AppPreferences.getTemplateReminderSmsBody1()) &&
                    StringUtil.isNullOrEmpty(AppPreferences.getTemplateReminderOthersBody1())) {
                showMessage(getString(R.string.msg_mandate_register_common, getString(R.string.template)));
                return;
            }
            confirmSendReminders();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        contentView = inflater.inflate(R.layout.reminder_send, container, false);
        activity = (ReminderSendActivity) getActivity();

        // check notification permission
        if (AppPreferences.getAutoReminderMode() == AutoReminderFullAuto || AppPreferences.getAutoReminderMode() == AutoReminderSemiAuto) {
            // When an auto mode is already saved, both permissions are checked again on every view
            // creation. If exact alarms are not allowed on Android 12 or later,
            // checkExactAlarmPermission stores mode none and opens the system settings screen.
            requestNotificationPermission();
            checkExactAlarmPermission();
        }

        selectAllCheckBox = contentView.findViewById(R.id.select_all);
        firebaseAccount = contentView.findViewById(R.id.firebase_account);
        // setup date control
        dateInput = contentView.findViewById(R.id.date);
        // TYPE_NULL keeps the soft keyboard from opening, so the date changes only through the
        // attached picker, which reports back through onDateSelected.
        dateInput.setInputType(InputType.TYPE_NULL);

        // With no date handed over by the activity, the default is tomorrow: the current date plus
        // one DAY_OF_YEAR. The time of day is dropped by formatDateNoTime.
        Date reminderDate = activity.reminderDate;
        if (reminderDate == null) {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            reminderDate = calendar.getTime();
        }

        dateInput.setText(StringUtil.formatDateNoTime(reminderDate));

        DatePickerUtil.attachDatePickerWithListener(dateInput, this);

        // setup stylist spinner
        stylistSpinner = contentView.findViewById(R.id.stylist_spinner);
        stylistSpinner.selectAllStylists();
        stylistSpinner.refreshWithOptions();
        // Each stylist selection rebuilds the booking list for the date currently shown in
        // dateInput.
        stylistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                refreshBookingList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        bookingList = contentView.findViewById(R.id.bookingList);
        bookingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, CustomerInfoActivity.class);
                Customer customer = new Customer();
                // The clicked position indexes bookings, which is valid because the adapter was
                // built from the same list. The customer is looked up by id, and the first search
                // result is passed as the "customerEntity" extra.
                customer.setId(bookings.get(position).getCustomerId());
                intent.putExtra("customerEntity", (Serializable) CustomerMgr.listByName(customer).get(0));
                startActivity(intent);
            }
        });

        // Reminder Send Type segment
        methodSegment = contentView.findViewById(R.id.reminder_type_segment);

        templateSpinner = contentView.findViewById(R.id.template_spinner);
        sendButton = contentView.findViewById(R.id.send);

        //setup icon size
        ((MaterialButton) contentView.findViewById(R.id.sms)).setIcon(new FontAwesomeDrawable("fa-mobile", 21, Color.GRAY, requireActivity()));
        ((MaterialButton) contentView.findViewById(R.id.email)).setIcon(new FontAwesomeDrawable("fa-envelope", 18, Color.GRAY, requireActivity()));
        ((MaterialButton) contentView.findViewById(R.id.messaging)).setIcon(new FontAwesomeDrawable("fa-commenting", 18, Color.GRAY, requireActivity()));

        DebugLog.logDebugFormat("ReminderSendFragment", "methodSegment : %b %d %d", methodSegment == null, AppPreferences.getLastReminderSendMethod(), methodSegment.getChildCount());
        // The template spinner is pointed at the channel of whichever method button is checked at
        // this point, before the saved method index is applied below.
        templateSpinner.updateTemplateTarget(getSelectedMessageType());

        // The lambda handed to methodSegment.b forwards group, checked id and checked state to
        // onMethodToggled.
        methodSegment.addOnButtonCheckedListener((group, checkedId, isChecked) -> onMethodToggled(group, checkedId, isChecked));

        // The saved send method is stored as a child index, not a view id. For example, a stored 1
        // resolves to the id of the second button in the group, and that id is passed to
        // methodSegment.check.
        methodSegment.check(methodSegment.getChildAt(AppPreferences.getLastReminderSendMethod()).getId());

        sendButton.setOnClickListener(sendClickListener);
        // The send button is shown only for the email method. The other methods keep it INVISIBLE,
        // so the layout keeps its space, and refreshBookingList reapplies the same rule.
        sendButton.setVisibility(methodSegment.getCheckedButtonId() == R.id.email ? View.VISIBLE : View.INVISIBLE);

        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // bookings stays null until the first refreshBookingList, so a tap on select-all
                // before that is ignored.
                if (bookings == null)
                    return;
                if (isChecked)
                    bookingAdapter.checkAll();
                else
                    bookingAdapter.clearChecked();
            }
        });

        viewSmsHistory = contentView.findViewById(R.id.view_sms_history);

        autoReminderTypeSegment = contentView.findViewById(R.id.auto_reminder_type_segment);

        purchaseSmsCredit = contentView.findViewById(R.id.purchase_sms_credit);

        refreshCredit = contentView.findViewById(R.id.refresh_credit);
        sendTimeLayout = contentView.findViewById(R.id.send_time_layout);

        LinearLayout fullAutoLayout = contentView.findViewById(R.id.full_auto_layout);

        // Starts with the full-auto details hidden and the send-time row shown. The saved mode
        // below adjusts both.
        fullAutoLayout.setVisibility(View.GONE);
        sendTimeLayout.setVisibility(View.VISIBLE);

        ImageView autoDetailOpenClose = contentView.findViewById(R.id.auto_detail_open_close);
        FontAwesomeDrawable drawablePlus = new FontAwesomeDrawable("fa-plus-square-o", 24,
                getResources().getColor(R.color.gray), requireActivity());
        FontAwesomeDrawable drawableMinus = new FontAwesomeDrawable("fa-minus-square-o", 24,
                getResources().getColor(R.color.gray), requireActivity());

        autoDetailOpenClose.setImageDrawable(drawableMinus);
        // The plus/minus icon toggles the details. toggleAutoDetails reads the visibility of
        // sendTimeLayout to decide whether to open or close.
        autoDetailOpenClose.setOnClickListener(view -> toggleAutoDetails(autoDetailOpenClose, drawablePlus, drawableMinus, fullAutoLayout, view));

        // With mode none, the send-time row and the open/close icon are hidden. Full auto also
        // shows its layout and loads the account name and credit balance.
        if (AppPreferences.getAutoReminderMode() == AutoReminderNone) {
            sendTimeLayout.setVisibility(View.GONE);
            autoDetailOpenClose.setVisibility(View.GONE);
        }else if (AppPreferences.getAutoReminderMode() == AutoReminderSemiAuto)
            reminderMode = R.id.reminder_semi_auto;
        else if(AppPreferences.getAutoReminderMode() == AutoReminderFullAuto) {
            reminderMode = R.id.reminder_full_auto;
            fullAutoLayout.setVisibility(View.VISIBLE);
            refreshAccountInfo();
        }

        // Passes the toggle id that matches the saved mode to the toggle group, so the segment
        // reflects AppPreferences.
        autoReminderTypeSegment.check(reminderMode);

        autoReminderTypeSegment.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {

                // Uncheck events are ignored. Only the newly checked id drives the mode change.
                if (!isChecked)
                    return;

                // Logs the chosen mode as 2, 1 or 0, using the same numbering as the stored
                // preference.
                DebugLog.logDebugFormat("ReminderSendFragment", "on button checked %d", checkedId == R.id.reminder_full_auto ? 2 : (checkedId == R.id.reminder_semi_auto) ? 1 : 0);

                // if user is setting the mode to semi or full auto, check if exact alarm permission is granted
                if (checkedId == R.id.reminder_full_auto || checkedId == R.id.reminder_semi_auto)
                    if (!checkExactAlarmPermission()) {
                        // the settings screen is opened by checkExactAlarmPermission
                        autoReminderTypeSegment.check(R.id.reminder_off);
                        // checkExactAlarmPermission has already stored mode none and launched the
                        // settings screen. The toggle is handed reminder_off, and nothing else is
                        // saved or scheduled.
                        return;
                    }

                // before moving to auto, check templates set
                if (checkedId == R.id.reminder_full_auto || checkedId == R.id.reminder_semi_auto)
                    if (StringUtil.isNullOrEmpty(AppPreferences.getTemplateReminderSmsBody1()) &&
                        StringUtil.isNullOrEmpty(AppPreferences.getTemplateReminderOthersBody1())) {
                        // An auto mode needs a reminder template. On a phone the activity's pager
                        // is moved to page 1, the same page openTemplateEditor uses. Tablets stay
                        // on the current page.
                        showMessage(getString(R.string.msg_mandate_register_common, getString(R.string.template)));
                        if (!BaseApplication.isLandscape) {
                            ViewPager pager = requireActivity().findViewById(R.id.view_pager_main);
                            if (pager != null)
                                pager.setCurrentItem(1, true);
                        }
                        autoReminderTypeSegment.check(R.id.reminder_off);
                        return;
                    }

                autoDetailOpenClose.setVisibility(View.VISIBLE);
                autoDetailOpenClose.setImageDrawable(drawableMinus);

                if (checkedId == R.id.reminder_full_auto) {
                    // The data-collection dialog appears only when approval is missing and full
                    // auto was not already the accepted mode. The method returns before anything
                    // is persisted. onConfirm passes reminder_off and then reminder_full_auto to
                    // the toggle group, while onCancel passes back the previous reminderMode.
                    if (!AppPreferences.isDataCollectionApproved() && reminderMode != R.id.reminder_full_auto) {
                        ChangeLogDialog dialog = new ChangeLogDialog(requireActivity());
                        dialog.setCallback(new ChangeLogDialog.ConfirmDialogCallback() {
                            @Override
                            public void onConfirm() {
                                autoReminderTypeSegment.check(R.id.reminder_off);
                                autoReminderTypeSegment.check(R.id.reminder_full_auto);
                            }

                            @Override
                            public void onCancel() {
                                autoReminderTypeSegment.check(reminderMode);
                            }
                        });
                        dialog.show();
                        return;
                    } else {
                        fullAutoLayout.setVisibility(View.VISIBLE);
                    }
                } else
                    fullAutoLayout.setVisibility(View.GONE);

                // reminder_off maps to 0, reminder_full_auto to 2, and any other checked id to 1
                // (semi auto).
                AppPreferences.setAutoReminderMode(
                        (checkedId == R.id.reminder_off) ? AutoReminderNone :
                                checkedId == R.id.reminder_full_auto ? AutoReminderFullAuto : AutoReminderSemiAuto);

                // ask for android 13 notification permission
                if (checkedId != R.id.reminder_off)
                    requestNotificationPermission();

                sendTimeLayout.setVisibility(View.VISIBLE);

                // Semi auto schedules the next alarm right away. Full auto refreshes the account
                // view and schedules only when a sign-in account is stored. Off cancels the
                // alarms, clears the account and hides the time and detail controls.
                if (checkedId == R.id.reminder_semi_auto) {
                    AutoBookingReminderReceiver.scheduleNextAlarm(requireActivity().getApplicationContext());
                } else if (checkedId == R.id.reminder_full_auto) {
                    refreshAccountInfo();
                    if (!StringUtil.isNullOrEmpty(AppPreferences.getFirebaseAccount()))
                        AutoBookingReminderReceiver.scheduleNextAlarm(requireActivity().getApplicationContext());
                } else {
                    AutoBookingReminderReceiver.cancelAlarms(requireActivity().getApplicationContext());
                    clearFirebaseAccount();
                    sendTimeLayout.setVisibility(View.GONE);
                    autoDetailOpenClose.setVisibility(View.GONE);
                }

                // Recorded last, so the early returns above leave the previously accepted mode in
                // place.
                reminderMode = checkedId;
            }
        });

        reminderSendTime = contentView.findViewById(R.id.reminder_auto_send_time);

        // Today's date with the saved hour and minute of the auto send time. The same Calendar
        // instance is handed to ReminderTimeClickListener.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, AppPreferences.getAutoReminderSendTime());
        calendar.set(Calendar.MINUTE, AppPreferences.getAutoReminderSendMinutes());
        reminderSendTime.setText(StringUtil.formatTime(calendar.getTime()));
        reminderSendTime.setInputType(InputType.TYPE_NULL);
        reminderSendTime.setFocusable(false);
        reminderSendTime.setOnClickListener(new ReminderTimeClickListener(this, calendar));

        viewSmsHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a stored account, sign-in starts with SHOW_SMS_HISTORY. After sign-in
                // only the account view is refreshed, so the history screen opens on the next tap.
                if (StringUtil.isNullOrEmpty(AppPreferences.getFirebaseAccount()))
                    startSignIn(true);
                else {
                    Intent intent = new Intent();
                    intent.setClass(requireActivity(), SmsHistoryActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Stays disabled until the product details callback finds a product listed in skuCredits
        // and enables it.
        purchaseSmsCredit.setEnabled(false);
        purchaseSmsCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an account, sign-in uses INIT_PURCHASE, and onActivityResult continues
                // to launchPurchase once sign-in succeeds.
                if (StringUtil.isNullOrEmpty(AppPreferences.getFirebaseAccount()))
                    startSignIn(false);
                else
                    launchPurchase();
            }
        });

        smsCredit = contentView.findViewById(R.id.sms_credit);
        // The credit balance is fetched at creation only when full auto is the saved mode.
        if (AppPreferences.getAutoReminderMode() == AutoReminderFullAuto)
            new CreditLoadTask().execute();

        refreshCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check if user is logged in
                if (StringUtil.isNullOrEmpty(AppPreferences.getFirebaseAccount()))
                    startSignIn(true);
                else {
                    // Queries purchases of type "inapp". Each returned purchase goes through
                    // handlePurchase, whose consume path ends in a balance reload. If the list is
                    // empty, the reload is posted to the main looper, because AsyncTask.execute
                    // must be called on the UI thread.
                    QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
                    billingClient.queryPurchasesAsync(queryParams, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            boolean flag = true;
                            for (Purchase p : list) {
                                handlePurchase(p);
                                flag = false;
                            }
                            // if there was no purchase, update credits
                            if (flag)
                                mainHandler().post(() -> reloadCredits());
                        }

                        private void reloadCredits() {
                            new CreditLoadTask().execute();
                        }
                    });
                }
            }
        });

        targetSpinner = contentView.findViewById(R.id.target_spinner);

        // Eight target-day choices. Index 0 is the same day, 1 is the next day, and 2 to 7 are "i
        // days later". The selected index itself is stored as the booking offset, so index 3 saves
        // offset 3.
        String[] options = new String[8];
        options[0] = getString(R.string.same_day);
        options[1] = getString(R.string.next_day);
        for (int i = 2; i <= 7; i++)
            options[i] = getString(R.string.x_days_later, i);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), R.layout.spinner_textview, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        targetSpinner.setAdapter(adapter);
        // Restores the saved offset. The listener set next saves each new choice and reschedules
        // the alarm while an auto mode is active.
        targetSpinner.setSelection(AppPreferences.getAutoReminderTargetBookingOffset());
        targetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                AppPreferences.setAutoReminderTargetBookingOffset(position);

                // reset alarm on scheduler if mode is auto
                if (AppPreferences.getAutoReminderMode() == AutoReminderFullAuto || AppPreferences.getAutoReminderMode() == AutoReminderSemiAuto)
                    AutoBookingReminderReceiver.scheduleNextAlarm(requireActivity().getApplicationContext());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // prepare for billing
        billingClient = BillingClient.newBuilder(requireActivity()).setListener(this).enablePendingPurchases().build();

        // establish connection
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // A result code of 0 from the connection callback leads to a product query for
                // "sms.300" of type "inapp". Any other code leaves the purchase button disabled.
                if (billingResult.getResponseCode() == 0) {

                    QueryProductDetailsParams productDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                            QueryProductDetailsParams.Product.newBuilder().setProductId("sms.300").setProductType("inapp").build()
                    )).build();

                    ProductDetailsResponseListener sdRespListener = new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
                            int respCode = billingResult.getResponseCode();

                            // skip when nothing was returned or the fragment is no longer attached
                            if (skuDetailsList.size() <= 0 || getActivity() == null || !isAdded())
                                return;

                            DebugLog.logDebugFormat("ReminderSendFragment", "onSkuDetailsResponse : %d size:%d", respCode, skuDetailsList.size());

                            // Each returned product updates currencyCode. Products without a
                            // skuCredits entry are skipped, and the last matching one becomes
                            // skuDetails.
                            for (ProductDetails s : skuDetailsList) {
                                currencyCode = s.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                                Integer credit = getCreditsForSku(s.getProductId());
                                if (credit == null)
                                    continue;
                                //else matched sku found
                                skuDetails = s;
                                String activeSku = s.getProductId();
                                String packageTitle = s.getTitle();
                                String price = s.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                // Unit price per SMS: the value from b().b() is divided by
                                // 1,000,000 and then by the credit. For example, 4,990,000 gives
                                // 4.99; divided by 300 this is 0.01663, which the formatter shows
                                // as "0.02" with at most two decimals. With currency JPY the
                                // credit is 200, not 300.
                                double perCredit = (double) s.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000 / credit;
                                NumberFormat formatter = NumberFormat.getInstance();
                                formatter.setMaximumFractionDigits(2);
                                formatter.setMinimumFractionDigits(0);
                                String perCreditFormatted = formatter.format(perCredit);
                                // The callback may arrive off the main thread, so the button
                                // update is posted to the main looper.
                                mainHandler().post(() -> updatePurchaseButton(price, credit, perCreditFormatted, activeSku, packageTitle));
                            }
                        }

                        private void updatePurchaseButton(String price, Integer credit, String perCreditFormatted, String activeSku, String packageTitle) {
                            purchaseSmsCredit.setEnabled(true);
                            // The text reads "purchase, price / credit SMS (currency
                            // per-SMS/SMS)", for example "<purchase> $4.99 / 300 SMS (USD
                            // 0.02/SMS)".
                            purchaseSmsCredit.setText(String.format("%s  %s / %s SMS  (%s %s/SMS)", getString(R.string.purchase), price, credit, currencyCode, perCreditFormatted));
                            DebugLog.logDebugFormat("ReminderSendFragment", "sku:%s price:%s title %s", activeSku, price, packageTitle);
                        }
                    };

                    // query sku details from store
                    billingClient.queryProductDetailsAsync(productDetailsParams, sdRespListener);
                }
            }
        });

        Spinner countryCodeSpinner = contentView.findViewById(R.id.country_code_spinner);
        // The selection comes from the stored SMS country code. Each change writes the code at the
        // chosen position back to preferences, and getCreditsForSku reads that code.
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, SystemUtil.getAllPhoneCodes());
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countryCodeSpinner.setAdapter(countryAdapter);
        countryCodeSpinner.setSelection(SystemUtil.indexOfCountry(AppPreferences.getSmsCountryCode()));
        countryCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                AppPreferences.setSmsCountryCode(SystemUtil.getCountryAt(position));
                DebugLog.logDebugFormat("ReminderSendFragment", "code : %s index:%d", AppPreferences.getSmsCountryCode(), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        contentView.findViewById(R.id.reminder_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(360018690054L);
            }
        });

        Button openTemplateEditor = contentView.findViewById((R.id.template_edit_button));
        // Tablets hide this button. On a phone it moves the activity's pager to page 1.
        openTemplateEditor.setVisibility(BaseApplication.isLandscape ? View.GONE : View.VISIBLE);
        openTemplateEditor.setOnClickListener(view -> openTemplateEditor(view));

        return contentView;
    }

    @Override
    public void onDateSelected() {
        DebugLog.logDebug("ReminderSendFragment", "date set");
        // A date picked in the picker reloads the bookings for that date and the selected stylist.
        refreshBookingList();
    }

    @Override
    public void onResume() {
        // Rebuilds the list each time the fragment resumes, so bookings changed elsewhere are read
        // again from BookingMgr.
        refreshBookingList();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        closeActivity();
    }

    private void confirmSendReminders() {
        // With no active network the flow stops here; the true argument is passed through to
        // ConnectivityCheck.
        if (!ConnectivityCheck.checkActiveNetwork(activity, true))
            return;

        List<Integer> checkedList;
        // Without a stored Gmail account the user is sent to MailSettingActivity instead of being
        // asked to confirm. Otherwise the confirmation shows how many bookings are checked, and
        // the email task starts only on yes.
        if (StringUtil.isNullOrEmpty(AppPreferences.getGmailAccount())) {
            showDialog(R.string.msg_set_gmail_account, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // move to setting activity
                    Intent intent = new Intent(activity, MailSettingActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            checkedList = bookingAdapter.getCheckedPositions();
            new AppAlertDialogBuilder(activity).setTitle(activity.getString(R.string.send)).setMessage(activity.getString(R.string.msg_send_reminder, Integer.toString(checkedList.size()))).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EmailSendTask task = new EmailSendTask();
                    task.execute();
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }

            }).show();
        }
    }

    /***
     * Task for sending reminder emails
     *
     */
    private class EmailSendTask extends AsyncTask<Void, Integer, Integer> {
        /**
         * Sends one email per checked booking, using the reminder template for the EMAIL channel,
         * which is fetched once. Bookings without a customer email are skipped, but the 1-based
         * progress count still advances. A successful send stamps the reminder time and saves the
         * booking. An authentication failure stops the loop and returns 0. Other exceptions are
         * printed and the loop moves on, so the result is 1 even when some sends failed.
         */
        private int sendReminderEmails() {
            List<Integer> checkedList = bookingAdapter.getCheckedPositions();
            Booking booking;
            String account = AppPreferences.getGmailAccount();
            int count = 1;

            MessageTemplate template = MessageTemplateDao.Companion.getByTypeAndChannel(MessageTemplate.TemplateType.REMINDER, MessageTemplate.MessageChannel.EMAIL);

            for (Integer position : checkedList) {
                publishProgress(count);
                booking = bookings.get(position);
                String destination = booking.getCustomer().getEmail();
                if (!StringUtil.isNullOrEmpty(destination))
                    try {
                        EmailSender sender = new EmailSender(requireActivity());
                        // Sent from the stored Gmail account. When CC-to-self is enabled, the same
                        // account is also passed as the CC address.
                        sender.sendMail(
                                template.getSubject(),
                                MessageBuilder.instance.fillBookingTemplate(booking, template, getActivity()),
                                account, destination, AppPreferences.isReminderCcMyself() ? account : null);

                        booking.setReminderSentDateTime(new Date());
                        booking.setServiceMenuList(null);
                        BookingMgr.updateBooking(booking);
                    } catch (AuthenticationFailedException e) {
                        e.printStackTrace();
                        // Returning 0 here leaves the remaining checked bookings unsent;
                        // onPostExecute turns this result into the mail settings dialog.
                        return 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                count++;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            closeActivity();
            // Result 0 means the authentication failure path and leads to MailSettingActivity. Any
            // other result shows the sent toast and reloads the list, which picks up the new
            // reminder times.
            if (result == 0) {// failed due to authentication error
                showDialog(R.string.msg_email_authentication_fail, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // move to setting activity
                        Intent intent = new Intent(activity, MailSettingActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                Toast.makeText(activity, R.string.msg_msg_sent, Toast.LENGTH_SHORT).show();
                refreshBookingList();
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Shows the sending subtitle before the background work starts.
            setSubtitle(getString(R.string.msg_sending));
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return sendReminderEmails();
        }
    }

    /**
     * Shows the stored account name and loads its credit balance when there is one. Otherwise the
     * name is blanked. The history button is enabled only when an account is stored.
     */
    private void refreshAccountInfo() {
        boolean hasAccount = !StringUtil.isNullOrEmpty(AppPreferences.getFirebaseAccount());
        if (hasAccount) {
            firebaseAccount.setText(String.format("%s", AppPreferences.getFirebaseAccount()));
            new CreditLoadTask().execute();
        } else
            firebaseAccount.setText(null);

        viewSmsHistory.setEnabled(hasAccount);
    }

    /**
     * On Android 12 (S) and later, when exact alarms cannot be scheduled, this stores auto mode
     * none, opens the system request screen in a new task and returns false. Earlier versions
     * return true without checking.
     */
    private boolean checkExactAlarmPermission() {
        AlarmManager manager = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !manager.canScheduleExactAlarms()) {
            AppPreferences.setAutoReminderMode(AutoReminderNone);
            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            return false;
        }

        return true;
    }

    private Handler mainHandler() {
        // Creates a new Handler on the main looper at each call. Billing callbacks use it to move
        // UI work and AsyncTask starts onto the main thread.
        return new Handler(Looper.getMainLooper());
    }

    private void openTemplateEditor(View view) {
        // Page 1 of the activity's pager is the page this fragment switches to for template
        // editing.
        ViewPager pager = ((ReminderSendActivity)requireActivity()).viewPager;
        pager.setCurrentItem(1);
    }

    /**
     * Builds consume parameters from the purchase token. When the consume result code is 0,
     * SmsSendTask transfers the credit with the token, product id and order id. Any other code
     * just reloads the balance. Both paths are posted to the main thread.
     */
    private void consumeAndRecordPurchase(String token, String sku, String orderId, Integer credit) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                int respCode = billingResult.getResponseCode();
                DebugLog.logDebugFormat("ReminderSendFragment", "onConsumeResponse : %d", respCode);
                mainHandler().post(() -> onConsumeDone(respCode, token, sku, orderId, credit));
            }

            private void onConsumeDone(int respCode, String token, String sku, String orderId, Integer credit) {
                if (respCode == 0)
                    new SmsSendTask(token, sku, orderId).execute(credit);
                else
                    new CreditLoadTask().execute();
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }

    void onPermissionGranted() {
        ;  // do nothing
    }

    private class CreditLoadTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            // A value of -99 from getBalance is shown as not_available. Any other value is shown
            // as the number.
            return SmsCredit.getBalance();
        }

        @Override
        protected void onPostExecute(Integer value) {
            if (smsCredit == null || value == -99)
                smsCredit.setText(getString(R.string.not_available));
            else
                smsCredit.setText(Integer.toString(value));

            closeActivity();
        }

        @Override
        protected void onPreExecute() {
            dismissProgress();
        }
    }

    /**
     * Transfers the credit count given to execute, together with the purchase token, product id
     * and order id from the constructor. It then reloads the balance, so the screen reflects the
     * transfer.
     */
    private class SmsSendTask extends AsyncTask<Integer, Void, Void> {
        String purchaseToken;
        String sku;
        String orderId;

        SmsSendTask(String token, String sku, String orderId) {
            this.purchaseToken = token;
            this.sku = sku;
            this.orderId = orderId;
        }

        @Override
        protected Void doInBackground(Integer... params) {
            SmsCredit.transferCredit(params[0], purchaseToken, sku, orderId);
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            closeActivity();
            new CreditLoadTask().execute();
        }

        @Override
        protected void onPreExecute() {
            dismissProgress();
        }
    }

    /**
     * Returns null for a null or unlisted product id. A listed product has 100 credits taken off
     * when the store currency is "JPY" or the SMS country code is "JP", so "sms.300" gives 200 in
     * those cases and 300 otherwise.
     */
    private Integer getCreditsForSku(String purchasedSku) {
        if (purchasedSku == null)
            return null;

        DebugLog.logDebugFormat("ReminderSendFragment", "purchased sku : %s", purchasedSku);

        for (Map.Entry<String, Integer> e : skuCredits.entrySet()) {
            DebugLog.logDebugFormat("ReminderSendFragment", "check against sku : %s", e.getKey());
            if (e.getKey().equals(purchasedSku)) {
                DebugLog.logDebugFormat("ReminderSendFragment", "find credit : %d", e.getValue());
                Integer c = e.getValue();
                // 100 credits less for JPY currency or Japanese numbers
                if ("JPY".equals(currencyCode) || "JP".equals(AppPreferences.getSmsCountryCode()))
                    c = Integer.valueOf(c.intValue() - 100);
                return c;
            }
        }

        return null;
    }

    /**
     * Purchase-update callback of the fragment. With result code 0 and a non-null list, every
     * purchase goes through handlePurchase. Any other case is only logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int respCode = billingResult.getResponseCode();
        DebugLog.logDebugFormat("ReminderSendFragment", "purchase updated : %d", respCode);

        if (respCode == 0 && purchases != null)
            for (Purchase p : purchases)
                handlePurchase(p);
        else
            DebugLog.logDebugFormat("ReminderSendFragment", "purchase update : other error : %d", respCode);
    }

    /**
     * Only a purchase whose state is PURCHASED is credited. Its first product id must be in skuCredits
     * and its package name must equal BaseApplication.packageName, otherwise it is just logged. Any other state
     * shows the pending message, and nothing is consumed.
     */
    private void handlePurchase(Purchase purchased) {
        if (purchased.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            DebugLog.logDebugFormat("ReminderSendFragment", "purchased : %s", purchased.getOriginalJson());
            DebugLog.logDebugFormat("ReminderSendFragment", "purchaseState : %d", purchased.getPurchaseState());

            Integer credit;
            if ((credit = getCreditsForSku(purchased.getProducts().get(0))) == null || !BaseApplication.packageName.equals(purchased.getPackageName())) {
                DebugLog.logDebugFormat("ReminderSendFragment", "sku not found : %s or wrong package", purchased.getProducts().get(0), purchased.getPackageName());
            } else
                // consume the purchase and record the credit
                consumeAndRecordPurchase(purchased.getPurchaseToken(), purchased.getProducts().get(0), purchased.getOrderId(), credit);

        } else {
            //state: PENDING
            showMessage("Payment is currently in PENDING state");
        }
    }

    /**
     * Maps the checked method button to the list adapter's send mode. Anything other than sms or
     * email falls through to MESSAGING.
     */
    private ReminderSendListAdapter.ReminderSendMode getSelectedMethod() {
        if (methodSegment.getCheckedButtonId() == R.id.sms)
            return ReminderSendListAdapter.ReminderSendMode.SMS;
        if (methodSegment.getCheckedButtonId() == R.id.email)
            return ReminderSendListAdapter.ReminderSendMode.EMAIL;
        else
            return ReminderSendListAdapter.ReminderSendMode.MESSAGING;
    }

    /**
     * Same button-to-value mapping as getSelectedMethod, but returns the template channel used by
     * the template spinner.
     */
    private MessageTemplate.MessageChannel getSelectedMessageType() {
        if (methodSegment.getCheckedButtonId() == R.id.sms)
            return MessageTemplate.MessageChannel.SMS;
        if (methodSegment.getCheckedButtonId() == R.id.email)
            return MessageTemplate.MessageChannel.EMAIL;
        else
            return MessageTemplate.MessageChannel.MESSAGING;
    }

    /**
     * The cast holds because onCreateView gave every method button a FontAwesomeDrawable icon. An
     * unchecked button turns gray. A checked one stores its child index, rebuilds the list for the
     * new mode, retargets the template spinner and turns white.
     */
    private void onMethodToggled(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        FontAwesomeDrawable drawable = (FontAwesomeDrawable) ((MaterialButton) contentView.findViewById(checkedId)).getIcon();
        if (!isChecked) {
            drawable.setIconColor(Color.GRAY);
            return;
        }

        // else button is checked
        AppPreferences.setLastReminderSendMethod(group.indexOfChild(group.findViewById(checkedId)));
        refreshBookingList();
        templateSpinner.updateTemplateTarget(getSelectedMessageType());
        drawable.setIconColor(Color.WHITE);
    }

    /**
     * The send button and the select-all box are visible only for email. Bookings are loaded for
     * the parsed date and selected stylist, and a new adapter built for the current method
     * replaces the old one. Send is disabled when the day is empty, and the select-all box is
     * reset to unchecked.
     */
    private void refreshBookingList() {
        sendButton.setVisibility(methodSegment.getCheckedButtonId() == R.id.email ? View.VISIBLE : View.INVISIBLE);
        selectAllCheckBox.setVisibility(sendButton.getVisibility());

        bookings = BookingMgr.getStylistBookingsOnDate(StringUtil.parseDate(dateInput.getText()
                .toString()), stylistSpinner.getSelectedItem());
        DebugLog.logDebug("ReminderSendFragment", "bookingList.size() : " + bookings.size());
        bookingAdapter = new ReminderSendListAdapter(activity, bookings, getSelectedMethod());
        bookingList.setAdapter(bookingAdapter);
        sendButton.setEnabled(bookings.size() > 0);
        selectAllCheckBox.setChecked(false);
    }

    /**
     * Removes the stored account, calls t() on FirebaseAuth, shows a balance of 0 and cancels the
     * reminder alarms. Because the alarms are cancelled, full auto stays inactive until sign-in
     * schedules them again.
     */
    private void clearFirebaseAccount() {
        AppPreferences.setFirebaseAccount(null);
        FirebaseAuth.getInstance().signOut();
        smsCredit.setText(Integer.toString(0));

        AutoBookingReminderReceiver.cancelAlarms(requireActivity().getApplicationContext());
    }

    /**
     * Starts the sign-in screen with a single provider. forHistory picks SHOW_SMS_HISTORY or
     * INIT_PURCHASE as the request code, and onActivityResult uses that code to decide what
     * follows.
     */
    private void startSignIn(boolean forHistory) {
        List<AuthUI.IdpConfig> providers = Collections.singletonList(
                new AuthUI.IdpConfig.GoogleBuilder()
                        .build());

        String site = FeatureFlags.isMainBrand() ? "salonapp" : getString(R.string.app_name).toLowerCase();

        // Create and launch sign-in intent
        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setLogo(2131231131) // sign-in screen logo
                .setPrivacyPolicyUrl("https://www." + site + ".example/privacy.php")
                .build();
        startActivityForResult(signInIntent, forHistory ? SHOW_SMS_HISTORY : INIT_PURCHASE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the two sign-in request codes. On success it stores the user's e-mail
        // as the account, schedules the alarm, refreshes the view and continues to purchase for
        // INIT_PURCHASE. On failure it clears the account and shows the error message when the
        // response carries one.
        if (requestCode == INIT_PURCHASE || requestCode == SHOW_SMS_HISTORY) {
            IdpResponse idpResponse = IdpResponse.fromResultIntent(data);
            if (resultCode == Activity.RESULT_OK) {
                com.google.firebase.auth.FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                DebugLog.logDebugFormat("ReminderSendFragment", "%s %s", firebaseUser.getEmail(), firebaseUser.getDisplayName());
                AppPreferences.setFirebaseAccount(firebaseUser.getEmail());
                AutoBookingReminderReceiver.scheduleNextAlarm(requireActivity().getApplicationContext());
                refreshAccountInfo();

                if (requestCode == INIT_PURCHASE)
                    launchPurchase();
            } else {
                clearFirebaseAccount();
                refreshAccountInfo();

                if (idpResponse != null && idpResponse.getError() != null)
                    showMessage(idpResponse.getError().getMessage());
            }
        }
    }

    /**
     * The visibility of sendTimeLayout serves as the open state. If it is visible, both layouts
     * are hidden and the plus icon is shown; otherwise both are shown with the minus icon.
     */
    private void toggleAutoDetails(ImageView openClose, FontAwesomeDrawable drawablePlus, FontAwesomeDrawable drawableMinus, LinearLayout fullAutoLayout, View view) {
        boolean closed = (sendTimeLayout.getVisibility() == View.VISIBLE);

        openClose.setImageDrawable(closed ? drawablePlus : drawableMinus);
        sendTimeLayout.setVisibility(closed ? View.GONE : View.VISIBLE);
        fullAutoLayout.setVisibility(closed ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds purchase parameters from skuDetails, the product found by the details query, and logs
     * the result code returned when the purchase flow is launched.
     */
    private void launchPurchase() {
        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(skuDetails)
                                .build()
                )
        ).build();
        BillingResult result = billingClient.launchBillingFlow(requireActivity(), purchaseParams);
        DebugLog.logDebugFormat("ReminderSendFragment", "launchPurchase : %d", result.getResponseCode());
    }

    // the result arrives in onRequestPermissionsResult
    void requestNotificationPermission() {
        // request user to allow notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Notification permission is requested only on Android 13 (TIRAMISU) and later.
            // NotificationPermissionHelper makes the request.
            NotificationPermissionHelper.requestNotificationPermission(this);
        }
    }

    /**
     * The dialog explains that the notification permission is needed for reminders. Confirming
     * calls callback.a(); cancelling calls callback.cancel().
     */
    void showPermissionRationale(PermissionRequest callback) {
        String title = getString(R.string.information);
        String msg = String.format(getString(R.string.msg_x_permission_needed_for_y), getString(R.string.notification), getString(R.string.reminder));

        ((BaseActivity) getActivity()).showDialogWithButtons(
                title, msg, true,
                (dialog, which) -> onRationaleConfirmed(callback, dialog, which),
                (dialog, which) -> onRationaleCancelled(callback, dialog, which));
    }

    private static void onRationaleConfirmed(PermissionRequest callback, DialogInterface dialog, int which) {
        callback.proceed();
    }

    private static void onRationaleCancelled(PermissionRequest callback, DialogInterface dialog, int which) {
        callback.cancel();
    }

    /**
     * Shown as a short toast, using the same permission-needed text as the rationale dialog.
     */
    void showPermissionNeededToast() {
        String msg = String.format(getString(R.string.msg_x_permission_needed_for_y), getString(R.string.notification), getString(R.string.reminder));
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results to NotificationPermissionHelper after the base
        // class has handled them.
        NotificationPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }
}
