/*
 * Sends one email in the background while a non-cancellable spinner is shown, then reports the
 * outcome on the main thread. sendEmail returns a status code: 1 for sent, 0 for a messaging or
 * authentication failure, 10 for any other exception. onPostExecute turns 0 into an error dialog
 * that leads to mail settings, 10 into an error toast, and 1 into a success toast plus the
 * optional callback.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import javax.mail.AuthenticationFailedException;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.admin.MailSettingActivity;
import au.com.alrirex.db.entity.MessageTemplate;

import javax.annotation.Nullable;
import javax.mail.MessagingException;

public class MailSendTask extends AsyncTask<Void, Void, Integer> {

	Context context;
	ProgressDialog progressDialog;
	String recipient;
	String content;
	String subject;
	MessageTemplate.TemplateType receiptType = null;
	private String errorMessage = null;
	// callback
	MailSendCallback callback;

	public MailSendTask(Context context, String recipient, String content, MessageTemplate template) {
		this(context, recipient, content, template, null);
	}
	
	/**
	 * A null template marks the mail as a receipt: receiptType stays null, which sendEmail uses to
	 * choose the receipt CC setting. The subject is then the receipt string, plus the salon name
	 * when one is set.
	 */
	public MailSendTask(Context context, String recipient, String content, @Nullable MessageTemplate template, MailSendCallback callback) {
		this.callback = callback;
		this.context = context;
		this.recipient = recipient;
		this.content = content;
		if (template != null) {
			this.receiptType = template.getTemplateType();
			this.subject = template.getSubject();
		} else {
			this.subject = context.getString(R.string.receipt);
			if(!StringUtil.isNullOrEmpty(AppPreferences.getReceiptSalonName1())) {
				this.subject += " - "+AppPreferences.getReceiptSalonName1();
			}
		}
	}
	
	// callback interface
	public interface MailSendCallback {
		void onMailSent();
	}

	private int sendEmail() {
		String from = AppPreferences.getGmailAccount();
		// Each template type has its own copy-myself preference; any type not listed here never
		// sends a CC.
		boolean ccMyself = (receiptType == MessageTemplate.TemplateType.REMINDER && AppPreferences.isReminderCcMyself()) ||
						   (receiptType == MessageTemplate.TemplateType.CONFIRMATION && AppPreferences.isConfirmationCcMyself()) ||
						   (receiptType == null && AppPreferences.isReceiptCcMyself()) ||
						   (receiptType == MessageTemplate.TemplateType.LOYALTY_REWARD && AppPreferences.isLoyaltyRewardCcMyself());

		String ccAddress = ccMyself ? from : null;

		try {
			new EmailSender(context).sendMail(subject, content, from, recipient, ccAddress);
			return 1;
		} catch (AuthenticationFailedException e) {
			errorMessage = e.getMessage();
			return 0;
		} catch (MessagingException me) {
			errorMessage = me.getMessage();
			return 0;
		} catch(Exception e) {
			e.printStackTrace();
			return 10;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		// The dialog created in onPreExecute is dismissed first on every path.
		progressDialog.dismiss();
		if (result == 0) {
			String errorMessage = context.getString(R.string.msg_email_authentication_fail);
			if (this.errorMessage != null) {
				errorMessage += "\n\nError : "+this.errorMessage;
			}
			((BaseActivity)context).showErrorWithListener(errorMessage, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent i = new Intent(context, MailSettingActivity.class);
					context.startActivity(i);
				}
			});
		} else if(result == 10){
				DebugLog.logDebug("MailSendTask","message generic error");
				Toast.makeText(context,"Error sending email" , Toast.LENGTH_SHORT).show();
		} else {
            Toast.makeText(context, R.string.msg_msg_sent, Toast.LENGTH_SHORT).show();
			// custom callback proc
			if(callback != null) {
				callback.onMailSent();
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		// show progress dialog
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(context.getString(R.string.msg_sending));
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(Void... args) {
		return sendEmail();
	}

}
