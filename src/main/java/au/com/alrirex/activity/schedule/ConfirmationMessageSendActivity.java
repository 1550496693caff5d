/*
 * Sends a confirmation for one booking to that booking's customer by email, SMS, or a WhatsApp or
 * LINE share. setupViews reads the booking and its date list from the intent, sizes the window,
 * prefills the contact fields from the customer and wires the buttons. Each channel loads the
 * CONFIRMATION template for that channel and fills it through MessageBuilder with the booking and
 * dates. Email goes through MailSendTask, which calls onMailSent to close the screen. SMS closes
 * right after handing off, and a share leaves the screen open. setupViews must run before any
 * send, since the senders read the fields it sets.
 */
package au.com.alrirex.activity.schedule;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.admin.MailSettingActivity;
import au.com.alrirex.activity.admin.MessageTemplateListActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.util.MessageBuilder;
import au.com.alrirex.util.widget.MessagingIconButton;

import app.dao.MessageTemplateDao;

import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.FontAwesomeDrawable;
import app.util.MailSendTask;
import app.util.StringUtil;
import app.util.SystemUtil;

import java.util.ArrayList;
import java.util.Date;

public class ConfirmationMessageSendActivity extends BaseActivity implements MailSendTask.MailSendCallback {

    /**
     * Set in setupViews from the intent and read by every sender when building the message.
     */
    private Booking booking;
    private EditText emailInput;
    private EditText phoneInput;
    private ArrayList<Date> bookDates;

    /**
     * The template screen's result is dropped; the launcher exists only to open that screen.
     */
    private static void ignoreResult(ActivityResult result) {
    }

    @Override
    protected void onPreCreate() {
        setTitle(R.string.booking_confirmation);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // Email send
    private View.OnClickListener emailSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The Gmail account is checked before the address; without it the user is sent to mail
            // settings and nothing is validated or sent.
            if (StringUtil.isNullOrEmpty(AppPreferences.getGmailAccount())) {
                Intent intent = new Intent(ConfirmationMessageSendActivity.this, MailSettingActivity.class);
                startActivity(intent);
                Toast.makeText(ConfirmationMessageSendActivity.this, R.string.msg_set_gmail_account, Toast.LENGTH_SHORT).show();
                return;
            }

            // An empty field and a badly formed address get separate messages, each naming the
            // email field.
            if (StringUtil.isEmptyView(emailInput)) {
                showError(getString(R.string.msg_mandate_common, getString(R.string.email)));
                return;
            } else if (!StringUtil.isValidEmail(emailInput.getText().toString())) {
                showError(getString(R.string.msg_not_valid_common, getString(R.string.email)));
                return;
            }
            // The template is looked up at click time, so edits made on the template screen apply
            // to the next send.
            MessageTemplate template = MessageTemplateDao.Companion.getByTypeAndChannel(MessageTemplate.TemplateType.CONFIRMATION, MessageTemplate.MessageChannel.EMAIL);
            String message = MessageBuilder.instance.fillBookingTemplateWithDates(booking, bookDates, template, ConfirmationMessageSendActivity.this);
            // The send runs asynchronously; the screen stays open until onMailSent is called.
            new MailSendTask(ConfirmationMessageSendActivity.this, emailInput.getText().toString(), message, template, ConfirmationMessageSendActivity.this).execute();
        }
    };
    private View.OnClickListener smsSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only emptiness is checked here; sendSms reduces the text with digitsAndPlus before
            // use.
            if (StringUtil.isEmptyView(phoneInput)) {
                showError(getString(R.string.msg_mandate_common, getString(R.string.tel_no)));
                return;
            }
            sendSms();
        }
    };

    /**
     * Invoked by MailSendTask through MailSendCallback; it shows the sent toast and closes the
     * screen.
     */
    @Override
    public void onMailSent() {
        Toast.makeText(this, R.string.msg_msg_sent, Toast.LENGTH_SHORT).show();
        finish();
    }

    // start template management activity
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> ignoreResult(result));

    /**
     * Returns true so the menu click counts as handled.
     */
    private boolean onTemplateSelected(MenuItem item) {
        Intent intent = new Intent(this, MessageTemplateListActivity.class);
        intent.putExtra("templateType", MessageTemplate.TemplateType.CONFIRMATION.getValue());
        resultLauncher.launch(intent);
        return true;
    }

    /**
     * Unlike SMS and email, this does not finish, so the user comes back to this screen after
     * sharing.
     */
    private void sendMessaging(SystemUtil.ShareTarget shareTarget) {
        MessageTemplate template = MessageTemplateDao.Companion.getByTypeAndChannel(MessageTemplate.TemplateType.CONFIRMATION, MessageTemplate.MessageChannel.MESSAGING);
        String message = MessageBuilder.instance.fillBookingTemplateWithDates(booking, bookDates, template, ConfirmationMessageSendActivity.this);
        SystemUtil.shareTo(this, message, shareTarget);
    }

    void sendSms() {
        String phoneNo = StringUtil.digitsAndPlus(phoneInput.getText().toString());
        MessageTemplate template = MessageTemplateDao.Companion.getByTypeAndChannel(MessageTemplate.TemplateType.CONFIRMATION, MessageTemplate.MessageChannel.SMS);
        String message = MessageBuilder.instance.fillBookingTemplateWithDates(booking, bookDates, template, ConfirmationMessageSendActivity.this);
        DebugLog.logDebug(logTag, message);
        // The screen finishes right after handing the message off, without waiting for any result.
        SystemUtil.sendSmsNoActivityResult(this, phoneNo, message);
        finish();
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.booking_confirmation_send);

        booking = (Booking) getIntent().getSerializableExtra("booking");
        // Each long is read as epoch milliseconds and turned into a Date in the same order, so 0
        // becomes the epoch start.
        long[] dateAry = getIntent().getLongArrayExtra("bookDateList");
        bookDates = new ArrayList<Date>();
        for (long date : dateAry) {
            bookDates.add(new Date(date));
        }

        int width;
        // The fixed height scales with the device; a scaleFactor of 2 gives 900.
        int height = (int) (450 * BaseApplication.scaleFactor);
        if (BaseApplication.isLandscape) {
            int screenLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

            // With screenWidth 2000, an xlarge landscape screen gets 1100, another landscape
            // screen 1300, and portrait 1800.
            if (screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                width = (int) (BaseApplication.screenWidth * .55);
            } else {
                width = (int) (BaseApplication.screenWidth * .65);
            }

        } else {
            width = (int) (BaseApplication.screenWidth * .9);
        }
        getWindow().setLayout(width, height);

        emailInput = (EditText) findViewById(R.id.email);
        // Both fields are prefilled from the booking's customer, so this screen expects a booking
        // with a customer.
        emailInput.setText(booking.getCustomer().getEmail());

        phoneInput = (EditText) findViewById(R.id.phone);
        phoneInput.setText(booking.getCustomer().getPhoneNumber());

        findViewById(R.id.emailSend).setOnClickListener(emailSendListener);
        findViewById(R.id.smsSend).setOnClickListener(smsSendListener);

        Button btn = (Button) findViewById(R.id.button_cancel);
        FontAwesomeDrawable.setTopIcon(btn, "fa-times");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logDebug(logTag, "not send");
                finish();
            }
        });
        MessagingIconButton whatsappButton = (MessagingIconButton) findViewById(R.id.whatsapp);
        // Each messaging button is given the customer, as is the LINE button below.
        whatsappButton.setCustomer(booking.getCustomer());
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessaging(SystemUtil.ShareTarget.WHATSAPP);
            }
        });
        MessagingIconButton lineButton = (MessagingIconButton) findViewById(R.id.line);
        lineButton.setCustomer(booking.getCustomer());
        lineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessaging(SystemUtil.ShareTarget.LINE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 888 closes this screen; every other code only goes to the superclass.
        if (requestCode == 888) {
            this.finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.add(getString(R.string.template));
        // SHOW_AS_ACTION_ALWAYS keeps the template item in the action bar rather than the overflow
        // menu.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setOnMenuItemClickListener(item -> onTemplateSelected(item));
        return true;
    }
}
