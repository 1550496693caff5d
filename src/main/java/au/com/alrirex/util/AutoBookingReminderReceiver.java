/*
 * Sends automatic booking reminders when a daily alarm fires. On receipt it collects the bookings
 * on the date a configured number of days ahead, picks those that can get an email and, in mode 2,
 * an SMS, and skips any already reminded today. Emails go out on one background thread per
 * booking; when the last one finishes, control returns to the main thread to send the SMS batch or
 * post the result notification, and the SMS path posts its own notification afterwards. The target
 * lists and counters are instance fields shared by these steps and threads. Static helpers arm and
 * cancel a paired regular and backup alarm, and the backup re-arms both for the next day.
 */
package au.com.alrirex.util;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import au.com.alrirex.R;
import au.com.alrirex.activity.marketing.ReminderSendActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.dao.BookingMgr;
import app.dao.MessageTemplateDao;

import android.content.BroadcastReceiver;

import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.EmailSender;
import app.util.FeatureFlags;
import app.util.LabelMaps;
import app.util.SmsCredit;
import app.util.StringUtil;
import app.util.SystemTimeUtil;
import app.util.SystemUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoBookingReminderReceiver extends BroadcastReceiver {
	/**
	 * Kept from onReceive so the background threads and the posted runnables can build templates,
	 * update bookings and show the notification after onReceive has returned.
	 */
	Context context;
	List<Booking> todayBookings;
	List<Booking> emailTargets;

	List<Booking> smsTargets;
	List<Booking> smsSent;
	List<Booking> sentEmails;

	/**
	 * Counts finished email threads, whether they succeeded or failed; it is only changed inside a
	 * block synchronized on this receiver.
	 */
	int processedEmailCount = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;

		DebugLog.logDebug("AutoBookingReminderReceiver", "intent received");

		if (!LabelMaps.isLoaded())
			LabelMaps.loadLabels(context);

		// mode 0: off, 1: email only, 2: email and sms
		if (AppPreferences.getAutoReminderMode() == 0) {
			return;
		}

		Calendar dateToCheck = Calendar.getInstance();
		// The offset shifts today by whole days, so an offset of 1 checks tomorrow's bookings and
		// 0 checks today's.
		dateToCheck.add(Calendar.DAY_OF_MONTH, AppPreferences.getAutoReminderTargetBookingOffset());

		DebugLog.logDebugFormat("AutoBookingReminderReceiver", "reminder target date : %s", StringUtil.formatDateNoTime(dateToCheck.getTime()));

		emailTargets = new ArrayList<>();
		sentEmails = new ArrayList<>();

		smsTargets = new ArrayList<>();
		smsSent = new ArrayList<>();

		todayBookings = BookingMgr.getStylistBookingsOnDate(dateToCheck.getTime(), new WeeklySchedule());

		for (Booking b : todayBookings) {
			DebugLog.logDebugFormat("AutoBookingReminderReceiver", "%s %s %s %s", b.getCustomer(), StringUtil.formatDateWithTime(b.getStartDateTime()), b.getCustomer().getEmail(), b.getCustomer().getPhoneNumber());

			String email = b.getCustomer().getEmail();

			// A booking becomes an email target only when a Gmail account is configured and the
			// customer has a non-empty email; a reminder date of today excludes it, so a second
			// firing on the same day only picks bookings the first did not mark as sent.
			if (AppPreferences.getGmailAccount() != null && !StringUtil.isNullOrEmpty(email)) {
				if (!SystemTimeUtil.isSameDay(new Date(), b.getReminderSentDateTime())) {
					emailTargets.add(b);
				}
			}

			// SMS targets are collected only in mode 2, so in mode 1 smsTargets stays empty and
			// the email completion step always goes to the notification.
			if (AppPreferences.getAutoReminderMode() == 2) {
				if (!StringUtil.isNullOrEmpty(AppPreferences.getFirebaseAccount())
						&& !StringUtil.isNullOrEmpty(StringUtil.digitsAndPlus(b.getCustomer().getPhoneNumber()))) {
					if (!SystemTimeUtil.isSameDay(new Date(), b.getReminderSentDateTime())) {
						smsTargets.add(b);
					}
				}
			}
		}

		DebugLog.logDebugFormat("AutoBookingReminderReceiver", "emailList:%d smsList:%d", emailTargets.size(), smsTargets.size());

		// the redundant alarm schedules the next alarms
		boolean isRedundant = intent.getBooleanExtra("is.redundant.alarm.key", false);
		DebugLog.logDebugFormat("AutoBookingReminderReceiver", "received isRedundant %b", isRedundant);

		// Only the backup alarm re-arms the alarms, and it does so before any sending starts.
		if (isRedundant) {
			scheduleNextAlarm(context);
		}

		// In mode 1 with bookings but no email targets, the notification still prompts the user to
		// send reminders; with no bookings at all nothing is shown.
		if (AppPreferences.getAutoReminderMode() == 1) {
			if (emailTargets.size() == 0) {
				if (todayBookings.size() > 0) {
					notifyResult();
				}
				return;
			}
			sendEmails();

		} else if (AppPreferences.getAutoReminderMode() == 2) {
			if ((emailTargets.size() == 0) && (smsTargets.size() == 0)) {
				return;
			}

			// Emails go first when there are any, and sendEmails starts sendSms once every email
			// thread has finished; otherwise SMS starts at once.
			if (emailTargets.size() > 0) {
				sendEmails();
			} else {
				sendSms();
			}
		}
	}

	private void notifyResult() {
		showNotification(false);
	}

	/**
	 * Builds and posts the result notification; callers must only reach it with todayBookings
	 * non-empty, since the date shown and opened comes from its first booking.
	 */
	private void showNotification(boolean lowSmsCredit) {
		DebugLog.logDebugFormat("AutoBookingReminderReceiver", "finalize email %d", sentEmails.size());

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClass(context, ReminderSendActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.putExtra("date", todayBookings.get(0).getStartDateTime());
		PendingIntent pendingIntent;

		// From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
		// there and FLAG_ONE_SHOT on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
		}

		String channelId = AppConstants.notificationChannelId;

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), channelId);
		builder.setAutoCancel(true);

		if (AppPreferences.getAutoReminderMode() == 1) {
			builder.setTicker(context.getString(R.string.time_to_send_reminder));
			builder.setContentTitle(context.getString(R.string.time_to_send_reminder));
			builder.setContentText(String.format(context.getString(R.string.x_bookings_on_y), todayBookings.size(),
					StringUtil.formatDateNoTime(todayBookings.get(0).getStartDateTime())));

			if (sentEmails != null && sentEmails.size() > 0) {
				NotificationCompat.BigTextStyle bieStyle = new NotificationCompat.BigTextStyle();
				bieStyle.bigText(String.format(context.getString(R.string.auto_reminder_additional_info), sentEmails.size()));
				builder.setStyle(bieStyle);
			}
		} else if (AppPreferences.getAutoReminderMode() == 2) {
			// Counts each booking once even when it got both an SMS and an email, e.g. two SMS
			// plus two emails to the same two bookings give a count of 2.
			List<Booking> mergedSmsEmailList = new ArrayList<>();
			mergedSmsEmailList.addAll(smsSent);

			for (Booking b : sentEmails) {
				if (!mergedSmsEmailList.contains(b)) {
					mergedSmsEmailList.add(b);
				}
			}

			DebugLog.logDebugFormat("AutoBookingReminderReceiver", "merged size : %d", mergedSmsEmailList.size());

			builder.setTicker(context.getString(R.string.auto_reminder_sent));
			builder.setContentTitle(context.getString(R.string.auto_reminder_sent));

			String notificationMessage;

			// Low credit means no SMS went out, so the message reports the failure and mentions
			// the emails only if some were sent.
			if (lowSmsCredit == true) {
				// display sms failure notification
				notificationMessage = context.getString(R.string.msg_failed_to_send_sms_insufficient_credit);

				// mention emails that were sent already
				if (sentEmails.size() > 0) {
					notificationMessage = notificationMessage + " " + context.getString(R.string.msg_only_email_was_sent_to_x_customers);
				}

			} else if (mergedSmsEmailList.size() == 0) {
				// nothing was sent, so no notification
				DebugLog.logDebug("AutoBookingReminderReceiver", "no target to send reminder or balance error");
				return;
			} else {
				notificationMessage = context.getString(R.string.msg_reminder_sent_to_customers, mergedSmsEmailList.size());
			}

			builder.setContentText(notificationMessage);
		}

		builder.setSmallIcon(R.drawable.ic_notification);
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification));
		builder.setContentIntent(pendingIntent);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// From Android 8 a notification needs an existing channel, so the channel is created on
		// every call before notifying.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
			channel.setLightColor(Color.GREEN);
			channel.enableVibration(true);
			notificationManager.createNotificationChannel(channel);
		}

		// The fixed id 1 makes each new result replace the previous reminder notification.
		notificationManager.notify(1, builder.build());
	}

	private static PendingIntent createRegularAlarmIntent(Context context) {
		return createAlarmIntent(context, false);
	}

	/**
	 * Builds the broadcast that starts this receiver; the extra tells onReceive whether the backup
	 * alarm fired.
	 */
	private static PendingIntent createAlarmIntent(Context context, boolean isForRedundantAlarm) {
		final Intent alarmIntent = new Intent(context, AutoBookingReminderReceiver.class);
		alarmIntent.setAction("net.alrirex.intent.action.ALARM");
		alarmIntent.putExtra("is.redundant.alarm.key", isForRedundantAlarm);

		PendingIntent pendingIntent;
		// Distinct request codes keep the regular and backup PendingIntents apart, since extras
		// alone do not make them different and one would otherwise replace the other.
		int requestCode = isForRedundantAlarm ? 1 : 0;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		return pendingIntent;
	}

	/**
	 * Rebuilds both PendingIntents with the same action and request codes so that AlarmManager
	 * matches and cancels the alarms set by scheduleNextAlarm.
	 */
	public static void cancelAlarms(Context context) {
		PendingIntent pendingIntent = createRegularAlarmIntent(context);
		PendingIntent pendingIntent2 = createAlarmIntent(context, true);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		alarmManager.cancel(pendingIntent);
		alarmManager.cancel(pendingIntent2);
	}

	/**
	 * Arms the regular alarm at the configured hour and minute, and a backup one shortly after it;
	 * nothing is set when reminders are off or suppressed.
	 */
	public static void scheduleNextAlarm(Context context) {
		if ((AppPreferences.getAutoReminderMode() == 0) || (FeatureFlags.isReminderSuppressed() == true)) {
			return;
		}

		PendingIntent pendingIntent = createRegularAlarmIntent(context);

		Calendar cal = new GregorianCalendar();
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.set(Calendar.HOUR_OF_DAY, AppPreferences.getAutoReminderSendTime());
		cal.set(Calendar.MINUTE, AppPreferences.getAutoReminderSendMinutes());
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		long targetTime = cal.getTimeInMillis();
		long now = System.currentTimeMillis();
		DebugLog.logDebugFormat("AutoBookingReminderReceiver", "target %d now %d", targetTime, now);

		// With a send time of 09:30 and a current time of 10:00 today, the target has passed and
		// moves to 09:30 tomorrow; at 08:00 it stays today.
		if (targetTime < now) {
			DebugLog.logDebug("AutoBookingReminderReceiver", "will execute tomorrow");
			// it passed target time already, then the alarm must be set for tomorrow
			cal.add(Calendar.DAY_OF_YEAR, 1);
			targetTime = cal.getTimeInMillis();
		}

		DebugLog.logDebugFormat("AutoBookingReminderReceiver", "next auto reminder time : %s", StringUtil.formatDateWithTime(new Date(targetTime)));

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// need to check if it can schedule exact alarm
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (alarmManager.canScheduleExactAlarms() == false)) {
			// Without exact alarm permission on Android 12 and later, auto reminders are switched
			// off rather than scheduled.
			AppPreferences.setAutoReminderMode(0);
			return;
		}

		// An alarm clock entry fires at the exact time even in idle mode; passing null means it
		// has no activity to show.
		AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(targetTime, null);
		alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);

		// backup alarm three minutes after the regular one
		PendingIntent redundantAlarmIntent = createAlarmIntent(context, true);
		alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetTime + 180000, redundantAlarmIntent);
	}

	/**
	 * Starts one thread per email target and sends them in parallel; the result for each booking
	 * is recorded in sentEmails, and the thread that finishes last hands off to the main thread.
	 */
	private void sendEmails() {
		processedEmailCount = 0;
		final String senderAddress = AppPreferences.getGmailAccount();
		final MessageTemplate template = MessageTemplateDao.Companion.getByTypeAndChannel(
				MessageTemplate.TemplateType.REMINDER, MessageTemplate.MessageChannel.EMAIL);

		for (final Booking b : emailTargets) {
			final String email = b.getCustomer().getEmail();

			// Created on the thread that calls sendEmails, the main thread in onReceive, so the
			// completion step posted to it runs there.
			final Handler mainHandler = new Handler();

			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						EmailSender es = new EmailSender(context);
						String emailBody = MessageBuilder.instance.fillBookingTemplate(b, template, context);
						String ccAddress = null;

						if (AppPreferences.isReminderCcMyself()) {
							ccAddress = senderAddress;
						}

						String subject = template.getSubject();
						es.sendMail(subject, emailBody, senderAddress, email, ccAddress);

						// The sent time is stored on the booking so later runs on the same day
						// skip it.
						b.setReminderSentDateTime(new Date());
						b.setReminderError(null);
						BookingMgr.updateBooking(b);

						synchronized (AutoBookingReminderReceiver.this) {
							sentEmails.add(b);
						}
						DebugLog.logDebugFormat("AutoBookingReminderReceiver", "email sent to %s", email);

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						final int count;
						synchronized (AutoBookingReminderReceiver.this) {
							count = ++processedEmailCount;
						}
						DebugLog.logDebugFormat("AutoBookingReminderReceiver", "processed email count %d", count);

						// Only the thread whose increment reaches the target count continues, e.g.
						// with 3 targets the third finished thread, even if some of them failed.
						if (count == emailTargets.size()) {
							DebugLog.logDebug("AutoBookingReminderReceiver", "all email processed");
							// start sending next pending task
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									DebugLog.logDebugFormat("AutoBookingReminderReceiver", "sms sending list size : %d", smsTargets.size());

									if (smsTargets.size() > 0) {
										sendSms();
									} else {
										notifyResult();
									}
								}
							});
						}
					}
				}
			});

			t.start();
		}
	}

	/**
	 * Builds one JSON payload of phone and message pairs for all SMS targets, checks the credit
	 * balance and sends the batch on a background thread, then posts the notification on the main
	 * thread.
	 */
	private void sendSms() {
		JSONArray smsPayload = new JSONArray();
		final MessageTemplate template = MessageTemplateDao.Companion.getByTypeAndChannel(
				MessageTemplate.TemplateType.REMINDER, MessageTemplate.MessageChannel.SMS);

		for (Booking b : smsTargets) {
			String phone = b.getCustomer().getPhoneNumber();
			phone = StringUtil.digitsAndPlus(phone);

			// Numbers without a leading plus get the phone code of the configured SMS country,
			// e.g. digits 0412345678 are prefixed with that code.
			if (!phone.startsWith("+")) {
				phone = SystemUtil.getPhoneCode(AppPreferences.getSmsCountryCode()) + phone;
			}

			String smsBody = MessageBuilder.instance.fillBookingTemplate(b, template, context);

			try {
				JSONObject j = new JSONObject();
				j.put("phone", phone);
				j.put("message", smsBody);
				smsPayload.put(j);

				// Bookings are added here before sending; the list is cleared later if the batch
				// is not sent, so the notification only counts real deliveries.
				smsSent.add(b);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		final Handler mainHandler = new Handler();

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				int balance = SmsCredit.getBalance();
				// -99 means the balance could not be fetched
				boolean wasErrorOnGettingBalance = (balance == -99);
				boolean lowSmsCredit = false;

				DebugLog.logDebugFormat("AutoBookingReminderReceiver", "balance %d length %d wasErrorOnGettingBalance %b",
						balance, smsPayload.length(), wasErrorOnGettingBalance);

				// A balance of 5 covers a 3-message payload and sends; a balance of 2 does not,
				// and it sets lowSmsCredit.
				if ((balance >= smsPayload.length()) || wasErrorOnGettingBalance) {
					lowSmsCredit = false;
				} else {
					lowSmsCredit = true;
				}

				// if balance covers the message count AND there was no error getting the balance, send bulk sms
				if ((lowSmsCredit == false) && (wasErrorOnGettingBalance == false)) {
					boolean result = SmsCredit.sendMessages(smsPayload);

					if (result == true) {
						for (Booking b : smsSent) {
							b.setReminderSentDateTime(new Date());
							b.setReminderError(null);
							BookingMgr.updateBooking(b);
						}
					} else {
						// didn't send anything due to error
						smsSent.clear();
					}
				} else {
					// didn't send anything
					smsSent.clear();
				}

				final boolean finalLowSms = lowSmsCredit;

				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						showNotification(finalLowSms);
					}
				});
			}
		});

		t.start();
	}
}
