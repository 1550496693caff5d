/*
 * Builds a dialog that tells a customer about loyalty rewards by SMS, email, WhatsApp or LINE. The
 * factories put the rewards and the customer into the fragment arguments, and onCreateDialog reads
 * them back into fields. Each send button then fills the loyalty-reward template for its channel
 * with MessageBuilder and hands the text to the matching sender. The neutral button opens the
 * template list; its real click listener is attached only after the dialog is shown.
 */
package app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.MailSettingActivity;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.LoyaltyReward;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.util.MessageBuilder;
import au.com.alrirex.util.widget.MessagingIconButton;

import app.dao.MessageTemplateDao;
import app.ui.AppAlertDialogBuilder;
import app.util.AppPreferences;
import app.util.MailSendTask;
import app.util.StringUtil;
import app.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyRewardDialog extends DialogFragment {

    /**
     * Filled from the arguments in onCreateDialog and null before then; every click handler reads
     * these fields.
     */
    List<LoyaltyReward> rewards;
    Customer customer;

    /**
     * Set only when the host context implements the interface, otherwise it stays null.
     */
    LoyaltyRewardListener listener;

    /**
     * WhatsApp and LINE both come through here and use the one MESSAGING-channel template; only
     * the share target differs.
     */
    private void sendMessage(SystemUtil.ShareTarget appName) {
        MessageTemplate template = MessageTemplateDao.Companion.getByTypeAndChannel(MessageTemplate
                .TemplateType.LOYALTY_REWARD, MessageTemplate.MessageChannel.MESSAGING);
        String message = MessageBuilder.instance.fillLoyaltyTemplate(rewards, customer, template, requireActivity());
        SystemUtil.shareTo(getActivity(), message, appName);
    }

    private void setupTemplateButton(AlertDialog dialog, DialogInterface dialogInterface) {
        // The neutral button exists only once the dialog is shown, which is why this runs from the
        // show listener. Replacing the button's own click handling lets a press open the template
        // list without AlertDialog dismissing the dialog.
        Button button = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        button.setOnClickListener(new TemplateListClickListener(this));
    }

    public interface LoyaltyRewardListener {
    }

    // initiate a new dialog
    public static LoyaltyRewardDialog newForReward(LoyaltyReward reward, Customer customer) {
        // Wraps the single reward in a one-element list so that both factories go through
        // newForRewards.
        List<LoyaltyReward> rewards = new ArrayList<LoyaltyReward>();
        rewards.add(reward);
        return newForRewards(rewards, customer);
    }

    public static LoyaltyRewardDialog newForRewards(List<LoyaltyReward> rewards, Customer customer) {

        // the rewards and customer go in the arguments, which a restored dialog gets back
        Bundle args = new Bundle();
        // The rewards are copied into an ArrayList, which is Serializable whatever list type the
        // caller passed in.
        args.putSerializable("rewards", new ArrayList<LoyaltyReward>(rewards));
        args.putSerializable("customer", customer);
        LoyaltyRewardDialog dialog = new LoyaltyRewardDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoyaltyRewardListener) {
            listener = (LoyaltyRewardListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment has no arguments, so the
        // dialog must be created through one of the factories.
        rewards = (List<LoyaltyReward>) requireArguments().getSerializable("rewards");
        customer = (Customer) requireArguments().getSerializable("customer");
        AppAlertDialogBuilder builder = new AppAlertDialogBuilder(
                getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.loyalty_reward_message_send, null);
        // set customer name
        TextView name = v.findViewById(R.id.customer_name);
        name.setText(customer.getName());
        builder.setView(v);
        // add button to send message
        Button sms = v.findViewById(R.id.smsSend);
        // SMS needs a non-empty phone number. Email, below, needs a non-empty address that also
        // passes isValidEmail.
        sms.setEnabled(!StringUtil.isNullOrEmpty(customer.getPhoneNumber()));
        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageTemplate template = MessageTemplateDao.Companion.getByTypeAndChannel(MessageTemplate
                        .TemplateType.LOYALTY_REWARD, MessageTemplate.MessageChannel.SMS);
                String message = MessageBuilder.instance.fillLoyaltyTemplate(rewards, customer, template, requireActivity());
                String num = StringUtil.digitsAndPlus(customer.getPhoneNumber());
                SystemUtil.sendSms(getActivity(), num, message, true);
            }

        });
        Button mail = v.findViewById(R.id.emailSend);
        mail.setEnabled(!StringUtil.isNullOrEmpty(customer.getEmail()) &&
                StringUtil.isValidEmail(customer.getEmail()));

        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check setting
                if (StringUtil.isNullOrEmpty(AppPreferences.getGmailAccount())) {
                    // no setting proceed to Mail setting
                    Intent intent = new Intent(getActivity(),
                            MailSettingActivity.class);
                    startActivity(intent);
                    Toast.makeText(getActivity(),
                            R.string.msg_set_gmail_account,
                            Toast.LENGTH_SHORT).show();
                    // Returning here means no template is filled and no task starts; the user must
                    // press the button again once the account is set.
                    return;
                }
                // start mail send task
                MessageTemplate t = MessageTemplateDao.Companion.getByTypeAndChannel(MessageTemplate
                        .TemplateType.LOYALTY_REWARD, MessageTemplate.MessageChannel.EMAIL);
                // The host activity is cast to MailSendTask.MailSendCallback to receive the task's
                // result, so any activity showing this dialog must implement it or the cast throws
                // ClassCastException.
                String message = MessageBuilder.instance.fillLoyaltyTemplate(rewards, customer, t, requireActivity());
                (new MailSendTask(getActivity(), customer.getEmail(), message, t,
                        (MailSendTask.MailSendCallback) getActivity())).execute();
            }

        });
        MessagingIconButton whatsapp = v.findViewById(R.id.whatsapp);
        MessagingIconButton line = v.findViewById(R.id.line);
        whatsapp.setOnClickListener(clicked -> sendWhatsApp(clicked));
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(SystemUtil.ShareTarget.LINE);
            }
        });

        // add close button
        builder.setNegativeButton(R.string.cancel, (dialog, id) -> onCancelClicked(dialog, id));
        builder.setNeutralButton(R.string.template, (dialog, id) -> onTemplateClicked(dialog, id));
        builder.setTitle(R.string.reward_acquisition_message);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // The show listener captures the built AlertDialog so that setupTemplateButton can fetch
        // its neutral button.
        dialog.setOnShowListener(d -> setupTemplateButton(dialog, d));

        return dialog;
    }

    // no-op handlers; the neutral button gets its own listener once the dialog is shown
    private static void onCancelClicked(DialogInterface dialog, int id) {
    }

    private static void onTemplateClicked(DialogInterface dialog, int id) {
    }

    /**
     * Target of the WhatsApp button's lambda; the clicked view is not used.
     */
    private void sendWhatsApp(View v) {
        sendMessage(SystemUtil.ShareTarget.WHATSAPP);
    }
}
