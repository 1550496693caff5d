/*
 * Sends a plain-text email by building a MIME message, serializing it into a Gmail Message and passing
 * it to a Gmail service built with the token stored in AppPreferences. If the first send throws GoogleJsonResponseException or
 * MessagingException, sendMail asks AccountManager for a new token, stores it, and sends the same
 * message once more. Any other failure, or a failure of the second attempt, is printed and
 * rethrown.
 */
package app.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import au.com.alrirex.R;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.Base64;
import com.google.api.services.gmail.Gmail;
import com.google.api.services.gmail.model.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EmailSender {

	/** The Gmail API's address; the setting alrirex.gmail points it at a local stand-in. */
	private static final String GMAIL_ROOT_URL = System.getProperty("alrirex.gmail", Gmail.DEFAULT_ROOT_URL);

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
			mimeMessage.setRecipients(javax.mail.Message.RecipientType.TO, InternetAddress.parse(toEmails));
		} else {
			mimeMessage.setRecipient(javax.mail.Message.RecipientType.TO, new InternetAddress(toEmails));
		}
		if (!StringUtil.isNullOrEmpty(cc)) {
			if (cc.indexOf(',') > 0) {
				mimeMessage.setRecipients(javax.mail.Message.RecipientType.CC, InternetAddress.parse(cc));
			} else {
				mimeMessage.setRecipient(javax.mail.Message.RecipientType.CC, new InternetAddress(cc));
			}
		}
		mimeMessage.setSubject(subject);
		mimeMessage.setText(body);
		return mimeMessage;
	}

	private static Message toGmailMessage(MimeMessage mimeMessage) throws MessagingException, IOException {
		// The whole MIME message, headers included, is written to memory, and its bytes go to
		// Base64.encodeBase64URLSafeString; the resulting string is what the Message carries.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		mimeMessage.writeTo(bos);
		String encodedEmail = Base64.encodeBase64URLSafeString(bos.toByteArray());
		Message message = new Message();
		message.setRaw(encodedEmail);
		return message;
	}

	private static void sendGmailMessage(Gmail service, String userId, MimeMessage mimeMessage)
			throws MessagingException, IOException {
		Message message = toGmailMessage(mimeMessage);
		Message messageSent = service.users().messages().send(userId, message).execute();
		DebugLog.logDebug("MailSenderOAuth", "Message id: " + messageSent.getId());
		DebugLog.logDebug("MailSenderOAuth", messageSent.toPrettyString());
	}

	public synchronized void sendMail(String subject, String text, String fromEmail, String toEmail, String cc)
			throws Exception {
		NetHttpTransport httpTransport = new NetHttpTransport();
		GsonFactory holder = GsonFactory.getDefaultInstance();
		// The message is built before the try block, so the retry resends exactly the same
		// message, and a bad address is thrown straight to the caller without a token refresh.
		MimeMessage mimeMessage = buildMimeMessage(toEmail, cc, fromEmail, subject, text);

		GoogleCredential credential = null;
		try {
			credential = new GoogleCredential().setAccessToken(AppPreferences.getGmailOauthToken());
			Gmail service = new Gmail.Builder(httpTransport, holder, credential).setRootUrl(GMAIL_ROOT_URL).setApplicationName(
					context.getString(R.string.app_name)).build();
			sendGmailMessage(service, AppPreferences.getGmailAccount(), mimeMessage);
		} catch (GoogleJsonResponseException | MessagingException mex) {
			DebugLog.logDebugFormat("MailSenderOAuth", "MessagingException, get the refresh token and retry,,,, : %s",
					mex.getMessage());
			AccountManager manager = AccountManager.get(context);
			String accountName = AppPreferences.getGmailAccount();
			Account account = new Account(accountName, "com.google");
			String scope = "oauth2:https://www.googleapis.com/auth/gmail.send";
			manager.invalidateAuthToken(account.type, AppPreferences.getGmailOauthToken());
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
					credential = new GoogleCredential().setAccessToken(AppPreferences.getGmailOauthToken());
					Gmail service = new Gmail.Builder(httpTransport, holder, credential).setRootUrl(GMAIL_ROOT_URL)
							.setApplicationName(context.getString(R.string.app_name)).build();
					sendGmailMessage(service, AppPreferences.getGmailAccount(), mimeMessage);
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
