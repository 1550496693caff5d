/*
 * Listens for the broadcast fired when the online booking notification is swiped away. It resets
 * the shared booking counter, so the next notification again shows a single booking's details.
 */
package au.com.alrirex.util.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppLog;

public class NotificationDeleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("net.alrirex.NOTIFICATION_DELETED")) {
			AppLog.logDebug( "NotificationDeleteReceiver", "delete notification received");
			
			// reset notification count
			OnlineBookingGcmListenerService.resetBookingCount();
		}
	}
}
