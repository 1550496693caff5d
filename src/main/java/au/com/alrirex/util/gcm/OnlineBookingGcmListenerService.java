/*
 * Handles incoming Firebase data messages. A payload with a "message" field becomes a PIN
 * notification. Otherwise, a payload that carries stylist_id is turned into an OnlineBooking,
 * stored through OnlineBookingMgr, and announced. The static newBookingCount is shared with
 * NotificationDeleteReceiver: showBookingNotification increments it before buildNotificationText
 * reads it, so the text shows one booking's details or a running total. When onNewToken receives a
 * refreshed token, it re-registers the device for the saved online booking account.
 */
package au.com.alrirex.util.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.OnlineBookingActivity;
import au.com.alrirex.db.entity.WeeklySchedule;
import au.com.alrirex.db.entity.OnlineBooking;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.dao.StylistMgr;
import app.dao.OnlineBookingMgr;

import app.util.AppPreferences;
import app.util.StringUtil;
import app.util.DateFormatter;
import app.util.AppConstants;
import app.util.EntityCache;
import app.util.AppLog;
import app.util.DataChangeNotifier;
import app.util.SystemUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class OnlineBookingGcmListenerService extends FirebaseMessagingService {

	private static final String TAG = "OnlineBkGcmListenerSvc";

	@Override
	public void onMessageReceived(RemoteMessage message) {
		Map<String, String> data = message.getData();
		
		// pin
		String pinMessage =  data.get("message");
		AppLog.logDebug(TAG,  "Message: " + pinMessage);
		// A PIN message takes precedence, and any booking fields in the same payload are ignored.
		if (pinMessage != null) {
			showPinNotification(pinMessage);
			return;
		}
		
		// check stylist id received.
		if (data.get("stylist_id") == null) {
			return;
		}
	    String name = data.get("name");
	    String tel = data.get("tel");
	    String email = data.get("email");
	    String serviceIds = data.get("service_menu_ids");
	    String memo = data.get("memo");

	    AppLog.logDebugFormat(TAG, "date : %s  time : %s : data : %s", data.get("date"), data.get("time"), data.toString());

	    if (serviceIds != null) {
	    	// Turns an array-like string into a plain list by removing quotes and brackets, e.g.
	    	// ["3","7"] becomes [3,7] and then 3,7. The value stays null when service_menu_ids is
	    	// absent.
	    	serviceIds = serviceIds.replace("\"", "").replace("[", "").replace("]", "");
	    }
		// stylist_id is known to be non-null here. A non-numeric value throws
		// NumberFormatException, and the booking is then not stored.
		Integer stylistId = new Integer(data.get("stylist_id"));
		// Date and time are joined with a space to fit the yyyy-MM-dd HH:mm pattern. parseDateTime
		// returns null if parsing throws.
		Date schDatetime = parseDateTime(data.get("date") + " " + data.get("time"));
		AppLog.logDebugFormat(TAG, "datetime : %s", StringUtil.formatDateWithTime(schDatetime));
		
		OnlineBooking booking = new OnlineBooking();
		booking.setName(name);
		booking.setStylistId(stylistId);
		booking.setEmail(email);
		booking.setPhone(tel);
		booking.setMemo(memo);
		// A missing request_datetime gives a null request time rather than an error.
		booking.setRequestDateTime(parseDateTime(data.get("request_datetime")));
		AppLog.logDebugFormat(TAG, "request datetime : %s", data.get("request_datetime"));
		
		booking.assignServicesAndSchedule(serviceIds, schDatetime);
		
		// insert to db and show notification
		OnlineBookingMgr.insert(booking);
		// The row is inserted before the notification is built, so the counter only counts
		// bookings that were stored.
		showBookingNotification(booking);
	}

	// token refresh
	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
        AppLog.logDebugFormat(TAG, "token refresh : %s", token);
        
        // register the new token for the online booking account
        String onlineBookingAccountName = AppPreferences.getOnlineBookingAccountName();
        // Without a saved account name there is nothing to register the token against, so the
        // refresh is only logged.
        if (StringUtil.isNullOrEmpty(onlineBookingAccountName)) {
        	AppLog.logDebug(TAG, "online booking account not exists");
        	return;
        }
        
        DataChangeNotifier.connectDeviceWithPin(token, onlineBookingAccountName, SystemUtil.getDeviceId(this), "existing");
	}
	
	// show notification
	private void showBookingNotification(OnlineBooking booking) {
		// Incremented first, so buildNotificationText sees a count that includes this booking. The
		// only reset is resetBookingCount, reached through the delete broadcast.
		newBookingCount++;
	
		// pending intent to receive swiping notification delete
		Intent deleteIntent = new Intent("net.alrirex.NOTIFICATION_DELETED");
		PendingIntent pendingDeleteIntent ;
		// From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
		// used there and no flags are used on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingDeleteIntent = PendingIntent.getBroadcast(getApplicationContext(), 0 , deleteIntent, PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingDeleteIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, deleteIntent, 0);
		}
        
        // action for taping
		Intent intent = new Intent(this, OnlineBookingActivity.class);
		intent.putExtra("fromNotification", true);
		// CLEAR_TOP reuses an OnlineBookingActivity already in the task and finishes any
		// activities above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		PendingIntent pendingIntent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		}
		else {
			// Before S the tap intent is one-shot, so it can be sent only once.
			pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
		}

	    String notificationChannelId = AppConstants.notificationChannelId;
	    Uri notifyRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannelId)
	            .setSmallIcon(R.drawable.booking_notification_icon)
	            .setColor(getResources().getColor(R.color.cyan_400))
	            .setContentTitle(String.format("%s [%s]", getString(R.string.online_booking), getString(R.string.app_name)))
	            .setContentText(buildNotificationText(booking))
	            .setAutoCancel(true)
	            .setSound(notifyRingtone)
	            .setContentIntent(pendingIntent)
	            .setDeleteIntent(pendingDeleteIntent);

	    NotificationManager notificationManager =
	            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

	    // for android O and above
	    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
	        int importance = NotificationManager.IMPORTANCE_DEFAULT;
	        // Creating the channel before every notify makes sure it exists. Re-creating an
	        // existing channel id keeps the settings the user already chose.
	        NotificationChannel mChannel = new NotificationChannel(notificationChannelId, getString(R.string.app_name), importance);
	        mChannel.setLightColor(Color.GREEN);
	        mChannel.enableVibration(true);
	        notificationManager.createNotificationChannel(mChannel);
	    }

	    // The fixed id 888 makes each new booking replace the previous notification instead of
	    // stacking, which is why the text switches to a total.
	    notificationManager.notify(888, notificationBuilder.build());
	}
	
	private String buildNotificationText(OnlineBooking booking) {
		StringBuffer buffer = new StringBuffer();
		
		// With a count of 1 the text is the name plus the booking time. With a count of 3 it
		// becomes the "received 3 online bookings" string.
		if (newBookingCount <= 1) {
			// single new booking: name and date
			buffer.append(booking.getName()).append(" ").append(StringUtil.formatDateWithTime(booking.getBookingDateTime()));
			// when multiple stylist
			if (EntityCache.getStylists().size() > 1) {
				buffer.append(" ");
				if (booking.isNoPreferenceStylist()) {
					buffer.append(getString(R.string.non_named));
				}
				else {
					WeeklySchedule scheduleItem = StylistMgr.getStylist(booking.getStylistId());
					// An unknown stylist id appends nothing, which leaves a trailing space in the
					// text.
					if (scheduleItem != null) {
						buffer.append(scheduleItem.getName());
					}
				}
			}
		}
		else {
			// message your received x online booking in total
			buffer.append(getString(R.string.msg_received_x_online_booking, newBookingCount));
		}
		
		return buffer.toString();
	}
	    
	private void showPinNotification(String msg) {
		// Uses the same channel setup as booking notifications but sets no content or delete
		// intent. Tapping only dismisses it, and the booking counter is untouched.
		Uri culture = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		String notificationChannelId = AppConstants.notificationChannelId;
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannelId)
				.setSmallIcon(R.drawable.booking_notification_icon)
				.setColor(getResources().getColor(R.color.cyan_400))
				.setContentTitle(getString(R.string.pin))
				.setContentText(msg)
				.setAutoCancel(true)
				.setSound(culture);
		
		NotificationManager notificationManager =
				(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		
		// for android O and above
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel mChannel = new NotificationChannel(notificationChannelId, getString(R.string.app_name), importance);
			mChannel.setLightColor(Color.GREEN);
			mChannel.enableVibration(true);
			notificationManager.createNotificationChannel(mChannel);
		}
		
		// Id 0 differs from the booking id 888, so a PIN notification and a booking notification
		// can be shown together.
		notificationManager.notify(0, notificationBuilder.build());
	}
	
	/**
	 * Called from NotificationDeleteReceiver when the user clears the booking notification.
	 */
	public static void resetBookingCount() {
		newBookingCount = 0;
	}
	
	/**
	 * Kept only in memory, so it starts at zero again whenever the app process restarts.
	 */
	private static int newBookingCount;
	/**
	 * Locale.US keeps the numeric pattern independent of the device locale.
	 */
	private static final DateFormatter dateTimeFormat = new DateFormatter("yyyy-MM-dd HH:mm", Locale.US);
	
	/**
	 * Returns null for null input or when parsing fails. The failure is logged together with the
	 * default locale's language, country and variant to help diagnose device-specific formats.
	 */
	static Date parseDateTime(String dateString) {
		Date date = null;
		if (dateString == null) {
			return date;
		}
		try {
			date = dateTimeFormat.parse(dateString);
		} catch (ParseException e) {
			AppLog.logInfo(TAG, "Parse fail " + e.getMessage());
			AppLog.logException(e);
			AppLog.logCrashlyticsMessage(TAG, e.getMessage() + " lang:" + Locale.getDefault().getLanguage() + " country:" + Locale.getDefault().getCountry() + " variant:" + Locale.getDefault().getVariant());
		}
		return date;
	}
}
