package au.com.alrirex.activity.admin;

import android.widget.CheckBox;
import android.widget.EditText;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import app.util.AppPreferences;

/** The mail account that receipts, reminders, confirmations and reward messages are sent from, and whether each kind copies the sender. */
public class MailSettingActivity extends BaseActivity {

    @Override
    protected void setupViews() {
        setTitle(R.string.email);
        setContentView(R.layout.mail_setting);
        final EditText account = findViewById(R.id.email);
        final CheckBox receipt = findViewById(R.id.cc_receipt);
        final CheckBox reminder = findViewById(R.id.cc_reminder);
        final CheckBox confirmation = findViewById(R.id.cc_confirmation);
        final CheckBox reward = findViewById(R.id.cc_loyalty_reward);
        account.setText(AppPreferences.getGmailAccount());
        receipt.setChecked(AppPreferences.isReceiptCcMyself());
        reminder.setChecked(AppPreferences.isReminderCcMyself());
        confirmation.setChecked(AppPreferences.isConfirmationCcMyself());
        reward.setChecked(AppPreferences.isLoyaltyRewardCcMyself());
        findViewById(R.id.button_save).setOnClickListener(v -> {
            AppPreferences.setGmailAccount(account.getText().toString().trim());
            AppPreferences.setReceiptCcMyself(receipt.isChecked());
            AppPreferences.setReminderCcMyself(reminder.isChecked());
            AppPreferences.setConfirmationCcMyself(confirmation.isChecked());
            AppPreferences.setLoyaltyRewardCcMyself(reward.isChecked());
            showInfoRes(R.string.msg_saved);
        });
    }
}
