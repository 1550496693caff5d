/*
 * Dialog-sized screen that delivers one Payment's receipt, or an invoice when the payment is
 * pending. It can send by e-mail, SMS, WhatsApp or LINE, print, or open the cash drawer.
 * setupViews reads the payment and refund flag from the intent, attaches the voucher redemptions,
 * adds tax unless refunding, and loads any linked customer. Picking, clearing or typing a
 * customer's details writes the change back to the payment, customer or voucher sale records. The
 * screen closes on cancel, on the mail-task callback, or on an SMS or request-888 result.
 */
package au.com.alrirex.activity.checkout;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.admin.MailSettingActivity;
import au.com.alrirex.activity.admin.ReceiptActivity;
import au.com.alrirex.activity.customer.CustomerSearchActivity;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.util.widget.MessagingIconButton;

import app.base.ToolbarActivity;
import app.dao.CustomerMgr;
import app.dao.GiftVoucherMgr;
import app.dao.GiftVoucherRedeemMgr;
import app.dao.PaymentMgr;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.MailSendTask;
import app.util.ReceiptBuilder;
import app.util.StringUtil;
import app.util.SystemUtil;

public class ReceiptSendActivity extends ToolbarActivity implements MailSendTask.MailSendCallback {

    // local vars
    private Payment payment;
    /**
     * Customer currently linked to the payment, or null; a newly picked customer is compared with
     * it by id.
     */
    private Customer customer;
    /**
     * Read from the intent. When true, tax is not added, and the flag goes to receipt building and
     * printing.
     */
    private boolean refund;

    private final int maxRecipients = 2;

    // views
    private EditText customerEdit;
    private EditText emailEdit;
    private EditText phoneEdit;
    /**
     * Both messaging buttons are given the current customer on every refresh of the customer
     * fields.
     */
    private MessagingIconButton whatsAppButton;
    private MessagingIconButton lineButton;


    /**
     * Builds the same text as SMS sending, passing the pending-invoice and refund flags and false
     * as the final argument. SystemUtil.shareTo then hands that text to the chosen app.
     */
    private void sendReceiptVia(SystemUtil.ShareTarget target){
        String receipt = new ReceiptBuilder().buildReceipt(this, payment, payment.isPendingInvoice(), refund, false);
        SystemUtil.shareTo(this, receipt, target);
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.receipt_send);

        if (FeatureFlags.isCustomerHidden()) {
            findViewById(R.id.customer_layout).setVisibility(View.GONE);
        }

        // Window size comes from the stored screen size. For example, a 2000 px wide landscape
        // screen gives 1100 px when xlarge and 1300 px otherwise; the int cast drops fractions.
        if (BaseApplication.isLandscape) {
            // 55% of screen width on xlarge screens, 65% otherwise
            double ratio = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) ? 0.55 : 0.65;
            int width = (int) (BaseApplication.screenWidth * ratio);
            getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            // otherwise 90% of width and 80% of height
            int height = (int) (BaseApplication.screenHeight * 0.8);
            // Portrait example: a 1080 x 1920 screen gives a 972 x 1536 window.
            int width = (int) (BaseApplication.screenWidth * 0.9);
            getWindow().setLayout(width, height);
        }

        // The payment must arrive as the "payment" extra; without it, the voucher lookup on the
        // next lines throws NullPointerException.
        this.payment = (Payment) getIntent().getSerializableExtra("payment");
        this.refund = getIntent().getBooleanExtra("payment.action.refund", false);

        // set voucher info
        payment.setVoucherRedeemList(GiftVoucherRedeemMgr.findByPaymentId(payment.getId()));

        // add tax to prices unless this is a refund
        if (!this.refund) this.payment.addTax();

        // set title
        setTitle(payment.isPendingInvoice() ? R.string.invoice : R.string.receipt);

        // check pending invoice
        if (payment.isPendingInvoice()) {
            setTitle(R.string.invoice);
            // Pending invoices also hide the controls that only apply to a receipt.
            findViewById(R.id.receipt_only_layout).setVisibility(View.GONE);
        } else {
            setTitle(R.string.receipt);
        }

        // set customer and email edit
        customerEdit = (EditText) findViewById(R.id.customer);
        emailEdit = (EditText) findViewById(R.id.email);
        phoneEdit = (EditText) findViewById(R.id.phone);

        // don't allow user to edit text, open customer search on click
        customerEdit.setInputType(InputType.TYPE_NULL);
        // Search starts with request code 2, which onActivityResult uses to pick up the chosen
        // customer.
        customerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReceiptSendActivity.this, CustomerSearchActivity.class);
                // ask the search activity to return the selected customer
                intent.putExtra("fromBookingFlg", true);
                startActivityForResult(intent, 2);
            }
        });

        // remove a customer from action
        findViewById(R.id.customer_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local customer is always dropped, but the payment is saved only if it held a
                // customer id or name.
                customer = null;
                if (payment.getCustomerId() != null || payment.getCustomerName() != null) {
                    payment.setCustomerId(null);
                    payment.setCustomerName(null);
                    PaymentMgr.updateRecord(payment);
                }
                refreshCustomerViews();
            }
        });

        whatsAppButton = (MessagingIconButton) findViewById(R.id.whatsapp);
        lineButton = (MessagingIconButton) findViewById(R.id.line);

        // Pre-fills name, e-mail and phone from the linked customer; with no linked customer, the
        // fields keep their layout content.
        if (payment.getCustomerId() != null) {
            customer = CustomerMgr.findById(payment.getCustomerId());
            refreshCustomerViews();
        }

        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReceiptVia(SystemUtil.ShareTarget.WHATSAPP);
            }
        });

        lineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReceiptVia(SystemUtil.ShareTarget.LINE);
            }
        });

        // set listeners
        findViewById(R.id.emailSend).setOnClickListener(emailSendListener);
        findViewById(R.id.smsSend).setOnClickListener(smsSendListener);
        ((Button) findViewById(R.id.print)).setOnClickListener(printClickListener);
        ((Button) findViewById(R.id.drawer_open)).setOnClickListener(drawerOpenListener);
        ((Button) findViewById(R.id.button_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logDebug(logTag, "not send");
                finish();
            }
        });

    }

    /**
     * This screen needs no post-setup work, so the base hook is overridden with an empty body.
     */
    protected void onPostSetup(){};

    /**
     * A null customer blanks all three fields and passes null to both messaging buttons.
     */
    private void refreshCustomerViews() {
        customerEdit.setText(customer == null ? "" : customer.getName());
        emailEdit.setText(customer == null ? "" : customer.getEmail());
        phoneEdit.setText(customer == null ? "" : customer.getPhoneNumber());

        whatsAppButton.setCustomer(customer);
        lineButton.setCustomer(customer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 888 and the SMS request code both close the screen with a "sent" toast. The
        // result code is not checked, so a cancelled send closes it too.
        if (requestCode == 888 || requestCode == SystemUtil.smsRequestCode) {
            finish();
            Toast.makeText(this, getString(R.string.sent_saved), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 2 && data != null) {
            // return from customer search activity
            Customer customer = (Customer) data.getSerializableExtra("customerEntity");
            // Records change only when the chosen customer's id differs from the current one. The
            // payment and every voucher sold with it are then reassigned to that customer and
            // saved.
            if (this.customer == null || !this.customer.getId().equals(customer.getId())) {
                payment.setCustomerId(customer.getId());
                payment.setCustomerName(customer.getName());
                PaymentMgr.updateRecord(payment);
                if (payment.getVoucherSaleList() != null) {
                    for (GiftVoucherSale sale : payment.getVoucherSaleList()) {
                        sale.setOwnerCustomerId(customer.getId());
                        sale.setOwnerCustomerName(customer.getName());
                        GiftVoucherMgr.update(sale);
                    }
                }
            }
            this.customer = customer;
            refreshCustomerViews();
        }
    }

    private final View.OnClickListener printClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the inherited printPayment with the refund flag.
            printPayment(payment, refund);
        }
    };

    private final View.OnClickListener drawerOpenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ReceiptSendActivity.this.printTicket();
        }
    };

    private final View.OnClickListener emailSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no Gmail account set, the user is sent to mail settings and nothing is sent.
            if (StringUtil.isNullOrEmpty(AppPreferences.getGmailAccount())) {
                // redirect to mail setting page
                Intent intent = new Intent(ReceiptSendActivity.this, MailSettingActivity.class);
                startActivity(intent);
                Toast.makeText(ReceiptSendActivity.this, R.string.msg_set_gmail_account, Toast.LENGTH_SHORT).show();
            } else {
                // The address must be non-empty and pass StringUtil.isValidEmail; each failure
                // shows an error and stops before sending.
                if (StringUtil.isEmptyView(emailEdit)) {
                    showError(getString(R.string.msg_mandate_common, getString(R.string.email)));
                    return;
                }
                if (!StringUtil.isValidEmail(emailEdit.getText().toString())) {
                    showError(getString(R.string.msg_not_valid_common, getString(R.string.email)));
                    return;
                }

                String email = emailEdit.getText().toString();
                // Pending invoices go through ReceiptBuilder.sendByEmail. Receipts are rendered as
                // plain text and sent by a MailSendTask that has this activity as its callback.
                if (payment.isPendingInvoice()) {
                    ReceiptBuilder.sendByEmail(ReceiptSendActivity.this, payment, email, true);
                } else {
                    String receipt = new ReceiptBuilder().toPlainText(ReceiptSendActivity.this, payment);
                    new MailSendTask(ReceiptSendActivity.this, email, receipt, null, ReceiptSendActivity.this).execute();
                }

                // With no customer, the typed address becomes the payment's customer name;
                // otherwise a different address overwrites the customer's e-mail. These saves run
                // right after the send is started.
                if (customer == null) {
                    payment.setCustomerName(emailEdit.getText().toString());
                    PaymentMgr.updateRecord(payment);
                } else if (!email.equals(customer.getEmail())) {
                    customer.setEmail(email);
                    CustomerMgr.update(customer);
                }
            }
        }

    };

    /**
     * called back from MailSendTask
     */
    @Override
    public void onMailSent() {
        finish();
    }

    private final View.OnClickListener smsSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (StringUtil.isEmptyView(phoneEdit)) {
                showError(getString(R.string.msg_mandate_common, getString(R.string.tel_no)));
                return;
            }
            sendReceiptSms();
        }
    };

    void sendReceiptSms() {
        // Only digits and plus signs are kept for sending, but the raw typed text is what gets
        // saved below.
        String phone = StringUtil.digitsAndPlus(phoneEdit.getText().toString());
        String receipt = new ReceiptBuilder().buildReceipt(this, payment, payment.isPendingInvoice(), refund, false);
        DebugLog.logDebug(logTag, receipt);
        SystemUtil.sendSms(this, phone, receipt, true);
        String phoneNumber = phoneEdit.getText().toString();
        // With no customer, the number becomes the payment's customer name. A number matching
        // neither stored phone replaces the customer's first phone number.
        if (customer == null) {
            payment.setCustomerName(phoneNumber);
            PaymentMgr.updateRecord(payment);
        } else if (!phoneNumber.equals(customer.getPhoneNumber()) && !phoneNumber.equals(customer.getPhoneNumber2())) {
            customer.setPhoneNumber(phoneNumber);
            CustomerMgr.update(customer);
        }
    }

    /*
     * show only the settings item, always in the action bar
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base class builds the menu first, and its return value is passed through unchanged.
        boolean result = super.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.menu_setting) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Settings opens ReceiptActivity; every other item goes to the base handler.
        if (item.getItemId() == R.id.menu_setting) {
            Intent intent = new Intent(this, ReceiptActivity.class);
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
