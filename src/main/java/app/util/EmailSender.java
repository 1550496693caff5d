/*
 * Sends a plain-text email by building a MIME message, serializing it into an r7.a_2 and passing
 * it to a q7.a_2 built with the token stored in AppPreferences. If the first send throws d7.b_2 or
 * MessagingException, sendMail asks AccountManager for a new token, stores it, and sends the same
 * message once more. Any other failure, or a failure of the second attempt, is printed and
 * rethrown.
 */
package app.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import au.com.alrirex.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EmailSender {

	private Context context;

	public EmailSender(Context context) {
		this.context = context;
	}

	private static MimeMessage buildMimeMessage(String toEmails, String cc, String fromEmailAddress, String subject,
			String body) throws MessagingException {
		Properties props = new Properties();
		Session session = Session.getDefaultInstance(props, null);
		session.setDebug(true);
		MimeMessage mimeMessage = new MimeMessage(session);
		InternetAddress fromAddress = new InternetAddress(fromEmailAddress);
		mimeMessage.setFrom(fromAddress);
		if (toEmails.indexOf(',') > 0) {
			mimeMessage.setRecipients(Message.RecipientType.TO, InternetAddress.parse(toEmails));
		} else {
			mimeMessage.setRecipient(Message.RecipientType.TO, new InternetAddress(toEmails));
		}
		if (!StringUtil.isNullOrEmpty(cc)) {
			if (cc.indexOf(',') > 0) {
				mimeMessage.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
			} else {
				mimeMessage.setRecipient(Message.RecipientType.CC, new InternetAddress(cc));
			}
		}
		mimeMessage.setSubject(subject);
		mimeMessage.setText(body);
		return mimeMessage;
	}

	private static r7.a_2 toGmailMessage(MimeMessage mimeMessage) throws MessagingException, IOException {
		// The whole MIME message, headers included, is written to memory, and its bytes go to
		// o7.c_2.a; the resulting string is what the r7.a_2 carries.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		mimeMessage.writeTo(bos);
		String encodedEmail = o7.c_2.a(bos.toByteArray());
		r7.a_2 message = new r7.a_2();
		message.q(encodedEmail);
		return message;
	}

	private static void sendGmailMessage(q7.a_2 service, String userId, MimeMessage mimeMessage)
			throws MessagingException, IOException {
		r7.a_2 message = toGmailMessage(mimeMessage);
		r7.a_2 messageSent = service.l().a().a(userId, message).l();
		DebugLog.logDebug("MailSenderOAuth", "Message id: " + messageSent.n());
		DebugLog.logDebug("MailSenderOAuth", messageSent.l());
	}

	public synchronized void sendMail(String subject, String text, String fromEmail, String toEmail, String cc)
			throws Exception {
		k7.a_2 httpTransport = new k7.a_2();
		h7.e_2 holder = new h7.e_2();
		// The message is built before the try block, so the retry resends exactly the same
		// message, and a bad address is thrown straight to the caller without a token refresh.
		MimeMessage mimeMessage = buildMimeMessage(toEmail, cc, fromEmail, subject, text);

		c7.b_2 credential = null;
		try {
			credential = new c7.b_2().l(AppPreferences.getGmailOauthToken());
			q7.a_2 service = new q7.a_2.a_3(holder, httpTransport, credential).i(
					context.getString(R.string.app_name)).h();
			sendGmailMessage(service, AppPreferences.getGa2(), mimeMessage);
		} catch (d7.b_2 | MessagingException mex) {
			DebugLog.logDebugFormat("MailSenderOAuth", "MessagingException, get the refresh token and retry,,,, : %s",
					mex.getMessage());
			AccountManager manager = AccountManager.get(context);
			String accountName = AppPreferences.getGa2();
			Account account = new Account(accountName, "com.google");
			String scope = "oauth2:https://www.googleapis.com/auth/gmail.send";
			String t;
			try {
				// This call blocks while the token is fetched, so sendMail must not run on the
				// main thread; with the third argument true, a token that needs user consent posts
				// a notification and yields null.
				t = manager.blockingGetAuthToken(account, scope, true);
				DebugLog.logDebugFormat("MailSenderOAuth", "refresh token for %s : %s", accountName,
						t != null ? "(obtained)" : null);
				if (t != null) {
					AppPreferences.setGmailOauthToken(t);

					// retry
					credential = new c7.b_2().l(AppPreferences.getGmailOauthToken());
					q7.a_2 service = new q7.a_2.a_3(holder, httpTransport, credential)
							.i(context.getString(R.string.app_name)).h();
					sendGmailMessage(service, AppPreferences.getGa2(), mimeMessage);
				} else {
					throw mex;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

}
