/*
 * Provides date and time helpers plus a check of the device clock against network time.
 * shouldCheckSystemTime gates the check: the user has no active subscription, the device is
 * online, and no successful check is stored for today. checkSystemTime then runs
 * SystemTimeCheckTask, which queries an NTP server in the background and, when the device date is
 * off by more than two weeks, shows a blocking dialog that closes the calling Activity. A stored
 * last-check date, set only when the clocks agree, links the task back to isCheckedToday.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.Settings;

import app.ui.AppAlertDialogBuilder;
import au.com.alrirex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class SystemTimeUtil {

	/**
	 * Any failure, including a missing package entry, yields 0 instead of an exception.
	 */
	public static long getAppFirstInstallTime(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			long time = info.firstInstallTime;
			AppLog.logDebug("SystemTimeUtil", "appFirstInstall : " + StringUtil.formatDateWithTime(new Date(time)));
			return time;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Gives the time of day as fractional hours in the default time zone, for example 14:30
	 * becomes 14 + 30/60 = 14.5; seconds are dropped.
	 */
	public static float getHourOfDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		return hour + (minute / 60f);
	}

	/**
	 * Compares only the zero-padded hour and minute text, so dates on different days with the same
	 * clock time match.
	 */
	public static boolean isSameHourMinute(Date date1, Date date2) {
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
		return timeFormat.format(date1).compareTo(timeFormat.format(date2)) == 0;
	}

	public static boolean isSameDay(Date date1, Date date2) {
		if (date1 != null && date2 != null) {
			Calendar calendar1 = Calendar.getInstance();
			Calendar calendar2 = Calendar.getInstance();
			calendar1.setTime(date1);
			calendar2.setTime(date2);
			// Field 1 is Calendar.YEAR and field 6 is Calendar.DAY_OF_YEAR, so two dates match
			// when they share year and day of year; a null on either side gives false.
			if (calendar1.get(1) == calendar2.get(1) && calendar1.get(6) == calendar2.get(6)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches year, month and day of month of the stored check date against now in the default
	 * calendar.
	 */
	private static boolean isCheckedToday() {
		Date date = AppPreferences.getLastSystemDateCheckDate();
		// not checked yet
		if (date == null) {
			return false;
		}
		// last check date
		Calendar currentDate = new GregorianCalendar();
		Calendar lastCheckDate = new GregorianCalendar();
		lastCheckDate.setTime(AppPreferences.getLastSystemDateCheckDate());
		if (currentDate.get(Calendar.YEAR) == lastCheckDate.get(Calendar.YEAR)
				&& currentDate.get(Calendar.MONTH) == lastCheckDate.get(Calendar.MONTH)
				&& currentDate.get(Calendar.DAY_OF_MONTH) == lastCheckDate.get(Calendar.DAY_OF_MONTH)) {
			AppLog.logDebug("SystemTimeUtil", "already checked today : " + currentDate.getTime());
			return true;
		}
		return false;
	}

	/**
	 * All three conditions must hold; a subscriber, an offline device or a check already done
	 * today skips it.
	 */
	public static boolean shouldCheckSystemTime(Context context) {
		// check only if free user, online and not checked today
		if (!SubscriptionUtil.hasActiveSubscription() && (ConnectivityCheck.isConnected(context)) && !isCheckedToday()) {
			return true;
		}
		AppLog.logDebug("SystemTimeUtil", "no need to check system time ");
		return false;
	}

	/**
	 * The fixed-width, zero-padded pattern makes string order equal time-of-day order, for example
	 * "09:05:00.000" sorts before "10:00:00.000"; the date part is ignored and equal times give
	 * false.
	 */
	public static boolean isAfterTime(Date target, Date time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
		return sdf.format(target).compareTo(sdf.format(time)) > 0;
	}

	public static int minutesBetween(Date date1, Date date2) {
		if ((date1 == null) || (date2 == null)) {
			return 0;
		}
		// Integer division truncates toward zero, so 90 seconds gives 1 and a date2 earlier than
		// date1 gives a negative count.
		return (int) (((date2.getTime() - date1.getTime()) / 60 / 1000));

	}

	/**
	 * The task class is an inner, non-static class, so it needs a SystemTimeUtil instance, which
	 * this method supplies.
	 */
	public void checkSystemTime(Context context) {
		new SystemTimeCheckTask(context).execute();
	}

	/**
	 * Returns true from the background step when the device clock is judged wrong; serverTime is
	 * kept as a field so onPostExecute can show it.
	 */
	public class SystemTimeCheckTask extends AsyncTask<Void, Void, Boolean> {

		Context context;
		long serverTime;

		public SystemTimeCheckTask(Context context) {
			this.context = context;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			NtpClient client = new NtpClient();
			if (client.requestTime("pool.ntp.org", 10000)) { // 10sec
				// Advances the network time by the elapsed realtime since the sync, giving the
				// current network time in milliseconds.
				serverTime = client.getNetworkTime() + SystemClock.elapsedRealtime() - client.getSyncElapsedRealtime();
				if (serverTime == 0) {
					return false;
				}
				long diff = Math.abs(new Date().getTime() - serverTime);
				// 1000 * 60 * 60 * 24 * 14 is 1,209,600,000 ms, which still fits in an int.
				if (diff > (1000 * 60 * 60 * 24 * 14)) { // 2weeks
					return true;
				}
				// The date is stored only when the clocks agree, so a failed request or a large
				// difference leaves today unchecked and the check can run again.
				AppPreferences.setLastSystemDateCheckDate(new Date());
				return false;
			}
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean invalid) {
			// The Context must be an Activity, since both buttons cast it to finish it.
			if (context != null && invalid) {
				if (invalid) {
					AppAlertDialogBuilder builder = new AppAlertDialogBuilder(context);
					String current = StringUtil.formatDateNoTime(new Date(serverTime));
					String device = StringUtil.formatDateNoTime(new Date());
					AppLog.logDebug("SystemTimeCheckTask", "current : " + current + " device : " + device);
					// The message shows the device date and the network date, each formatted
					// without time.
					builder.setMessage(context.getString(R.string.msg_system_date_not_correct, context.getString(R.string.app_name), device, current));
					builder.setTitle(R.string.information);
					builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							// The Activity is closed after opening date settings, so the user
							// returns to a fresh start.
							context.startActivity(intent);
							((Activity) context).finish();
						}
					});
					builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							((Activity) context).finish();
						}
					});
					// Not cancelable, so the user must pick one of the two buttons, and both
					// finish the Activity.
					builder.setCancelable(false);
					builder.create().show();
				}
			}
		}
	}

}
